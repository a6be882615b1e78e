/*
 * Links one int, targe_seat_number, to a list of seat_numbers, with plain accessors and no
 * counting or validation.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffVote {

    /**
     * The list is null until set and is held by reference, so its size is whatever the caller
     * supplied.
     */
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
