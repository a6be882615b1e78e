/*
 * Holds one room's state as a plain bean: an error code and message, room and game identifiers, a
 * seat number and role id, reconnect data, password fields, and two lists of per-user entries, one
 * for seated users and one for visitors. Each field has a getter and setter that only read or
 * assign it, with no checks, copies or defaults. A list handed to a setter is therefore the same
 * list its getter later returns. RoomData and its nested UserListBean both implement Serializable,
 * so a whole instance can go through Java serialization as long as the ReconnectInfo it holds is
 * serializable too.
 */
package com.elsarex.werewolf.model;

import com.elsarex.werewolf.model.game.ReconnectInfo;

import java.io.Serializable;
import java.util.List;

public class RoomData implements Serializable {

    /**
     * The error pair is stored alongside the room fields. The class never sets either one, so
     * errCode reads 0 and errMsg reads null until a setter assigns them.
     */
    private int errCode;
    private String errMsg;

    /**
     * room_status and game_type are raw int codes. This class defines no constants for them, and
     * an unassigned one reads 0.
     */
    private int room_status;
    private int game_type;
    /**
     * Stored as an int rather than a boolean, and no value is given a meaning here. Callers must
     * agree among themselves on what each number stands for.
     */
    private int isOpencamera;
    private int reconnectStatus;
    /**
     * Null until setReconnect_info is called. The getter returns it exactly as stored, so readers
     * must handle null.
     */
    private ReconnectInfo reconnect_info;
    /**
     * password and is_setpassword are stored separately. Nothing here checks that a non-null
     * password goes with a particular flag value.
     */
    private String password;
    /**
     * These are the room-level seat number and role id. UserListBean has its own seat_number and
     * role_id, so the same value can appear in two places, and the class keeps no link between
     * them.
     */
    private int room_id;
    private int game_id;
    private int seat_number;
    private int role_id;
    /**
     * Held by reference and null until set. Changes made through the list returned by
     * getCampaign_list show up in this object.
     */
    private List<Integer> campaign_list;
    /**
     * Seated users and visitors use the same UserListBean type. Both lists are null until their
     * setters run, so an empty room can still read null rather than an empty list.
     */
    private List<UserListBean> UserList;
    private List<UserListBean> VistorList;
    private String channel_key;
    private int is_setpassword;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getIsOpencamera() {
        return isOpencamera;
    }

    public void setIsOpencamera(int isOpencamera) {
        this.isOpencamera = isOpencamera;
    }

    public int getReconnectStatus() {
        return reconnectStatus;
    }

    public void setReconnectStatus(int reconnectStatus) {
        this.reconnectStatus = reconnectStatus;
    }

    public ReconnectInfo getReconnect_info() {
        return reconnect_info;
    }

    public void setReconnect_info(ReconnectInfo reconnect_info) {
        this.reconnect_info = reconnect_info;
    }


    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(int seat_number) {
        this.seat_number = seat_number;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public List<Integer> getCampaign_list() {
        return campaign_list;
    }

    public void setCampaign_list(List<Integer> campaign_list) {
        this.campaign_list = campaign_list;
    }

    public List<UserListBean> getUserList() {
        return UserList;
    }

    /**
     * Stores the given reference without copying it. Later edits to the caller's list also change
     * this room's user list.
     */
    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }

    public List<UserListBean> getVistorList() {
        return VistorList;
    }

    public void setVistorList(List<UserListBean> VistorList) {
        this.VistorList = VistorList;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getChannel_key() {
        return channel_key;
    }

    public int getIs_setpassword() {
        return is_setpassword;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public void setIs_setpassword(int is_setpassword) {
        this.is_setpassword = is_setpassword;
    }

    /**
     * Describes one person in a room list. It holds identity and profile fields, per-game markers
     * (seat, owner, sheriff, ready, campaign, win, die_type) and counters. Like the outer class,
     * it only stores what its setters are given.
     */
    public static class UserListBean implements Serializable {

        private int score;
        private int sex;
        private int user_id;
        private int is_owner;
        private int is_sheriff;
        private int seat_number;
        private int is_ready;
        /**
         * Per-user campaign flag. The outer campaign_list is kept separately, and neither class
         * updates one when the other changes.
         */
        private int is_campaign;
        private int is_win;
        private int extra_time_card_count;
        private String nickname;
        /**
         * Kept as a String, unlike the numeric counters around it, so any arithmetic on it first
         * needs parsing by the reader.
         */
        private String win_probability;
        private int level;
        private int play_number;
        private String avatar;
        private String la;
        private String ln;
        private String location_id;
        private int win_number;
        /**
         * The only boolean field in the bean. Its getter is isIs_check, following the is-prefix
         * accessor form for booleans.
         */
        private boolean is_check;
        private int die_type;
        //游戏角色ID
        private int role_id;
        private int fabulous;
        /**
         * The one field with a non-zero default. A new entry reads 1 unless setIs_online is
         * called, while every other int here starts at 0.
         */
        private int is_online = 1;



        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getSex() {
            return sex;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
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

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public int getIs_sheriff() {
            return is_sheriff;
        }

        public void setIs_sheriff(int is_sheriff) {
            this.is_sheriff = is_sheriff;
        }

        public int getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(int seat_number) {
            this.seat_number = seat_number;
        }

        public int getIs_ready() {
            return is_ready;
        }

        public void setIs_ready(int is_ready) {
            this.is_ready = is_ready;
        }

        public int getIs_campaign() {
            return is_campaign;
        }

        public void setIs_campaign(int is_campaign) {
            this.is_campaign = is_campaign;
        }

        public int getIs_win() {
            return is_win;
        }

        public void setIs_win(int is_win) {
            this.is_win = is_win;
        }

        public int getExtra_time_card_count() {
            return extra_time_card_count;
        }

        public void setExtra_time_card_count(int extra_time_card_count) {
            this.extra_time_card_count = extra_time_card_count;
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

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }


        public int getDie_type() {
            return die_type;
        }

        public void setDie_type(int die_type) {
            this.die_type = die_type;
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
    }

}
