/*
 * Wraps a single Integer list named campaign_list, which stays null until setCampaign_list stores
 * the caller's list by reference.
 */
package com.elsarex.werewolf.model.game;

import java.util.List;

public class GameSheriffTarget {

    private List<Integer> campaign_list;

    public List<Integer> getCampaign_list() {
        return campaign_list;
    }

    public void setCampaign_list(List<Integer> campaign_list) {
        this.campaign_list = campaign_list;
    }
}
