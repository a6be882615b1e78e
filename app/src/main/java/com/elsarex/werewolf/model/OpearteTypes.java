/*
 * Integer codes for message and operation types, grouped as plain static constants with no enum or
 * lookup. One group runs from 100 to 107 for room and framework messages; a second, headed by the
 * game packet comment, uses 1 to 67; GAME_KILL_SOMEBODY stands alone at 501. The two groups do not
 * overlap, so a single int can be matched against either set without ambiguity.
 */
package com.elsarex.werewolf.model;

public class OpearteTypes {
    /**
     * 频道消息
     */
    public static final int GAME_CHANNEL_MESSAGE = 100;
    /**
     * 框架消息
     */
    public static final int SYSTEN_CHANNEL_MESSAGE = 101;
    /**
     * 刷新主页排名等信息
     */
    public static final int SYSTEN_HOMEINFO_UPDATE = 102;
    /**
     * 点赞消息
     */
    public static final int APPRECIATE_MESSAGE = 103;
    /**
     * 踢人消息
     */
    public static final int KICKROOM = 104;
    /**
     * 重置房间状态
     */
    public static final int RESETROOMSTATE = 106;
    /**
     * Last of the room-level codes; 105 has no constant in this class.
     */
    public static final int ROOM_OPEN_CAMERA = 107;

    /**
     * 游戏包
     */
    /**
     * 换座位
     */
    public static final int GAME_CHANGE_SEAT = 1;
    /**
     * Value 2 sits between GAME_CHANGE_SEAT and GAME_LEAVE_ROOM.
     */
    public static final int GAME_LEAVE_SEAT = 2;
    /**
     * 离开房间
     */
    public static final int GAME_LEAVE_ROOM = 3;
    /**
     * 占座位
     */
    public static final int GAME_HOLD_SEAT = 4;
    /**
     * 开始游戏
     */
    public static final int GAME_START = 5;
    /**
     * No constant here uses 6 or 9, so those values are free within the game range.
     */
    public static final int GAME_NEW_USER = 7;
    /**
     * 游戏准备开始
     */
    public static final int GAME_READY = 8;
    /**
     * GAME_TIREN and KICKROOM are separate codes, 10 and 104, in different groups.
     */
    public static final int GAME_TIREN = 10;
    /**
     * 11 follows GAME_TIREN directly.
     */
    public static final int GAME_PROPHE_UPLOAD = 11;
    /**
     * 确认角色
     */
    public static final int GAME_COMFIRM_ROLE = 12;

    /**
     * 天黑
     */
    public static final int GAME_NIGHT = 13;
    /**
     * 天亮
     */
    public static final int GAME_DAWN = 14;
    /**
     * 发言
     */
    public static final int GAME_SPEAK = 15;
    /**
     * 投票结果
     */
    public static final int GAME_VOTE = 16;
    /**
     * 夜间结果
     */
    public static final int GAME_NIGHT_RESULT = 17;
    /**
     * 白天结果
     */
    public static final int GAME_DAWN_RESULT = 18;
    /**
     * 提示游戏结束
     */
    public static final int GAME_OVER = 20;
    /**
     * 发起投票
     */
    public static final int GAME_VOTE_UPLOAD = 21;
    /**
     * 投票结果
     */
    public static final int GAME_VOTE_DREW = 22;

