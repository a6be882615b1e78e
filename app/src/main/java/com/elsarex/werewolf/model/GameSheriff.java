package com.elsarex.werewolf.model;

/**
 *@Description  警长
 */

public class GameSheriff {
    /**
     * Codes start at 1. CAMPAIGN_DRAW shares the value 3 with GameOperateResultType.INADRAW.
     */
    public final static int CAMPAIGN_SHERIFF = 1;//上警
    public final static int CAMPAIGN_TEAR = 2;//退水
    public final static int CAMPAIGN_DRAW = 3;//平票
}
