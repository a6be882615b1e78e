/*
 * Plain bean that pairs an integer room status with a list of RoomData.UserListBean visitor
 * entries; nothing is validated, so either field stays zero or null until its setter runs.
 */
package com.elsarex.werewolf.model.room;

import com.elsarex.werewolf.model.RoomData;

import java.util.List;

public class VistorData {

    private int room_status;

    private List<RoomData.UserListBean> vistorarray;

    public int getRoom_status() {
        return room_status;
    }

    public List<RoomData.UserListBean> getVistorarray() {
        return vistorarray;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setVistorarray(List<RoomData.UserListBean> vistorarray) {
        this.vistorarray = vistorarray;
    }
}
