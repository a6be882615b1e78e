package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for a ShareSDK platform (WeChat, QQ ...). Sign-in takes the account set on ShareSDK;
 * a share succeeds and is kept. The listener hears back on the main thread.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private final List<ShareParams> shared = new ArrayList<>();
    private PlatformActionListener listener;

    Platform() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        synchronized (ShareSDK.class) {
            db.userId = ShareSDK.userId;
            db.userName = ShareSDK.userName;
            db.userIcon = ShareSDK.userIcon;
            db.userGender = ShareSDK.userGender;
        }
        final PlatformActionListener to = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (to == null) {
                    return;
                }
                if (db.userId != null) {
                    to.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
                } else {
                    to.onError(Platform.this, ACTION_AUTHORIZING, new IllegalStateException("no account signed in"));
                }
            }
        });
    }

    public void share(ShareParams params) {
        shared.add(params);
        final PlatformActionListener to = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (to != null) {
                    to.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What was shared on this platform since ShareSDK.initSDK, oldest first. */
    public List<ShareParams> getShared() {
        return shared;
    }

    public static class ShareParams {
        /** Nothing reads the share type back, so it is not kept. */
        public void setShareType(int shareType) {
        }
    }
}
