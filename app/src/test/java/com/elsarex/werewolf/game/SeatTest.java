/*
 * Game-screen tests of taking, changing and leaving seats and of the ready phase. Each test starts
 * a room through the base helpers, moves other players with joinRoom or direct server calls, then
 * waits until the screen and the server's Room agree. Seats are read by number through nameOnSeat
 * and seat, so the checks never depend on which grid tile draws a seat.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameActivity;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.GameWolfKingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.Room;

/** On the game screens: take, change and leave a seat; get ready and start. */
public class SeatTest extends GameTestBase {

    @Test
    public void changingSeatMovesThePlayerThere() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        Room room = server.rooms().get(0);
        joinRoom("bob", room.id);
        // bob takes the next free seat, 2. Waiting for his name proves the screen has received
        // room updates before alice moves.
        waitFor(() -> nameOnSeat(game, 2).equals("bob"));

        tapSeat(game, 4);

        // Changing seat frees the old one: seat 1 shows "空座" (empty seat) again and the server
        // records alice on seat 4. She is still seated, so the leave-seat button stays visible.
        waitFor(() -> nameOnSeat(game, 4).equals("alice"));
        assertEquals("空座", nameOnSeat(game, 1));
        assertEquals(4, room.seatOf(room.ownerId));
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnLeaveSeat).getVisibility());
    }

    @Test
    public void aFullTableShowsEveryPlayersNameNumberAndState() {
        GameNineActivity game = matchGame(openHome("alice"), 2);
        fillRoom(game, server.rooms().get(0));

        for (int seat = 1; seat <= 9; seat++) {
            View tile = seat(game, seat);
            assertTrue("seat " + seat, seen(tile.findViewById(R.id.userName)));
            assertTrue(seen(tile.findViewById(R.id.imgNum)));
            // The parent of imgState is checked rather than imgState itself, since that marker is
            // hidden when no state applies.
            assertTrue(seen((View) tile.findViewById(R.id.imgState).getParent()));
        }
    }

    @Test
    public void leavingTheSeatMakesAVisitorWhoCanTakeAnother() {
        // Type 3 opens the generic GameActivity with 12 seats; the assertion ties the room's type
        // to what was matched.
        GameActivity game = matchGame(openHome("alice"), 3);
        Room room = server.rooms().get(0);
        int alice = room.ownerId;
        assertEquals(3, room.gameType);

        game.findViewById(R.id.btnLeaveSeat).performClick();
        waitFor(() -> nameOnSeat(game, 1).equals("空座"));
        // Leaving makes alice a visitor: the server lists her among visitors, the bottom bar turns
        // INVISIBLE and her local audio is muted.
        assertTrue(room.visitors.contains(alice));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.rlBottom).getVisibility());
        assertTrue(game.getWorkerThread().getRtcEngine().isLocalAudioMuted());

        // As a visitor she can take any empty seat, and being seated brings the bottom bar back.
        tapSeat(game, 7);
        waitFor(() -> nameOnSeat(game, 7).equals("alice"));
        assertEquals(7, room.seatOf(alice));
        assertEquals(View.VISIBLE, game.findViewById(R.id.rlBottom).getVisibility());
    }

    @Test
    public void aSecondQuickTapOnLeaveSeatIsIgnored() {
        GameActivity game = matchGame(openHome("alice"), 3);
        View leave = game.findViewById(R.id.btnLeaveSeat);

        leave.performClick();
        // An always-true waitFor separates the two taps. The count below then allows only one
        // leaveseat request on the server.
        waitFor(() -> true);
        leave.performClick();
        waitFor(() -> nameOnSeat(game, 1).equals("空座"));

        assertEquals(1, server.requests().stream().filter(c -> c.path.equals("beforegame/leaveseat")).count());
    }

    @Test
    public void theOwnerStartsTheReadyPhaseOfAFullRoom() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        Room room = server.rooms().get(0);
        // Five joiners fill the six-seat room. The user ids joinRoom returns are kept so p0 can be
        // readied by a direct call.
        int[] others = new int[5];
        for (int k = 0; k < 5; k++) {
            others[k] = joinRoom("p" + k, room.id);
        }
        // p4 is the fifth joiner, so seeing it on seat 6 means the table is full before the owner
        // starts.
        waitFor(() -> nameOnSeat(game, 6).equals("p4"));

        game.findViewById(R.id.btnStart).performClick();
        TextView count = game.findViewById(R.id.tvReadyCount);
        // Starting the ready phase counts the owner as ready (1/6) and sets the room status to 2.
        waitFor(() -> count.getText().toString().equals("1/6"));
        assertEquals(2, room.status);

        // p0 sits on seat 2, so his ready call raises the count to 2/6 and shows that tile's
        // prepared marker.
        call("beforegame/userready", "user_id", others[0], "room_id", room.id, "is_ready", 1);
        waitFor(() -> count.getText().toString().equals("2/6"));
        assertEquals(View.VISIBLE, seat(game, 2).findViewById(R.id.imgPrepared).getVisibility());
    }

    @Test
    public void aPlayerGetsReadyWhenTheOwnerStartsTheReadyPhase() {
        // bob's type-4 room exists first, so alice joins as a player and lands on the last of 12
        // seats, index 11 of room.seats.
        Room room = bobsRoom(4);
        GameWolfKingActivity game = matchGame(openHome("alice"), 4);
        int alice = room.seats[11];
        waitFor(() -> nameOnSeat(game, 12).equals("alice"));

        call("beforegame/beginready", "user_id", room.ownerId, "room_id", room.id);
        View start = game.findViewById(R.id.btnStart);
        // After the owner's beginready, alice's start button becomes visible and clickable. Her
        // tap counts 2 of 12 ready, bob and her, and the button then stops taking clicks.
        waitFor(() -> start.getVisibility() == View.VISIBLE && start.isClickable());
        click(start);

        TextView count = game.findViewById(R.id.tvReadyCount);
        waitFor(() -> count.getText().toString().equals("2/12"));
        assertTrue(room.ready.contains(alice));
        assertFalse(start.isClickable());
    }

    @Test
    public void aPlayerNotReadyInTimeIsSentOutOfTheRoom() {
        GameWolfKingActivity game = matchGame(openHome("alice"), 4);
        Room room = server.rooms().get(0);

        // A pushed game message whose off_list names alice's own user id and seat must close her
        // screen and show the ready-timeout toast (the owner has asked you out of the room).
        server.pushGameMessage(String.valueOf(room.id), 10,
                "{\"off_list\":[{\"user_id\":" + room.ownerId + ",\"seat_number\":1}]}");

        waitFor(game::isFinishing);
        assertEquals("准备超时，您被房主友好的请出了房间~", ShadowToast.getTextOfLatestToast());
    }
}
