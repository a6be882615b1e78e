/*
 * Carries game_id, second and game_step as ints, plus a target_list of Integer values. Accessors
 * only read or assign fields.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameStartTransfer {

    private int game_id;
    private int second;
    private int game_step;
    /**
     * This is null until setTarget_list runs. The caller's list object is kept rather than copied,
     * so edits made elsewhere after setting show through getTarget_list.
     */
    private List<Integer> target_list;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getSecond() {
        return second;
    }

    public List<Integer> getTarget_list() {
        return target_list;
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

    public void setTarget_list(List<Integer> target_list) {
        this.target_list = target_list;
    }
}
