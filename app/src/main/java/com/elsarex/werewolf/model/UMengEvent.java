/*
 * Defines string constants used as event names, each a public static final field that other code
 * can refer to instead of repeating the literal. The class has no instance state and no methods.
 */
package com.elsarex.werewolf.model;

public class UMengEvent {

    /**
     * These are compile-time constants, so their literals are inlined into every class that refers
     * to them. Changing a value, for example the case-sensitive "OBListAtRoom", therefore only
     * takes effect once those classes are recompiled.
     */
    public static final String ELSAREX_SETTINGATROOM = "settingAtRoom";

    /**
     * 创建房间
     * **/
    public static final String ELSAREX_CREATEROOM = "createRoom";


    /**
     * 主播列表
     * **/
    public static final String ELSAREX_OBLISTATROOM = "OBListAtRoom";

    /**
     * 观战房间
     * **/
    public static final String ELSAREX_OBROOM = "OBRoom";

    /**
     * 信息房间
     * **/
    public static final String ELSAREX_INFOOFROOM= "infoOfRoom";


    /**
     * 跳转到用户中心
     * **/
    public static final String ELSAREX_GO2USERCENTER= "go2UserCenter";

    /**
     * 跳转到 新闻
     * **/
    public static final String ELSAREX_GO2NEWS= "go2News";

    /**
     * 跳转到 任务中心
     * **/
    public static final String ELSAREX_TASKCENTER= "taskCenter";

    /**
     * 跳转到 公共模块 Room
     * **/
    public static final String ELSAREX_GO2ROOMBYROOMTYPE= "go2RoomByRoomType";


    /**
     * 跳转到 房间ID Room
     * **/
    public static final String ELSAREX_GO2ROOMBYROOMID= "go2RoomByRoomID";

    /**
     * 返回大厅
     * **/
    public static final String ELSAREX_GOBACKFROMROOM= "goBackFromRoom";


    /**
     * 说话模式
     * **/
    public static final String ELSAREX_SPEAK_MODE= "speakMode";

    /**
     * 点击大厅banner
     * **/
    public static final String ELSAREX_CLICKMAINBANNER= "clickMainBanner";

}
