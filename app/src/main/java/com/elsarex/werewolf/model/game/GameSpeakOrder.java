/*
 * Holds five ints: game_id, game_step, order_type, seat_number and second. Each has a getter and
 * setter that pass the value through unchanged, and all start at 0. No range checks exist, so the
 * meaning of any particular order_type or seat number is left entirely to callers.
 */
package com.elsarex.werewolf.model.game;

public class GameSpeakOrder {

    private int game_id;
    private int game_step;
    private int order_type;
    private int seat_number;
    private int second;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getSeat_number() {
        return seat_number;
    }

    public int getSecond() {
        return second;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setSeat_number(int seat_number) {
        this.seat_number = seat_number;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
