/*
 * Puts alice into a full room from the lobby and gives subclasses short helpers for acting as the
 * server in it. fullRoom must run first, because it sets home, screen, game and room, and every
 * other helper reads them. Each server message goes through the test server, and then the main
 * looper is idled so the screen has handled it before the test checks anything. sent reads what
 * the screen asked of the server from its request log, and roomTraffic reads what it broadcast
 * from the chat room's message store.
 */
package com.elsarex.werewolf.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.util.ChatRoomManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.ImHub;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import standin.server.GameServer;
import standin.server.Room;

/**
 * A full room: alice (the app's user) enters it from the lobby and takes seat 1, other players
 * signed in elsewhere take the other seats; the test plays the server's part with its game messages.
 */
public abstract class GameTable extends GameTestBase {
    /**
     * The running game screen, set by fullRoom; it is null until then, so every helper below needs
     * fullRoom first.
     */
    protected Activity game;
    /** The game screen's lifecycle, as the system drives it. */
    protected ActivityController<? extends Activity> screen;
    /**
     * The server's record of the room; its seats array holds user ids by seat number minus one.
     */
    protected Room room;
    /**
     * The lobby screen alice was signed in on, set by fullRoom.
     */
    protected HomeActivity home;

    /** Opens the room of this lobby level (1 six, 2 nine, 3/4 twelve players) with every seat taken. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T fullRoom(int level) {
        // Entering through the lobby manager is expected to start a game screen; nextActivity then
        // reads that intent, so the screen class is whatever the app picks for the level.
        ChatRoomManager.enterRoom(home = openHome("alice"), level, "", "", 0);
        Intent intent = nextActivity();
        try {
            // The class named in the intent is loaded by name so one helper serves every board
            // size; setup() drives the screen through creation to a resumed, visible state.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        game = screen.get();
        // Index 0 relies on alice's room being the only room the server holds in the test.
        room = server.rooms().get(0);
        fillRoom(game, room);
        // The room reloads each arrival asked for are all answered, and the screen's first second
        // (it then shows the room's password) has passed, before the game starts.
        waitForRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cast is unchecked, so a caller whose T is not the screen class the app chose fails
        // with a ClassCastException at its own assignment.
        return (T) game;
    }

    /** The game starts: message 12 deals these roles, seat 1 first. */
    protected void deal(int... roles) {
        dealRoles(room, roles);
        // Idling after the push lets the screen handle message 12 before the test looks at the
        // seats.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's game message into the room, handled by the screen. */
    protected void push(int operateType, String data) {
        // The room id is sent as its decimal string, the same key the room's chat messages are
        // read by.
        server.pushGameMessage(String.valueOf(room.id), operateType, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int user(int seat) {
        // Seats are numbered from 1 on screen but stored from index 0, so seat 3 reads seats[2];
        // seat 0 or a seat past the room size throws.
        return room.seats[seat - 1];
    }

    /** The tile of a seat in the seat grid. */
    protected View tile(int seat) {
        return seat(game, seat);
    }

    protected View action(int seat) {
        // The action button inside a seat's tile; the tests read its background to tell the kill
        // button from the check and cancel buttons.
        return tile(seat).findViewById(R.id.btnAction);
    }

    /** Waits for the next request to this path after the given number of requests and returns its parameters. */
    protected Map<String, String> sent(String path, int after) {
        // A one-slot array lets the lambda hand the found call out, since a captured local must be
        // effectively final.
        GameServer.Call[] call = new GameServer.Call[1];
        waitFor(() -> {
            List<GameServer.Call> calls = server.requests();
            // Starting at after skips requests made before the tap, so an earlier call to the same
            // path is never taken for the new one; the first match after that index wins.
            for (int k = after; k < calls.size(); k++) {
                if (calls.get(k).path.equals(path)) {
                    call[0] = calls.get(k);
                    return true;
                }
            }
            return false;
        });
        return call[0].params;
    }

    /** The game messages members sent into the room, as JSON. */
    protected List<JSONObject> roomTraffic(int operateType) {
        List<JSONObject> found = new ArrayList<>();
        for (Message m : ImHub.roomMessages(String.valueOf(room.id))) {
            // Each message body is cast to a text message and parsed as JSON; a message of another
            // type would throw here.
            JSONObject o = JSONObject.parseObject(((TextMessage) m.getContent()).getContent());
            // Messages from the server's system sender are skipped, so only what members sent
            // remains, in the order the store returns them.
            if (!m.getSenderUserId().equals(GameServer.SYSTEM_SENDER) && o.getIntValue("operate_type") == operateType) {
                found.add(o);
            }
        }
        return found;
    }

    /** True when a shown text view of the screen (the chat lists included) has this text. */
    protected boolean shows(String text) {
        // The search starts at the window's decor view, so it covers the whole screen window and
        // not just the content layout.
        return shows(game.getWindow().getDecorView(), text);
    }
}
