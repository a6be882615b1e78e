/*
 * Mutable pair of ids for one self-destruct: the no-argument constructor leaves both at 0 until
 * their setters run, while the two-argument constructor fills them at once.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 狼人自爆：自爆玩家和所在的游戏
 */

public class GameWolfBlew {
    private int user_id;
    private int game_id;

    public GameWolfBlew() {
    }

    public GameWolfBlew(int user_id, int game_id) {
        this.user_id = user_id;
        this.game_id = game_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }
}
