/*
 * Event envelope that pairs an int type code with an optional Object payload. Its static constants
 * define the type codes. Both fields are mutable through setters, so an event changed after being
 * posted is seen changed by every holder of the same instance. Receivers switch on getType and
 * then cast getData to whatever that code carries.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 事件定义
 */

public class MessageEvent {
    private int type;
    /**
     * Typed as Object, so each receiver casts it according to type. A cast to the wrong class
     * throws ClassCastException in the receiver, not where the event was created.
     */
    private Object data;

    /**
     * Leaves data null, so receivers of events built this way must not dereference getData.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Codes fall in runs: 1001 to 1027, 2000 to 2008, 3000 to 3005, 4001 to 4009, plus 10000. Each
     * run is contiguous, so the next free values are 1028, 2009, 3006 and 4010. A new code must
     * not reuse a taken value. 4009 is the sticky splash ad (SplashActivity to HomeActivity).
     */
    public static final int CONNECT_SUCCESS = 2000;
    public static final int DISCONNECTED = 2001;
    public static final int KICKED = 2002;
    public static final int TOKEN_INCORRECT = 2003;
    public static final int OTHER_ERROR = 2004;
    public static final int CONNECTING = 2005;
    public static final int NET_UNAVAILABLE = 2006;
    public static final int SERVER_INVALID = 2007;
    public static final int BLOCKED_BY_ADMIN = 2008;

    public static final int SHOW_INFO = 3001;
    public static final int EXIT_ROOM = 3002;

    /**
     * Constants are grouped by topic, not sorted. 3005 is declared here while 3003 and 3004 appear
     * further down, so the whole class has to be scanned before a number is picked.
     */
    public static final int EXIT_ROOM_FORCED = 3005;
    // game
    public static final int GAME_CHAT_MESSAGE = 1009;
    public static final int GAME_ACTION = 1010;
    public static final int CHANNEL_LOGINED = 1011;
    public static final int CHANNEL_RECONNECTED = 1012;
    public static final int GAME_HOME_RECONECT = 1013;
    public static final int CHANNEL_NEW_HOME = 1014;
    public static final int CHANNEL_SHOW_DIALOG = 1015;
    // 房间基本操作
    public static final int GAME_CHANGE_SEAT = 1001;            //换位
    public static final int ROOM_OWNER_CHANGED = 1002;        //移交管理员
    public static final int GAME_WOLF_BLEW = 1003;                //狼自曝

    //我的好友
    public static final int DELETE_FRIEND = 4002;
    public static final int REFRESH_PROP = 4003;
    /**
     * 4001 is declared after 4002 and 4003, another case where the order of declaration does not
     * follow the values.
     */
    public static final int AGREE_FRIEND = 4001;
    public static final int NEW_FRIEND = 4006;

    public static final int GAME_PASS_MIKE = 1004;                 //移交发言
    public static final int GAME_LEAVE_SEAT = 1005;             //离座
    public static final int GAME_HOLD_SEAT = 1006;                //拿座
    //聊天
    public static final int CHANNEL_JOINED = 1007;
    public static final int CHANNEL_JOINED_FAIL = 1008;
    public static final int UPDATE_ROOM_INFO = 1016;//更新房间信息
    public static final int UNREADCOUNT = 4004;//更新未读消息数量
    public static final int TYPE_LOADING = 4005;//显示dialog
    public static final int GAME_BUY_ROLE = 1022;//购买身份证
    public static final int GAME_ANTIDOTE_SOMEBODY = 3004;//女巫救人

    public static final int CHANGESPEAKMODE = 4007;    //改变日出发言类型

    //观战
    public static final int WATCH_GAME_JOIN = 1019;        //加入观直播间广播
    public static final int WATCH_GAME_JOIN_PASSWORD = 1020;
    /**
     * The lowest value of the 3000 run sits among the watch-game codes, away from the other
     * 3000-range constants.
     */
    public static final int CHANGE_SIGN = 3000;
    public static final int SHOW_VISITOR_INFO = 3003;//游客个人信息
    public static final int TASK_DONE = 1021;//完成游戏重要任务

    /**
     * 10000 stands alone outside the four numbered runs.
     */
    public static final int CHANNEL_MESSAGE = 10000;//接收消息

    public static final int CHANNEL_LOGIN_FAILED = 1017;//聊天 用户登入未返回 失败
    public static final int CHANNEL_STATE_CHANGED = 1018;//聊天 channel连接状态变化
    public static final int SWITCHCAMERA = 4008;//切换摄像头
    /**
     * 1027 is the highest value in the 1000 run.
     */
    public static final int GAME_MATCH_STATE_CHANGED = 1027;//房间变化,离开房间时会收到改广播

    //这两个是为了处理未使用卡牌时的操作的
    public static final int GAME_ACTION_IMMEDIATE = 1023;   //未使用卡牌时的操作
    /**
     * Each cancel code is its action code plus 2: IMMEDIATE 1023 pairs with 1025 and SHERIFF 1024
     * pairs with 1026.
     */
    public static final int GAME_ACTION_SHERIFF = 1024;
    public static final int GAME_ACTION_IMMEDIATE_CANCEL = 1025;   //未使用卡牌时的操作,取消
    public static final int GAME_ACTION_SHERIFF_CANCEL = 1026;


}
