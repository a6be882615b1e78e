/*
 * Checks what Home shows and sends as it opens: banners, the notice dialog, the upgrade prompt,
 * the three game cards' labels and the location the server receives. It also checks that Back must
 * be pressed twice to leave. The location comes from system properties set once before the class's
 * tests and cleared after them, so other test classes run without one.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.dialog.GameHomeNoticeDialog;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.User;

/** What Home shows (its game cards' words too) and sends as it opens, and leaving it with a double Back. */
public class HomeTest extends AppTestBase {

    /** The device's location fix, delivered as the application starts. */
    @BeforeClass
    public static void locate() {
        // Set before the class's tests, so each application sees them as it starts.
        System.setProperty("standin.location.lat", "31.23");
        System.setProperty("standin.location.lng", "121.47");
        System.setProperty("standin.location.city", "上海");
    }

    @AfterClass
    public static void forgetLocation() {
        // Cleared so later test classes run without a location fix.
        System.clearProperty("standin.location.lat");
        System.clearProperty("standin.location.lng");
        System.clearProperty("standin.location.city");
    }

    @Test
    public void homeShowsBannersNoticeUpgradeAndSendsTheLocation() {
        // Seeded before Home opens, so its first loads find them.
        server.addBanner("周末活动", "", "http://web.example/weekend");
        server.addBanner("新手指南", "", "");
        server.addNotice("公告", "欢迎来到狼人杀");
        // Version 2 is newer than the installed version the next test uses (1), so an upgrade is
        // offered.
        server.publishVersion(2, "http://download.example/werewolf.apk", "修复了已知问题");
        HomeActivity home = openHome("alice");
        // Waits for the upgrade alert before checking the rest.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        int[] cards = {R.id.img_1, R.id.img_2, R.id.img_3};
        String[] words = {"6人局", "9人局", "12人局"};
        for (int i = 0; i < cards.length; i++) {
            // Each label is searched under its card image's parent and must actually be seen, not
            // just be present.
            View word = findText((View) home.findViewById(cards[i]).getParent(), words[i]);
            assertTrue(words[i], word != null && seen(word));
        }

        ViewPager banners = home.findViewById(R.id.view_pager);
        assertEquals(2, banners.getAdapter().getCount());
        GameHomeNoticeDialog notice = (GameHomeNoticeDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof GameHomeNoticeDialog).findFirst().get();
        assertTrue(notice.isShowing());
        assertEquals("欢迎来到狼人杀", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("修复了已知问题", shadowOf(upgrade).getMessage().toString());

        User me = server.user(AppPreferences.getInstance().getUserId());
        // The location reaches the server after Home opens, so the test waits until the server's
        // user record holds the city.
        waitFor(() -> "上海".equals(me.location_id));
        assertEquals("31.23", me.la);
        assertEquals("121.47", me.ln);
    }

    @Test
    public void noUpgradeIsOfferedForTheInstalledVersion() {
        // The same version as the installed one offers no upgrade.
        server.publishVersion(1, "http://download.example/werewolf.apk", "当前版本");
        ViewPager banners = openHome("alice").findViewById(R.id.view_pager);
        // Waits until the banners have loaded before checking that no dialog came.
        waitFor(() -> banners.getAdapter() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No notice was added, so no notice dialog shows.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof GameHomeNoticeDialog));
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        HomeActivity home = openHome("alice");
        home.onBackPressed();
        // The first Back only warns.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second Back comes at once, well within two seconds, so Home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
