/*
 * Glide module that sets app-wide options: decode to ARGB_8888 and keep a disk cache of up to
 * 100,000,000 bytes in werewolf/img under external storage.
 */
package com.elsarex.werewolf.imagerloader;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideCache implements GlideModule {

    /**
     * Registers no extra components, so Glide's defaults stay in place.
     */
    @Override
    public void registerComponents(Context cxt, Glide builder) {

    }

    @Override
    public void applyOptions(Context cxt, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        int diskCacheSizeBytes = 100000000;
        String DEFAULT_DISK_CACHE_DIR = Environment.getExternalStorageDirectory() + "/werewolf/img/";
        builder.setDiskCache(new DiskLruCacheFactory(DEFAULT_DISK_CACHE_DIR, diskCacheSizeBytes));
    }
}
