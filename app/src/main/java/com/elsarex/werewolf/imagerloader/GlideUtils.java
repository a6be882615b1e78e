/*
 * Static helpers that each start a Glide request from the given context, load a resource id or
 * URL, and put the result into an ImageView. Every helper caches with DiskCacheStrategy.ALL. The
 * circle and head helpers show the head icon while loading and apply CircleBorderTransform, and
 * only loadCircleImage gives it a ring.
 */
package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elsarex.werewolf.R;

public class GlideUtils {

    /**
     * 加载图片
     */
    public static void loadResourceImage(Context context, int resources, ImageView imageView) {
        Glide.with(context)
                .load(resources)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImageWithSize(Context context, String url, int size, ImageView imageView) {
        // size goes to placeholder(int), which Glide takes as a drawable resource id shown while
        // the image loads.
        Glide.with(context)
                .load(url)
                .placeholder(size)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int roundSize, int strokeColor) {

        // roundSize is the ring width in dp and strokeColor is a colour resource id, turned into a
        // colour int here before the transform is built.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_head)
                .transform(new CircleBorderTransform(context, roundSize, ContextCompat.getColor(context, strokeColor)))
                .into(imageView);
    }
    /*
     * 加载圆形头像
     */
    public static void loadHeadResource(Context context, int head, ImageView imageView) {
        // The one-argument transform has no ring, so heads come out as plain circles;
        // loadHeadImage does the same from a URL.
        Glide.with(context)
                .load(head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_head)
                .transform(new CircleBorderTransform(context))
                .into(imageView);
    }

    /*
     * 加载圆形头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_head)
                .transform(new CircleBorderTransform(context))
                .into(imageView);
    }
}
