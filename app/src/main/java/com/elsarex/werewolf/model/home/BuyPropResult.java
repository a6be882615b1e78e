/*
 * Plain mutable holder of two integer balances and one message string; every field has a getter
 * and setter that store and return it unchanged, with no validation.
 */
package com.elsarex.werewolf.model.home;

public class BuyPropResult {

	private int balanceDiamonds;
	private int balanceGold;
	private String message;

	public int getBalanceDiamonds() {
		return balanceDiamonds;
	}

	public int getBalanceGold() {
		return balanceGold;
	}

	public String getMessage() {
		return message;
	}

	public void setBalanceDiamonds(int balanceDiamonds) {
		this.balanceDiamonds = balanceDiamonds;
	}

	public void setBalanceGold(int balanceGold) {
		this.balanceGold = balanceGold;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
