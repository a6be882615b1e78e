/*
 * Mutable record of one task entry with ten int fields and three strings, each read and written
 * through a getter and setter that store values without checks. It keeps progress, reward and
 * identity values side by side but derives nothing from them.
 */
package com.elsarex.werewolf.model.home;

public class UserTask {

	/**
	 * Field names mix snake_case and camelCase, and each accessor copies its field name exactly,
	 * so getTask_id and getCommodityId are both correct spellings.
	 */
	private int task_style;
	private int status;
	private int task_progress;
	private int experience;
	private int score;
	private String task_desc;
	private String task_name;
	private int headerId;
	private int commodityAmount;
	private String task_icon;
	/**
	 * current_progress and task_progress are independent ints: the class never compares them or
	 * sets status from them, so any completion check belongs to the caller.
	 */
	private int current_progress;
	private int task_id;
	private int commodityId;

	public int getCommodityAmount() {
		return commodityAmount;
	}

	public int getCommodityId() {
		return commodityId;
	}

	public int getCurrent_progress() {
		return current_progress;
	}

	public int getExperience() {
		return experience;
	}

	public int getHeaderId() {
		return headerId;
	}

	public int getScore() {
		return score;
	}

	public int getStatus() {
		return status;
	}

	public String getTask_desc() {
		return task_desc;
	}

	public String getTask_icon() {
		return task_icon;
	}

	public int getTask_id() {
		return task_id;
	}

	public String getTask_name() {
		return task_name;
	}

	public int getTask_progress() {
		return task_progress;
	}

	public int getTask_style() {
		return task_style;
	}

	public void setCommodityAmount(int commodityAmount) {
		this.commodityAmount = commodityAmount;
	}

	public void setCommodityId(int commodityId) {
		this.commodityId = commodityId;
	}

	public void setCurrent_progress(int current_progress) {
		this.current_progress = current_progress;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public void setHeaderId(int headerId) {
		this.headerId = headerId;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}

	public void setTask_icon(String task_icon) {
		this.task_icon = task_icon;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public void setTask_progress(int task_progress) {
		this.task_progress = task_progress;
	}

	public void setTask_style(int task_style) {
		this.task_style = task_style;
	}
}
