/*
 * Vote prompt data: a list of integer vote targets and a second count. vote_target stays null
 * until set and is returned by reference.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description 游戏投票
 */

public class GameVote {
    private int second;
    private List<Integer> vote_target;

    public int getSecond() {
        return second;
    }

    public List<Integer> getVote_target() {
        return vote_target;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setVote_target(List<Integer> vote_target) {
        this.vote_target = vote_target;
    }
}
