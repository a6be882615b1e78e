/*
 * Holds app-wide static storage paths under a folder on external storage, plus a few tunable
 * settings, all set once when the class loads.
 */
package com.elsarex.werewolf.config;

import android.os.Environment;

import io.agora.rtc.RtcEngine;

public class StorageConfig {

    /**
     * Paths are only built here; no directory is created.
     */
    public final static String appDir = Environment.getExternalStorageDirectory() + "/xozaa";

    public final static String tmpDir = appDir + "/tmp/";

    /**
     * Android's media scanner skips folders containing a .nomedia file.
     */
    public final static String noMediaPath = tmpDir + ".nomedia";

    public final static String androidDataDir = appDir + "/Android/data/";

    public final static String videoDir = appDir + "/video/";

    public final static String photoThumbCacheDir = appDir + "/photoThumbCache/";

    public final static String photoCacheDir = appDir + "/photoCache/";

    public final static String gifDir = appDir + "/gif/";

    public final static String sdkVersion;

    public static boolean logEnabled;

    public static float zoomFactor;

    public static int maxCount;

    public static boolean cacheEnabled;

    static {
        // Because Throwable is caught, this fallback stays if RtcEngine.getSdkVersion fails, even
        // with a linkage error, so class loading does not fail here.
        String v = "undefined";
        try {
            v = RtcEngine.getSdkVersion();
        } catch (Throwable e) {
        }
        sdkVersion = v;
        logEnabled = true;
        zoomFactor = 1.1f;
        maxCount = 12;
        cacheEnabled = true;
    }
}
