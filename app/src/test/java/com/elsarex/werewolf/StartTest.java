/*
 * Launches SplashActivity and checks which activity it asks to start: LoginActivity when there is
 * no saved session, and HomeActivity once signIn has stored one.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher leads to the login screen, or to Home with a saved session. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutSessionTheLoginScreenOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void withSessionHomeOpens() {
        signIn("alice");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The last request the server saw must be home/getsplashinfo, so the splash still fetches
        // its info on the signed-in path.
        assertEquals("home/getsplashinfo", server.requests().get(server.requests().size() - 1).path);
    }
}
