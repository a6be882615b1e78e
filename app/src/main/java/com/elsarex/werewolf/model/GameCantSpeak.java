/*
 * Data holder for a speaking restriction in a game: game id and step, seat number, a speak type
 * and an is_interrupt flag, all ints.
 */
package com.elsarex.werewolf.model;

/**
 * Comments:    禁言
 */

public class GameCantSpeak {

    private int game_id;
    private int game_step;
    /**
     * An int flag rather than a boolean, 0 when absent.
     */
    private int is_interrupt;
    private int seat_number;
    private int speak_type;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public int getIs_interrupt() {
        return is_interrupt;
    }

    public void setIs_interrupt(int is_interrupt) {
        this.is_interrupt = is_interrupt;
    }

    public int getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(int seat_number) {
        this.seat_number = seat_number;
    }

    public int getSpeak_type() {
        return speak_type;
    }

    public void setSpeak_type(int speak_type) {
        this.speak_type = speak_type;
    }
}
