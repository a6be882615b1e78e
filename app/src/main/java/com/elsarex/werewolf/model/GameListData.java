/*
 * One game history entry: ids for game, room and role, a game type, an is_win flag, and
 * start_data, begin_time and time_span held as Strings.
 */
package com.elsarex.werewolf.model;

public class GameListData {
    private int game_id;
    /**
     * Kept as a String, so any date parsing is left to the reader.
     */
    private String start_data;
    private int game_type;
    private int room_id;
    private int role_id;
    /**
     * An int flag, 0 when unset.
     */
    private int is_win;
    /**
     * begin_time and time_span are Strings too; this class does no parsing or arithmetic on them.
     */
    private String begin_time;
    private String time_span;

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getStart_data() {
        return start_data;
    }

    public void setStart_data(String start_data) {
        this.start_data = start_data;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getTime_span() {
        return time_span;
    }

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }
}
