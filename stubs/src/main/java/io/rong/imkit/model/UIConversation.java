package io.rong.imkit.model;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMKit's conversation row: a conversation's latest message and unread count.
 */
public class UIConversation {
    private final Message latest;
    private final int unread;

    public UIConversation(Message latest, int unread) {
        this.latest = latest;
        this.unread = unread;
    }

    public ConversationType getConversationType() {
        return latest.getConversationType();
    }

    public String getConversationTargetId() {
        return latest.getTargetId();
    }

    public Message getLatestMessage() {
        return latest;
    }

    public int getUnReadMessageCount() {
        return unread;
    }
}
