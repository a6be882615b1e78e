/*
 * Keeps the signed-in user's token, profile, game counters, location and a one-time room-entry
 * flag in one SharedPreferences file. Each typed setter and getter pair hands a fixed key to
 * saveInt or saveString and to loadInt or loadString, and the getter's default decides what an
 * unset value reads as. Doubles travel as strings because only int and string helpers exist.
 * Callers reach it through getInstance, which builds the single instance lazily. The generic
 * helpers are public, so other code can store its own keys in the same file.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsarex.werewolf.MyApplication;

/**
 * Process-wide wrapper over the "werewolf" preferences file; every write commits synchronously.
 */
public class AppPreferences {

    /**
     * These strings are the names on disk; changing one leaves values saved under the old name
     * unread, so the getters fall back to their defaults.
     */
    private static final String PREFERENCE_KEY_USER_ID = "PREFERENCE_KEY_USER_ID";
    private static final String PREFERENCE_KEY_TOKEN = "PREFERENCE_KEY_TOKEN";
    private static final String PREFERENCE_KEY_GENDER = "PREFERENCE_KEY_GENDER";
    private static final String PREFERENCE_KEY_LEVEL = "PREFERENCE_KEY_LEVEL";
    private static final String PREFERENCE_KEY_LIKE = "PREFERENCE_KEY_LIKE";
    private static final String PREFERENCE_KEY_SCORE = "PREFERENCE_KEY_SCORE";
    private static final String PREFERENCE_KEY_USER_AVATAR = "PREFERENCE_KEY_USER_AVATAR";
    private static final String PREFERENCE_KEY_USER_NAME = "PREFERENCE_KEY_USER_NAME";
    private static final String PREFERENCE_KEY_PLAYCOUNT = "PREFERENCE_KEY_PLAYCOUNT";
    private static final String PREFERENCE_KEY_WINCOUNT = "PREFERENCE_KEY_WINCOUNT";
    private static final String PREFERENCE_KEY_PHONE = "PREFERENCE_KEY_PHONE";
    private static final String PREFERENCE_KEY_LOCATIONID = "PREFERENCE_KEY_LOCATIONID";
    private static final String PREFERENCE_KEY_SPEAK_MODE = "PREFERENCE_KEY_SPEAK_MODE";
    private static final String PREFERENCE_KEY_LNG = "PREFERENCE_KEY_LNG";
    private static final String PREFERENCE_KEY_LAT = "PREFERENCE_KEY_LAT";
    private static final String PREFERENCE_KEY_ENTER_ROOM = "PREFERENCE_KEY_ENTER_ROOM";


    /**
     * Null until the first getInstance call builds the one instance.
     */
    public static AppPreferences instance;
    /**
     * Built on the first getInstance call, so MyApplication.appContext must already be set by then.
     */
    private SharedPreferences preferences = MyApplication.appContext.getSharedPreferences("werewolf", Context.MODE_PRIVATE);

    private AppPreferences() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public int getEnterRoom() {
        return loadInt(PREFERENCE_KEY_ENTER_ROOM, 0);
    }

    /**
     * Only ever sets 1; getEnterRoom returns 0 until then, and nothing in this class clears it.
     */
    public void markEnteredRoom() {
        saveInt(PREFERENCE_KEY_ENTER_ROOM, 1);
    }


    public void setLongitude(double longitude) {
        // Stored as a string because SharedPreferences has no double type, e.g. 116.4 is saved as
        // "116.4".
        saveString(PREFERENCE_KEY_LNG, String.valueOf(longitude));
    }

    public double getLongitude() {
        // Unset reads as 0.0; a stored value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return Double.valueOf(loadString(PREFERENCE_KEY_LNG, "0"));
    }

    /**
     * Stored in the same string form as longitude, e.g. 39.9 becomes "39.9".
     */
    public void setLatitude(double latitude) {
        saveString(PREFERENCE_KEY_LAT, String.valueOf(latitude));
    }

    /**
     * Parsed like getLongitude, so an unset latitude reads as 0.0.
     */
    public double getLatitude() {
        return Double.valueOf(loadString(PREFERENCE_KEY_LAT, "0"));
    }

