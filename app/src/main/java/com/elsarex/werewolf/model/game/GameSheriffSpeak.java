/*
 * Holds next_seat, now_seat, a seat_list and a second count. Each accessor touches one field only,
 * so keeping the seats consistent with each other is up to whoever fills the object.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffSpeak {

    private int next_seat;
    private int now_seat;
    /**
     * The caller's list is stored by reference, not copied, and stays null until set. An empty
     * list is accepted as is.
     */
    private List<Integer> seat_list;
    private int second;

    public int getNext_seat() {
        return next_seat;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public List<Integer> getSeat_list() {
        return seat_list;
    }

    public int getSecond() {
        return second;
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

    public void setSecond(int second) {
        this.second = second;
    }
}
