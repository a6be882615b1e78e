/*
 * Tests of a speaker's controls in a running game: passing the turn, forbidding interruptions,
 * buying and using a time card, and the role card. Games are set up with playing, or with fillRoom
 * and dealRoles, and speakTurn then gives the floor to seat 1, which is alice's. Results are read
 * from the requests the server logged, the user's bag on the server, and the views.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.dialog.BuyAddTimeDialog;
import com.elsarex.werewolf.ui.dialog.GameDialog;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;
import standin.server.Room;

/** In a running game: end the turn, forbid interruptions, extra time, the role card. */
public class TurnTest extends GameTestBase {

    /**
     * Role ids as dealt to the server. The role-card test ties 3 to the seer name "预言家" and the
     * prophe card art.
     */
    private static final int WOLF = 1, VILLAGER = 2, SEER = 3, GUARD = 4, HUNTER = 5, WITCH = 6;

    private static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Keeps the last logged request whose path matches, or null if none. The scan always runs to
     * the end, so a repeated call gives its latest parameters.
     */
    private GameServer.Call lastRequest(String path) {
        GameServer.Call found = null;
        for (GameServer.Call call : server.requests()) {
            found = call.path.equals(path) ? call : found;
        }
        return found;
    }

    @Test
    public void passingEndsTheTurnAndClosesTheMic() {
        GameNineActivity game = playing(2, VILLAGER, WOLF, WOLF, WOLF, VILLAGER, VILLAGER, SEER, WITCH, HUNTER);
        Room room = server.rooms().get(0);
        // Click mode lets one tap open the mic, so the test can show that passing closes it.
        AppPreferences.getInstance().setSpeakMode(1);
        speakTurn(room, 1);
        View pass = game.findViewById(R.id.btnPass);
        waitFor(() -> pass.getVisibility() == View.VISIBLE);
        click(game.findViewById(R.id.btnSpeak));
        assertFalse(game.getWorkerThread().getRtcEngine().isLocalAudioMuted());

        click(pass);

        // Passing sends game/passmike with seat "1" as a string parameter, mutes the mic and hides
        // the bottom bar.
        waitFor(() -> lastRequest("game/passmike") != null);
        assertEquals("1", lastRequest("game/passmike").params.get("seat_number"));
        waitFor(() -> game.getWorkerThread().getRtcEngine().isLocalAudioMuted());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.rlBottom).getVisibility());
    }

    @Test
    public void theSpeakerForbidsInterruptions() {
        GameSixActivity game = playing(1, VILLAGER, WOLF, WOLF, VILLAGER, SEER, GUARD);
        Room room = server.rooms().get(0);
        speakTurn(room, 1);
        View interrupt = game.findViewById(R.id.btnInterrupt);
        waitFor(() -> interrupt.getVisibility() == View.VISIBLE);
        // The interrupt button starts with the can't-speak art. A click switches it to the cancel
        // art and sends game/interrupted with interrupt_type 0 for seat 1.
        assertEquals(R.mipmap.btn_cannotspeak_normal, art(interrupt));

        click(interrupt);

        waitFor(() -> art(interrupt) == R.mipmap.btn_cannotspeak_cancel);
        GameServer.Call sent = lastRequest("game/interrupted");
        assertEquals("0", sent.params.get("interrupt_type"));
        assertEquals("1", sent.params.get("seat_number"));
    }

    @Test
    public void withoutACardTheTimeButtonSellsOne() {
        GameNineActivity game = playing(2, VILLAGER, WOLF, WOLF, WOLF, VILLAGER, VILLAGER, SEER, WITCH, HUNTER);
        Room room = server.rooms().get(0);
        speakTurn(room, 1);
        TextView addTime = game.findViewById(R.id.btnAddTime);
        waitFor(() -> addTime.getVisibility() == View.VISIBLE);
        // The time button's text is the number of time cards held. At 0, a click offers
        // BuyAddTimeDialog instead of spending a card.
        assertEquals("0", addTime.getText().toString());

        click(addTime);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BuyAddTimeDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy));

        // After "购买成功" (bought), the server bag holds one TIME_CARD and the button reads 1.
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) server.user(room.ownerId).bag.get(GameServer.TIME_CARD));
        assertEquals("1", addTime.getText().toString());
    }

    @Test
    public void theSpeakerUsesATimeCard() {
        HomeActivity home = openHome("alice");
        // Two cards go into alice's server bag between openHome and matchGame, so the game screen
        // opens already showing the count. This is why playing is not used here.
        server.user(AppPreferences.getInstance().getUserId()).bag.put(GameServer.TIME_CARD, 2);
        GameSixActivity game = matchGame(home, 1);
        Room room = server.rooms().get(0);
        fillRoom(game, room);
        dealRoles(room, VILLAGER, WOLF, WOLF, VILLAGER, SEER, GUARD);
        speakTurn(room, 1);
        TextView addTime = game.findViewById(R.id.btnAddTime);
        waitFor(() -> addTime.getVisibility() == View.VISIBLE);
        assertEquals("2", addTime.getText().toString());

        click(addTime);

        // After "使用成功" (used), the count drops to 1 both on the button and in the server bag, and
        // the turn timer reads more than 60 seconds.
        waitFor(() -> "使用成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", addTime.getText().toString());
        assertEquals(1, (int) server.user(room.ownerId).bag.get(GameServer.TIME_CARD));
        int seconds = Integer.parseInt(((TextView) game.findViewById(R.id.btnTime)).getText().toString());
        assertTrue(seconds > 60);
    }

    @Test
    public void theRoleCardShowsTheOwnRole() {
        GameSixActivity game = playing(1, SEER, WOLF, WOLF, VILLAGER, VILLAGER, GUARD);
        View card = game.findViewById(R.id.rlIdentification);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("预言家", ((TextView) game.findViewById(R.id.tvRoleName)).getText().toString());
        // The dialog shown when roles were dealt is kept, so the click below must open a different
        // GameDialog, one holding the seer card image.
        Dialog dealt = ShadowDialog.getLatestDialog();

        click(card);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(dealt, shown);
        assertTrue(shown instanceof GameDialog && shown.isShowing());
        ImageView image = shown.findViewById(R.id.img);
        assertEquals(R.mipmap.game_img_card_prophe, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSpectatorTappingTheRoleCardSeesNoCard() {
        // Roles are dealt in bob's room before alice enters through ChatRoomManager.enterRoom, so
        // she joins the running game without a seat.
        Room room = bobsRoom(1);
        joinRoom("p6", room.id);
        dealRoles(room, SEER, WOLF, WOLF, VILLAGER, VILLAGER, GUARD);
        HomeActivity home = openHome("alice");
        ChatRoomManager.enterRoom(home, 0, String.valueOf(room.id), "", 0);
        GameSixActivity game = open(nextActivity());
        View card = game.findViewById(R.id.rlIdentification);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // A spectator's card reads "观众" (audience). Tapping it opens no dialog, so the latest
        // dialog is still the same object.
        assertEquals("观众", ((TextView) game.findViewById(R.id.tvRoleName)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();

        click(card);

        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
