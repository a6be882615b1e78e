/*
 * Tests Home's message screen: its friend tab, removing a friend, accepting friend requests from
 * the new-friends conversation and from a dialog during a game, and searching users by id. Other
 * users are made by signing in on the same device first. The later openHome sign-in makes the
 * second nickname the device owner, while the first stays a server account the test links with
 * server.befriend or acts for with asUser. Lists fill from answers that arrive later, so each
 * check first waits for the expected child count.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.MessageActivity;
import com.elsarex.werewolf.ui.activities.NewFriendActivity;
import com.elsarex.werewolf.ui.activities.SearchFriendActivity;
import com.elsarex.werewolf.ui.activities.conversion.ConversationActivity;
import com.elsarex.werewolf.ui.dialog.NewFriendDialog;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friend list and friend requests, from Home's message button. */
public class FriendsTest extends AppTestBase {

    /** Home btnMsg, then the 好友 tab. */
    private RecyclerView openFriends(HomeActivity home) {
        // Home's message button starts MessageActivity; the tab is then found by its visible
        // title.
        home.findViewById(R.id.btnMsg).performClick();
        MessageActivity messages = open(nextActivity());
        clickText(messages.getWindow().getDecorView(), "好友");
        return messages.findViewById(R.id.mRecyclerView);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void friendListShowsFriendsAndOpensAChat() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        server.befriend(bob, AppPreferences.getInstance().getUserId());
        RecyclerView list = openFriends(home);
        // The list fills once the server's friend list answers.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("bob", text(row, R.id.tvNickName).getText().toString());
        assertEquals(View.GONE, text(row, R.id.tvRoom).getVisibility());  // bob is in no room

        // Tapping the row opens a chat, checked by its title showing the friend's nickname.
        row.findViewById(R.id.itemFriend).performClick();
        ConversationActivity chat = open(nextActivity());
        assertEquals("bob", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void friendsRoomNumberJoinsTheRoom() {
        int bob = signIn("bob");
        // Bob is still the device owner here; he enters a level 1 room on the server before alice
        // signs in.
        asUser(bob, callback -> WerewolfApi.matchRoom(callback, 1));
        int room = server.user(bob).roomId;
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        server.befriend(bob, alice);
        RecyclerView list = openFriends(home);
        waitFor(() -> list.getChildCount() == 1);
        TextView tvRoom = text(list.getChildAt(0), R.id.tvRoom);
        // A friend who is in a room shows that room's number.
        assertEquals(String.valueOf(room), tvRoom.getText().toString());

        tvRoom.performClick();
        GameSixActivity game = open(nextActivity());
        // Tapping the number joins that room: with bob already seated, the server puts alice at
        // seat 2.
        assertEquals(2, server.room(room).seatOf(alice));
        // The game screen stays open, so the join was accepted.
        assertFalse(game.isFinishing());
    }

    @Test
    public void removingAFriendAsksFirstThenReloadsTheList() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        server.befriend(bob, alice);
        RecyclerView list = openFriends(home);
        waitFor(() -> list.getChildCount() == 1);

        // A long click only asks; the friendship still holds until the positive button is tapped.
        list.getChildAt(0).findViewById(R.id.itemFriend).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除该好友吗？", shadowOf(confirm).getMessage().toString());
        assertTrue(server.areFriends(bob, alice));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the friendship on the server and reloads the list to empty.
        waitFor(() -> list.getChildCount() == 0);
        assertFalse(server.areFriends(bob, alice));
    }

    @Test
    public void friendRequestIsAcceptedFromTheNewFriendsConversation() {
        // Alice signs in first so she has an id that bob can send a request to before she owns the
        // device.
        int alice = signIn("alice");
        int bob = signIn("bob");
        // Sent with the application as context, since no screen of bob's is open.
        asUser(bob, callback -> WerewolfApi.applyFriend(callback, RuntimeEnvironment.getApplication(), alice));
        HomeActivity home = openHome("alice");
        View unread = home.findViewById(R.id.img_red);
        // Home's red dot shows the unread request.
        waitFor(unread::isShown);
        home.findViewById(R.id.btnMsg).performClick();
        MessageActivity messages = open(nextActivity());
        // The conversation row is found by its preview text and tapped as a whole.
        rowOf(messages.getWindow().getDecorView(), "bob 请求添加您为好友").performClick();
        NewFriendActivity newFriends = open(nextActivity());
        // Opening the new-friends screen clears the unread mark on Home.
        waitFor(() -> !unread.isShown());
        RecyclerView list = newFriends.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("bob", text(list.getChildAt(0), R.id.tvNickName).getText().toString());

        // Agreeing removes the request from the list and makes them friends on the server.
        list.getChildAt(0).findViewById(R.id.tvAgree).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertTrue(ShadowToast.showedToast("成功添加"));
        assertTrue(server.areFriends(alice, bob));
    }

    @Test
    public void friendRequestDuringAGameIsAcceptedInItsDialog() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        GameSixActivity game = matchGame(home, 1);
        // Sent with the game screen as context while alice is in the game.
        asUser(bob, callback -> WerewolfApi.applyFriend(callback, game, alice));
        // During a game the request reaches alice as a NewFriendDialog over the game screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewFriendDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("bob", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());

        dialog.findViewById(R.id.btnConfirm).performClick();
        // Confirming closes the dialog and adds the friend.
        waitFor(() -> !dialog.isShowing());
        assertTrue(ShadowToast.showedToast("成功添加"));
        assertTrue(server.areFriends(alice, bob));
    }

    @Test
    public void searchFindsAUserByUidAndSendsARequest() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        home.findViewById(R.id.btnMsg).performClick();
        MessageActivity messages = open(nextActivity());
        messages.findViewById(R.id.btnRight).performClick();
        SearchFriendActivity search = open(nextActivity());
        EditText uid = search.findViewById(R.id.etSearch);

        // An empty field only gives a toast; no search is sent.
        uid.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入UID", ShadowToast.getTextOfLatestToast());

        uid.setText(String.valueOf(bob));
        uid.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View row = search.findViewById(R.id.itemFriend);
        waitFor(row::isShown);
        assertEquals("bob", ((TextView) search.findViewById(R.id.tvNickName)).getText().toString());
        search.findViewById(R.id.tvAdd).performClick();
        waitFor(() -> ShadowToast.showedToast("发送请求成功！"));
        // The request reaches bob as one IM message.
        assertEquals(1, io.rong.imlib.ImHub.messagesOf(String.valueOf(bob)).size());
    }

    @Test
    public void searchingAFriendOffersNoAddButton() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        server.befriend(bob, AppPreferences.getInstance().getUserId());
        home.findViewById(R.id.btnMsg).performClick();
        MessageActivity messages = open(nextActivity());
        messages.findViewById(R.id.btnRight).performClick();
        SearchFriendActivity search = open(nextActivity());
        EditText uid = search.findViewById(R.id.etSearch);
        uid.setText(String.valueOf(bob));
        uid.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(search.findViewById(R.id.itemFriend)::isShown);
        // For an existing friend the add button is INVISIBLE rather than GONE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.tvAdd).getVisibility());
    }
}
