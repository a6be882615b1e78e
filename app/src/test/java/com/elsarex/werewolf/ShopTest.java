/*
 * Drives the shop as a signed-in user would: Home's task button opens UcShopActivity, then a tab
 * or row is tapped. Each result is checked both on screen and in the server's User record for the
 * same account. Each test reads that record before acting, so bag, score and coin values can be
 * compared once the asynchronous calls settle through waitFor. openShop and openBuyDialog are the
 * shared first steps.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.uc.UcShopActivity;
import com.elsarex.werewolf.ui.dialog.BuyAddTimeDialog;
import com.elsarex.werewolf.ui.dialog.FinishTaskDialog;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;
import standin.server.User;

/** The prop shop and the task centre, from Home's task button. */
public class ShopTest extends AppTestBase {

    /**
     * Opens the activity that Home's tap asked to start, so the shop is the screen the app itself
     * requested.
     */
    private static UcShopActivity openShop(HomeActivity home) {
        home.findViewById(R.id.btn_gametask).performClick();
        return open(nextActivity());
    }

    /** The 道具商城 tab's first row's dialog. */
    private static Dialog openBuyDialog(UcShopActivity shop) {
        clickText(shop.getWindow().getDecorView(), "道具商城");
        View decor = shop.getWindow().getDecorView();
        // The rows arrive from a server call, so the tap waits until the 加时卡 row exists. The tap
        // must open a BuyAddTimeDialog, or the assertion fails before any test uses the dialog.
        waitFor(() -> rowOf(decor, "加时卡") != null);
        rowOf(decor, "加时卡").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BuyAddTimeDialog);
        return dialog;
    }

    @Test
    public void buyingTimeCardsSpendsCoins() {
        HomeActivity home = openHome("alice");
        User alice = server.user(AppPreferences.getInstance().getUserId());
        UcShopActivity shop = openShop(home);
        Dialog buy = openBuyDialog(shop);
        TextView total = buy.findViewById(R.id.tvTotalPrice);
        // Three taps on add bring the count to four cards. At 100 coins each, 4 × 100 gives the
        // 400 shown, and the bag holds 4 cards after buying.
        for (int i = 0; i < 3; i++) {
            buy.findViewById(R.id.btnAdd).performClick();
        }
        assertEquals("400", total.getText().toString());
        // A fifth tap is refused with the 金币不够 toast and leaves the total at 400.
        buy.findViewById(R.id.btnAdd).performClick();
        assertEquals("金币不够", ShadowToast.getTextOfLatestToast());
        assertEquals("400", total.getText().toString());

        buy.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> !buy.isShowing());
        assertTrue(ShadowToast.showedToast("购买成功"));
        assertEquals(4, (int) alice.bag.get(GameServer.TIME_CARD));
        // The account starts with 500 coins, so 500 − 400 leaves the 100 that the shop's header
        // shows once the purchase returns.
        assertEquals("100", ((TextView) shop.findViewById(R.id.tvCoins)).getText().toString());
    }

    @Test
    public void typingMoreThanTheCoinsPayForBuysWhatTheyPayFor() {
        HomeActivity home = openHome("alice");
        User alice = server.user(AppPreferences.getInstance().getUserId());
        Dialog buy = openBuyDialog(openShop(home));
        ((EditText) buy.findViewById(R.id.etCount)).setText("9");
        // Typing 9 brings the 金币不足 toast, and the count is cut to what 500 coins buy: 5 × 100 =
        // 500, which leaves a score of 0 after buying.
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("500", ((TextView) buy.findViewById(R.id.tvTotalPrice)).getText().toString());
        buy.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> !buy.isShowing());
        assertEquals(5, (int) alice.bag.get(GameServer.TIME_CARD));
        assertEquals(0, alice.score);
    }

    @Test
    public void finishedTaskRewardIsClaimedOnce() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        // One played game in room 1 must make the 完成1局游戏 task claimable while the 赢得1局游戏 task
        // stays locked, as the checks below require.
        matchGame(home, 1);
        playGame(alice, 2, false);
        UcShopActivity shop = openShop(home);
        View decor = shop.getWindow().getDecorView();
        waitFor(() -> rowOf(decor, "完成1局游戏") != null);
        View played = rowOf(decor, "完成1局游戏").findViewById(R.id.imgBtn);
        assertTrue(played.isEnabled());
        assertFalse(rowOf(decor, "赢得1局游戏").findViewById(R.id.imgBtn).isEnabled());  // no win yet

        played.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FinishTaskDialog);
        // Claiming pays 50 on top of the 500 start, giving 550 in both the header and the server
        // record.
        assertEquals("550", ((TextView) shop.findViewById(R.id.tvCoins)).getText().toString());
        assertEquals(550, server.user(alice).score);
        // The button is disabled asynchronously, so the check waits for it; afterwards the row
        // cannot be claimed a second time.
        waitFor(() -> !rowOf(decor, "完成1局游戏").findViewById(R.id.imgBtn).isEnabled());
    }
}
