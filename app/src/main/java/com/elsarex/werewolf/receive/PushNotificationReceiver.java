/*
 * Receives push notifications from the IM push service: an arrival is only logged with its push
 * data, a click does nothing, and both callbacks return false to the push library.
 */
package com.elsarex.werewolf.receive;

import android.content.Context;

import com.elsarex.werewolf.util.LogUtil;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class PushNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        LogUtil.log("onNotificationMessageArrived",message.getPushData().toString());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        return false;
    }

}
