/*
 * Shares a web page to a WeChat friend or to WeChat Moments through ShareSDK. share checks the
 * arguments, builds the matching ShareParams with title, text, image and link, picks the matching
 * platform and starts the share with a listener whose callbacks do nothing. The singleton keeps
 * the last context passed to share.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.elsarex.werewolf.R;

import java.util.HashMap;

/**
 * 分享
 */

public class ShareManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ShareManager instance;
    private Context context;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 分享到微信好友 朋友圈
     *
     * @param isWeChatFriend true为好友 false为朋友圈
     * @param args           0 标题 1分享内容 2logo 3链接
     */
    public void share(boolean isWeChatFriend, Context context, String... args) {
        if (null == context) {
            return;
        }
        this.context = context;
        for (int i = 0; i < args.length; i++) {
            if (TextUtils.isEmpty(args[i])) {
                if (i != 2) {
                    return;
                }
            }
        }
        String title = args[0];
        String text = args[1];
        String logo = args[2];
        String url = args[3];
        WechatHelper.ShareParams sp;
        if (isWeChatFriend) {
            sp = new Wechat.ShareParams();
        } else {
            sp = new WechatMoments.ShareParams();
        }
        sp.title = title;
        if (TextUtils.isEmpty(logo)) {
            // The cast assumes ic_logo resolves to a bitmap image.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_logo);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            sp.imageData = bitmap;
        } else if (logo.contains("http://") || logo.contains("https://")) {
            sp.imageUrl = logo;
        }
        sp.text = text;
        if (url.contains("http://") || url.contains("https://")) {
            sp.url = url;
        }
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform;
        if (isWeChatFriend) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else {
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        platform.share(sp);
    }
}
