/*
 * The setter stores the caller's list reference itself, so later changes to that list show through
 * the getter.
 */
package com.elsarex.werewolf.model.home;

import java.util.List;

/**
 * Wraps the task list of home/queryTask. userTaskList is null, not empty, until it is set.
 */
public class UserTaskList {

	private List<UserTask> userTaskList;

	public List<UserTask> getUserTaskList() {
		return userTaskList;
	}

	public void setUserTaskList(List<UserTask> userTaskList) {
		this.userTaskList = userTaskList;
	}
}