    /**
     * 狼人自爆
     */
    public static final int GAME_WOLF_BLEW = 23;
    /**
     * 24 lies between GAME_WOLF_BLEW and GAME_READYTO_SPEAK.
     */
    public static final int GAME_PASS_MIKE = 24;
    /**
     * 准备上麦
     */
    public static final int GAME_READYTO_SPEAK = 25;
    /**
     * 遗言
     */
    public static final int GAME_LAST_WORDS = 26;
    /**
     * 抽签发言顺序
     */
    public static final int GAME_DRAW_SPEAK = 27;
    /**
     * 守卫上报
     */
    public static final int GAME_GUARD_UPLOAD = 28;
    /**
     * 狼刀上报
     */
    public static final int GAME_WOLF_UPLOAD = 29;
    /**
     * 死亡结果
     */
    public static final int GAME_WOLF_KILLRESULT = 30;
    /**
     * 开始警长竞选
     */
    public static final int GAME_START_MATCH = 31;
    /**
     * 开始竞选准备
     */
    public static final int GAME_READY_START = 32;
    /**
     * 举手竞选
     */
    public static final int GAME_CHOOSESHERIFF = 33;
    /**
     * 上警结果通知
     */
    public static final int GAME_SHERIFFINFO = 34;
    /**
     * 退水结果
     */
    public static final int GAME_WITHDRAWAL = 35;
    /**
     * 警长竞选结果
     */
    public static final int GAME_SHERIFFRESULT = 36;
    /**
     * 开始投票
     */
    public static final int GAME_SHERIFF_START_VOTE = 37;
    /**
     * 38 comes between GAME_SHERIFF_START_VOTE and GAME_SHERIFF_SPEAK.
     */
    public static final int GAME_WITCH_USE_ANTIDOTE = 38;
    /**
     * 警长发言
     */
    public static final int GAME_SHERIFF_SPEAK = 39;
    /**
     * 40 precedes the two witch upload codes at 41 and 42.
     */
    public static final int GAME_WITCH_POSION_LIST = 40;
    /**
     * 女巫解药上报
     */
    public static final int GAME_WITCH_ANTIDOTE_UPLOAD = 41;
    /**
     * 女巫毒药上报
     */
    public static final int GAME_WITCH_POSION_UPLOAD = 42;
    /**
     * 43 precedes the hunter upload and result codes at 44 and 45.
     */
    public static final int GAME_HUNTER_SHOT_LIST = 43;
    /**
     * 猎人开枪上报
     */
    public static final int GAME_HUNTER_SHOT_UPLOAD = 44;
    /**
     * 猎人开枪结果
     */
    public static final int GAME_HUNTER_SHOT_RESULT = 45;
    /**
     * 46 and 47 form a pair, the second carrying the UPLOAD suffix like the other report codes.
     */
    public static final int GAME_TRANSFER_SHERIFF = 46;
    public static final int GAME_TRANSFER_SHERIFF_UPLOAD = 47;
    /**
     * GAME_SPEAK_ORDER (48) and GAME_SPEAK_ORDER_RESULT (51) are distinct codes.
     */
    public static final int GAME_SPEAK_ORDER = 48;
    /**
     * 投票上报
     */
    public static final int GAME_SHERIFF_VOTE_UPLOAD = 49;
    /**
     * 警长投票结果
     */
    public static final int GAME_SHERIFF_RESULT = 50;
    /**
     * 发言顺序结果
     */
    public static final int GAME_SPEAK_ORDER_RESULT = 51;
    /**
     * 玩家重连
     */
    public static final int GAME_PLAYER_REJOIN = 52;
    /**
     * 掉线
     */
    public static final int GAME_PLAYER_DROPPED = 53;
    /**
     * 狼王打开话语权
     */
    public static final int GAME_WOLF_OPEN_MIKE = 54;
    /**
     * No constant uses 55; 56 and 57 both concern buying a role.
     */
    public static final int GAME_BUY_ROLE = 56;

    /**
     * 道具不足
     */
    public static final int GAME_BUY_ROLE_NONE = 57;
    /**
     * 准备遗言
     */
    public static final int GAME_READY_LAST_WORD = 58;
    /**
     * 挂机
     */
    public static final int GAME_INTERRUPTED = 59;

    /**
     * 60 sits between GAME_INTERRUPTED and the wolf king list code.
     */
    public static final int GAME_ADD_TIME = 60;
    /**
     * 狼王列表
     */
    public static final int GAME_WOLFKING_KILL_LIST = 61;
    /**
     * 狼王结果上报
     */
    public static final int GAME_WOLFKING_KILL_UPLOAD = 62;
    /**
     * 狼王结果通知
     */
    public static final int GAME_WOLFKING_KILL_RESULT = 63;
    /**
     * 查验结果
     */
    public static final int GAME_CHECK_RESULT = 64;
    /**
     * 守卫结果
     */
    public static final int GAME_GUARD_RESULT = 65;
    /**
     * 毒死结果
     */
    public static final int GAME_POISON_RESULT = 66;
    /**
     * 准备警长发言
     */
    public static final int GAME_READY_SHERIFF_SPEAK = 67;
    /**
     * 501 lies outside both the 1 to 67 game range and the 100 to 107 room range.
     */
    public static final int GAME_KILL_SOMEBODY = 501;
}
