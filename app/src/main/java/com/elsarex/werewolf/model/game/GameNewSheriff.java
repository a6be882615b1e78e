/*
 * Stores three ints, campaign_type, now_seat and second. Each starts at 0 and is changed only by
 * its own setter, with no range checks, so negative or out-of-range seats are kept unchanged.
 */
package com.elsarex.werewolf.model.game;

public class GameNewSheriff {

    private int campaign_type;
    private int now_seat;
    private int second;

    public int getCampaign_type() {
        return campaign_type;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public int getSecond() {
        return second;
    }

    public void setCampaign_type(int campaign_type) {
        this.campaign_type = campaign_type;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
