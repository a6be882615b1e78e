/*
 * Replay record of one finished game: game and room ids, game type, a start time and span, the
 * ordered action messages and the users who took part. The outer class does not implement
 * Serializable, so only the nested ReplayAction and ReplayUser objects, not a whole GameReplay,
 * can go through Java serialization. Every getter returns the stored reference, and the lists are
 * null until set.
 */
package com.elsarex.werewolf.model;

import java.io.Serializable;
import java.util.List;

/**
 *@Description 回放的记录表
 */

public class GameReplay {


    /**
     * Each ReplayAction carries its own game_step, so entries can be grouped or filtered by step
     * without any other index.
     */
    private List<ReplayAction> actionList;
    /**
     * begin_time and time_span are kept as raw Strings. Nothing here parses them, so their format
     * is whatever the setter received.
     */
    private String begin_time;
    private int game_id;
    private int game_type;
    /**
     * room_id is an int here but a String in GameOperateUpload, so matching the two needs a
     * conversion.
     */
    private int room_id;
    private String time_span;
    /**
     * Each ReplayUser carries both user_id and seat_number, which is how a seat shown in the
     * replay maps back to a user.
     */
    private List<ReplayUser> userList;

    public List<ReplayAction> getActionList() {
        return actionList;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getTime_span() {
        return time_span;
    }

    public List<ReplayUser> getUserList() {
        return userList;
    }

    public void setActionList(List<ReplayAction> actionList) {
        this.actionList = actionList;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }

    public void setUserList(List<ReplayUser> userList) {
        this.userList = userList;
    }

    /**
     * One replayed step: the step number, the text message shown for it, a message_type code and a
     * role_id, all plain fields with no validation.
     */
    public static class ReplayAction implements Serializable {

        /**
         * game_step : 103
         * message : 将你的照片面朝主持人按照号码牌顺序，顺时针放到警徽流下的警下一侧。
         * message_type : 1
         * role_id : 0
         */

        private int game_step;
        private String message;
        private int message_type;
        private int role_id;

        public int getGame_step() {
            return game_step;
        }

        public String getMessage() {
            return message;
        }

        public int getMessage_type() {
            return message_type;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setGame_step(int game_step) {
            this.game_step = game_step;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }
    }

    /**
     * One participant as recorded for the replay. is_alive and is_online are int flags, 1 in the
     * sample above, rather than booleans. Avatar and nickname are Strings that stay null if never
     * set.
     */
    public static class ReplayUser implements Serializable {
        /**
         * is_alive : 1
         * is_online : 1
         * role_id : 0
         * seat_number : 1
         */

        private String avatar;
        private int is_alive;
        private int is_online;
        private String nickname;
        private int role_id;
        private int seat_number;
        private int user_id;

        public String getAvatar() {
            return avatar;
        }

        public int getIs_alive() {
            return is_alive;
        }

        public int getIs_online() {
            return is_online;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getSeat_number() {
            return seat_number;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_alive(int is_alive) {
            this.is_alive = is_alive;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setSeat_number(int seat_number) {
            this.seat_number = seat_number;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
