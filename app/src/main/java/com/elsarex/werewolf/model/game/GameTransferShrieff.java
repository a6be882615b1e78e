/*
 * Holds game_id, game_step, new_sheriff and second as ints. Each setter stores its value
 * unchecked, and each getter returns it. Every field is 0 until set, so a new_sheriff of 0 cannot
 * be told apart from one that was never assigned.
 */
package com.elsarex.werewolf.model.game;

public class GameTransferShrieff {

    private int game_id;
    private int game_step;
    private int new_sheriff;
    private int second;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getNew_sheriff() {
        return new_sheriff;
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

    public void setNew_sheriff(int new_sheriff) {
        this.new_sheriff = new_sheriff;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
