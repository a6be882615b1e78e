package com.elsarex.werewolf.model;

/**
 * @Description: 操作结果类型
 */

public class GameOperateResultType {
    /**
     * Result codes start at 1, so an int left at its default of 0 matches none of them.
     */
    public final static int SAFEEVE =1 ;// 平安夜
    public final static int DIE =2 ;// 死亡
    public final static int INADRAW =3 ;// 警上投票平票
}
