/*
 * Pairs a list of GameSheriffVote entries with a campaign_type and a now_seat int. The class only
 * stores and returns them.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffResult {

    /**
     * This is null until setVote_result runs. The list is shared by reference with the caller, and
     * empty or duplicate-filled lists are kept as given, with no tallying done here.
     */
    private List<GameSheriffVote> vote_result;
    private int campaign_type;
    private int now_seat;

    public int getCampaign_type() {
        return campaign_type;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public List<GameSheriffVote> getVote_result() {
        return vote_result;
    }

    public void setCampaign_type(int campaign_type) {
        this.campaign_type = campaign_type;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public void setVote_result(List<GameSheriffVote> vote_result) {
        this.vote_result = vote_result;
    }
}
