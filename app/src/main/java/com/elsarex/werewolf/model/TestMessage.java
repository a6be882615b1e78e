/*
 * Builds an invite message whose content is fixed once through obtain, since the constructor is
 * private; extra starts null and stays null unless setExtra is called afterwards.
 */
package com.elsarex.werewolf.model;

import io.rong.imlib.model.MessageContent;

/**
 *@Description 邀请进房间的自定义消息：content 为文字，extra 为 JSON（room_type、user_id、room_id、passwd）
 */

public class TestMessage extends MessageContent {

    private String content;
    private String extra;

    private TestMessage(String content) {
        this.content = content;
    }

    public static TestMessage obtain(String content) {
        return new TestMessage(content);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
