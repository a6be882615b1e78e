/*
 * Snapshot of a game as it starts: the game and room ids, the current game_step, game_type,
 * room_status, begin_time, a second count, the dealt GameRoleCard list and the seated users as
 * RoomData.UserListBean. game_type is a plain int, and nothing here limits it to the GAMETYPE
 * constants in GameType. Getters return stored references without copying, and the lists and
 * begin_time are null until set.
 */
package com.elsarex.werewolf.model;

import com.elsarex.werewolf.model.game.GameRoleCard;

import java.util.List;

/**
 * @Description: 游戏开始
 */

public class GameStartData {
    private String begin_time;
    private int game_id;
    private int game_step;
    private int game_type;
    /**
     * Element type comes from the game subpackage, while userList reuses the bean nested in
     * RoomData, the same bean GameOver uses for its final list.
     */
    private List<GameRoleCard> roleCardList;
    /**
     * room_id is an int here, unlike the String room_id in GameOperateUpload.
     */
    private int room_id;
    private int room_status;
    private int second;
    private List<RoomData.UserListBean> userList;

    public String getBegin_time() {
        return begin_time;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getGame_step() {
        return game_step;
    }

    public int getGame_type() {
        return game_type;
    }

    public List<GameRoleCard> getRoleCardList() {
        return roleCardList;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getRoom_status() {
        return room_status;
    }

    public int getSecond() {
        return second;
    }

    public List<RoomData.UserListBean> getUserList() {
        return userList;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_step(int game_step) {
        this.game_step = game_step;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setRoleCardList(List<GameRoleCard> roleCardList) {
        this.roleCardList = roleCardList;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setUserList(List<RoomData.UserListBean> userList) {
        this.userList = userList;
    }
}
