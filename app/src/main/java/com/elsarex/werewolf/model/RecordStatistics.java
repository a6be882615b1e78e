/*
 * Holds one game type code and its list of WinProbability entries, shaped like the JSON sample in
 * the class comment, where probability is a percent string and is_win tells the entries apart.
 */
package com.elsarex.werewolf.model;

import java.util.List;

public class RecordStatistics {

    /**
     * game_ype : 1
     * record_Statistics : [{"probability":"14%","is_win":1},{"probability":"86%","is_win":2}]
     */

    private int game_ype;
    /**
     * Field names match the sample's keys as spelled, including game_ype, so renaming them would
     * break any name-based JSON mapping.
     */
    private List<WinProbability> record_Statistics;

    public int getGame_ype() {
        return game_ype;
    }

    public void setGame_ype(int game_ype) {
        this.game_ype = game_ype;
    }

    public List<WinProbability> getRecord_Statistics() {
        return record_Statistics;
    }

    public void setRecord_Statistics(List<WinProbability> record_Statistics) {
        this.record_Statistics = record_Statistics;
    }

}
