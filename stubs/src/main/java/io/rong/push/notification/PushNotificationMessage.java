package io.rong.push.notification;

/**
 * Stand-in for RongCloud push's notification message: the data the sender attached to the push.
 */
public class PushNotificationMessage {
    /**
     * Only pushData; RongCloud's class also carries the push content and sender.
     */
    private final String pushData;

    public PushNotificationMessage(String pushData) {
        this.pushData = pushData;
    }

    public String getPushData() {
        return pushData;
    }
}
