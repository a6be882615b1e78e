/*
 * Walks the user-centre screens from Home through real clicks, using the server's User records as
 * the reference. Some tests set values on the server first and read them back from the UI; others
 * make edits in the UI and then check the server record. Helpers open the profile, tap a seat in a
 * matched game, and feed an image path into the edit screen's picker result. Screens load
 * asynchronously, so each check after navigation waits with waitFor until the expected text
 * appears.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.MessageActivity;
import com.elsarex.werewolf.ui.activities.uc.BagActivity;
import com.elsarex.werewolf.ui.activities.uc.PhotoActivity;
import com.elsarex.werewolf.ui.activities.uc.UcActivity;
import com.elsarex.werewolf.ui.activities.uc.UcEditActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;
import com.elsarex.werewolf.ui.activities.uc.UcShopActivity;
import com.elsarex.werewolf.ui.dialog.GameUserInfoDialog;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.server.GameServer;
import standin.server.User;

/** Your profile and its editing, another player's profile, photos, the bag. */
public class UserCentreTest extends AppTestBase {

    /**
     * Reads a view's current text; a ClassCastException follows if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home rlMyInfo. */
    private static UcActivity openProfile(HomeActivity home) {
        home.findViewById(R.id.rlMyInfo).performClick();
        return open(nextActivity());
    }

    /** In the room's game screen, taps the seat of the player with this name. */
    private static void tapSeat(GameSixActivity game, String nickname) {
        // The nickname's view sits inside the seat item, so the loop climbs through parents until
        // it reaches the view with id item, and taps that one.
        View view = findText(game.findViewById(R.id.recyclerView), nickname);
        while (view.getId() != R.id.item) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void profileShowsTheAccountAndOpensTheFriendList() {
        // bob signs in only to get a user id; signing alice in afterwards makes hers the current
        // session.
        int bob = signIn("bob");
        signIn("alice");
        User alice = server.user(AppPreferences.getInstance().getUserId());
        // Stats are set on the server record before Home opens, so the profile's first load shows
        // them.
        alice.play_number = 4;
        alice.win_number = 3;
        alice.fabulous = 7;
        server.befriend(bob, alice.user_id);
        HomeActivity home = openHome("alice");
        UcActivity profile = openProfile(home);
        waitFor(() -> "alice".equals(text(profile, R.id.tvName)));
        assertEquals("UID " + alice.user_id, text(profile, R.id.tvUID));
        assertEquals("4", text(profile, R.id.tvPlayCount));
        assertEquals("7", text(profile, R.id.tvLikeCount));
        // The one friend comes from befriend(bob, alice) and appears again in the friend list
        // below.
        assertEquals("1", text(profile, R.id.tvFriendCount));
        assertEquals("500", text(profile, R.id.tvTotalCoin));
        assertEquals("Lv1", text(profile, R.id.tvLevel));
        // 3 wins out of 4 games gives 75%, so the text only has to begin with 75, whatever format
        // follows.
        assertTrue(text(profile, R.id.tvWinProbability).startsWith("75"));
        assertEquals("alice", text(home, R.id.tvUserName));

        profile.findViewById(R.id.llFriend).performClick();
        MessageActivity messages = open(nextActivity());
        RecyclerView friends = messages.findViewById(R.id.mRecyclerView);
        // The list fills asynchronously and must also be on screen, so the wait checks for one
        // child and for isShown.
        waitFor(() -> friends.getChildCount() == 1 && friends.isShown());
        assertNotNull(findText(friends, "bob"));
    }

    @Test
    public void editingChangesNameGenderAndUploadsTheAvatar() throws Exception {
        HomeActivity home = openHome("alice");
        User alice = server.user(AppPreferences.getInstance().getUserId());
        UcActivity profile = openProfile(home);
        profile.findViewById(R.id.btnEdit).performClick();
        UcEditActivity edit = open(nextActivity());
        EditText name = edit.findViewById(R.id.tvName);
        waitFor(() -> "alice".equals(name.getText().toString()));

        name.setText("Alicia");
        // The gender dialog's second entry, at position 1, shows 女 and is stored as sex 2, as
        // checked after submitting.
        edit.findViewById(R.id.rlGender).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(edit, R.id.tvGender));

        // A path with no file behind it makes the avatar upload fail. The failure toast appears
        // and the server's nickname stays alice, so nothing is saved without the image.
        File missing = new File(edit.getCacheDir(), "gone.png");
        pickImage(edit, missing);
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.showedToast("图片上传失败,请重新上传"));
        assertEquals("alice", alice.nickname);

