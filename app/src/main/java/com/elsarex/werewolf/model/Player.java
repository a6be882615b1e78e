/*
 * Serializable model of one seat in a game: the seated user, the seat number and per-round state
 * such as death, speaking, voting, sheriff and campaign flags, and what the seer view shows. Its
 * three constructors cover an empty seat placed by slot and game type, a user with a volume, and a
 * user with a volume and an explicit seat. Every other field starts at the Java default, so
 * callers set game state through the setters.
 */
package com.elsarex.werewolf.model;

import com.elsarex.werewolf.util.GameUtils;

import java.io.Serializable;

public class Player implements Serializable {
    /**
     * Null for seats built with the slot constructor; Java serialization of a Player also writes
     * this object, so its type must be Serializable whenever it is set.
     */
    private RoomData.UserListBean user;

    public Player() {
    }

    private int speakTime;
    private int volume;
    //0未被击杀 >0 表示死亡
    private int isDie;
    //0 可以发言  1禁言
    private int type;

    private String tag;

    private int role_show_for_prophe;

    private boolean isShowAction = false;

    private boolean isAction;

    private boolean showSpeakIcon;

    private int action_type;

    private int killer;

    private boolean isShowRole;

    private boolean isAddTime = false;
    //是否自爆或开枪标志位
    private boolean canBlew;
    private int seatNumber;
    // true 未出局 false 出局
    private boolean notYetOut;
    // 是否竞选
    private boolean isCampaign;

    private boolean isSpeaking;
    // 是否警长
    private boolean isSheriff;

    private int vote;


    public int getAction_type() {
        return action_type;
    }

    public int getKiller() {
        return killer;
    }

    public int getRole_show_for_prophe() {
        return role_show_for_prophe;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public int getSpeakTime() {
        return speakTime;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public RoomData.UserListBean getUser() {
        return user;
    }

    public int getVolume() {
        return volume;
    }

    public int getVote() {
        return vote;
    }

    public boolean isAction() {
        return isAction;
    }

    public boolean isAddTime() {
        return isAddTime;
    }

    public boolean isCampaign() {
        return isCampaign;
    }

    public boolean isCanBlew() {
        return canBlew;
    }

    /**
     * Returns the raw int; 0 and any positive value are the only cases the field comment defines.
     */
    public int isDie() {
        return isDie;
    }

    public boolean isNotYetOut() {
        return notYetOut;
    }

    public boolean isSheriff() {
        return isSheriff;
    }

    public boolean isShowAction() {
        return isShowAction;
    }

    public boolean isShowRole() {
        return isShowRole;
    }

    public boolean isShowSpeakIcon() {
        return showSpeakIcon;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setAction(boolean action) {
        isAction = action;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setAddTime(boolean addTime) {
        isAddTime = addTime;
    }

    public void setCampaign(boolean campaign) {
        isCampaign = campaign;
    }

    public void setCanBlew(boolean canBlew) {
        this.canBlew = canBlew;
    }

    public void setDie(int die) {
        isDie = die;
    }

    public void setKiller(int killer) {
        this.killer = killer;
    }

    public void setNotYetOut(boolean notYetOut) {
        this.notYetOut = notYetOut;
    }

    public void setRole_show_for_prophe(int role_show_for_prophe) {
        this.role_show_for_prophe = role_show_for_prophe;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSheriff(boolean sheriff) {
        isSheriff = sheriff;
    }

    public void setShowAction(boolean showAction) {
        isShowAction = showAction;
    }

    public void setShowRole(boolean showRole) {
        isShowRole = showRole;
    }

    public void setShowSpeakIcon(boolean showSpeakIcon) {
        this.showSpeakIcon = showSpeakIcon;
    }

    public void setSpeakTime(int speakTime) {
        this.speakTime = speakTime;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(RoomData.UserListBean user) {
        this.user = user;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    /**
     * seatNumber stays 0 here; use the three-argument constructor when the seat is known.
     */
    public Player(RoomData.UserListBean userentity, int volume) {
        this.user = userentity;
        this.volume = volume;
    }

    public Player(int slotIndex, int gameType) {
        // Explicitly zeroed although int fields already default to 0.
        volume = 0;
        // No user is attached, and the seat comes from GameUtils.mapIconIndex for the slot and
        // game type.
        seatNumber = GameUtils.mapIconIndex(slotIndex, gameType);
    }

    /**
     * index is stored as given, with no mapping through GameUtils.mapIconIndex as the slot
     * constructor does.
     */
    public Player(RoomData.UserListBean userentity, int volume, int index) {
        this.user = userentity;
        this.volume = volume;
        this.seatNumber = index;
    }
}
