/*
 * Checks the card that opens when a seat is tapped, and the tag and report flows reached from it.
 * The card tests put alice in a room she owns and add another player through the server. They then
 * tap that player's seat and read the card's buttons, the server's request and report lists, the
 * IM message store and toasts. Once a game has been dealt, a seat tap opens a different card,
 * which sets a tag on the seat's tile.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;
import com.elsarex.werewolf.ui.dialog.GameUserInfoDialog;
import com.elsarex.werewolf.ui.dialog.PlayerInfoDialog;
import com.elsarex.werewolf.ui.dialog.RoomReportDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.imlib.ImHub;
import standin.server.Room;

/** A player's card (add friend, kick, profile), role tags, reporting a player. */
public class PlayerCardTest extends GameTestBase {

    /**
     * Role ids as dealRoles sends them, one per seat; the night tests use the same numbers without
     * names.
     */
    private static final int WOLF = 1, VILLAGER = 2, SEER = 3, HUNTER = 5, WITCH = 6;

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Set by bobsCard; the tests read screen, room and bob after it returns.
     */
    private GameSixActivity screen;
    private Room room;
    private int bob;

    /** Alice owns a six-player room; bob joins on seat 2 and she taps his seat. Returns the card. */
    private Dialog bobsCard() {
        screen = matchGame(openHome("alice"), 1);
        room = server.rooms().get(0);
        // bob's user id, as the server gave it on joining.
        bob = joinRoom("bob", room.id);
        // Alice holds seat 1, so the first joiner lands on seat 2; waiting for his name makes sure
        // the tile is bound before it is tapped.
        waitFor(() -> nameOnSeat(screen, 2).equals("bob"));
        tapSeat(screen, 2);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theOwnerAddsAFriendOpensTheProfileAndKicksFromTheCard() {
        Dialog card = bobsCard();
        assertTrue(card instanceof GameUserInfoDialog);
        assertEquals("bob", text(card, R.id.tvNickName));
        // The buttons are tapped only after the card has asked the server for bob's details.
        waitFor(() -> server.requests().stream().anyMatch(c -> c.path.equals("home/queryUserInfo")));

        click(card.findViewById(R.id.btnAddFriend));
        waitFor(() -> "发送请求成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The friend request must reach bob as exactly one IM message.
        assertEquals(1, ImHub.messagesOf(String.valueOf(bob)).size());

        click(card.findViewById(R.id.btnPersonInfo));
        Intent profile = nextActivity();
        assertEquals(UcOtherActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent must carry bob's id under userId; the default 0 would mean it is
        // missing.
        assertEquals(bob, profile.getIntExtra("userId", 0));

        click(card.findViewById(R.id.btnGetOut));
        waitFor(() -> !card.isShowing());
        // The kick must remove bob on the server, and his tile then shows the empty-seat text.
        assertFalse(room.has(bob));
        waitFor(() -> nameOnSeat(screen, 2).equals("空座"));
    }

    @Test
    public void theCardOffersOnlyWhatTheViewerMayDo() {
        HomeActivity home = openHome("alice");
        int carol = befriend("carol");
        GameNineActivity game = matchGame(home, 2);
        // Carol joins by calling the room-join endpoint directly, with an empty password.
        call("beforegame/joinRoomLogic", "user_id", carol, "room_id", server.rooms().get(0).id, "password", "");
        waitFor(() -> nameOnSeat(game, 2).equals("carol"));

        tapSeat(game, 1);
        Dialog own = ShadowDialog.getLatestDialog();
        // On alice's own seat the add button shows the self label, and neither it nor the kick
        // button can be pressed.
        assertEquals("自己", text(own, R.id.btnAddFriend));
        assertFalse(own.findViewById(R.id.btnAddFriend).isClickable());
        assertFalse(own.findViewById(R.id.btnGetOut).isClickable());
        // Dismissed so that the next latest dialog is carol's card.
        own.dismiss();

        tapSeat(game, 2);
        Dialog friend = ShadowDialog.getLatestDialog();
        // The friend label appears only after the card's lookup, so it is awaited; the kick button
        // stays usable because alice owns the room.
        waitFor(() -> text(friend, R.id.btnAddFriend).equals("已是好友"));
        assertFalse(friend.findViewById(R.id.btnAddFriend).isClickable());
        assertTrue(friend.findViewById(R.id.btnGetOut).isClickable());
    }

    @Test
    public void aTaggedPlayerShowsTheTagUntilItIsTappedAgain() {
        // Alice on seat 1 is dealt VILLAGER; once the game is dealt, a seat tap opens a
        // PlayerInfoDialog instead of the user card.
        GameNineActivity game = playing(2, VILLAGER, WOLF, WOLF, WOLF, VILLAGER, VILLAGER, SEER, WITCH, HUNTER);
        ImageView tag = seat(game, 2).findViewById(R.id.img_tag);
        assertEquals(View.INVISIBLE, tag.getVisibility());

        tapSeat(game, 2);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof PlayerInfoDialog);
        // The tv_lang option must close the card and put the ic_tag_lang image on seat 2's tile.
        click(card.findViewById(R.id.tv_lang));

        assertFalse(card.isShowing());
        ImageView tagged = seat(game, 2).findViewById(R.id.img_tag);
        assertEquals(View.VISIBLE, tagged.getVisibility());
        assertEquals(R.drawable.ic_tag_lang, shadowOf(tagged.getDrawable()).getCreatedFromResId());

        // Choosing the same option again on a tagged seat must clear the tag.
        tapSeat(game, 2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lang));
        assertEquals(View.INVISIBLE, seat(game, 2).findViewById(R.id.img_tag).getVisibility());
    }

    @Test
    public void aReportNeedsAReasonAndSendsTheChosenOne() {
        click(bobsCard().findViewById(R.id.llReport));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof RoomReportDialog);

        // With no reason chosen, confirm must send no report.
        click(report.findViewById(R.id.btnConfirm));
        waitFor(() -> true);
        assertTrue(server.reports().isEmpty());

        // Radio child at index 2 is chosen, and the server must receive it as report_type 3.
        click(((ViewGroup) report.findViewById(R.id.radio)).getChildAt(2));
        click(report.findViewById(R.id.btnConfirm));

        waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isShowing());
        // The first entry in the server's report list is the only report sent.
        Map<String, String> sent = server.reports().get(0);
        assertEquals("3", sent.get("report_type"));
        assertEquals(String.valueOf(bob), sent.get("user_id"));
        assertEquals(String.valueOf(room.id), sent.get("room_id"));
    }
}
