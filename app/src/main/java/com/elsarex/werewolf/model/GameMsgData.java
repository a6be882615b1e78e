/*
 * Envelope for one game event: operate_type and game_step are int codes, a generic data object
 * rides along, and optional parts carry a GameMessage, user info, room data and top and middle
 * text. Only the two-argument constructor sets anything, and it fills just operate_type and data;
 * everything else comes in through setters.
 */
package com.elsarex.werewolf.model;

public class GameMsgData {

    private int game_step;

    private int operate_type;

    private int second;
    private int seat_number;
    /**
     * Typed as Object, so each reader must cast it to whatever the producer stored.
     */
    private Object data;  //操作数据

    /**
     * An int flag, 0 when unset.
     */
    private int is_seated;

    private int user_id;          //用户id

    private GameMessage message ;  //房间消息
    private RoomData.UserListBean userinfo;  //用户信息
    private RoomData roomdata;       //房间

    private String middle_message;
    private String top_message;

    /**
     * Leaves game_step, second, seat_number and the other parts at 0 or null.
     */
    public GameMsgData(int operate_type, Object data) {
        this.operate_type = operate_type;
        this.data = data;
    }

    public GameMsgData() {
    }

    public String getTop_message() {
        return top_message;
    }

    public void setTop_message(String top_message) {
        this.top_message = top_message;
    }

    public String getMiddle_message() {
        return middle_message;
    }

    public void setMiddle_message(String middle_message) {
        this.middle_message = middle_message;
    }

    public GameMessage getMessage() {
        return message;
    }

    public void setMessage(GameMessage message) {
        this.message = message;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public RoomData.UserListBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(RoomData.UserListBean userinfo) {
        this.userinfo = userinfo;
    }

    public RoomData getRoomdata() {
        return roomdata;
    }

    public void setRoomdata(RoomData roomdata) {
        this.roomdata = roomdata;
    }

    public int getIs_seated() {
        return is_seated;
    }

    public void setIs_seated(int is_seated) {
        this.is_seated = is_seated;
    }

    public int getSeat_number() {
        return seat_number;
    }


    public void setSeat_number(int seat_number) {
        this.seat_number = seat_number;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getGame_step() {
        return game_step;

    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
