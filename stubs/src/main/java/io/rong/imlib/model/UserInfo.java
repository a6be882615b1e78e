package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMLib's user info: the name the kit shows for a user id (nothing shows the
 * avatar, so it is not kept).
 */
public class UserInfo {
    private final String userId;
    private final String name;

    /**
     * getPortraitUri and the setters of IMLib's UserInfo are absent.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
