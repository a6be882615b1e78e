package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elsarex.werewolf.R;

/**
 * Static helpers; each call builds its request from scratch, and nothing is kept between calls.
 */
public class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadResourceImage(Context context, int resources, ImageView imageView) {
        // The source here is a resource id; DiskCacheStrategy.ALL keeps both the source and the
        // transformed result on disk.
        Glide.b(context)
                .a(resources)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImageWithSize(Context context, String url, int size, ImageView imageView) {
        Glide.b(context)
                .a(url)
                .a(size)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int roundSize, int strokeColor) {

        // roundSize is the border width in dp, and strokeColor is a colour resource id that
        // ContextCompat.getColor resolves here; a new transform is made on every call.
        Glide.b(context)
                .a(url)
                .a()
                .a(DiskCacheStrategy.ALL)
                .a(R.mipmap.icon_head)
                .a(new CircleBorderTransform(context, roundSize, ContextCompat.getColor(context, strokeColor)))
                .a(imageView);
    }
    /*
     * 加载圆形头像
     */
    public static void loadHeadResource(Context context, int head, ImageView imageView) {
        // This is a circular crop without a border, taken from a drawable id instead of a URL.
        Glide.b(context)
                .a(head)
                .a(DiskCacheStrategy.ALL)
                .a(R.mipmap.icon_head)
                .a(new CircleBorderTransform(context))
                .a(imageView);
    }

    /*
     * 加载圆形头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // This is the same as loadHeadResource, except that the source is a URL.
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .a(R.mipmap.icon_head)
                .a(new CircleBorderTransform(context))
                .a(imageView);
    }
}
