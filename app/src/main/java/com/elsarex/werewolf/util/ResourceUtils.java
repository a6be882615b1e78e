/*
 * Both lookups call Resources.getIdentifier with this app's package name, so names are resolved
 * only among that package's resources of the given type.
 */
package com.elsarex.werewolf.util;

import android.content.Context;

/**
 * 按名字取资源 id，找不到时为 0
 */
public class ResourceUtils {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableIdByName(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
