/*
 * Integer codes 0 through 11 for one player game action, each a distinct value. ACTION_CANCEL is
 * 0, which is also what an unset int field reads, such as GameOperateUpload's action_type.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 操作指令
 */

public class GameOperateType {
    public static final int ACTION_CANCEL = 0;// 取消操作
    public static final int ACTION_VOTE = 1;
    public static final int ACTION_KILL = 2;//狼人杀
    public static final int ACTION_CHECK = 3;//预言家验人
    public static final int ACTION_GUARD = 4;//守人
    public static final int ACTION_SHOT = 5;//开枪
    public static final int ACTION_ANTIDOTE = 6;//救人
    public static final int ACTION_POISON = 7;//毒人
    public static final int ACITON_SHERIFF_VOTE = 8;
    public static final int ACTION_TRANSFER_SHRIEFF = 9;//移交
    public static final int ACTION_KING_KILL = 10;//狼王杀人
    public static final int ACTION_TRANSFER_SHRIEFF_CANCEL = 11;//移交取消
}
