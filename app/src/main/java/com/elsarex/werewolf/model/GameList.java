/*
 * One page of game history: a list of GameListData entries and an is_final int flag.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class GameList {
    /**
     * Null until set.
     */
    private List<GameListData> gamelist;
    private int is_final;

    public List<GameListData> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GameListData> gamelist) {
        this.gamelist = gamelist;
    }

    public int getIs_final() {
        return is_final;
    }

    public void setIs_final(int is_final) {
        this.is_final = is_final;
    }
}
