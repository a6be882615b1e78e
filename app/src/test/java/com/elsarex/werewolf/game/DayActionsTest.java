/*
 * Plays day-phase scenes at a full table through the GameTable helpers. fullRoom seats the
 * players, deal hands out roles with seat 1's role first, and push delivers a game message of the
 * given operate type with its JSON data. Each test taps the button that a message brought up. It
 * then checks the request sent and the server's room state, and often a follow-up push and its
 * effect on a seat tile.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameActivity;
import com.elsarex.werewolf.ui.dialog.GameBlewResultDialog;
import com.elsarex.werewolf.ui.dialog.GameRunforDialog;
import com.elsarex.werewolf.ui.dialog.GameSpeakOrderDialog;
import com.elsarex.werewolf.ui.dialog.GameWolfBlewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Self-destruct, the sheriff election, the speaking order and the badge. */
public class DayActionsTest extends GameTable {
    /**
     * A speaking turn with now_seat 2, next_seat 3 and seat_list giving the order still to come;
     * the twelve-seat test lengthens seat_list with a string replace.
     */
    private static final String SPEAK = "{\"now_seat\":2,\"next_seat\":3,\"seat_list\":[3,4,5,6,1],\"second\":60,\"is_interrupt\":1}";

    @Test
    public void wolfBlowsHimselfUp() {
        fullRoom(1);
        // Six seats, with seat 1 (alice) dealt role 1, a wolf. That role shows btnWolfBlew once
        // day (14) and a speaking turn (15) arrive.
        deal(1, 1, 3, 4, 2, 2);
        push(14, "{\"game_step\":2}");
        push(15, SPEAK);

        View blew = game.findViewById(R.id.btnWolfBlew);
        assertTrue(seen(blew));
        blew.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof GameWolfBlewDialog);
        // Counting requests before the tap lets sent check only the calls the tap made; the same
        // pattern repeats below.
        int before = server.requests().size();
        confirm.findViewById(R.id.btnConfirm).performClick();
        assertEquals(String.valueOf(room.gameId), sent("game/wolfblew", before).get("game_id"));
        // After confirming, the button turns INVISIBLE rather than GONE.
        waitFor(() -> blew.getVisibility() == View.INVISIBLE);

        // Message 23 carrying seat 1's user id brings up the result dialog with 1号玩家自爆 and shows
        // the death mark on tile 1.
        push(23, "{\"user_id\":" + user(1) + "}");
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof GameBlewResultDialog);
        assertEquals("1号玩家自爆", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.imgDie).getVisibility());
    }

    @Test
    public void aDoubleTapOnSelfDestructOpensOneDialog() {
        fullRoom(4);
        // Twelve seats, with seat 1 dealt role 7. The replace turns the seat list into seats 3
        // through 12 and then 1.
        deal(7, 1, 1, 1, 3, 6, 5, 4, 2, 2, 2, 2);
        push(14, "{\"game_step\":2}");
        push(15, SPEAK.replace("6,1]", "6,7,8,9,10,11,12,1]"));

        View blew = game.findViewById(R.id.btnWolfBlew);
        assertTrue(seen(blew));
        blew.performClick();
        // Two quick taps must still leave only one GameWolfBlewDialog among all the dialogs shown.
        blew.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameWolfBlewDialog).count());
    }

    @Test
    public void playerRunsForSheriffAndWithdraws() {
        assertTrue(fullRoom(3) instanceof GameActivity);
        deal(2, 3, 6, 5, 4, 1, 1, 1, 1, 2, 2, 2);
        push(14, "{\"game_step\":2}");
        // Message 33 opens the campaign dialog for the sheriff election.
        push(33, "{\"second\":20}");

        Dialog runFor = ShadowDialog.getLatestDialog();
        assertTrue(runFor instanceof GameRunforDialog);
        int before = server.requests().size();
        runFor.findViewById(R.id.btnRunFor).performClick();
        // Running sends click_type 1 and puts seat 1 alone on the server's campaign list.
        assertEquals("1", sent("game/usercampaign", before).get("click_type"));
        assertEquals(Arrays.asList(1), server.room(room.id).campaign);

        // Message 34 lists the candidates, so seat 1's tile shows its campaign tag.
        push(34, "{\"campaign_list\":[1,5]}");
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.tvCampaign).getVisibility());
        // A campaign speaking turn for seat 1 shows btnCampaign. Tapping it sends click_type 2,
        // which leaves only seat 5 on the list and hides tile 1's tag with INVISIBLE.
        push(39, "{\"now_seat\":5,\"next_seat\":1,\"seat_list\":[1],\"second\":30}");
        View withdraw = game.findViewById(R.id.btnCampaign);
        assertTrue(seen(withdraw));
        before = server.requests().size();
        withdraw.performClick();
        assertEquals("2", sent("game/usercampaign", before).get("click_type"));
        assertEquals(Arrays.asList(5), server.room(room.id).campaign);
        assertEquals(View.INVISIBLE, tile(1).findViewById(R.id.tvCampaign).getVisibility());
    }

    @Test
    public void sheriffChoosesTheSpeakingOrder() {
        fullRoom(2);
        deal(2, 3, 6, 5, 1, 1, 1, 2, 2);
        // Message 50 with campaign_type 1 makes seat 1 sheriff; message 48 then asks that sheriff
        // to choose the order.
        push(50, "{\"campaign_type\":1,\"now_seat\":1}");
        assertTrue(seen(tile(1).findViewById(R.id.tvSheriff)));
        push(48, "{\"order_type\":1,\"seat_number\":1,\"second\":15}");

        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order instanceof GameSpeakOrderDialog);
        int before = server.requests().size();
        // btnLeft sends order_type 2, even though the prompt carried order_type 1.
        order.findViewById(R.id.btnLeft).performClick();
        assertEquals("2", sent("game/choosespeakorder", before).get("order_type"));
    }

    @Test
    public void deadSheriffPassesTheBadgeAndTakesItBack() {
        fullRoom(4);
        deal(2, 7, 1, 1, 1, 3, 6, 5, 4, 2, 2, 2);
        // Seat 1 becomes sheriff and then dies by message 17; message 46 offers the badge to seats
        // 2 to 12.
        push(50, "{\"campaign_type\":1,\"now_seat\":1}");
        push(17, "{\"die_type\":2,\"die_id\":[" + user(1) + "],\"second\":5}");
        push(46, "{\"target_list\":[2,3,4,5,6,7,8,9,10,11,12],\"second\":15}");

        // Seat 6's action shows the transfer-sheriff image. A first tap names user(6) as the new
        // holder, and a second tap on the same seat sends 0, taking the badge back.
        View pass = action(6);
        assertEquals(R.mipmap.btn_transfer_sheriff, shadowOf(pass.getBackground()).getCreatedFromResId());
        int before = server.requests().size();
        pass.performClick();
        assertEquals(String.valueOf(user(6)), sent("game/changesheriff", before).get("target_user_id"));
        before = server.requests().size();
        action(6).performClick();
        assertEquals("0", sent("game/changesheriff", before).get("target_user_id"));
        // Message 47 ends the badge step, and the action disappears.
        push(47, "{}");
        assertFalse(seen(action(6)));
    }
}
