/*
 * Tests how the game screens handle the night by pushing server messages into a full room, then
 * checking the seat buttons, the requests and the room broadcasts that follow. Each test enters a
 * full room at a given level, deals roles with message 12 and pushes a phase message. It then taps
 * a seat's action button and reads the request with sent and the member broadcast with
 * roomTraffic. NIGHT is one night-phase message that is widened for bigger boards. Other pushed
 * types cover the seer's result, the white wolf king's last shot, the wolf king's night voice and
 * the witch's antidote.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameWolfKingActivity;
import com.elsarex.werewolf.ui.dialog.GameAntidoteDialog;
import com.elsarex.werewolf.ui.dialog.GameCantAntidoteDialog;
import com.elsarex.werewolf.ui.dialog.GameCheckDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The server's phase message marks the seats, a tap sends the target, a second tap cancels; the
 * witch's antidote.
 */
public class NightActionsTest extends GameTable {
    /**
     * Game step 1 with a 30 s timer per role and the seats each role may target; the prophet's
     * list leaves out seat 1. String.replace changes every "6]", so the wolf, prophet and guard
     * lists all widen at once, for example to end at 9 with "6,7,8,9]".
     */
    private static final String NIGHT = "{\"game_step\":1,\"wolf\":{\"second\":30,\"target\":[1,2,3,4,5,6]},"
            + "\"prophet\":{\"second\":30,\"target\":[2,3,4,5,6]},\"guard\":{\"second\":30,\"target\":[1,2,3,4,5,6]},"
            + "\"farmer\":{\"second\":30}}";

    @Test
    public void wolfPicksAVictimTellsTheOtherWolvesAndTakesItBack() {
        fullRoom(1);
        // Roles go by seat from 1, so alice on seat 1 gets role 1, which PlayerCardTest names
        // WOLF, and so does seat 2.
        deal(1, 1, 3, 4, 2, 2);
        push(13, NIGHT);

        View kill = action(3);
        assertTrue(seen(kill));
        assertEquals(R.mipmap.btn_action_kill, shadowOf(kill.getBackground()).getCreatedFromResId());
        // The request count before the tap marks where sent starts looking, so only the request
        // this tap makes can match.
        int before = server.requests().size();
        kill.performClick();
        Map<String, String> sent = sent("game/userActionImmediate", before);
        assertEquals(String.valueOf(user(3)), sent.get("target_user_id"));
        assertEquals(String.valueOf(room.gameId), sent.get("game_id"));
        // The pick is also broadcast into the room as message 501 with alice's seat, the target
        // seat and is_cancel 0; index 0 is the first such member message.
        JSONObject pick = roomTraffic(501).get(0).getJSONObject("data");
        assertEquals(1, pick.getIntValue("now_seat"));
        assertEquals(3, pick.getIntValue("die_seat"));
        assertEquals(0, pick.getIntValue("is_cancel"));
        // Alice's own tile shows the seat number she picked.
        assertEquals("3", ((TextView) tile(1).findViewById(R.id.tv_kill)).getText().toString());
        assertEquals(R.mipmap.btn_cancel_normal, shadowOf(action(3).getBackground()).getCreatedFromResId());

        before = server.requests().size();
        action(3).performClick();
        // A second tap on the same button sends target 0 and a second 501 broadcast with is_cancel
        // 1, and alice's kill label is hidden again.
        assertEquals("0", sent("game/userActionImmediate", before).get("target_user_id"));
        assertEquals(1, roomTraffic(501).get(1).getJSONObject("data").getIntValue("is_cancel"));
        assertEquals(View.INVISIBLE, tile(1).findViewById(R.id.tv_kill).getVisibility());
    }

    @Test
    public void guardOfATwelvePlayerBoardIsAskedToGuard() {
        fullRoom(3);
        // Level 3 is a twelve-seat board, so twelve roles are dealt.
        deal(4, 1, 1, 1, 1, 3, 6, 5, 2, 2, 2, 2);
        push(13, NIGHT.replace("6]", "6,7,8,9,10,11,12]"));

        TextView state = game.findViewById(R.id.tvState);
        assertEquals("请守护玩家", state.getText().toString());
        assertTrue(seen(state));
        // Compared as doubles within 1, so a countdown that has already ticked to 29 still passes.
        assertEquals(30, Integer.parseInt(((TextView) game.findViewById(R.id.btnTime)).getText().toString()), 1);
    }

