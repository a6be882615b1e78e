/*
 * Integer room-state codes, numbered 0 to 3 in the order normal, matching, readying and in game.
 */
package com.elsarex.werewolf.model.room;

public class RoomStatus {
    /**
     * 正常
     */
    public static final int NORMAL = 0;
    /**
     * 匹配中
     */
    public static final int MATCHING = 1;
    /**
     * 准备中
     */
    public static final int READYING = 2;
    /**
     * 游戏中
     */
    public static final int GAMEING = 3;
}
