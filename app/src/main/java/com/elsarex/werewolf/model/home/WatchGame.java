/*
 * Mutable record of one room listing: ids, a type string, counts, a minute value, an avatar, and a
 * password alongside an int flag for whether one is set, all behind unchecked getters and setters.
 * The password string and is_setpassword flag are separate fields, and nothing here keeps them
 * consistent.
 */
package com.elsarex.werewolf.model.home;

public class WatchGame {

	private String password;
	private int is_setpassword;
	private int minute;
	private String avatar;
	private String room_type;
	private int vistor_count;    //房间观众人数
	private int room_id;

	public String getAvatar() {
		return avatar;
	}

	public int getIs_setpassword() {
		return is_setpassword;
	}

	public int getMinute() {
		return minute;
	}

	public String getPassword() {
		return password;
	}

	public int getRoom_id() {
		return room_id;
	}

	public String getRoom_type() {
		return room_type;
	}

	public int getVistor_count() {
		return vistor_count;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setIs_setpassword(int is_setpassword) {
		this.is_setpassword = is_setpassword;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRoom_id(int room_id) {
		this.room_id = room_id;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public void setVistor_count(int vistor_count) {
		this.vistor_count = vistor_count;
	}
}
