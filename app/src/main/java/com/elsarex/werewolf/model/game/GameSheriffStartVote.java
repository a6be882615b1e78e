/*
 * Carries game_id, game_step and second as ints, plus two independent Integer lists, source_list
 * and target_list. Accessors read or assign one field each, and no check links the two lists.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffStartVote {


    private int game_id;
    private int game_step;
    private int second;
    /**
     * source_list and target_list are separate references, each null until set. A seat may appear
     * in both, or in neither, without complaint, and each list is shared with whoever passed it
     * in.
     */
    private List<Integer> source_list;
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

    public List<Integer> getSource_list() {
        return source_list;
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

    public void setSource_list(List<Integer> source_list) {
        this.source_list = source_list;
    }

    public void setTarget_list(List<Integer> target_list) {
        this.target_list = target_list;
    }
}
