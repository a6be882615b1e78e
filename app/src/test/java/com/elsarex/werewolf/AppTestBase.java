package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.DesCipher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.ShareSDK;
import io.rong.imlib.ImHub;
import standin.server.GameServer;

/**
 * The app under Robolectric against the stand-in game server and IM. Every test starts with a new
 * server, an empty IM, and the process-wide state a new process has: the preferences of the fresh
 * application, no EventBus subscribers, no IM connection, no open screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GameServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        AppPreferences.instance = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ChatRoomManager.connectState = 0;
        BaseActivity.activityStack.clear();
        ImHub.reset();
        // An installed app is signed; Robolectric's package manager gives none.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1})};
        server = new GameServer(DesCipher::encryptText, DesCipher::decryptText).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; the stand-ins answer on their own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts. */
    protected static Intent nextActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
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
        login.findViewById(R.id.btnWechat).performClick();
        assertNotNull(nextActivity());
        return AppPreferences.getInstance().getUserId();
    }

    /**
     * Signs in and opens Home once its IM connection is up, with the microphone and storage
     * permissions Home asks for granted.
     */
    protected HomeActivity openHome(String nickname) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(nickname);
        HomeActivity home = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        waitFor(ChatRoomManager::isConnected);
        return home;
    }

    /** Enters a room from Home as the lobby does (level 1 six, 2 nine, 3/4 twelve players) and opens its screen. */
    protected <T extends Activity> T matchGame(HomeActivity home, int level) {
        ChatRoomManager.enterRoom(home, level, "", "", 0);
        return open(nextActivity());
    }

    /**
     * A new process has no game state (no seats, no self player, no chat of an earlier room), and
     * its view bindings take the first click.
     */
    @Before
    public void clearGameState() throws ReflectiveOperationException {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        BaseGameActivity.players = new ArrayList<>();
        BaseGameActivity.selfPlayer = new Player();
        BaseGameActivity.messages = new ArrayList<>();
        BaseGameActivity.currentUserId = 0;
        BaseGameActivity.roomStatus = 0;
        BaseGameActivity.gameStep = 0;
    }

    /** Another client's request to the stand-in server, sent as ApiRequest sends it; returns its data. */
    protected JSONObject call(String path, Object... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int k = 0; k < params.length; k += 2) {
                String value = DesCipher.encryptText(String.valueOf(params[k + 1]));
                body.append(params[k]).append('=')
                        .append(URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8")).append('&');
            }
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path)
                    .openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
            JSONObject reply = JSON.parseObject(DesCipher.decryptText(in.next()));
            assertEquals(reply.getString("error"), 200, reply.getIntValue("status"));
            return reply.getJSONObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Another player signs in (WeChat) on their own device; returns their user id. */
    protected int otherPlayer(String nickname) {
        return call("otherlogin", "nickname", nickname, "token", "wx-" + nickname, "source", 3).getIntValue("user_id");
    }

    /** Another player signs in on their own device and joins the room; returns their user id. */
    protected int joinRoom(String nickname, int roomId) {
        int id = otherPlayer(nickname);
        call("beforegame/joinRoomLogic", "user_id", id, "room_id", roomId, "password", "");
        return id;
    }
}
