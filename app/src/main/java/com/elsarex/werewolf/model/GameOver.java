/*
 * Records the end of a game: an is_over int flag, a winner code, reward entries and the final user
 * list, which reuses RoomData.UserListBean. Because it implements Serializable, Java serialization
 * of an instance succeeds only if the RewardInfo and UserListBean elements are serializable too.
 * Getters return the stored list references without copying.
 */
package com.elsarex.werewolf.model;

import java.io.Serializable;
import java.util.List;

/**
 *@Description   结束
 */

public class GameOver implements Serializable {
    private int is_over;
    private List<RewardInfo> rewardInfo;
    private List<RoomData.UserListBean> userlist;
    private int winner;

    public int getIs_over() {
        return is_over;
    }

    public List<RewardInfo> getRewardInfo() {
        return rewardInfo;
    }

    public List<RoomData.UserListBean> getUserlist() {
        return userlist;
    }

    public int getWinner() {
        return winner;
    }

    public void setIs_over(int is_over) {
        this.is_over = is_over;
    }

    public void setRewardInfo(List<RewardInfo> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setUserlist(List<RoomData.UserListBean> userlist) {
        this.userlist = userlist;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }
}
