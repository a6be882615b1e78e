/*
 * Seat change given as two seat numbers, old and now. The only constructor sets both, and the
 * setters can change them afterwards.
 */
package com.elsarex.werewolf.model;

/**
 *@Description  换座
 */

public class GameSeatInfo {
    private int old;
    private int now;

    public GameSeatInfo(int old, int now) {
        this.old = old;
        this.now = now;
    }

    public int getNow() {
        return now;
    }

    public int getOld() {
        return old;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setOld(int old) {
        this.old = old;
    }
}
