package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's message: one copy of a content as a user holds it. For a private
 * or system message the receiver's copy has the sender as its target.
 */
public class Message {

    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED
    }

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;
    private final SentStatus sentStatus;

    /**
     * Fields are final and set only here; IMLib's Message is usually made with Message.obtain and
     * changed through setters such as setSentStatus.
     */
    public Message(int messageId, Conversation.ConversationType conversationType, String targetId,
                   String senderUserId, MessageContent content, long sentTime, SentStatus sentStatus) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
        this.sentStatus = sentStatus;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    /** Send time in ms on the device clock (the stand-in cloud and the app share it). */
    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }
}
