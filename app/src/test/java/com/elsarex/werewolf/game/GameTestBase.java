/*
 * Shared steps for game-screen tests: finding a seat's tile in the seat grid, reading and tapping
 * it, and having the test server and other players set up a room and start a game. Seat lookups go
 * through the grid's adapter position, mapped from the seat number for the current game type, so
 * every seat helper needs a game screen that is shown and laid out. The room helpers make server
 * calls as other users, then wait until the screen shows the change before returning. dealRoles
 * and speakTurn build the JSON bodies of server game messages 12 and 15.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.AppTestBase;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;
import standin.server.Room;

/** A game screen's seats as the player sees them (on a 360x740dp phone), and the server's start of a game. */
@Config(qualifiers = "w360dp-h740dp")
public abstract class GameTestBase extends AppTestBase {

    /** The tile of a seat (1..N), found where the seat grid draws it. */
    protected static View seat(Activity game, int seatNumber) {
        // Seat number and adapter position differ, and the mapping uses the static game type held
        // by BaseGameActivity, so an open game screen must have set it.
        RecyclerView grid = game.findViewById(R.id.recyclerView);
        int position = GameUtils.mapTalkIconIndex(seatNumber, BaseGameActivity.gameType);
        // Scrolling first makes the grid lay out the row if it is off screen, because a
        // RecyclerView has holders only for positions it has laid out.
        grid.scrollToPosition(position);
        // Layout happens on the main loop, so the holder can appear only after waiting.
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    protected static String nameOnSeat(Activity game, int seatNumber) {
        // The name is read straight from the tile, so it is the text the player sees, including
        // the placeholder text on an empty seat.
        return ((TextView) seat(game, seatNumber).findViewById(R.id.userName)).getText().toString();
    }

    protected static void tapSeat(Activity game, int seatNumber) {
        click(seat(game, seatNumber).findViewById(R.id.item));
    }

    /** Taps a view and lets the screen take it (a bound button takes one tap per main-loop turn). */
    protected static void click(View view) {
        // Idling after each tap ends the main-loop turn, so two clicks in a row count as two taps
        // on a bound button.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True if a shown view under root has exactly this text. */
    protected static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** Bob matches a room of this game type, which he then owns, and others take all seats but the last. */
    protected Room bobsRoom(int gameType) {
        int bob = otherPlayer("bob");
        // The match call returns the room's id, which is then used to look up the server's own
        // record of that room.
        Room room = server.room(call("beforegame/matchroom", "user_id", bob, "game_type", gameType).getIntValue("room_id"));
        // Only seats[length - 2] is checked, so joins stop once the second-to-last seat is filled;
        // in a six-seat room that is seats[4], seat 5. Each joiner is named p plus the seat the
        // server reports as free.
        while (room.seats[room.seats.length - 2] == 0) {
            joinRoom("p" + room.freeSeat(), room.id);
        }
        return room;
    }

    /** Other players join until every seat is taken; waits until the screen shows the last one. */
    protected void fillRoom(Activity game, Room room) {
        int last = 0;
        // A freeSeat result of 0 ends the loop as a full room; each joiner is named after the seat
        // it is meant to take, so p4 goes to seat 4.
        for (int seat = room.freeSeat(); seat > 0; seat = room.freeSeat()) {
            joinRoom("p" + seat, room.id);
            last = seat;
        }
        // Copied into an effectively final local so the lambda can capture it; if no seat was
        // free, last stays 0 and the wait looks up seat 0.
        int lastSeat = last;
        // Only the last joiner is awaited, and the earlier joins are taken to have reached the
        // screen before it.
        waitFor(() -> nameOnSeat(game, lastSeat).equals("p" + lastSeat));
    }

    /** The server starts the game and deals the roles (message 12), one role per seat in seat order. */
    protected void dealRoles(Room room, int... roles) {
        JSONArray list = new JSONArray();
        // roles needs an entry for every seat: fewer throw an ArrayIndexOutOfBoundsException, and
        // extra entries are ignored.
        for (int k = 0; k < room.seats.length; k++) {
            JSONObject player = new JSONObject();
            player.put("user_id", room.seats[k]);
            player.put("role_id", roles[k]);
            list.add(player);
        }
        JSONObject data = new JSONObject();
        data.put("userList", list);
        // Nothing is idled here, so playing returns before the screen has necessarily handled the
        // deal; GameTable.deal idles after calling this.
        server.pushGameMessage(String.valueOf(room.id), 12, data);
    }

    /** Alice matches a room of this level (1 six, 2 nine players), others fill it, the server deals these roles. */
    protected <T extends Activity> T playing(int level, int... roles) {
        // Index 0 assumes alice's room is the only room on the server.
        T game = matchGame(openHome("alice"), level);
        Room room = server.rooms().get(0);
        fillRoom(game, room);
        dealRoles(room, roles);
        return game;
    }

    /** The server gives a seat the word (message 15): every seat speaks in turn, 60 s each. */
    protected void speakTurn(Room room, int seat) {
        JSONArray all = new JSONArray();
        // Every seat from 1 to N is listed in seat_list.
        for (int k = 1; k <= room.seats.length; k++) {
            all.add(k);
        }
        JSONObject data = new JSONObject();
        data.put("now_seat", seat);
        // The next seat wraps around: in a nine-seat room, seat 9's next is 9 % 9 + 1 = 1, and
        // seat 4's next is 5.
        data.put("next_seat", seat % room.seats.length + 1);
        data.put("seat_list", all);
        data.put("second", 60);
        data.put("is_interrupt", 1);
        server.pushGameMessage(String.valueOf(room.id), 15, data);
    }

    /** Another player who asks the signed-in user for friendship and is accepted; returns their id. */
    protected int befriend(String nickname) {
        // The signed-in user's id comes from the app's stored preferences, so someone must already
        // be signed in, for example through openHome.
        int self = AppPreferences.getInstance().getUserId();
        int other = otherPlayer(nickname);
        call("home/applyFriends", "user_id", other, "target_user_id", self);
        // The feedback answers the request sent just above, so these two calls must come in this
        // order.
        call("home/applyFriendsFeedback", "user_id", self, "target_user_id", other, "feedback", 1);
        return other;
    }

    /** Another player's IM client in the room's chat; returns the game messages it receives. */
    protected List<JSONObject> listenAs(int userId, int roomId) {
        List<JSONObject> received = new ArrayList<>();
        // A separate client instance, apart from the app's own, receives messages as this user.
        RongIMClient client = new RongIMClient();
        client.setOnReceiveMessageListener((message, left) ->
                received.add(JSON.parseObject(((TextMessage) message.getContent()).getContent())));
        client.connect(call("generateToken", "user_id", userId).getString("token"), null);
        // The room is joined only after the connection is up, which shows as a non-null current
        // user id.
        waitFor(() -> client.getCurrentUserId() != null);
        client.joinChatRoom(String.valueOf(roomId), -1, null);
        // The returned list is live: the listener keeps adding to it after return, so callers read
        // it after waiting.
        return received;
    }
}
