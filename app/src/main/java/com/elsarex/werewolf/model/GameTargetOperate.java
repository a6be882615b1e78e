/*
 * A list of integer targets plus a second count. The list is null until set, and the getter
 * returns it without copying.
 */
package com.elsarex.werewolf.model;

import java.util.List;

/**
 *@Description  目标操作
 */

public class GameTargetOperate {
    private int second;
    private List<Integer> target;

    public int getSecond() {
        return second;
    }

    public List<Integer> getTarget() {
        return target;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTarget(List<Integer> target) {
        this.target = target;
    }
}
