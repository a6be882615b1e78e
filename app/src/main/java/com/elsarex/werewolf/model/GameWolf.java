/*
 * GameWolf has no state of its own. It only nests the Serializable GameWolfKill, which records a
 * kill choice as the acting seat now_seat, the chosen die_seat and an int is_cancel flag. Refer to
 * it as GameWolf.GameWolfKill.
 */
package com.elsarex.werewolf.model;

import java.io.Serializable;

/**
 * @Description: 狼人数据
 */

public class GameWolf {
    public static class GameWolfKill implements Serializable {
        private int die_seat;
        private int is_cancel;
        private int now_seat;

        public int getDie_seat() {
            return die_seat;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public int getNow_seat() {
            return now_seat;
        }

        public void setDie_seat(int die_seat) {
            this.die_seat = die_seat;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public void setNow_seat(int now_seat) {
            this.now_seat = now_seat;
        }
    }

}
