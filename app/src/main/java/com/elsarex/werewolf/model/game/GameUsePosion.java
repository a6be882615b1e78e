/*
 * Holds four ints: game_id, room_id, second and is_use. Plain accessors store and return each
 * without checks.
 */
package com.elsarex.werewolf.model.game;

public class GameUsePosion {

    private int game_id;
    private int room_id;
    private int second;
    /**
     * This is an int, not a boolean, so any value is stored, and it is 0 until setIs_use runs.
     */
    private int is_use;

    public int getGame_id() {
        return game_id;
    }

    public int getIs_use() {
        return is_use;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getSecond() {
        return second;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
