/*
 * Sorts incoming IM messages by conversation type. Chat-room text goes to the game handler and is
 * then posted on the EventBus as a game chat event. System text posts its extra field as a
 * new-friend event, and private messages are left untouched. Messages older than a per-type age
 * limit are dropped before any handling. The boolean result goes back to the IM client: private
 * and system messages return false, while stale messages, chat-room messages and all other types
 * return true.
 */
package com.elsarex.werewolf.receive;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Receive Message Listener
 *
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        // Chat-room messages may be up to 10000 ms old; for example, one sent 12000 ms before now
        // is logged and dropped.
        if(message.getConversationType() == Conversation.ConversationType.CHATROOM) {

            MessageContent content = message.getContent();

            //当前时间和发送时间相比，单位为毫秒
            if((System.currentTimeMillis() -  message.getSentTime()) > 10000) {
                //消息超时
                LogUtil.log("信令消息超时");
                // A stale message returns true here, the same value a handled chat-room message
                // gets at the end of the method.
                return true;
            }

            // Only text content is processed; other content types fall through with nothing done.
            if (content instanceof TextMessage) {//文本消息
                String messageContent = ((TextMessage) content).getContent();
                LogUtil.log(JSON.toJSONString(message));
                try {

                    // The game handler runs first; if it throws, GAME_CHAT_MESSAGE is not posted and the
                    // exception is only printed.
                    BaseGameActivity.handleGameMessage(messageContent);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_CHAT_MESSAGE,messageContent));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Private messages skip all handling in this listener and report false.
        if(message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            return false;
        }

        // System messages get a tighter 5000 ms age limit, so a message 6000 ms old is dropped
        // here even though it would pass the chat-room check.
        if(message.getConversationType() == Conversation.ConversationType.SYSTEM) {

            MessageContent content = message.getContent();

            //当前时间和发送时间相比，单位为毫秒
            if((System.currentTimeMillis() -  message.getSentTime()) > 5000) {
                //消息超时
                LogUtil.log("信令消息超时");
                return true;
            }

            if (content instanceof TextMessage) {//文本消息
                String extra = ((TextMessage) content).getExtra();
                LogUtil.log(JSON.toJSONString(message));
                try {

                    // NEW_FRIEND carries the message's extra field, not its body text.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.NEW_FRIEND,extra));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every system message that is not stale returns false, whether or not it was text.
            return false;
        }

        // Reached by chat-room messages after handling and by any conversation type not tested
        // above.
        return true;
    }


}
