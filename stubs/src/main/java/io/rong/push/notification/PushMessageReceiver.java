package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for RongCloud push's notification receiver: a MESSAGE_ARRIVED or MESSAGE_CLICKED
 * broadcast (extra "pushData") goes to the matching method. No push service runs here, so nothing
 * sends these broadcasts.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The booleans the subclass returns are ignored, while in RongCloud push a false return
        // lets the SDK show or open its default notification.
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("pushData"));
        if ("io.rong.push.intent.MESSAGE_CLICKED".equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        } else {
            onNotificationMessageArrived(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
