/*
 * Drives the lobby screens under Robolectric against the in-process game server from the base
 * class, then checks the server's own room records rather than only what the screens show. Each
 * test opens the home screen as a signed-in player and taps a lobby control. It then follows the
 * started intent with open(nextActivity()) to the game or list screen that control leads to.
 * dialog waits for a given dialog type to be on top and showing. enteredRoom reads back the room
 * id the app stored in preferences. roomOf lets another player set up a room through the API
 * alone, before any screen is opened.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.GameActivity;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.GameWolfKingActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.ViewListActivity;
import com.elsarex.werewolf.ui.dialog.ConnectDialog;
import com.elsarex.werewolf.ui.dialog.GameOpenNoticeDialog;
import com.elsarex.werewolf.ui.dialog.MatchChooseDialog;
import com.elsarex.werewolf.ui.dialog.RoomCreateDialog;
import com.elsarex.werewolf.ui.dialog.RoomJoinPwdDialog;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.DesCipher;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;
import standin.server.Room;

@Config(shadows = ScaledBitmapShadow.class)
/** Quick match, 12-player match, create, join by number, watch, rejoin. */
public class LobbyTest extends AppTestBase {

    /** The dialog of this type the screen shows last. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Both checks are needed because a dialog of the right class may be the latest one but not
        // yet shown, or an older dialog of another type may still be on top. The loop waits until
        // the newest dialog matches and is visible.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The room the app entered last, as the server holds it. */
    private Room enteredRoom() {
        // Goes by the id the app saved under "home_room_id" when it entered a room, so it is only
        // meaningful after the app has entered one.
        return server.room(Integer.parseInt(AppPreferences.getInstance().loadString("home_room_id", "")));
    }

    /**
     * Callback that discards every answer; roomOf learns the outcome from the server's room list
     * instead of from the reply.
     */
    private static final ApiCallback IGNORE = new ApiCallback() {
        @Override
        public void onSuccess(String data, String path) {
        }

        @Override
        public void onFailure() {
        }
    };

    /** A player signs in and, without opening a screen, creates a room (or matches one: password null). */
    private Room roomOf(String player, int gameType, String password) {
        signIn(player);
        // The password picks the call: null matches a room of the type, an empty string creates an
        // open room, and any other text creates a locked one. For example, "4321" calls
        // createRoomWithPassword with that password.
        if (password == null) {
            WerewolfApi.matchRoom(IGNORE, gameType);
        } else if (password.isEmpty()) {
            WerewolfApi.createRoom(IGNORE, gameType, 0, 0);
        } else {
            WerewolfApi.createRoomWithPassword(IGNORE, gameType, 1, password, 0);
        }
        // Waits for the request to land on the server, then takes the first room, so this assumes
        // the server holds no other room yet.
        waitFor(() -> !server.rooms().isEmpty());
        return server.rooms().get(0);
    }

    @Test
    public void quickMatchOpensTheSixAndNinePlayerGames() {
        HomeActivity home = openHome("alice");
        int me = AppPreferences.getInstance().getUserId();
        // The test expects img_1 to open the six-player screen with game type 1 and img_2 the
        // nine-player screen with type 2. In both, the signed-in player must get a seat number
        // above zero.
        click(home, R.id.img_1);
        assertTrue(open(nextActivity()) instanceof GameSixActivity);
        assertEquals(1, enteredRoom().gameType);
        assertTrue(enteredRoom().seatOf(me) > 0);

        click(home, R.id.img_2);
        assertTrue(open(nextActivity()) instanceof GameNineActivity);
        assertEquals(2, enteredRoom().gameType);
        assertTrue(enteredRoom().seatOf(me) > 0);
    }

    @Test
    public void twelvePlayerMatchOffersGuardAndWhiteWolfKing() {
        HomeActivity home = openHome("alice");
        click(home, R.id.img_3);
        // The 12-player button first shows a choice dialog. Its guard option leads to game type 3
        // on GameActivity; below, rlWhiteKing leads to type 4 on GameWolfKingActivity.
        dialog(MatchChooseDialog.class).findViewById(R.id.btnGuard).performClick();
        assertTrue(open(nextActivity()) instanceof GameActivity);
        assertEquals(3, enteredRoom().gameType);

        click(home, R.id.img_3);
        dialog(MatchChooseDialog.class).findViewById(R.id.rlWhiteKing).performClick();
        assertTrue(open(nextActivity()) instanceof GameWolfKingActivity);
        assertEquals(4, enteredRoom().gameType);
    }

