/*
 * Static helpers that need no shared state: one builds a loosely unique id string from the clock
 * and a random number, two read this package's version name and code from the package manager with
 * fallback values, and one starts the game screen that matches a game type, passing the room data
 * as the "RoomData" extra.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.activities.GameActivity;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.GameWolfKingActivity;

import java.util.Random;

public class AppUtils {

    /**
     * The result looks like "a_1700000000000_42", with a random suffix from 0 to 99, so two calls
     * in the same millisecond give the same id whenever their suffixes match, one chance in 100.
     */
    public static String generateUniqueId() {
        return "a_" + System.currentTimeMillis() + "_" + (new Random().nextInt(100));
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Falls back to 1 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Codes 1 to 4 each pick one activity, for example 2 opens GameNineActivity; any other code
     * starts nothing and returns silently.
     */
    public static void openGameActivity(Context context, int gameType, RoomData roomData) {
        switch (gameType) {
            //六人场
            case 1:
                Intent intent = new Intent(context, GameSixActivity.class);
                intent.putExtra("RoomData", roomData);
                context.startActivity(intent);
                break;
            //九人场
            case 2:
                intent = new Intent(context, GameNineActivity.class);
                intent.putExtra("RoomData", roomData);
                context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(context, GameActivity.class);
                intent.putExtra("RoomData", roomData);
                context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(context, GameWolfKingActivity.class);
                intent.putExtra("RoomData", roomData);
                context.startActivity(intent);
                break;
        }
    }
}
