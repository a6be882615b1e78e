/*
 * Holds a game_step, an is_poison int and a GameTargetOperate named witch, with plain accessors
 * and no logic.
 */
package com.elsarex.werewolf.model.game;

import com.elsarex.werewolf.model.GameTargetOperate;

public class GamePosionTarget {

    private int game_step;
    /**
     * This is typed as int rather than boolean, so the setter accepts any value; the class gives
     * no meaning to particular numbers.
     */
    private int is_poison;
    /**
     * This is null until setWitch runs, and the reference is stored as given, not copied.
     */
    private GameTargetOperate witch;

    public int getGame_step() {
        return game_step;
    }

    public int getIs_poison() {
        return is_poison;
    }

    public GameTargetOperate getWitch() {
        return witch;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setIs_poison(int is_poison) {
        this.is_poison = is_poison;
    }

    public void setWitch(GameTargetOperate witch) {
        this.witch = witch;
    }
}
