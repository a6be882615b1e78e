/*
 * Serializable holder for one reward result: the user's level, experience and score, whether a
 * level-up happened, a reward picture string, and a commodity id with its amount. It carries no
 * logic, only getters and setters.
 */
package com.elsarex.werewolf.model;

import java.io.Serializable;

/**
 * All fields are primitives or String, so default Java serialization handles every member without
 * extra types.
 */
public class RewardInfo implements Serializable {

    private int level;
    private int experience;
    private int score;
    private int user_id;
    /**
     * Read through isLevelUp rather than a get prefix, following the boolean accessor naming.
     */
    private boolean levelUp;
    /**
     * Null until setTaskRewardPicture is called, since no constructor sets it.
     */
    private String taskRewardPicture;
    private int commodityId;
    private int commodityAmount;

    public int getCommodityAmount() {
        return commodityAmount;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public int getExperience() {
        return experience;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public String getTaskRewardPicture() {
        return taskRewardPicture;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isLevelUp() {
        return levelUp;
    }

    public void setCommodityAmount(int commodityAmount) {
        this.commodityAmount = commodityAmount;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelUp(boolean levelUp) {
        this.levelUp = levelUp;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTaskRewardPicture(String taskRewardPicture) {
        this.taskRewardPicture = taskRewardPicture;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
