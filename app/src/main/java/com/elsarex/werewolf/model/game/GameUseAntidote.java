/*
 * Holds six ints: game_id, room_id, die_id, second, has_antidote and is_use. Each is read and
 * written through its own getter and setter, with no logic between them.
 */
package com.elsarex.werewolf.model.game;

public class GameUseAntidote {


    private int game_id;
    private int room_id;
    private int die_id;
    private int second;
    /**
     * has_antidote and is_use are ints rather than booleans, so any value is accepted. Both start
     * at 0, and nothing here ties one to the other, such as requiring has_antidote before is_use.
     */
    private int has_antidote;
    private int is_use;

    public int getDie_id() {
        return die_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getHas_antidote() {
        return has_antidote;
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

    public void setDie_id(int die_id) {
        this.die_id = die_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setHas_antidote(int has_antidote) {
        this.has_antidote = has_antidote;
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
