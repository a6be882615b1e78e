/*
 * Reports whether a call comes within 200 ms of the previous call, using one static timestamp
 * shared by all callers.
 */
package com.elsarex.werewolf.util;

public class ClickThrottle {
    private static long lastClickTime = 0;
    private static int intervalMillis = 200;

    /**
     * Every call updates the timestamp, so clicks 150 ms apart all count as fast.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;

        if (timeInterval <= intervalMillis) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
