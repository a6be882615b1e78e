package io.rong.imlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for the IM cloud: tokens, connected users, chat-room membership and delivery. Everything
 * lives in this process; a user is connected while a client (RongIMClient) has signed in with one of
 * the user's tokens. Chat-room messages reach the members connected at that moment; private and
 * system messages are also stored per user, count as unread until read, and reach a user who is not
 * connected when that user connects.
 */
public final class ImHub {
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, RongIMClient> online = new HashMap<>();
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    /** Each user's private and system messages, sent and received, oldest first. */
    private static final Map<String, List<Message>> stored = new HashMap<>();
    /** Stored messages not yet handed to their receiver's client. */
    private static final Map<String, List<Message>> pending = new HashMap<>();
    private static final Set<Message> unread = new HashSet<>();
    /** Each chat room's messages, oldest first (the cloud's chat-room history). */
    private static final Map<String, List<Message>> history = new HashMap<>();
    private static int lastId;

    private ImHub() {
    }

    /** Server: when it issues an IM token. */
    public static synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    /** Server: a game message into a chat room, delivered to every member. */
    public static synchronized void pushToRoom(String roomId, String senderUserId, MessageContent content) {
        toRoom(roomId, senderUserId, content, null);
    }

    /** Server: a SYSTEM or PRIVATE message to one user. */
    public static synchronized void pushToUser(String targetUserId, ConversationType type, String senderUserId,
                                               MessageContent content) {
        toUser(targetUserId, type, senderUserId, content);
    }

    /** Forget everything (tests). */
    public static synchronized void reset() {
        for (RongIMClient client : online.values()) {
            client.dropped();
        }
        tokens.clear();
        online.clear();
        rooms.clear();
        stored.clear();
        pending.clear();
        unread.clear();
        history.clear();
    }

    /** A copy of the user's stored private and system messages, oldest first. */
    public static synchronized List<Message> messagesOf(String userId) {
        return new ArrayList<>(list(stored, userId));
    }

    /** A copy of the chat room's messages, the server's and the members', oldest first. */
    public static synchronized List<Message> roomMessages(String roomId) {
        return new ArrayList<>(list(history, roomId));
    }

    public static synchronized boolean isUnread(Message message) {
        return unread.contains(message);
    }

    static synchronized String userOf(String token) {
        return tokens.get(token);
    }

    /**
     * Connects the user's client and returns the messages that waited for it. A client the user had
     * connected on another device is signed out (KICKED_OFFLINE_BY_OTHER_CLIENT).
     */
    static synchronized List<Message> goOnline(String userId, RongIMClient client) {
        RongIMClient earlier = goOffline(userId);
        if (earlier != null && earlier != client) {
            earlier.kicked();
        }
        online.put(userId, client);
        List<Message> missed = list(pending, userId);
        pending.remove(userId);
        return missed;
    }

    /** Disconnects the user, who leaves every chat room. */
    static synchronized RongIMClient goOffline(String userId) {
        for (Set<String> members : rooms.values()) {
            members.remove(userId);
        }
        return online.remove(userId);
    }

    static synchronized void join(String roomId, String userId) {
        Set<String> members = rooms.get(roomId);
        if (members == null) {
            rooms.put(roomId, members = new HashSet<>());
        }
        members.add(userId);
    }

    static synchronized void quit(String roomId, String userId) {
        Set<String> members = rooms.get(roomId);
        if (members != null) {
            members.remove(userId);
        }
    }

    /**
     * A client's message: to the other members of a chat room the sender is in, or to the target user
     * (the sender keeps its own copy). Returns the sender's copy, or null for a room the sender is not in.
     */
    static synchronized Message send(String senderId, ConversationType type, String targetId, MessageContent content) {
        if (type == ConversationType.CHATROOM) {
            Set<String> members = rooms.get(targetId);
            if (members == null || !members.contains(senderId)) {
                return null;
            }
            return toRoom(targetId, senderId, content, senderId);
        }
        Message own = new Message(++lastId, type, targetId, senderId, content, System.currentTimeMillis(),
                Message.SentStatus.SENT);
        list(stored, senderId).add(own);
        toUser(targetId, type, senderId, content);
        return own;
    }

    static synchronized int unreadCount(String userId, ConversationType... types) {
        int count = 0;
        for (Message message : list(stored, userId)) {
            if (unread.contains(message)
                    && (types.length == 0 || Arrays.asList(types).contains(message.getConversationType()))) {
                count++;
            }
        }
        return count;
    }

    /** Marks the conversation read; true when something was unread. */
    static synchronized boolean markRead(String userId, ConversationType type, String targetId) {
        boolean changed = false;
        for (Message message : list(stored, userId)) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                changed |= unread.remove(message);
            }
        }
        return changed;
    }

    static synchronized void delete(String userId, int[] messageIds) {
        for (Iterator<Message> it = list(stored, userId).iterator(); it.hasNext(); ) {
            Message message = it.next();
            for (int id : messageIds) {
                if (message.getMessageId() == id) {
                    it.remove();
                    unread.remove(message);
                }
            }
        }
    }

    /** Takes every stored copy of the content back, the sender's and the receiver's. */
    static synchronized void recall(MessageContent content) {
        for (List<Message> messages : stored.values()) {
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                Message message = it.next();
                if (message.getContent() == content) {
                    it.remove();
                    unread.remove(message);
                }
            }
        }
        for (List<Message> messages : pending.values()) {
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                if (it.next().getContent() == content) {
                    it.remove();
                }
            }
        }
    }

    private static Message toRoom(String roomId, String senderId, MessageContent content, String skipped) {
        Message message = new Message(++lastId, ConversationType.CHATROOM, roomId, senderId, content,
                System.currentTimeMillis(), Message.SentStatus.SENT);
        list(history, roomId).add(message);
        Set<String> members = rooms.get(roomId);
        if (members != null) {
            for (String member : members) {
                if (!member.equals(skipped)) {
                    online.get(member).deliver(message);
                }
            }
        }
        return message;
    }

    private static void toUser(String userId, ConversationType type, String senderId, MessageContent content) {
        Message message = new Message(++lastId, type, senderId, senderId, content, System.currentTimeMillis(),
                Message.SentStatus.RECEIVED);
        list(stored, userId).add(message);
        unread.add(message);
        RongIMClient client = online.get(userId);
        if (client != null) {
            client.deliver(message);
        } else {
            list(pending, userId).add(message);
        }
    }

    private static List<Message> list(Map<String, List<Message>> map, String userId) {
        List<Message> messages = map.get(userId);
        if (messages == null) {
            map.put(userId, messages = new ArrayList<>());
        }
        return messages;
    }
}
