/*
 * Pairs two integer totals with a List of MallProp, so one object carries both counts and held
 * entries; values are stored without checks.
 */
package com.elsarex.werewolf.model.home;

import java.util.List;

public class UserPackage {

	private int diamonds;
	private int score;

	private List<MallProp> user_package;

	public int getDiamonds() {
		return diamonds;
	}

	public int getScore() {
		return score;
	}

	public List<MallProp> getUser_package() {
		return user_package;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setUser_package(List<MallProp> user_package) {
		this.user_package = user_package;
	}
}
