/*
 * Wraps Toast with a static enabled switch; while it is false, both methods show nothing.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static boolean enabled = true;
    //短时间显示Toast
    public static void showShort(Context context, CharSequence message) {
        if (enabled)Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (enabled)Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
