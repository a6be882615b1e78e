/*
 * A message in a game room: text, sender nickname and avatar, three int type codes, user id and
 * seat, plus an isClick flag.
 */
package com.elsarex.werewolf.model;

public class GameMessage {
    private String message;
    private String nickname;
    private String avatar;
    /**
     * msg_type, sender_type and special_type are plain int codes with no checks.
     */
    private int msg_type;
    private int sender_type;
    private int special_type;
    private int user_id;
    private int seatNumber;
    /**
     * Neither constructor sets it, so it starts false and only setClick changes it.
     */
    private boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Leaves every field at its default.
     */
    public GameMessage() {
    }

    /**
     * Sets only the text and type; nickname, avatar and ids stay null or 0.
     */
    public GameMessage(String message, int msg_type) {
        this.message = message;
        this.msg_type = msg_type;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getSender_type() {
        return sender_type;
    }

    public void setSender_type(int sender_type) {
        this.sender_type = sender_type;
    }

    public int getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(int special_type) {
        this.special_type = special_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