    @Test
    public void whiteWolfKingHuntsAndTalksWithTheWolvesAtNight() {
        fullRoom(4);
        deal(7, 1, 1, 1, 3, 6, 5, 4, 2, 2, 2, 2);
        push(13, NIGHT.replace("6]", "6,7,8,9,10,11,12]"));
        assertEquals("请袭击玩家", ((TextView) game.findViewById(R.id.tvState)).getText().toString());

        action(9).performClick();
        // The tap's 501 broadcast is awaited before it is read; it must name seat 9.
        waitFor(() -> !roomTraffic(501).isEmpty());
        assertEquals(9, roomTraffic(501).get(0).getJSONObject("data").getIntValue("die_seat"));
        // After message 54, the voice engine's local audio must not be muted.
        push(54, "{\"second\":20}");
        assertFalse(((GameWolfKingActivity) game).getWorkerThread().getRtcEngine().isLocalAudioMuted());
    }

    @Test
    public void seerChecksASeatAndSeesTheResult() {
        fullRoom(2);
        deal(3, 6, 5, 1, 1, 1, 2, 2, 2);
        push(13, NIGHT.replace("6]", "6,7,8,9]"));

        View check = action(4);
        assertEquals(R.mipmap.btn_action_check, shadowOf(check.getBackground()).getCreatedFromResId());
        int before = server.requests().size();
        check.performClick();
        // The check sends seat 4's user id, not the seat number.
        assertEquals(String.valueOf(user(4)), sent("game/userActionImmediate", before).get("target_user_id"));

        // The result message names seat 4 with role_type 1; the dialog must show it, and seat 4's
        // tile must get the tag_bad_guy image.
        push(64, "{\"now_seat\":4,\"role_type\":1,\"game_step\":1}");
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof GameCheckDialog);
        assertEquals("4号玩家狼人", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(R.mipmap.tag_bad_guy, shadowOf(((ImageView) tile(4).findViewById(R.id.imgState)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sixPlayerSeerSeesTheCheckAtOnce() {
        fullRoom(1);
        // No message 64 is pushed in this test, so the tap alone must bring up the result dialog
        // for seat 2.
        deal(3, 1, 1, 4, 2, 2);
        push(13, NIGHT);
        action(2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameCheckDialog);
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.tvResult);
        assertTrue(seen(result));
        assertEquals("2号玩家狼人", result.getText().toString());
        ImageView tag = tile(2).findViewById(R.id.imgState);
        assertTrue(seen(tag));
        assertEquals(R.mipmap.tag_bad_guy, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deadWhiteWolfKingTakesSomeoneWithHim() {
        assertTrue(fullRoom(4) instanceof GameWolfKingActivity);
        deal(7, 1, 1, 1, 3, 6, 5, 4, 2, 2, 2, 2);
        // Message 61 comes without a night phase; its whitewolf entry lists seats 5 to 12 as
        // targets.
        push(61, "{\"whitewolf\":{\"second\":10,\"target\":[5,6,7,8,9,10,11,12]}}");

        View shot = action(6);
        assertEquals(R.mipmap.btn_action_kill, shadowOf(shot.getBackground()).getCreatedFromResId());
        // Seat 2 is not in the target list, so its button must be hidden.
        assertEquals(View.INVISIBLE, action(2).getVisibility());
        int before = server.requests().size();
        shot.performClick();
        assertEquals(String.valueOf(user(6)), sent("game/userActionImmediate", before).get("target_user_id"));
    }

    @Test
    public void witchSavesTheAttackedPlayer() {
        fullRoom(2);
        deal(6, 3, 5, 1, 1, 1, 2, 2, 2);
        // A witch entry with an empty target list is spliced in just before farmer.
        push(13, NIGHT.replace("\"farmer\"", "\"witch\":{\"second\":30,\"target\":[]},\"farmer\""));
        // die_id is a user id, not a seat; here it is seat 7's user, and with is_use and
        // has_antidote both 1 the antidote dialog must open.
        push(38, "{\"die_id\":" + user(7) + ",\"second\":20,\"is_use\":1,\"has_antidote\":1}");

        Dialog antidote = ShadowDialog.getLatestDialog();
        assertTrue(antidote instanceof GameAntidoteDialog);
        int before = server.requests().size();
        antidote.findViewById(R.id.btnAntidote).performClick();
        assertEquals(String.valueOf(user(7)), sent("game/userAntidote", before).get("target_user_id"));
        // Using the antidote must close the dialog.
        assertFalse(antidote.isShowing());
        // The screen then reports the saved seat by its number.
        waitFor(() -> shows("您今天救的是【7号】玩家"));
    }

    @Test
    public void witchCannotSaveOnASafeNightOrWithoutAntidote() {
        fullRoom(2);
        deal(6, 3, 5, 1, 1, 1, 2, 2, 2);
        // die_id 0 means nobody was attacked; the second message has a victim, but is_use and
        // has_antidote are both 0. Each case must open the cannot-save dialog, so two are expected
        // in all.
        push(38, "{\"die_id\":0,\"second\":20,\"is_use\":1,\"has_antidote\":1}");
        push(38, "{\"die_id\":" + user(7) + ",\"second\":20,\"is_use\":0,\"has_antidote\":0}");
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameCantAntidoteDialog).count());
    }
}
