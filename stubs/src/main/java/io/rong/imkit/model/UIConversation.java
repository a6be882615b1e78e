package io.rong.imkit.model;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMKit's conversation row: a conversation's latest message and unread count,
 * or those of all conversations of a type the list gathers into one row.
 */
public class UIConversation {
    private final Message latest;
    private final int unread;
    private final boolean gathered;

    public UIConversation(Message latest, int unread, boolean gathered) {
        this.latest = latest;
        this.unread = unread;
        this.gathered = gathered;
    }

    public boolean getConversationGatherState() {
        return gathered;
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
