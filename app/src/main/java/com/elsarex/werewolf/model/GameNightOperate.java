/*
 * Collects one night's actions in a game: game id and step plus one GameTargetOperate for each of
 * farmer, guard, hunter, prophet, witch and wolf. Each role field is null until its setter is
 * called, so readers should check a role before using it.
 */
package com.elsarex.werewolf.model;

public class GameNightOperate {

    /**
     * All six role fields share one type, so a role is told apart only by the field it sits in.
     */
    private GameTargetOperate farmer;
    private int game_id;
    private int game_step;
    private GameTargetOperate guard;
    private GameTargetOperate hunter;
    private GameTargetOperate prophet;
    private GameTargetOperate witch;
    private GameTargetOperate wolf;

    public GameTargetOperate getFarmer() {
        return farmer;
    }

    public void setFarmer(GameTargetOperate farmer) {
        this.farmer = farmer;
    }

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

    public GameTargetOperate getGuard() {
        return guard;
    }

    public void setGuard(GameTargetOperate guard) {
        this.guard = guard;
    }

    public GameTargetOperate getHunter() {
        return hunter;
    }

    public void setHunter(GameTargetOperate hunter) {
        this.hunter = hunter;
    }

    public GameTargetOperate getProphet() {
        return prophet;
    }

    public void setProphet(GameTargetOperate prophet) {
        this.prophet = prophet;
    }

    public GameTargetOperate getWitch() {
        return witch;
    }

    public void setWitch(GameTargetOperate witch) {
        this.witch = witch;
    }

    public GameTargetOperate getWolf() {
        return wolf;
    }

    public void setWolf(GameTargetOperate wolf) {
        this.wolf = wolf;
    }
}
