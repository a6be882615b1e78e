/*
 * Tie-vote data for one game step: game and step ids, a second count and two integer lists,
 * source_list and target_list. Nothing here ties the lengths or order of the two lists together,
 * so any pairing between them is left to the code that reads them. Both lists stay null until set.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description 游戏平票数据模型
 */

public class GameVoteDrew {
    private int game_id;
    private int game_step;
    private int second;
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
