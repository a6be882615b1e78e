/*
 * Covers the start and end of a game at a full table through GameTable. It tests the role-card
 * shop of message 56, the settlement of message 20 with its result screen, win sound and like, a
 * game ending with winner 0, rejoining a running game, and leaving a room. Server-side effects are
 * read back from the room and user records. Time-bound steps move forward by idling the main
 * looper for a set duration rather than waiting in real time. twelvePlayerGameEnds builds the
 * end-of-game message shared by two tests.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameOverActivity;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.dialog.ConnectDialog;
import com.elsarex.werewolf.ui.dialog.GameBuyRoleDialog;
import com.elsarex.werewolf.ui.dialog.RoomExitDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Buying a role card at the start, the settlement (and its win sound) with a like, leaving the room. */
public class GameStartAndEndTest extends GameTable {

    @Test
    public void playerBuysARoleCard() {
        fullRoom(2);
        // Three cards at 100 coins each: two open cards with state 0, and the wolf card with state
        // 2, which the dialog shows disabled.
        push(56, "{\"second\":20,\"roleCardList\":["
                + "{\"commodity_id\":10,\"commodity_name\":\"预言家\",\"payment_amount\":100,\"state\":0},"
                + "{\"commodity_id\":11,\"commodity_name\":\"女巫\",\"payment_amount\":100,\"state\":0},"
                + "{\"commodity_id\":9,\"commodity_name\":\"狼人\",\"payment_amount\":100,\"state\":2}]}");

        Dialog shop = ShadowDialog.getLatestDialog();
        assertTrue(shop instanceof GameBuyRoleDialog);
        assertFalse(card(shop, 2).isEnabled());
        int before = server.requests().size();
        // Buying the seer card sends commodity_id 10. Afterwards both open cards are disabled, the
        // coins drop from 500 to 400, and the server records user(1) as the holder of card 10.
        card(shop, 0).performClick();
        assertEquals("10", sent("game/seizeRole", before).get("commodity_id"));
        waitFor(() -> !card(shop, 0).isEnabled());
        assertFalse(card(shop, 1).isEnabled());
        assertEquals("400", ((TextView) shop.findViewById(R.id.tvCoin)).getText().toString());
        assertEquals(user(1), (int) server.room(room.id).seized.get(10));
    }

    /**
     * The dialog's list binds its rows after layout, so this waits until a ViewHolder exists at
     * the position. The one-element array lets the lambda hand the holder out.
     */
    private static View card(Dialog shop, int position) {
        RecyclerView cards = shop.findViewById(R.id.roleView);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = cards.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView.findViewById(R.id.btn);
    }

    @Test
    public void twelvePlayerSettlementShowsTheRewardAndTakesALike() throws IOException {
        // Each asset descriptor becomes the text "asset at" plus its start offset, so a prepared
        // sound can be matched to the asset it came from.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        List<DataSource> sounds = new ArrayList<>();
        // Every sound prepared is recorded. ArrayList.add returns true, so each gets
        // MediaInfo(300, 0): 300 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> sounds.add(sound) ? new MediaInfo(300, 0) : null);
        twelvePlayerGameEnds(2);
        // The villager-win asset's offset gives the data source that must be among the sounds.
        long win = game.getAssets().openFd("audio/bg_villager_win.mp3").getStartOffset();
        assertTrue(sounds.contains(DataSource.toDataSource("asset at " + win)));
        Intent next = nextActivity();
        assertEquals(String.valueOf(room.id), next.getStringExtra("room_id"));
        Activity over = open(next);
        assertTrue(over instanceof GameOverActivity);
        // The reward score of 50 reads 金币 + 50, and tv1 shows alice with btn1 INVISIBLE.
        assertEquals("金币 + 50", ((TextView) over.findViewById(R.id.tvCoin)).getText().toString());
        assertEquals("alice", ((TextView) over.findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.INVISIBLE, over.findViewById(R.id.btn1).getVisibility());
        View like = over.findViewById(R.id.btn2);
        int before = server.requests().size();
        like.performClick();
        // Liking with btn2 names user(2), disables the button at once, and raises that user's
        // fabulous count to 1 on the server.
        assertEquals(String.valueOf(user(2)), sent("game/appreciate", before).get("target_user_id"));
        assertFalse(like.isEnabled());
        waitFor(() -> server.user(user(2)).fabulous == 1);
    }

    @Test
    public void anAbortedGameHasNoSettlement() {
        // Winner 0 starts no result screen; the start button shows again and tvState shows
        // 游戏被外星人劫持.
        twelvePlayerGameEnds(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnStart).getVisibility());
        TextView state = game.findViewById(R.id.tvState);
        assertEquals("游戏被外星人劫持", state.getText().toString());
        assertTrue(seen(state));
    }

