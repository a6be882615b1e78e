package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elsarex.werewolf.R;
import com.jaiky.imagespickers.f;

/**
 * Loads each path into the given ImageView through Glide, with R.drawable.global_img_default in
 * the chain.
 */
public final class GlideImageLoader implements f {

    @Override
    public void a(Context context, String path, ImageView imageView) {
        Glide.b(context).a(path).a(R.drawable.global_img_default).a().a(imageView);
    }
}
