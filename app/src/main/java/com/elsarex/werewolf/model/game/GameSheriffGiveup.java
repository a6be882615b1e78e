/*
 * Holds a user_id, the current and next seat numbers, and a list of seats. Accessors simply read
 * and assign fields, and nothing enforces that next_seat follows now_seat or appears in seat_list.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffGiveup {

    private int next_seat;
    private int now_seat;
    /**
     * This is null until setSeat_list runs. The list is shared by reference with the caller, so
     * duplicates or later edits made through either side are kept as they are.
     */
    private List<Integer> seat_list;
    private int user_id;

    public int getNext_seat() {
        return next_seat;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public List<Integer> getSeat_list() {
        return seat_list;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setNext_seat(int next_seat) {
        this.next_seat = next_seat;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public void setSeat_list(List<Integer> seat_list) {
        this.seat_list = seat_list;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
