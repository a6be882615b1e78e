/*
 * Mutable holder of five ints (die_id, die_type, game_id, game_step, second), read and written
 * only through paired getters and setters. There is no validation or logic, so any int, including
 * zero or negatives, is stored as given.
 */
package com.elsarex.werewolf.model.game;

public class GameHunterKill {

    /**
     * Each field starts at 0 until its setter runs, so a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int die_id;
    private int die_type;
    private int game_id;
    private int game_step;
    private int second;

    public int getDie_id() {
        return die_id;
    }

    public int getDie_type() {
        return die_type;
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

    public void setDie_id(int die_id) {
        this.die_id = die_id;
    }

    public void setDie_type(int die_type) {
        this.die_type = die_type;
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
