package com.elsarex.werewolf.model;

/**
 *@Description 角色类型
 */

public class GameRoleType {

    /**
     * Codes are not declared in value order. 0, 2 and 3 come after 7, and JUDGE stands apart at
     * 100.
     */
    public static final int WOLF = 1; // 狼人
    public static final int GUARD = 4;  //守卫
    public static final int HUNTER = 5; //猎人
    public static final int WITCH = 6;  //女巫
    public static final int WOLFKING = 7; //狼王
    public static final int VISITOR = 0;//游客
    public static final int FARMER = 2; //村民
    public static final int PROPHE = 3; //预言家
    public static final int JUDGE = 100; // 法官

}
