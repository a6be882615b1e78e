/*
 * Serializable record of a seat change: the user, the room, the seats before and after, and an
 * operation type.
 */
package com.elsarex.werewolf.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields changes it, and copies serialized earlier can then no longer be read.
 */
public class ChangeSeat implements Serializable {
    private int before_seat;
    private int now_seat;
    /**
     * A String here, unlike the int room_id in GameHoldSeat.
     */
    private String room_id;
    private int user_id;
    private int operate_type;

    public int getBefore_seat() {
        return before_seat;
    }

    public void setBefore_seat(int before_seat) {
        this.before_seat = before_seat;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }
}
