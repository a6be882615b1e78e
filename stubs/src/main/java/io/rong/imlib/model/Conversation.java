package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib's conversation: here only the kinds of conversation.
 */
public class Conversation {

    /**
     * IMLib also has GROUP and DISCUSSION, absent here.
     */
    public enum ConversationType {
        PRIVATE, SYSTEM, CHATROOM, CUSTOMER_SERVICE, APP_PUBLIC_SERVICE, PUBLIC_SERVICE
    }
}
