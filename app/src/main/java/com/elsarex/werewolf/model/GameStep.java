/*
 * Minimal progress notice: the game id, the step number reached and a second count. The same three
 * fields also appear in GameVoteDrew, GameReadyLastWord and GamePropheResult.
 */
package com.elsarex.werewolf.model;

/**
 *@Description    游戏进度
 */

public class GameStep {
    private int game_id;
    private int game_step;
    private int second;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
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

    public void setSecond(int second) {
        this.second = second;
    }
}
