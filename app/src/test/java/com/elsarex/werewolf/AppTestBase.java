/*
 * Gives each Robolectric test a freshly started GameServer, a reset ImHub and the static state a
 * new process would hold, then drives the app as a user would. Tests sign in through LoginActivity
 * and open screens from the intents the app fires, using nextActivity and open. They act as other
 * clients through call, asUser and joinRoom. The server and IM answer on their own threads while
 * callbacks land on the main looper, so every wait goes through waitFor, which keeps idling that
 * looper until a condition holds or ten seconds pass. The two @Before methods only reset state, so
 * their order doesn't matter.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.ApiRequest;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.ClickThrottle;
import com.elsarex.werewolf.util.DesCipher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.ShareSDK;
import com.lzy.okgo.OkGo;
import okhttp3.Dispatcher;
import io.rong.imkit.RongIM;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import standin.server.GameServer;

/**
 * The app under Robolectric against the stand-in game server and IM. Every test starts with a new
 * server, an empty IM, and the process-wide state a new process has: the preferences of the fresh
 * application, no EventBus subscribers, no IM connection, no open screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Started anew before every test and stopped after it; subclasses seed and inspect it
     * directly.
     */
    protected GameServer server;

    @Before
    @SuppressWarnings("unchecked")
    public void startServer() throws ReflectiveOperationException {
        // Drops the cached preferences object so nothing stored under an earlier test's
        // application carries over.
        AppPreferences.instance = null;
        // EventBus.getDefault builds a new bus when this static is null, so subscribers left by
        // earlier screens stop receiving events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ChatRoomManager.connectState = 0;
        // Earlier tests' screens are forgotten, so code walking the activity stack sees only this
        // test's screens.
        BaseActivity.activityStack.clear();
        ImHub.reset();
        // The IM kit's user cache and the unread count it last told.
        Field userInfos = RongIM.class.getDeclaredField("userInfos");
        userInfos.setAccessible(true);
        ((Map<?, ?>) userInfos.get(null)).clear();
        Field lastUnread = RongIM.class.getDeclaredField("lastUnread");
        lastUnread.setAccessible(true);
        // lastUnread is an instance field, so it is reset on the shared RongIM instance rather
        // than statically.
        lastUnread.setInt(RongIM.getInstance(), -1);
        // Screens of earlier tests stay resumed: their IM lists stop watching (the kit's own count stays).
        Field observers = RongIMClient.class.getDeclaredField("observers");
        // Only observers whose class is nested in RongIM survive; anything registered by screens
        // still resumed from earlier tests is removed so it can't react to this test's IM traffic.
        observers.setAccessible(true);
        ((List<Runnable>) observers.get(RongIMClient.getInstance()))
                .removeIf(observer -> observer.getClass().getEnclosingClass() != RongIM.class);
        // An installed app is signed; Robolectric's package manager gives none.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info has no signatures, so code that reads the app's signature
        // would find none without this.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1})};
        // The server encrypts and decrypts with the app's own DesCipher methods, so it reads the
        // app's requests and the app reads its answers.
        server = new GameServer(DesCipher::encryptText, DesCipher::decryptText).start();
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next @Before starts a fresh server.
        server.stop();
    }

    /** Runs the main looper until the condition holds; the stand-ins answer on their own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline for the whole wait, not per pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything posted to the main looper so far, such as answers handed over from
            // other threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short pause gives the server and IM threads time to answer before the next
                // pass.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of returning with the condition unmet.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts. */
    protected static Intent nextActivity() {
        // A one-element array, because the lambda may only write through an effectively final
        // holder.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen and no intent is seen twice.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            if (intent.getComponent() == null) {  // an implicit intent, as RongIM's URIs
                intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            }
            // Loaded by name so the screen is built with the class the intent targets; the cast to
            // T is unchecked, so a wrong T fails only where the caller uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup creates, starts, resumes and shows the screen, as a system launch would.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs what the screen posted while being set up before the caller inspects it.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with a WeChat account through LoginActivity, as a user does; returns the user id. */
    protected int signIn(String nickname) {
        ShareSDK.setAccount("wx-" + nickname, nickname, "http://avatar.example/" + nickname + "/40", "m");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the button runs the app's own login path.
        login.findViewById(R.id.btnWechat).performClick();
        // Consumes the intent of the screen login starts, so a later nextActivity call sees only
        // what comes after.
        assertNotNull(nextActivity());
        // Read from preferences, which each sign-in overwrites; a test that signs in twice ends as
        // the second user on this device.
        return AppPreferences.getInstance().getUserId();
    }

    /**
     * Signs in and opens Home once its IM connection is up, with the microphone and storage
     * permissions Home asks for granted.
     */
    protected HomeActivity openHome(String nickname) {
        // Granted before Home is built, so no permission prompt needs answering.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(nickname);
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Home is returned only after ChatRoomManager reports an IM connection.
        waitFor(ChatRoomManager::isConnected);
        return home;
    }

    /**
     * Enters a room from Home as the lobby does (level 1 six, 2 nine, 3/4 twelve players) and opens
     * its screen, once the room's reload the screen asks for has landed.
     */
    protected <T extends Activity> T matchGame(HomeActivity home, int level) {
        // The app then starts the game screen, whose intent nextActivity picks up.
        ChatRoomManager.enterRoom(home, level, "", "", 0);
        T game = open(nextActivity());
        // The game screen sends a reload as it opens; waiting for every request keeps the caller
        // from seeing the room before that answer is shown.
        waitForRequests();
        return game;
    }

    /**
     * A new process has no game state (no seats, no self player, no chat of an earlier room), and
     * its view bindings and click throttle take the first click.
     */
    @Before
    public void clearGameState() throws ReflectiveOperationException {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // ButterKnife's debounce keeps one static flag for all bindings; a click in an earlier
        // test can leave it false, so forcing it true lets this test's first click through.
        clicks.set(null, true);
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // With the last click time at 0, the throttle sees the first tap as far from any earlier
        // one.
        lastClick.setLong(null, 0);
        // Static game state outlives a test in one process; empty values rather than null let
        // screens read an empty game.
        BaseGameActivity.players = new ArrayList<>();
        BaseGameActivity.selfPlayer = new Player();
        BaseGameActivity.messages = new ArrayList<>();
        BaseGameActivity.currentUserId = 0;
        BaseGameActivity.roomStatus = 0;
        BaseGameActivity.gameStep = 0;
    }

    /** Sends a request through the app's API and waits for the answer; returns its data, or null if refused. */
    protected static String await(Consumer<ApiCallback> request) {
        // Arrays let the anonymous callback write results that the enclosing method reads.
        String[] data = new String[1];
        boolean[] answered = {false};
        request.accept(new ApiCallback() {
            @Override
            public void onSuccess(String response, String endpoint) {
                data[0] = response;
                answered[0] = true;
            }

            @Override
            public void onFailure() {
                // A failure marks the call answered but leaves the data null, which is how callers
                // tell a refusal from success.
                answered[0] = true;
            }
        });
        // Blocks, idling the main looper, until either callback has run; a request that never
        // answers fails after ten seconds.
        waitFor(() -> answered[0]);
        return data[0];
    }

    /** Another client's request to the stand-in server, sent through the app's ApiRequest; returns its data. */
    protected static JSONObject call(String path, Object... params) {
        Map<String, String> values = new HashMap<>();
        // Params come in key, value pairs and every value becomes a string, e.g. call("p",
        // "user_id", 7) sends user_id as "7".
        for (int k = 0; k < params.length; k += 2) {
            values.put(String.valueOf(params[k]), String.valueOf(params[k + 1]));
        }
        // Uses the same ApiRequest the app uses, so it is built and read the way the app's own
        // requests are.
        String data = await(callback -> new ApiRequest(path, callback, values).execute());
        // A refusal fails the test with the latest toast text in the message.
        assertNotNull(path + " refused: " + ShadowToast.getTextOfLatestToast(), data);
        return JSON.parseObject(data);
    }

    /** Another player signs in (WeChat) on their own device; returns their user id. */
    protected int otherPlayer(String nickname) {
        // getIntValue gives 0 when the answer has no user_id.
        return call("otherlogin", "nickname", nickname, "token", "wx-" + nickname, "source", 3).getIntValue("user_id");
    }

    /** Another player signs in on their own device and joins the room; returns their user id. */
    protected int joinRoom(String nickname, int roomId) {
        int id = otherPlayer(nickname);
        // The join's answer is only checked for success; its data is not read.
        call("beforegame/joinRoomLogic", "user_id", id, "room_id", roomId, "password", "");
        return id;
    }

    /** Taps the view with this id on the screen. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps the first shown view under root whose text is the given one (a tab title, a button). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        // The missing label becomes the failure message.
        assertNotNull(text, view);
        view.performClick();
    }

    /** True when the user sees the view after a layout pass: shown, with a size, not clipped away. */
    protected static boolean seen(View view) {
        // Advancing the clock 50 ms runs pending layout and posted work, so sizes are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // All four must hold; e.g. a VISIBLE view inside a zero-height parent has no height or no
        // visible rect and counts as unseen.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Depth-first search in child order that returns the first match; only a shown TextView whose
     * whole text equals the given one counts.
     */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // A view that is not a ViewGroup fails the loop condition at once, so leaves end the
        // search there.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Another user's device sends a request through the app's API; waits for the answer. */
    protected static void asUser(int userId, Consumer<ApiCallback> request) {
        // The device owner's id, put back once the request is sent.
        int me = AppPreferences.getInstance().getUserId();
        await(callback -> {
            // The other id is in place only while accept builds and sends the request; it is
            // restored before await waits, so screens read the owner's id while the answer
            // arrives.
            AppPreferences.getInstance().setUserId(userId);
            request.accept(callback);
            AppPreferences.getInstance().setUserId(me);
        });
    }

    /**
     * Plays one game in the room the user is in, as the server's messages do: roles (12), the
     * given game messages (JSON), then the end (20). The user plays roleId and wins or loses;
     * returns the game id the server recorded.
     */
    protected int playGame(int userId, int roleId, boolean win, String... messages) {
        // Taken from the server's record of the user, so the user must already be in a room there.
        String room = String.valueOf(server.user(userId).roomId);
        JSONObject player = new JSONObject();
        player.put("user_id", userId);
        player.put("role_id", roleId);
        // The seat comes from the server's room, so the messages match where the user sits.
        player.put("seat_number", server.room(Integer.parseInt(room)).seatOf(userId));
        player.put("is_win", win ? 1 : 0);
        JSONObject start = new JSONObject();
        start.put("userList", new JSONArray(Collections.singletonList(player)));
        // Sent as message type 12 with a one-player list.
        server.pushGameMessage(room, 12, start);
        for (String message : messages) {
            server.pushGameMessage(room, JSON.parseObject(message));
        }
        // Runs the app's handling of the start and the given messages before the end arrives.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject end = new JSONObject();
        // Parsed as (roleId == 1) == win: role 1 winning, or another role losing, gives winner 1;
        // otherwise 2. E.g. roleId 3 with win true gives 2.
        end.put("winner", roleId == 1 == win ? 1 : 2);
        end.put("userlist", new JSONArray(Collections.singletonList(player)));
        server.pushGameMessage(room, 20, end);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the newest game the server holds, so the end message must have made the server
        // record it.
        return server.games().get(server.games().size() - 1).getIntValue("game_id");
    }

    /** The shown list row (a child of a RecyclerView or ListView) under root holding this text, or null. */
    protected static View rowOf(View root, String text) {
        View view = findText(root, text);
        // Climbs until the view's parent is a RecyclerView or ListView, so the result is the
        // list's direct child, the whole row.
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof ListView)) {
            // Reaching a parent that isn't a View ends the climb with null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Runs the main looper until no API request is on its way (the server has seen every one sent). */
    protected static void waitForRequests() {
        // OkGo's OkHttp dispatcher, which counts calls running and queued.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both counts must reach zero; running calls alone would miss requests still queued.
        waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();  // the answers, posted as their calls end
    }
}
