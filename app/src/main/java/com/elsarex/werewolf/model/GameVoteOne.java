/*
 * One vote tally entry, as used in GameVoteResult, that pairs a list of seat numbers with one
 * target seat. For example, seat_numbers [2, 5] with targe_seat_number 7 records seats 2 and 5
 * against seat 7.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description 单个投票结果
 */

public class GameVoteOne {
    private List<Integer> seat_numbers;
    private int targe_seat_number;

    public List<Integer> getSeat_numbers() {
        return seat_numbers;
    }

    public int getTarge_seat_number() {
        return targe_seat_number;
    }

    public void setSeat_numbers(List<Integer> seat_numbers) {
        this.seat_numbers = seat_numbers;
    }

    public void setTarge_seat_number(int targe_seat_number) {
        this.targe_seat_number = targe_seat_number;
    }
}
