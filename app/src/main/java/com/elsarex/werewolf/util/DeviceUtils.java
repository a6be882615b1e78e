/*
 * Groups static helpers for device and display facts, formatting and session state.
 * getNavigationBarHeight asks hasNavigationBar, which reads the framework's
 * config_showNavigationBar flag. That flag can be overridden by the qemu.hw.mainkeys system
 * property, read through reflection. The session helpers treat a stored user id of 0 in
 * AppPreferences as signed out, and clearSession writes exactly that state. Other methods compute
 * a great-circle distance, a percentage string and an MD5 hash of the app's signing certificate.
 */
package com.elsarex.werewolf.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;

public class DeviceUtils {
    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    /**
     * Returns 0 when no bar is detected or the framework dimension is missing, and the bar height
     * in pixels otherwise.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Returns the haversine distance between two points given in degrees, as text with up to four
     * decimals followed by "Km".
     */
    public static String calculateDistance(double latitude1, double longitude1,
                                             double latitude2, double longitude2) {
        double radianLat1 = toRadians(latitude1);
        double radianLat2 = toRadians(latitude2);
        double radianLng1 = toRadians(longitude1);
        double radianLng2 = toRadians(longitude2);

        // differences of the latitudes and longitudes in radians
        double dLat = radianLat1 - radianLat2;
        double dLng = radianLng1 - radianLng2;

        // haversine terms
        double a1 = Math.pow(Math.sin(dLat / 2.0), 2.0);
        double a2 = Math.cos(radianLat1) * Math.cos(radianLat2) * Math.pow(Math.sin(dLng / 2.0), 2.0);

        // calculate the sum of the a1 and a2
        double a = a1 + a2;

        // calculate the great circle distance in radians
        double c = 2.0 * Math.asin(Math.sqrt(a));

        // distance in kilometres (earth radius 6378.137 km), scaled by 10000
        double distance = 6378.137 * c * 10000;

        // Rounding the scaled value keeps four decimals: 1.23456 km becomes 12345.6, rounds to
        // 12346, and divides back to 1.2346.
        long temp = Math.round(distance);
        // floating-point division, so four decimals are kept
        double distanceKm = temp / 10000.0;
        LogUtil.log("距离", distanceKm + "");
        return distanceKm + "Km";
    }

    /**
     * Formats numerator / denominator as a percentage with at most two decimals in the default
     * locale, so 1 of 3 gives "33.33%" where the decimal mark is a dot. A result formatted as
     * "NaN", as from 0/0, becomes "0%".
     */
    public static String getPercentage(int numerator, int denominator) {
        String result;
        NumberFormat numberFormat = NumberFormat.getInstance();  //创建一个数值格式化对象
        numberFormat.setMaximumFractionDigits(2);//设置精确到小数点后2位
        result = numberFormat.format((float) numerator / (float) denominator * 100);
        if (result.equals("NaN")) {
            result = "0%";
        } else {
            result += "%";
        }
        return result;
    }

    /**
     * Each digest byte becomes two lowercase hex digits, with a leading 0 for values below 16, so
     * the result has 32 characters. If MD5 is unavailable, the empty string is returned.
     */
    private static String md5Hex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            byte[] bs = md.digest();
            for (int i = 0; i < bs.length; i++) {
                if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
                    buf.append("0").append(Integer.toHexString(0xFF & bs[i]));
                } else {
                    buf.append(Integer.toHexString(0xFF & bs[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    public static boolean isSessionActive() {
        return AppPreferences.getInstance().getUserId() != 0;
    }

    public static boolean hasSoftKeys(Activity activity) {
        // From API 17, soft keys are inferred when the real display height differs from the usable
        // height. Earlier versions assume soft keys when the device has neither a permanent menu
        // key nor a back key.
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = activity.getWindowManager().getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            if (realDisplaySize.y != displaySize.y) {
                return true;
            }
            return realDisplaySize.y != displaySize.y;

        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            return !hasMenuKey && !hasBackKey;
        }
    }

    public static void clearSession() {
        AppPreferences.getInstance().setUserId(0);
        AppPreferences.getInstance().setToken("");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // id is 0 when the framework has no such resource; in that case a missing permanent menu
        // key is taken to mean an on-screen bar.
        if (id != 0) {
            boolean showNavigationBar = rs.getBoolean(id);
            // "1" hides the navigation bar, "0" forces it
            String navBarOverride = getNavBarOverride();
            // A null or any other override value leaves the decision to showNavigationBar.
            if (!"1".equals(navBarOverride)) {
                hasNavigationBar = "0".equals(navBarOverride) || showNavigationBar;
            }
        } else {
            hasNavigationBar = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNavigationBar;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppSignature(Context context) {
        String signature = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed; an unknown package name gives the
            // empty string.
            signature = md5Hex(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signature;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getNavBarOverride() {
        String mainKeys = null;
        // The property is read through SystemProperties.get by reflection on API 19 and up. Any
        // failure, or an older API, returns null.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                mainKeys = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
            }
        }
        return mainKeys;
    }
}
