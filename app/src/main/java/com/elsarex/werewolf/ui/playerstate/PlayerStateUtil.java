/*
 * Static yes-or-no checks on a Player's user record: presence of a user or replay user, a nonzero
 * role id, a match with the stored user id, and owner or ready flags equal to 1.
 */
package com.elsarex.werewolf.ui.playerstate;

import com.elsarex.werewolf.model.GameReplay;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.util.AppPreferences;

public class PlayerStateUtil {

    public static boolean hasReplayUser(GameReplay.ReplayUser replayUser){
        return replayUser != null;
    }

    /**
     * Every check here except hasUser and hasReplayUser calls getUser() directly, so callers run
     * hasUser first whenever the user may be absent.
     */
    public static boolean hasRole(Player player){
        return player.getUser().getRole_id() != 0;
    }

    public static boolean isSelf(Player player){
        // Compares against the user id saved in AppPreferences, so the result follows whichever
        // account is stored there.
        return player.getUser().getUser_id() == AppPreferences.getInstance().getUserId();
    }

    public static boolean hasUser(Player player){
        return player.getUser() != null;
    }

    public static boolean isOwner(Player player){
        // Only the value 1 counts as true; 0, 2 or any other code gives false.
        switch (player.getUser().getIs_owner()){
            case 1:
                return true;
            default:
                return false;
        }
    }

    public static boolean isReady(Player player){
        // Follows the same rule as isOwner: only a ready flag of exactly 1 counts as ready.
        switch (player.getUser().getIs_ready()){
            case 1:
                return true;
            default:
                return false;
        }
    }
}
