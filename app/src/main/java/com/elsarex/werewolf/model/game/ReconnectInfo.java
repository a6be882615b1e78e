/*
 * Stores two message strings (top_message and middle_message), four ints (second, send_time,
 * operate_type and game_step) and an untyped data payload. The class is marked Serializable. A
 * static nested MessageBean holds a message's text with three int type fields. Every accessor
 * reads or assigns one field, and no field depends on another.
 */
package com.elsarex.werewolf.model.game;

import java.io.Serializable;

public class ReconnectInfo implements Serializable {

    private int second;
    private String middle_message;
    /**
     * send_time is an int, so values above Integer.MAX_VALUE cannot be stored; setSend_time does
     * no conversion or check.
     */
    private int send_time;
    private int operate_type;
    private String top_message;
    /**
     * This is declared as Object, so callers must cast on read. Java serialization of a
     * ReconnectInfo throws NotSerializableException if this value, or anything it references, is
     * not serializable.
     */
    private Object data;

    private int game_step;

    public int getSecond() {
        return second;
    }

    public String getMiddle_message() {
        return middle_message;
    }

    public int getSend_time() {
        return send_time;
    }

    public int getOperate_type() {
        return operate_type;
    }

    public String getTop_message() {
        return top_message;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setMiddle_message(String middle_message) {
        this.middle_message = middle_message;
    }

    public void setSend_time(int send_time) {
        this.send_time = send_time;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public void setTop_message(String top_message) {
        this.top_message = top_message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getGame_step() {
        return game_step;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    /**
     * The class is static nested, so a MessageBean can be built without a ReconnectInfo. It does
     * not implement Serializable, so the outer class's marker does not extend to it.
     */
    public static class MessageBean {

        private int msg_type;
        private int special_type;
        private int sender_type;
        /**
         * message is null until setMessage runs, while msg_type, special_type and sender_type
         * start at 0.
         */
        private String message;

        public int getMsg_type() {
            return msg_type;
        }

        public int getSpecial_type() {
            return special_type;
        }

        public int getSender_type() {
            return sender_type;
        }

        public String getMessage() {
            return message;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setSpecial_type(int special_type) {
            this.special_type = special_type;
        }

        public void setSender_type(int sender_type) {
            this.sender_type = sender_type;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