        // With a real three-byte file, the submit goes through and the edit screen finishes.
        File head = new File(edit.getCacheDir(), "head.png");
        Files.write(head.toPath(), new byte[]{1, 2, 3});
        pickImage(edit, head);
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Alicia", alice.nickname);
        assertEquals(2, alice.sex);
        // The storage key is the part after the last slash, so x/y/k gives k; the server must hold
        // exactly the bytes written.
        String key = alice.avatar.substring(alice.avatar.lastIndexOf('/') + 1);
        assertArrayEquals(new byte[]{1, 2, 3}, server.file(key));
    }

    @Test
    public void backBeforeTheProfileLoadsSavesNothing() {
        openProfile(openHome("alice")).findViewById(R.id.btnEdit).performClick();
        Intent intent = nextActivity();
        UcEditActivity edit;
        // Holding the server's monitor keeps its reply back while the edit screen opens and back
        // is pressed, so the screen closes before it has any profile data.
        synchronized (server) {  // the profile's answer waits
            edit = open(intent);
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        // Once the lock is released, the held reply and any calls it triggers finish, so the check
        // below sees every request.
        waitForRequests();
        assertTrue(edit.isFinishing());
        // No updateuserinfo call with type 1 means that leaving early submitted nothing.
        assertTrue(server.requests().stream().noneMatch(c -> c.path.equals("updateuserinfo") && "1".equals(c.params.get("type"))));
    }

    /**
     * Taps the avatar row and takes the picker intent it started. It answers that intent with
     * RESULT_OK and a select_result list holding only this path; the file does not have to exist.
     */
    private static void pickImage(UcEditActivity edit, File file) {
        edit.findViewById(R.id.rlHeadImg).performClick();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(edit).receiveResult(nextActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void anotherPlayersProfileFromTheirSeatSendsAFriendRequest() {
        int bob = signIn("bob");
        server.user(bob).fabulous = 2;
        // bob joins room 1 through the API as himself first, so alice's match puts her in the same
        // room, where his seat can be tapped.
        asUser(bob, callback -> WerewolfApi.matchRoom(callback, 1));
        HomeActivity home = openHome("alice");
        GameSixActivity game = matchGame(home, 1);
        tapSeat(game, "bob");
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof GameUserInfoDialog);
        card.findViewById(R.id.btnPersonInfo).performClick();
        UcOtherActivity other = open(nextActivity());
        waitFor(() -> "bob".equals(text(other, R.id.tvName)));
        // The fabulous value of 2 set above shows as 2赞.
        assertEquals("2赞", text(other, R.id.tvLikeCount));
        assertEquals("LV·1", text(other, R.id.tvLevel));
        View add = other.findViewById(R.id.btnAddFriend);
        waitFor(add::isShown);

        add.performClick();
        waitFor(() -> ShadowToast.showedToast("发送请求成功！"));
        // The friend request reaches bob as an IM message; the first one in his list must have
        // GameServer.FRIEND_SENDER as its target id.
        assertEquals(GameServer.FRIEND_SENDER, io.rong.imlib.ImHub.messagesOf(String.valueOf(bob)).get(0).getTargetId());
    }

    @Test
    public void ownProfilePageHasNoFriendButton() {
        HomeActivity home = openHome("alice");
        UcActivity profile = openProfile(home);
        // btnGoMain opens the player page for alice herself. The add-friend button is GONE, and
        // after pending requests settle, home/queryUserInfo was never called.
        profile.findViewById(R.id.btnGoMain).performClick();
        UcOtherActivity own = open(nextActivity());
        waitFor(() -> "alice".equals(text(own, R.id.tvName)));
        assertEquals(View.GONE, own.findViewById(R.id.btnAddFriend).getVisibility());
        waitForRequests();
        assertFalse(server.requests().stream().anyMatch(call -> call.path.equals("home/queryUserInfo")));
    }

    @Test
    public void playersAvatarOpensInThePhotoViewer() {
        int bob = signIn("bob");
        asUser(bob, callback -> WerewolfApi.matchRoom(callback, 1));
        HomeActivity home = openHome("alice");
        GameSixActivity game = matchGame(home, 1);
        tapSeat(game, "bob");
        ShadowDialog.getLatestDialog().findViewById(R.id.imgHead).performClick();
        PhotoActivity photo = open(nextActivity());
        // One avatar gives the title (1/1), and the first item in the viewer's list is bob's
        // avatar URL.
        assertEquals("(1/1)", text(photo, R.id.tv_title));
        assertEquals(server.user(bob).avatar, photo.getIntent().getStringArrayListExtra("list").get(0));
    }

    @Test
    public void bagShowsOwnedItemsAndLeadsToTheShop() {
        signIn("alice");
        // Three time cards put straight into the server bag show as a single row: 加时卡 with 已拥有3张.
        server.user(AppPreferences.getInstance().getUserId()).bag.put(GameServer.TIME_CARD, 3);
        HomeActivity home = openHome("alice");
        openProfile(home).findViewById(R.id.rlMyBag).performClick();
        BagActivity bag = open(nextActivity());
        RecyclerView items = bag.findViewById(R.id.mRecyclerView);
        waitFor(() -> items.getChildCount() == 1);
        assertNotNull(findText(items, "加时卡"));
        assertNotNull(findText(items, "已拥有3张"));

        // Go-buy starts UcShopActivity with the extra buy set to 1 and finishes the bag screen.
        bag.findViewById(R.id.btnGoBuy).performClick();
        Intent shop = nextActivity();
        assertEquals(UcShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("buy", 0));
        assertTrue(bag.isFinishing());
    }

    @Test
    public void blankNicknameIsSentAndRefusedByTheServer() {
        HomeActivity home = openHome("alice");
        openProfile(home).findViewById(R.id.btnEdit).performClick();
        UcEditActivity edit = open(nextActivity());
        EditText name = edit.findViewById(R.id.tvName);
        waitFor(() -> "alice".equals(name.getText().toString()));
        // The empty name is still sent. The refusal arrives as the server's 昵称不能为空 toast, the
        // screen stays open, and the stored nickname is unchanged.
        name.setText("");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowToast.showedToast("昵称不能为空"));
        assertFalse(edit.isFinishing());
        assertEquals("alice", server.user(AppPreferences.getInstance().getUserId()).nickname);
    }
}
