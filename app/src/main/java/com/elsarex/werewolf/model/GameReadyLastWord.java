/*
 * Describes a last-words turn: the seat die_seat, the seat list die_speak_list, the game and step
 * ids and a second count. die_speak_list is stored by reference and stays null until set, so
 * callers must check for null before iterating it.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description 遗言
 */

public class GameReadyLastWord {
    private int die_seat;
    private List<Integer> die_speak_list;
    private int game_id;
    private int game_step;
    private int second;

    public int getDie_seat() {
        return die_seat;
    }

    public List<Integer> getDie_speak_list() {
        return die_speak_list;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getSecond() {
        return second;
    }

    public void setDie_seat(int die_seat) {
        this.die_seat = die_seat;
    }

    public void setDie_speak_list(List<Integer> die_speak_list) {
        this.die_speak_list = die_speak_list;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
