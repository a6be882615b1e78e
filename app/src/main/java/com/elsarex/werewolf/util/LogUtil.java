/*
 * Every entry point ends in log(tag, msg); debug, d and log(msg) all use the tag werewolf, and
 * debug is a public static flag that any caller can switch.
 */
package com.elsarex.werewolf.util;

import android.util.Log;

/**
 * 日志工具类：debug 为 true 时才打印
 */
public class LogUtil {

    private static final String TAG = "werewolf";

    public static boolean debug = true;

    public static void debug(String msg) {
        log(msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }
}
