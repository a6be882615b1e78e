/*
 * Mutable record of one entry in the lists that FriendList holds: seven int fields and two
 * strings, each with a getter and setter that store values without checks. It implements
 * Serializable and every field is an int or a String, so an instance can pass through Java
 * serialization whole.
 */
package com.elsarex.werewolf.model.home;

import java.io.Serializable;

public class FriendItem implements Serializable {

	private int status;
	private int relationship;
	private int userId;
	private int sex;
	/**
	 * Held as an int, so a time value here must fit the signed 32-bit range: epoch seconds fit,
	 * epoch milliseconds do not.
	 */
	private int createTime;
	private int roomId;
	private int targetUserId;
	private String avatar;
	private String nickname;

	public String getAvatar() {
		return avatar;
	}

	public int getCreateTime() {
		return createTime;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRelationship() {
		return relationship;
	}

	public int getRoomId() {
		return roomId;
	}

	public int getSex() {
		return sex;
	}

	public int getStatus() {
		return status;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