    /**
     * A twelve-player game ends (message 20) with this winner side and every seat's result; alice
     * (seat 1, a villager) gets the reward. A second later the result screen would open.
     */
    private void twelvePlayerGameEnds(int winner) {
        fullRoom(3);
        deal(2, 3, 6, 5, 4, 1, 1, 1, 1, 2, 2, 2);
        StringBuilder players = new StringBuilder();
        for (int seat = 1; seat <= room.seats.length; seat++) {
            // is_win is 1 for seats 1 to 5 and 10 to 12, and 0 for seats 6 to 9: seat 7 gives 0
            // and seat 11 gives 1. Every role_id is 2.
            players.append(seat > 1 ? "," : "").append("{\"user_id\":").append(user(seat))
                    .append(",\"nickname\":\"").append(server.user(user(seat)).nickname)
                    .append("\",\"seat_number\":").append(seat).append(",\"role_id\":2,\"is_win\":")
                    .append(seat < 6 || seat > 9 ? 1 : 0).append('}');
        }
        // Only user(1) has a reward entry, with 50 coins and 20 experience.
        push(20, "{\"winner\":" + winner + ",\"is_over\":1,\"rewardInfo\":[{\"user_id\":" + user(1)
                + ",\"score\":50,\"experience\":20,\"levelUp\":false}],\"userlist\":[" + players + "]}");
        // Moving the main looper on by one second runs the delayed work the settlement scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void rejoinedGameShowsTheDeadTheSheriffAndTheSeersCheck() {
        fullRoom(2);
        // Nine seats, with seat 1 the seer (role 3) and seat 2 a wolf.
        deal(3, 1, 1, 1, 5, 6, 2, 2, 2);
        push(13, "{\"game_step\":1,\"prophet\":{\"second\":30,\"target\":[2,3,4,5,6,7,8,9]},\"farmer\":{\"second\":30}}");
        // The seer checks seat 2. Seat 7 then dies, seat 5 becomes sheriff, and day begins.
        action(2).performClick();
        waitForRequests();
        push(17, "{\"die_type\":2,\"die_id\":[" + user(7) + "]}");
        push(36, "{\"campaign_type\":1,\"now_seat\":5}");
        push(14, "{\"game_step\":2}");
        // The game screen is destroyed while the game goes on. Entering again from Home brings up
        // a ConnectDialog, whose button reopens the game.
        screen.pause().stop().destroy();

        click(home, R.id.img_2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        game = open(nextActivity());
        waitForRequests();
        // The reopened screen must restore the death on seat 7, the badge on seat 5, and seat 2's
        // tag_bad_guy from the seer's check.
        assertTrue(seen(tile(7).findViewById(R.id.imgDie)));
        assertTrue(seen(tile(5).findViewById(R.id.tvSheriff)));
        ImageView tag = tile(2).findViewById(R.id.imgState);
        assertTrue(seen(tag));
        assertEquals(R.mipmap.tag_bad_guy, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seatedPlayerLeavesARunningGame() {
        fullRoom(1);
        deal(2, 1, 1, 3, 4, 2);
        // Back pressed right after the deal is refused with a one-digit seconds countdown toast,
        // and the screen stays open.
        game.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d秒后才可退出！"));
        assertFalse(game.isFinishing());

        // Six seconds later, btnBack asks through RoomExitDialog. Confirming finishes the screen,
        // sends beforegame/leaveroom, and makes the server list user(1) as offline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        game.findViewById(R.id.btnBack).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof RoomExitDialog);
        int before = server.requests().size();
        exit.findViewById(R.id.btnConfirm).performClick();
        assertTrue(game.isFinishing());
        screen.pause().stop().destroy();
        sent("beforegame/leaveroom", before);
        waitFor(() -> server.room(room.id).offline.contains(user(1)));
        // Out of the chat room, the app no longer gets the room's game messages.
        push(56, "{\"game_id\":77}");
        // A gameId of 0 shows that the game_id 77 in that message was not taken up.
        assertEquals(0, BaseGameActivity.gameId);
    }
}
