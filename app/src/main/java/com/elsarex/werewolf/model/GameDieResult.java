/*
 * Holds a death result: a type code, a count of seconds and the ids of those who died.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class GameDieResult {
    private int die_type;
    private int second;
    /**
     * Boxed Integers, so unboxing a null entry throws; the list itself is null until set.
     */
    private List<Integer> die_id;

    public List<Integer> getDie_id() {
        return die_id;
    }

    public void setDie_id(List<Integer> die_id) {
        this.die_id = die_id;
    }

    public int getDie_type() {
        return die_type;
    }

    public void setDie_type(int die_type) {
        this.die_type = die_type;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
