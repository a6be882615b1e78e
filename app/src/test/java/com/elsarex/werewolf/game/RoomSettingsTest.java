/*
 * Robolectric tests that drive the game screens by clicking views, then check the latest toast
 * text, the latest dialog, the start button's background drawable and fields of the server's first
 * room. Each test reaches a game screen through matchGame after openHome; its second argument
 * decides whether a nine-player or a six-player activity comes back. Server-side effects are read
 * from the Room object fetched before the clicks, so the asserts rely on the server updating that
 * same instance.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.dialog.GameMatchNoticeDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialogOwner;
import com.elsarex.werewolf.ui.dialog.SpeakModeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Room;

/** The owner locks the room or opens it to matching; room settings. */
public class RoomSettingsTest extends GameTestBase {

    @Test
    public void theOwnerLocksAMatchingRoom() {
        GameNineActivity game = matchGame(openHome("alice"), 2);
        // The room is taken before any click, and later asserts read its fields after the clicks
        // have changed them.
        Room room = server.rooms().get(0);
        View start = game.findViewById(R.id.btnStart);
        // Before the click, the start button must show the cancel-match drawable; locking the room
        // must swap it to the start-match drawable.
        assertEquals(R.drawable.btn_game_cancel_match, shadowOf(start.getBackground()).getCreatedFromResId());

        start.performClick();

        waitFor(() -> "房间上锁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, room.isSetPassword);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameMatchNoticeDialog);
        // The background swap is awaited rather than asserted at once, because it may land after
        // the toast and the dialog.
        waitFor(() -> shadowOf(start.getBackground()).getCreatedFromResId() == R.drawable.btn_game_start_match);
    }

    @Test
    public void theOwnerSetsPasswordAndVideoInTheSettings() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        Room room = server.rooms().get(0);
        View start = game.findViewById(R.id.btnStart);

        // Settings is opened twice: the first dialog toggles the password, and the second click
        // fetches a fresh dialog for the video switch.
        game.findViewById(R.id.btnSetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof RoomSettingDialogOwner);
        settings.findViewById(R.id.switchPwd).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, room.isSetPassword);
        waitFor(() -> shadowOf(start.getBackground()).getCreatedFromResId() == R.drawable.btn_game_start_match);

        game.findViewById(R.id.btnSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.switchVideo).performClick();
        waitFor(() -> room.isOpenCamera == 1);
    }

    @Test
    public void aPlayerSeesTheSettingsAndPicksTheSpeakModeThere() {
        // A room already exists before alice matches, and the test expects her to get the player's
        // RoomSettingDialog rather than the owner's dialog, with that room's password in its text
        // field.
        Room room = bobsRoom(2);
        GameNineActivity game = matchGame(openHome("alice"), 2);

        game.findViewById(R.id.btnSetting).performClick();

        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof RoomSettingDialog);
        assertEquals(room.password, ((TextView) settings.findViewById(R.id.et)).getText().toString());
        assertEquals("9人局游戏手册", ((TextView) settings.findViewById(R.id.tv_gameType)).getText().toString());
        settings.findViewById(R.id.rlSpeak).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SpeakModeDialog);
    }

    @Test
    public void theWelcomeLineOpensTheRulesOfTheRoomsGame() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        String welcome = "欢迎来到 " + server.rooms().get(0).id + " 房，该房间为 语音房 ，游戏配置为 6人局，预言家x1，守卫x1，狼人x2，村民x2，屠边局，点击查看详细 游戏规则 。";
        View root = game.getWindow().getDecorView();
        String reportTip = "若遇到有不良行为的玩家，可以直接点击该玩家头像进行举报，我们将严惩破坏游戏体验的玩家。";
        // The report tip is awaited first because its row's parent is the chat list; scrolling
        // that list to the top is what lets the welcome row be found.
        waitFor(() -> rowOf(root, reportTip) != null);
        ((RecyclerView) rowOf(root, reportTip).getParent()).scrollToPosition(0);  // the chat's first line
        waitFor(() -> rowOf(root, welcome) != null);

        click(rowOf(root, welcome));

        // Clicking the welcome line must start an activity whose url extra opens the rules page
        // for this room's game type.
        assertEquals("http://app.example/rules/index.html#/menu/rules_detail?class=3", nextActivity().getStringExtra("url"));
    }
}
