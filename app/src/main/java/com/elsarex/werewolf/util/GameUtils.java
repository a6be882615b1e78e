/*
 * Maps between seat numbers and slot positions for tables of 6, 9 and 12 seats and holds the icon
 * resources for them. A gameType of 1 or 2 selects the 6- or 9-seat table, and 3 or 4 selects the
 * 12-seat one. mapIconIndex turns a slot into a seat number, and mapTalkIconIndex turns a seat
 * number back into a slot. For every slot a table uses, going slot to seat and back returns the
 * same slot. Other helpers find a player's list position by user id and format the current clock
 * time.
 */
package com.elsarex.werewolf.util;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.Player;

import java.util.Calendar;
import java.util.List;

public class GameUtils {

    public static int[] numberIcons = new int[]{
            R.mipmap.icon_game_no1, R.mipmap.icon_game_no2, R.mipmap.icon_game_no3, R.mipmap
            .icon_game_no4,
            R.mipmap.icon_game_no5, R.mipmap.icon_game_no6, R.mipmap.icon_game_no7, R.mipmap
            .icon_game_no8,
            R.mipmap.icon_game_no9, R.mipmap.icon_game_no10, R.mipmap.icon_game_no11, R.mipmap
            .icon_game_no12};

    public static int[] wolfTalkingIcons = new int[]{R.mipmap.icon_wolf_talking1, R.mipmap
            .icon_wolf_talking2,
            R.mipmap.icon_wolf_talking3, R.mipmap.icon_wolf_talking4, R.mipmap.icon_wolf_talking5,
            R.mipmap.icon_wolf_talking6,};

    /**
     * Slots 0 and 1 take seats 11 and 12. Slots 2 to 9 alternate between 1, 2, 3, 4 and 10, 9, 8,
     * 7, and slots 10 and 11 take 6 and 5. Any index outside 0..11 returns 0.
     */
    public static int seatNumberForSlot12(int slotIndex) {
        int result = 0;
        switch (slotIndex) {
            case 0:
                result = 11;
                break;
            case 1:
                result = 12;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 10;
                break;
            case 4:
                result = 2;
                break;
            case 5:
                result = 9;
                break;
            case 6:
                result = 3;
                break;
            case 7:
                result = 8;
                break;
            case 8:
                result = 4;
                break;
            case 9:
                result = 7;
                break;
            case 10:
                result = 6;
                break;
            case 11:
                result = 5;
                break;
        }
        return result;
    }

    /**
     * An unknown gameType gives 0, and types 3 and 4 share the 12-seat mapping.
     */
    public static int mapIconIndex(int slotIndex, int gameType) {
        int result = 0;
        switch (gameType) {
            case 1:
                result = seatNumberForSlot6(slotIndex);
                break;
            case 2:
                result = seatNumberForSlot9(slotIndex);
                break;
            case 3:
                result = seatNumberForSlot12(slotIndex);
                break;
            case 4:
                result = seatNumberForSlot12(slotIndex);
                break;
        }
        return result;
    }

    /**
     * Returns the position of the first player whose user has the given id, or -1 when none does;
     * players with no user are skipped.
     */
    public static int indexOfPlayerByUserId(int userId, List<Player> players) {
        int index = -1;
        for (Player player : players) {
            if (player.getUser() != null && player.getUser().getUser_id() == userId) {
                index = players.indexOf(player);
                break;
            }
        }
        return index;
    }

    public static String getCurrentTimeText() {
        String timeText;
        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        // Hours and minutes are zero-padded to two digits in 24-hour form, so 9:05 becomes
        // "09:05".
        timeText = (mHour >= 10 ? "" + Integer.toString(mHour) : "0" + Integer.toString(mHour)) + ":";
        timeText += (mMinute >= 10 ? Integer.toString(mMinute) : "0" + Integer.toString(mMinute));
        return timeText;
    }

    /**
     * Inverse of seatNumberForSlot12: seats 1 to 12 give their slot, and any other number gives
     * -1.
     */
    public static int slotForSeatNumber12(int seatNumber) {
        int result = -1;
        switch (seatNumber) {
            case 1:
                result = 2;
                break;
            case 2:
                result = 4;
                break;
            case 3:
                result = 6;
                break;
            case 4:
                result = 8;
                break;
            case 5:
                result = 11;
                break;
            case 6:
                result = 10;
                break;
            case 7:
                result = 9;
                break;
            case 8:
                result = 7;
                break;
            case 9:
                result = 5;
                break;
            case 10:
                result = 3;
                break;
            case 11:
                result = 0;
                break;
            case 12:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * An unknown gameType gives 0. Seat numbers outside the 6- and 9-seat tables also give 0,
     * while the 12-seat table gives -1.
     */
    public static int mapTalkIconIndex(int seatNumber, int gameType) {
        int result = 0;
        switch (gameType) {
            case 1:
                result = slotForSeatNumber6(seatNumber);
                break;
            case 2:
                result = slotForSeatNumber9(seatNumber);
                break;
            case 3:
                result = slotForSeatNumber12(seatNumber);
                break;
            case 4:
                result = slotForSeatNumber12(seatNumber);
                break;
        }
        return result;
    }

    /**
     * Only slots 1, 3, 4, 7, 8 and 10 hold seats in the 6-seat table; every other slot gives 0.
     */
    public static int seatNumberForSlot6(int slotIndex) {
        int result = 0;
        switch (slotIndex) {
            case 1:
                result = 6;
                break;
            case 3:
                result = 5;
                break;
            case 4:
                result = 1;
                break;
            case 7:
                result = 4;
                break;
            case 8:
                result = 2;
                break;
            case 10:
                result = 3;
                break;
        }
        return result;
    }

    /**
     * Slots 2, 4, 6 and 8 take seats 1 to 4, slots 7, 5 and 3 take 5, 6 and 7, and slots 0 and 1
     * take 8 and 9. Other slots give 0.
     */
    public static int seatNumberForSlot9(int slotIndex) {
        int result = 0;
        switch (slotIndex) {
            case 0:
                result = 8;
                break;
            case 1:
                result = 9;
                break;
            case 2:
                result = 1;
                break;
            case 3:
                result = 7;
                break;
            case 4:
                result = 2;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 3;
                break;
            case 7:
                result = 5;
                break;
            case 8:
                result = 4;
                break;
        }
        return result;
    }

    /**
     * Inverse of seatNumberForSlot6; seats outside 1..6 give 0.
     */
    public static int slotForSeatNumber6(int seatNumber) {
        int result = 0;
        switch (seatNumber) {
            case 1:
                result = 4;
                break;
            case 2:
                result = 8;
                break;
            case 3:
                result = 10;
                break;
            case 4:
                result = 7;
                break;
            case 5:
                result = 3;
                break;
            case 6:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * Seat 8 has no case and falls to the default 0, which is also the slot that
     * seatNumberForSlot9 maps to seat 8. Any other unlisted seat gives 0 as well.
     */
    public static int slotForSeatNumber9(int seatNumber) {
        int result = 0;
        switch (seatNumber) {
            case 1:
                result = 2;
                break;
            case 2:
                result = 4;
                break;
            case 3:
                result = 6;
                break;
            case 4:
                result = 8;
                break;
            case 5:
                result = 7;
                break;
            case 6:
                result = 5;
                break;
            case 7:
                result = 3;
                break;
            case 9:
                result = 1;
                break;

        }
        return result;
    }
}
