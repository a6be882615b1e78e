package cn.sharesdk.wechat.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WeChat helper: what a WeChat share carries.
 */
public class WechatHelper {

    public static class ShareParams extends Platform.ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String url;
        public Bitmap imageData;
    }
}
