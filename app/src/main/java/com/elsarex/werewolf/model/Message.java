/*
 * Immutable chat message holding a type code, the sending User and the text content. All three are
 * set in a constructor, and there are no setters.
 */
package com.elsarex.werewolf.model;

/**
 *@Description    聊天信息
 */

public class Message {
    public static final int MSG_TYPE_TEXT = 1;

    private String mContent;
    private User mSender;
    private int mType;

    public Message(int type, User sender, String content) {
        mType = type;
        mSender = sender;
        mContent = content;
    }

    /**
     * Delegates with type 0, which differs from MSG_TYPE_TEXT (1). Pass the type explicitly to
     * mark a message as text.
     */
    public Message(User sender, String content) {
        this(0, sender, content);
    }

    public String getContent() {
        return mContent;
    }

    public User getSender() {
        return mSender;
    }

    public int getType() {
        return mType;
    }
}
