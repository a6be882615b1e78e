/*
 * Carries a list of WatchGame entries plus an integer is_final flag; both are stored as given, and
 * neither is derived from the other.
 */
package com.elsarex.werewolf.model.home;

import java.util.List;

public class WatchGameList {

	private int is_final;
	private List<WatchGame> watchgamelist;

	public int getIs_final() {
		return is_final;
	}

	public List<WatchGame> getWatchgamelist() {
		return watchgamelist;
	}

	public void setIs_final(int is_final) {
		this.is_final = is_final;
	}

	public void setWatchgamelist(List<WatchGame> watchgamelist) {
		this.watchgamelist = watchgamelist;
	}
}