    public void setUserId(int userId) {
        saveInt(PREFERENCE_KEY_USER_ID, userId);
    }

    /**
     * Unset user id reads as 0.
     */
    public int getUserId() {
        return loadInt(PREFERENCE_KEY_USER_ID, 0);
    }

    public void setToken(String token) {
        saveString(PREFERENCE_KEY_TOKEN, token);
    }

    public void setLocationId(String locationId) {
        saveString(PREFERENCE_KEY_LOCATIONID, locationId);
    }

    public String getLocationId() {
        // Unset location returns a fixed non-empty placeholder instead of null or an empty string.
        return loadString(PREFERENCE_KEY_LOCATIONID, "火星");
    }

    public String getToken() {
        // Unset token returns an empty string, not null.
        return loadString(PREFERENCE_KEY_TOKEN, "");
    }

    public void setGender(int gender) {
        saveInt(PREFERENCE_KEY_GENDER, gender);
    }

    public int getGender() {
        // Unset gender reads as 3, not 0.
        return loadInt(PREFERENCE_KEY_GENDER, 3);
    }

    public void setLevel(int level) {
        saveInt(PREFERENCE_KEY_LEVEL, level);
    }

    public int getLevel() {
        // Level, like, score, play count, win count and speak mode all read 0 when unset.
        return loadInt(PREFERENCE_KEY_LEVEL, 0);
    }

    public void setLike(int like) {
        saveInt(PREFERENCE_KEY_LIKE, like);
    }

    public int getLike() {
        return loadInt(PREFERENCE_KEY_LIKE, 0);
    }

    public void setScore(int score) {
        saveInt(PREFERENCE_KEY_SCORE, score);
    }

    public int getScore() {
        return loadInt(PREFERENCE_KEY_SCORE, 0);
    }

    public void setUserAvatar(String avatar) {
        saveString(PREFERENCE_KEY_USER_AVATAR, avatar);
    }

    public String getUserAvatar() {
        // Unset avatar and name return null, so callers must handle null.
        return loadString(PREFERENCE_KEY_USER_AVATAR, null);
    }

    public void setUserName(String name) {
        saveString(PREFERENCE_KEY_USER_NAME, name);
    }

    public String getUserName() {
        return loadString(PREFERENCE_KEY_USER_NAME, null);
    }

    public void setPlayCount(int count) {
        saveInt(PREFERENCE_KEY_PLAYCOUNT, count);
    }

    public int getPlayCount() {
        return loadInt(PREFERENCE_KEY_PLAYCOUNT, 0);
    }

    public void setWinCount(int count) {
        saveInt(PREFERENCE_KEY_WINCOUNT, count);
    }

    public int getWinCount() {
        return loadInt(PREFERENCE_KEY_WINCOUNT, 0);
    }

    public void setPhone(String phone) {
        saveString(PREFERENCE_KEY_PHONE, phone);
    }

    public String getPhone() {
        // Unlike name and avatar, an unset phone returns an empty string rather than null.
        return loadString(PREFERENCE_KEY_PHONE, "");
    }

    public void setSpeakMode(int mode) {
        saveInt(PREFERENCE_KEY_SPEAK_MODE, mode);
    }

    public int getSpeakMode() {
        return loadInt(PREFERENCE_KEY_SPEAK_MODE, 0);
    }


    public void saveInt(String key, int value) {
        // A fresh editor is made per call, so each save is its own commit; writing several fields
        // means several disk writes.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit blocks until the write reaches disk; its success flag is ignored.
        editor.commit();
    }

    /**
     * Passing null as value removes the key in SharedPreferences, so the matching getter then
     * returns its default; for example, setUserName(null) makes getUserName return null again.
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public int loadInt(String key, int defValue) {
        // Throws ClassCastException if the key was saved with another type.
        return preferences.getInt(key, defValue);
    }

    public String loadString(String key, String defValue) {
        // Throws ClassCastException if the key holds an int, just as loadInt does for strings.
        return preferences.getString(key, defValue);
    }
}
