/*
 * Carries game_id, next_seat, game_step and second as ints, plus a list of seat numbers. Each
 * getter returns one field and each setter assigns one field, with no cross-field checks. For
 * example, next_seat need not appear in seat_list.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameReadyToSpeak {

    private int game_id;
    private int next_seat;
    private int game_step;
    private int second;
    /**
     * setSeat_list keeps the caller's List itself, so later changes to that list show through
     * getSeat_list. The field is null rather than empty until it is set.
     */
    private List<Integer> seat_list;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getNext_seat() {
        return next_seat;
    }

    public void setNext_seat(int next_seat) {
        this.next_seat = next_seat;
    }

    public int getGame_step() {
        return game_step;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public List<Integer> getSeat_list() {
        return seat_list;
    }

    public void setSeat_list(List<Integer> seat_list) {
        this.seat_list = seat_list;
    }
}
