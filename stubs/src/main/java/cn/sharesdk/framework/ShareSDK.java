package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK, the sign-in and share platforms. No platform is reachable here: sign-in
 * answers with the account a run or test sets through setAccount (none by default), and shares are
 * kept on the platform for a test to read.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static String userId;
    static String userName;
    static String userIcon;
    static String userGender;

    /** Starts afresh: new platforms, no listeners, nothing shared. */
    public static synchronized void initSDK(Context context) {
        platforms.clear();
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platforms.put(name, platform = new Platform());
        }
        return platform;
    }

    /**
     * The account every platform signs in as: platform user id, nickname, avatar URL and gender
     * ("m", "f" or other). A null user id means no account: sign-in then fails.
     */
    public static synchronized void setAccount(String userId, String userName, String userIcon, String userGender) {
        ShareSDK.userId = userId;
        ShareSDK.userName = userName;
        ShareSDK.userIcon = userIcon;
        ShareSDK.userGender = userGender;
    }
}
