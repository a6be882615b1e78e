/*
 * Outcome of a vote: a list of GameVoteOne entries, plus die_id, die_type and a second count.
 * die_type is a plain int, and nothing here binds it to the values in GameOperateResultType.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class GameVoteResult {
    private int die_id;
    private int die_type;
    private int second;
    private List<GameVoteOne> vote_result;

    public int getDie_id() {
        return die_id;
    }

    public int getDie_type() {
        return die_type;
    }

    public int getSecond() {
        return second;
    }

    public List<GameVoteOne> getVote_result() {
        return vote_result;
    }

    public void setDie_id(int die_id) {
        this.die_id = die_id;
    }

    public void setDie_type(int die_type) {
        this.die_type = die_type;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setVote_result(List<GameVoteOne> vote_result) {
        this.vote_result = vote_result;
    }
}
