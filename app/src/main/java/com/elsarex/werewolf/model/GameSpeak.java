/*
 * Describes a speaking turn. now_seat is the current speaker and next_seat the following one.
 * seat_list and die_speak_list hold seat numbers, is_interrupt is an int flag and second is a
 * count. Both lists are stored by reference and stay null until set, so callers must check for
 * null before iterating them.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description 游戏发言模型
 */

public class GameSpeak {
    private List<Integer> die_speak_list;
    /**
     * is_interrupt is an int, not a boolean, so any test against it has to compare numbers.
     */
    private int is_interrupt;
    private int next_seat;
    private int now_seat;
    private List<Integer> seat_list;
    private int second;

    public List<Integer> getDie_speak_list() {
        return die_speak_list;
    }

    public int getIs_interrupt() {
        return is_interrupt;
    }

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

    public void setDie_speak_list(List<Integer> die_speak_list) {
        this.die_speak_list = die_speak_list;
    }

    public void setIs_interrupt(int is_interrupt) {
        this.is_interrupt = is_interrupt;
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
