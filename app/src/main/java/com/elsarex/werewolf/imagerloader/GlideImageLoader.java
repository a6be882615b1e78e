/*
 * Adapts the image picker library's ImageLoader interface to Glide, loading each path
 * centre-cropped into the view and showing the default global image until it arrives.
 */
package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elsarex.werewolf.R;
import com.jaiky.imagespickers.ImageLoader;

public final class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.global_img_default).centerCrop().into(imageView);
    }
}
