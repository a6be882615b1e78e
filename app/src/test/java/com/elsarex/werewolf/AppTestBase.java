package com.elsarex.werewolf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
}
