/*
 * Carries one check result: the game and step it belongs to, the seat now_seat, the role_type
 * reported for it and a second count. role_type is a plain int, and nothing here restricts it to
 * the GameRoleType values.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 查人结果
 */

public class GamePropheResult {
    private int game_id;
    private int game_step;
    private int now_seat;
    private int role_type;
    private int second;

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public int getRole_type() {
        return role_type;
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

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
