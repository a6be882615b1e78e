/*
 * Two-level bean: the outer object holds the operate type and one nested ObjectDataBean with the
 * result's title, end time, experience, score, content, game type, role id and game id. Every
 * field has a plain getter and setter with no checks, so ints read 0 and strings and object_data
 * read null until they are set.
 */
package com.elsarex.werewolf.model;

/**
 *@Description 战绩分享消息的 extra：operate_type 110 为游戏结果，object_data 为结果内容
 */

public class MessageGameResult {

    private int operate_type;
    /**
     * Null until setObject_data runs, so a reader must check it before reaching any result field.
     */
    private ObjectDataBean object_data;

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public ObjectDataBean getObject_data() {
        return object_data;
    }

    public void setObject_data(ObjectDataBean object_data) {
        this.object_data = object_data;
    }

    /**
     * Static, so it can be created and filled on its own without an outer MessageGameResult.
     */
    public static class ObjectDataBean {

        private String title;
        /**
         * Kept as the text it was set to; nothing here parses or validates it as a time.
         */
        private String end_time;
        private int experience;
        private int score;
        private String content;
        private int game_type;
        private int role_id;
        private int game_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getGame_id() {
            return game_id;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }
    }
}
