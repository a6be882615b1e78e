/*
 * Holds one user's account and profile data as a plain bean. It covers identifiers, nickname,
 * avatar, sex, level, score, experience counters, play and win statistics, a friend count, a
 * mobile number, a password, and the app_id and app_certificate strings. Every field has a paired
 * getter and setter that just read or assign it. RoomData.UserListBean repeats many of these
 * fields, but unlike it, this class is not Serializable and its is_online starts at 0 rather than
 * 1.
 */
package com.elsarex.werewolf.model;

public class User {

    private String app_certificate;
    private String app_id;
    private int sex;
    private int user_id;
    private String nickname;
    /**
     * win_probability is a String while win_number and play_number are ints. The class never
     * derives one from the others, so they can disagree.
     */
    private String win_probability;
    private int level;
    private int score;
    private int play_number;
    private String avatar;
    private String la;
    private String ln;
    private String location_id;
    private int win_number;
    /**
     * Stored in a plain String field and returned unchanged by getPassword.
     */
    private String password;
    private int friend_num;
    private int fabulous;
    /**
     * Has no initializer, so a new User reads 0, whereas a room entry defaults to 1. Code that
     * copies between the two should not rely on the defaults matching.
     */
    private int is_online ;
    private String mobile;
    /**
     * up_experience and experience are separate counters that the class never relates. Any
     * progress value combining them has to be computed by the reader.
     */
    private int up_experience;
    private int source_id;
    private int experience;

    public String getApp_certificate() {
        return app_certificate;
    }

    public void setApp_certificate(String app_certificate) {
        this.app_certificate = app_certificate;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWin_probability() {
        return win_probability;
    }

    public void setWin_probability(String win_probability) {
        this.win_probability = win_probability;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPlay_number() {
        return play_number;
    }

    public void setPlay_number(int play_number) {
        this.play_number = play_number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public int getWin_number() {
        return win_number;
    }

    public void setWin_number(int win_number) {
        this.win_number = win_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public void setFriend_num(int friend_num) {
        this.friend_num = friend_num;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUp_experience() {
        return up_experience;
    }

    public void setUp_experience(int up_experience) {
        this.up_experience = up_experience;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }
}
