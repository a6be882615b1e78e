package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's platform account record, filled by a successful sign-in.
 */
public class PlatformDb {
    String userId;
    String userName;
    String userIcon;
    String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
