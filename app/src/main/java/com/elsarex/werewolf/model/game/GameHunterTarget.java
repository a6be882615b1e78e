/*
 * Groups a game_id and game_step with one GameTargetOperate held under the name hunter. The class
 * only stores and returns these values.
 */
package com.elsarex.werewolf.model.game;

import com.elsarex.werewolf.model.GameTargetOperate;

public class GameHunterTarget {

    private int game_id;
    private int game_step;
    /**
     * This is null until setHunter is called. The setter and getter pass the same object
     * reference, so changes made through either side are shared.
     */
    private GameTargetOperate hunter;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public GameTargetOperate getHunter() {
        return hunter;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setHunter(GameTargetOperate hunter) {
        this.hunter = hunter;
    }
}
