package com.elsarex.werewolf.model;

/**
 *@Description   游戏类型
 */

public class GameType {
    /**
     * The status codes 0 to 4 and the game-type codes 1 to 4 overlap: GAMETYPE_6 and GAMEMATCHING
     * are both 1. An int alone does not show which set it is from.
     */
    public static final int NOGAME = 0; // 没有游戏
    public static final int GAMEMATCHING = 1;//游戏匹配
    public static final int GAMEREADY = 2;//游戏准备
    public static final int GAMESTARTED = 3;//游戏进行中
    public static final int GAMEREPLAY = 4;                  //游戏重播

    // 游戏类型：1经典6人狼局 2经典9人狼局 3经典12人狼局 4：粉色6人局狼王局
    public static final int GAMETYPE_6 = 1;
    /**
     * Game-type numbering starts at 1, so 0 is not a game type.
     */
    public static final int GAMETYPE_9 =  2;
    public static final int GAMETYPE_12 = 3;
    public static final int GAMETYPE_WHITE_WOLF_KING = 4;
}
