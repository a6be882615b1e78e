/*
 * Holds win statistics for one roleId: a total count, a win count and a winProbability string. The
 * string is stored as given and is not computed from count and winCount, so the three can
 * disagree. For example, setting count to 4 and winCount to 1 leaves winProbability unchanged.
 */
package com.elsarex.werewolf.model;

public class WinProbability {

    private String winProbability;
    private int count;
    private int winCount;
    private int roleId;
    public String getWinProbability() {
        return winProbability;
    }

    public void setWinProbability(String winProbability) {
        this.winProbability = winProbability;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
