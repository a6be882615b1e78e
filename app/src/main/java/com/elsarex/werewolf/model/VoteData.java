/*
 * Holds a vote outcome: a campaign_type code, a now_seat number and a list of VoteResultBean rows.
 * Each row pairs a list of seat numbers with a target seat. The getters return stored references,
 * so vote_result stays null until setVote_result is called and is shared with whoever set it.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class VoteData {

    private int campaign_type;
    private int now_seat;
    private List<VoteResultBean> vote_result;

    public int getCampaign_type() {
        return campaign_type;
    }

    public void setCampaign_type(int campaign_type) {
        this.campaign_type = campaign_type;
    }

    public int getNow_seat() {
        return now_seat;
    }

    public void setNow_seat(int now_seat) {
        this.now_seat = now_seat;
    }

    public List<VoteResultBean> getVote_result() {
        return vote_result;
    }

    public void setVote_result(List<VoteResultBean> vote_result) {
        this.vote_result = vote_result;
    }

    /**
     * In each row, seat_numbers holds Integers while targe_seat_number is a String. Matching the
     * target against the list needs a conversion: for example, "3" must be parsed before it equals
     * Integer 3.
     */
    public static class VoteResultBean {

        private List<Integer> seat_numbers;
        private String targe_seat_number;

        public List<Integer> getSeat_numbers() {
            return seat_numbers;
        }

        public void setSeat_numbers(List<Integer> seat_numbers) {
            this.seat_numbers = seat_numbers;
        }

        public String getTarge_seat_number() {
            return targe_seat_number;
        }

        public void setTarge_seat_number(String targe_seat_number) {
            this.targe_seat_number = targe_seat_number;
        }
    }
}
