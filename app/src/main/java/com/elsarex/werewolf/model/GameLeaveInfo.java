/*
 * Holds a user leaving a room: the user id, the room id as a String, and new_owner_id.
 */
package com.elsarex.werewolf.model;

/**
 * Comments:用户离开
 */

public class GameLeaveInfo {
    /**
     * An int that stays 0 when the value is never set.
     */
    private int new_owner_id;
    private String room_id;
    private int user_id;

    public int getNew_owner_id() {
        return new_owner_id;
    }

    public void setNew_owner_id(int new_owner_id) {
        this.new_owner_id = new_owner_id;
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
}
