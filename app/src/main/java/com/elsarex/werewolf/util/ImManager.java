/*
 * Sets up the Rong IM kit once per process: a receive-message listener, an unread-count listener
 * for private and system conversations, custom message types and templates, and this object as the
 * user info provider. User info arrives asynchronously: getUserInfo returns null and asks the
 * server for the profile, and onSuccess puts the result into Rong's user info cache. Unread-count
 * changes are posted on EventBus as UNREADCOUNT.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.TestMessage;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.model.provider.InviteMessageProvider;
import com.elsarex.werewolf.model.provider.SettlementMessageProvider;
import com.elsarex.werewolf.receive.MyReceiveMessageListener;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ImManager implements ApiCallback, RongIM.OnReceiveUnreadCountChangedListener, RongIM.UserInfoProvider {
    private Context context;
    /**
     * Set only by init, which uses it to build the manager just once.
     */
    private static ImManager instance;

    public ImManager(Context context) {
        this.context = context;
        initRongIm();
    }

    private void initRongIm() {
        //设置接收消息的监听器。
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        //设置未读消息数变化的监听器。
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
        // A failed registration is printed, and setup still goes on to set the user info provider.
        try {
            RongIM.registerMessageType(TestMessage.class);
            RongIM.registerMessageTemplate(new InviteMessageProvider());
            RongIM.getInstance().registerMessageTemplate(new SettlementMessageProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置用户信息提供者。
        RongIM.setUserInfoProvider(this, true);

    }

    /**
     * Only the first call builds the manager; later calls, even with another context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager(context);
                }
            }
        }
    }

    @Override
    public void onSuccess(String data, String message) {
        User user = JSON.parseObject(data, User.class);
        UserInfo userInfo;
        // Any failure, such as a null user or a null avatar passed to Uri.parse, is swallowed and
        // the cache stays unchanged.
        try {
            userInfo = new UserInfo(user.getUser_id() + "", user.getNickname(), Uri.parse(user.getAvatar()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure() {
    }


    @Override
    public UserInfo getUserInfo(String userId) {
        // The id "官方助手" maps to user 1; any other non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        String id = userId.equals("官方助手") ? "1" : userId;
        WerewolfApi.loadUserInfo(this, Integer.valueOf(id));
        return null;
    }

    @Override
    public void onMessageIncreased(final int count) {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.UNREADCOUNT, count));
    }
}
