/*
 * Ready state of one user, plus room-wide counts all_num and ready_num, all held as plain ints.
 */
package com.elsarex.werewolf.model;

public class GameReadyInfo {
    private int all_num;
    private int is_ready;
    private int ready_num;
    private int user_id;

    public GameReadyInfo() {
    }

    /**
     * Sets only user_id and is_ready and leaves all_num and ready_num at 0. The no-argument
     * constructor leaves all four fields at 0.
     */
    public GameReadyInfo(int user_id, int is_ready) {
        this.user_id = user_id;
        this.is_ready = is_ready;
    }

    public int getAll_num() {
        return all_num;
    }

    public int getIs_ready() {
        return is_ready;
    }

    public int getReady_num() {
        return ready_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public void setIs_ready(int is_ready) {
        this.is_ready = is_ready;
    }

    public void setReady_num(int ready_num) {
        this.ready_num = ready_num;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
