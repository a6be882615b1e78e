/*
 * Data holder for a seat change that can also pass on room ownership: seats before and after, user
 * id, new owner id and room id.
 */
package com.elsarex.werewolf.model;

public class GameHoldSeat {
    private int before_seat;
    private int new_owner_id;
    private int now_seat;
    /**
     * An int here, while ChangeSeat and GameLeaveInfo hold room_id as a String, so comparing them
     * needs a conversion.
     */
    private int room_id;
    private int user_id;

    public int getBefore_seat() {
        return before_seat;
    }

    public void setBefore_seat(int before_seat) {
        this.before_seat = before_seat;
    }

    public int getNew_owner_id() {
        return new_owner_id;
    }

    public void setNew_owner_id(int new_owner_id) {
        this.new_owner_id = new_owner_id;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
