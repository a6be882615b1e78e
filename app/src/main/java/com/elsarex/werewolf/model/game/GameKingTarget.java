/*
 * Groups a game_id and game_step with one GameTargetOperate held under the name whitewolf. There
 * are plain accessors and no other behaviour.
 */
package com.elsarex.werewolf.model.game;

import com.elsarex.werewolf.model.GameTargetOperate;

public class GameKingTarget {

    private int game_id;
    private int game_step;
    /**
     * This stays null until setWhitewolf runs. The stored reference is the caller's own object,
     * not a copy, so later changes to it show through the getter.
     */
    private GameTargetOperate whitewolf;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public GameTargetOperate getWhitewolf() {
        return whitewolf;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setWhitewolf(GameTargetOperate whitewolf) {
        this.whitewolf = whitewolf;
    }
}
