package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's entry point: the app's face of the IM client (RongIMClient), the
 * registry of message item providers and the user info the kit shows.
 */
public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static final IContainerItemProvider.MessageProvider textTemplate = new TextMessageItemProvider();
    private static final Map<String, UserInfo> userInfos = new HashMap<>();
    private static UserInfoProvider userInfoProvider;

    private OnReceiveUnreadCountChangedListener unreadListener;
    private ConversationType[] unreadTypes;
    private int lastUnread = -1;

    private RongIM() {
        client().addObserver(new Runnable() {
            @Override
            public void run() {
                if (unreadListener == null) {
                    return;
                }
                int count = client().getUnreadCount(unreadTypes);
                if (count != lastUnread) {
                    lastUnread = count;
                    unreadListener.onMessageIncreased(count);
                }
            }
        });
    }

    public static void init(Context context, String appKey) {
        RongContext.init(context);
        RongIMClient.init(context, appKey);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        client().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        client().setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        client().setOnReceiveMessageListener(listener);
    }

    /** Contents travel as objects in this process, so a type needs nothing to be decoded. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    /** The provider draws the content type its @ProviderTag names, replacing an earlier one. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The provider registered for the content type (text has a built-in one), or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider provider = templates.get(type);
        // Only text has a built-in provider in this stub; IMKit also ships providers for its
        // image, voice and other built-in message types.
        return provider == null && type == TextMessage.class ? textTemplate : provider;
    }

    /** User info is always cached here. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /** The cached user info, else asks the provider (which may answer later by refreshUserInfoCache). */
    public UserInfo findUserInfo(String userId) {
        UserInfo info = userInfos.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
        client().done(null, true);
    }

    public RongIMClient getRongIMClient() {
        return client();
    }

    public String getCurrentUserId() {
        return client().getCurrentUserId();
    }

    public int getUnreadCount(ConversationType... types) {
        return client().getUnreadCount(types);
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types;
        lastUnread = -1;
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        client().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void logout() {
        client().logout();
    }

    public void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        client().joinChatRoom(roomId, defMessageCount, callback);
    }

    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        client().quitChatRoom(roomId, callback);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final RongIMClient.SendMessageCallback callback) {
        client().sendMessage(type, targetId, content, pushContent, pushData,
                new io.rong.imlib.IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (callback != null) {
                            callback.onSuccess(message.getMessageId());
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (callback != null) {
                            callback.onError(message.getMessageId(), errorCode);
                        }
                    }
                });
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        client().deleteMessages(messageIds, callback);
    }

    public void recallMessage(Message message, String pushContent) {
        // pushContent is dropped in this stub; IMKit uses it as the push text for the recall.
        client().recallMessage(message);
    }

    /** The device and the stand-in cloud share one clock. */
    public long getDeltaTime() {
        return 0;
    }

    /** Opens the app's conversation screen: VIEW rong://<package>/conversation/<type>?targetId=..&title=.. */
    public void startConversation(Context context, ConversationType type, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the app's list of one type's conversations: VIEW rong://<package>/subconversationlist?type=.. */
    public void startSubConversationList(Context context, ConversationType type) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("rong")
                .authority(context.getPackageName()).appendPath("subconversationlist")
                .appendQueryParameter("type", type.name().toLowerCase(Locale.US)).build()));
    }

    private static RongIMClient client() {
        return RongIMClient.getInstance();
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onMessageLinkClick(Context context, String link);
    }
}
