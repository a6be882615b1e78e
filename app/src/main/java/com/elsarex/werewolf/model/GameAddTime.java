/*
 * Data holder for extra time: a number of seconds, the acting user id and a target user id, all
 * ints that are 0 when unset.
 */
package com.elsarex.werewolf.model;

public class GameAddTime {

    private int second;
    private int targe_user_id;
    private int user_id;

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getTarge_user_id() {
        return targe_user_id;
    }

    public void setTarge_user_id(int targe_user_id) {
        this.targe_user_id = targe_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
