/*
 * Mutable description of one catalog entry, made of integer ids, type codes, amounts and a status
 * plus name, picture and remark strings, each behind a getter and setter that store values without
 * checks. MallPropList and UserPackage both carry lists of this type, so its fields serve both of
 * those lists.
 */
package com.elsarex.werewolf.model.home;

public class MallProp {

	/**
	 * Accessors copy each field name exactly, including underscores, so getCommodity_id and
	 * getGameType are both correct spellings, and renaming a field here also renames its public
	 * accessors.
	 */
	private int commodity_type;
	private int gameType;
	private int commodity_id;
	private int payment_type;
	private int status;
	private String remark;
	/**
	 * Both amounts are plain ints with no sign or range check; a negative or zero value is stored
	 * exactly as given.
	 */
	private int commodity_amount;
	private int payment_amount;
	private String picture;
	private String commodity_name;

	public int getCommodity_amount() {
		return commodity_amount;
	}

	public int getCommodity_id() {
		return commodity_id;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public int getCommodity_type() {
		return commodity_type;
	}

	public int getGameType() {
		return gameType;
	}

	public int getPayment_amount() {
		return payment_amount;
	}

	public int getPayment_type() {
		return payment_type;
	}

	public String getPicture() {
		return picture;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public void setCommodity_amount(int commodity_amount) {
		this.commodity_amount = commodity_amount;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public void setCommodity_type(int commodity_type) {
		this.commodity_type = commodity_type;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public void setPayment_amount(int payment_amount) {
		this.payment_amount = payment_amount;
	}

	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
