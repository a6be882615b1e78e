package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMLib's callback interfaces.
 */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored on the sender's side. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
