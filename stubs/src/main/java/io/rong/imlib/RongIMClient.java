/*
 * Works inside one process rather than over the network as IMLib does: sign-in, delivery,
 * chat-room membership, unread counts and recalls all go through ImHub, and pinned conversations
 * are kept only in this object's memory.
 */
package io.rong.imlib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's client: this process's one connection to the IM cloud (ImHub).
 * Every callback and listener runs on the main thread.
 */
public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static Context context;

    private volatile String userId;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    /** Stand-in extra: run after every change of the stored messages or their read state. */
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    /**
     * Pinned state lives only in this set, so it is not carried on a Conversation object, where
     * IMLib reports it through Conversation.isTop.
     */
    private final Set<String> topConversations = new HashSet<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    /** The kit's start: the device the clients run on. */
    public static void init(Context context, String appKey) {
        // appKey is ignored here, while IMLib uses it to identify the app to the cloud.
        RongIMClient.context = context.getApplicationContext();
    }

    /**
     * Signs in with an IM token the cloud issued; the outcome and the CONNECTED status come later. A
     * device without an active network only gets NETWORK_UNAVAILABLE.
     */
    public void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    return;
                }
                String user = ImHub.userOf(token);
                if (user == null) {
                    status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                if (userId != null) {
                    ImHub.goOffline(userId);
                }
                userId = user;
                List<Message> missed = ImHub.goOnline(user, RongIMClient.this);
                status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(user);
                }
                for (int i = 0; i < missed.size(); i++) {
                    received(missed.get(i), missed.size() - 1 - i);
                }
                changed();
            }
        });
    }

    /** Disconnects without telling the status listener. */
    public void logout() {
        if (userId != null) {
            ImHub.goOffline(userId);
            userId = null;
        }
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /**
     * defMessageCount is ignored: joining delivers no earlier room messages, while IMLib pulls up
     * to that many recent ones on joining.
     */
    public void joinChatRoom(String roomId, int defMessageCount, final OperationCallback callback) {
        final String user = userId;
        if (user != null) {
            ImHub.join(roomId, user);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (user != null) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    public void quitChatRoom(String roomId, final OperationCallback callback) {
        if (userId != null) {
            ImHub.quit(roomId, userId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Chat-room messages go to the other members, others to the target user; no push is sent. */
    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final IRongCallback.ISendMessageCallback callback) {
        final String user = userId;
        final Message sent = user == null ? null : ImHub.send(user, type, targetId, content);
        final Message failed = new Message(0, type, targetId, user, content, System.currentTimeMillis(),
                Message.SentStatus.FAILED);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && sent != null) {
                    callback.onAttached(sent);
                    callback.onSuccess(sent);
                } else if (callback != null) {
                    callback.onError(failed, user == null ? ErrorCode.NOT_CONNECTED : ErrorCode.NOT_IN_CHATROOM);
                }
                changed();
            }
        });
    }

    public int getUnreadCount(ConversationType... types) {
        String user = userId;
        return user == null ? 0 : ImHub.unreadCount(user, types);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed = userId != null && ImHub.markRead(userId, type, targetId);
        done(callback, changed);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (userId != null) {
            ImHub.delete(userId, messageIds);
        }
        done(callback, true);
    }

    public void recallMessage(Message message) {
        ImHub.recall(message.getContent());
        done(null, true);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean top,
                                     ResultCallback<Boolean> callback) {
        if (top) {
            topConversations.add(type + ":" + targetId);
        } else {
            topConversations.remove(type + ":" + targetId);
        }
        done(callback, true);
    }

    public boolean isTop(ConversationType type, String targetId) {
        return topConversations.contains(type + ":" + targetId);
    }

    /** Tells the observers (when something changed) and the callback, on the main thread. */
    public void done(final ResultCallback<Boolean> callback, final boolean changed) {
        post(new Runnable() {
            @Override
            public void run() {
                if (changed) {
                    changed();
                }
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    /** ImHub: a message for this client's user. */
    void deliver(final Message message) {
        post(new Runnable() {
            @Override
            public void run() {
                received(message, 0);
                changed();
            }
        });
    }

    /** ImHub: another device took over the user. */
    void kicked() {
        userId = null;
        post(new Runnable() {
            @Override
            public void run() {
                status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            }
        });
    }

    /** ImHub: the cloud forgot everything. */
    void dropped() {
        userId = null;
    }

    private void received(Message message, int left) {
        if (receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private void changed() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Only these two codes and no numeric values, unlike IMLib's ErrorCode, whose constants carry
     * an integer code.
     */
    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid."),
            CONN_USER_BLOCKED(6, "User blocked by admin.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