    @Test
    public void createRoomOpenOrLockedWithPassword() {
        HomeActivity home = openHome("alice");
        click(home, R.id.btn_creatroom);
        RoomCreateDialog create = dialog(RoomCreateDialog.class);
        // Tapping the video option only shows a toast and creates nothing. The room is then made
        // with the six-player radio button and no password, so the server records isSetPassword 0.
        create.findViewById(R.id.rlVideo).performClick();
        assertEquals("暂不支持开启视频", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.radioBtn6).performClick();
        create.findViewById(R.id.btn).performClick();
        assertTrue(open(nextActivity()) instanceof GameSixActivity);
        assertEquals(1, enteredRoom().gameType);
        assertEquals(0, enteredRoom().isSetPassword);

        click(home, R.id.btn_creatroom);
        create = dialog(RoomCreateDialog.class);
        create.findViewById(R.id.radioBtn9).performClick();
        ((EditText) create.findViewById(R.id.et)).setText("2468");
        create.findViewById(R.id.btn).performClick();
        assertTrue(open(nextActivity()) instanceof GameNineActivity);
        assertEquals(2, enteredRoom().gameType);
        assertEquals(1, enteredRoom().isSetPassword);
        assertEquals("2468", enteredRoom().password);
        // Both rooms must come from create requests, so no match request may appear in the
        // server's request log.
        assertTrue(server.requests().stream().noneMatch(c -> c.path.equals("beforegame/matchroom")));
    }

    @Test
    public void joinByNumberAsksForTheRoomPassword() {
        // A second player sets up a locked six-player room first, so the search below has a real
        // room id to find.
        Room room = roomOf("olga", 1, "4321");
        HomeActivity home = openHome("alice");
        // An empty search box is refused with a toast.
        click(home, R.id.btnSearchJoin);
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());

        EditText search = home.findViewById(R.id.etSearch);
        search.setText(String.valueOf(room.id));
        // The keyboard's Done action submits the number; a locked room answers with the password
        // dialog.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RoomJoinPwdDialog askPassword = dialog(RoomJoinPwdDialog.class);
        EditText password = askPassword.findViewById(R.id.et);
        password.setText("43");
        // Two digits are refused with a toast asking for four.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        // No editor action follows, so the test expects the fourth digit alone to submit the
        // password and enter the room.
        password.setText("4321");
        assertTrue(open(nextActivity()) instanceof GameSixActivity);
        assertTrue(room.seatOf(AppPreferences.getInstance().getUserId()) > 0);
    }

    @Test
    public void watchARunningGameFromTheList() {
        Room room = roomOf("olga", 1, "");
        // The server's room object is edited in place to status 3 with a start time, which the
        // test expects to put it in the watch list.
        room.status = 3;
        room.startedAt = System.currentTimeMillis();
        HomeActivity home = openHome("alice");
        click(home, R.id.btn_viewgame);
        ViewListActivity list = open(nextActivity());
        View decor = list.getWindow().getDecorView();
        // Selects the six-player tab, where rows are named by room id and size. For example, room
        // 7 shows as "7房(6人局)".
        clickText(decor, "6人局");
        String name = room.id + "房(6人局)";
        waitFor(() -> rowOf(decor, name) != null);
        rowOf(decor, name).performClick();
        assertTrue(open(nextActivity()) instanceof GameSixActivity);
        // Watching adds the player's id to the room's visitors on the server.
        assertTrue(room.visitors.contains(AppPreferences.getInstance().getUserId()));
    }

    @Test
    public void rejoinTheGameLeftRunning() {
        // The same player matches a nine-player room and is then marked offline in it while its
        // status is 3.
        Room room = roomOf("alice", 2, null);
        int me = AppPreferences.getInstance().getUserId();
        room.status = 3;
        room.offline.add(me);

        HomeActivity home = openHome("alice");
        // With that room pending, a six-player quick match first brings up a reconnect dialog.
        // Confirming it returns to the nine-player room, the same room id, and removes the offline
        // mark.
        click(home, R.id.img_1);
        dialog(ConnectDialog.class).findViewById(R.id.btn).performClick();
        assertTrue(open(nextActivity()) instanceof GameNineActivity);
        assertFalse(room.offline.contains(me));
        assertEquals(room.id, enteredRoom().id);
    }

    @Test
    public void enterRoomAnswersAClosedTypeOrAMissingRoom() {
        // Closing type 1 on the server makes entry answer with this notice text, which the dialog
        // must show word for word, with the loading dialog gone.
        server.closeGameType(1, "六人局维护中");
        HomeActivity home = openHome("alice");
        click(home, R.id.img_1);
        GameOpenNoticeDialog notice = dialog(GameOpenNoticeDialog.class);
        assertEquals("六人局维护中", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
        assertFalse(ChatRoomManager.loadingDialog.isShowing());

        ((EditText) home.findViewById(R.id.etSearch)).setText("999");
        click(home, R.id.btnSearchJoin);
        waitFor(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ChatRoomManager.loadingDialog.isShowing());
    }

    @Test
    public void aRefusedRequestToastsTheServersErrorAndEndsTheWait() {
        HomeActivity home = openHome("alice");
        // A fresh server shares no state with the first, so the account signed in above is unknown
        // to it and the request is refused.
        server.stop();
        server = new GameServer(DesCipher::encryptText, DesCipher::decryptText).start();
        click(home, R.id.img_1);
        // The loading dialog is up right after the tap, before any answer; the server's error
        // toast must then end it.
        assertTrue(ChatRoomManager.loadingDialog.isShowing());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ChatRoomManager.loadingDialog.isShowing());
    }
}
