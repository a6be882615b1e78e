/*
 * Holds two separate ArrayLists of FriendItem; the setters keep the caller's list instance, so
 * later changes to that list show through the getters.
 */
package com.elsarex.werewolf.model.home;

import java.util.ArrayList;

public class FriendList {

	private ArrayList<FriendItem> applyFriendList;
	private ArrayList<FriendItem> friendList;

	public ArrayList<FriendItem> getApplyFriendList() {
		return applyFriendList;
	}

	public ArrayList<FriendItem> getFriendList() {
		return friendList;
	}

	public void setApplyFriendList(ArrayList<FriendItem> applyFriendList) {
		this.applyFriendList = applyFriendList;
	}

	public void setFriendList(ArrayList<FriendItem> friendList) {
		this.friendList = friendList;
	}
}
