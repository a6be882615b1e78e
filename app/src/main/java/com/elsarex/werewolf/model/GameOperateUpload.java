/*
 * Mutable record of one player operation: the action code, the game, step and room it applies to,
 * and the acting user with their seat and role, plus a target user. Every field has a plain getter
 * and setter with no checks, so an unset int reads 0 and an unset room_id reads null.
 */
package com.elsarex.werewolf.model;

/**
 *@Description  上传用户操作
 */

public class GameOperateUpload {
    private int action_type;
    private int game_id;
    private int game_step;
    private int role_id;
    /**
     * room_id is a String here, while GameReplay and GameStartData hold room_id as an int, so code
     * that moves ids between them must convert.
     */
    private String room_id;
    private int seat_number;
    /**
     * Names its target by user id, whereas GameVoteOne and GameWolf.GameWolfKill name targets by
     * seat number.
     */
    private int targe_user_id;
    private int user_id;

    public int getAction_type() {
        return action_type;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getRole_id() {
        return role_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getSeat_number() {
        return seat_number;
    }

    public int getTarge_user_id() {
        return targe_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSeat_number(int seat_number) {
        this.seat_number = seat_number;
    }

    public void setTarge_user_id(int targe_user_id) {
        this.targe_user_id = targe_user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
