/*
 * Width and height come from the default display's metrics in pixels. isLongScreen compares them,
 * and getAvailableHeight feeds getItemHeight, which turns the height left for seats into a row
 * height in dp.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取屏幕的宽、高的工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context){
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context){
        WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * 判断是否长屏设备
     */
    public static boolean isLongScreen(Context context){
        // Long means height plus 100 px is at least twice the width: 1080x2160 gives 2260 ≥ 2160,
        // true; 1080x1920 gives 2020, false.
        return getScreenHeight(context)+100>=getScreenWidth(context)*2;
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp){
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 总高度减去保留区域（视频区、底板）后剩下的高度，单位 px
     */
    public static int getAvailableHeight(int height, int reserved){
        // Nothing is clamped, so a reserved area larger than the height gives a negative result.
        return height - reserved;
    }

    /**
     * 座位每行的高度，单位 dp：可用高度分给 5 行座位（3/2/2/2/3）
     */
    public static int getItemHeight(Context context, int availableHeight){
        // Integer division by 5 comes first: 1000 px at density 3 gives 200, then 66.7, truncated
        // to 66 dp.
        return (int) (availableHeight / 5 / context.getResources().getDisplayMetrics().density);
    }
}
