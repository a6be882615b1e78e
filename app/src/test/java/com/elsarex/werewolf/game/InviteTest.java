/*
 * Checks the room screen's invite and watcher features against the test server and the records
 * kept by the IM and sharing libraries. One test invites a friend through the in-app friend list,
 * then checks the private message carol received, its JSON extra and the text shared to WeChat.
 * The other fills a six-seat room and adds a seventh joiner, who can only watch, then checks the
 * watcher list and the card opened from it. Both build the expected texts from the room id and
 * password in the server's room record.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.TestMessage;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.InviteActivity;
import com.elsarex.werewolf.ui.dialog.GameUserInfoDialog;
import com.elsarex.werewolf.ui.dialog.InviteDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatHelper;
import io.rong.imlib.ImHub;
import io.rong.imlib.model.Message;
import standin.server.Room;

/** Inviting friends into the room, seeing who watches it. */
public class InviteTest extends GameTestBase {

    @Test
    public void aFriendIsInvitedByMessageAndOthersByWeChat() {
        HomeActivity home = openHome("alice");
        // Carol is made a friend before the room is matched, so she is in the friend list the
        // invite screen loads.
        int carol = befriend("carol");
        GameNineActivity game = matchGame(home, 2);
        Room room = server.rooms().get(0);
        // The password starts empty and is filled in later, and both expected texts include it, so
        // the test waits for it first.
        waitFor(() -> !room.password.isEmpty());

        click(game.findViewById(R.id.btnInvite));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite instanceof InviteDialog);
        click(invite.findViewById(R.id.btnGame));
        // The invite dialog's game button must launch the friend-list screen; the test then opens
        // that screen from its intent.
        Intent next = nextActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        InviteActivity friends = open(next);
        RecyclerView list = friends.findViewById(R.id.mRecyclerView);
        // Carol is the only friend, so exactly one row is expected.
        waitFor(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.itemFriend));

        List<Message> carolGets = ImHub.messagesOf(String.valueOf(carol));
        // One delivered message means the tap sent exactly one invite to carol's id.
        assertEquals(1, carolGets.size());
        TestMessage sent = (TestMessage) carolGets.get(0).getContent();
        assertEquals("我正在" + room.id + "房，快来一起玩耍吧", sent.getContent());
        // The extra must carry the room id, as a string, and the password under passwd.
        JSONObject extra = JSON.parseObject(sent.getExtra());
        assertEquals(String.valueOf(room.id), extra.getString("room_id"));
        assertEquals(room.password, extra.getString("passwd"));
        // The friend list must close itself after sending.
        waitFor(friends::isFinishing);

        click(game.findViewById(R.id.btnInvite));
        // The latest dialog here is the second invite dialog, opened by the tap just above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnWeChat));
        List<Platform.ShareParams> shared = ShareSDK.getPlatform(Wechat.NAME).getShared();
        // The last share recorded for WeChat is the one this tap made; earlier entries in the list
        // are ignored.
        WechatHelper.ShareParams share = (WechatHelper.ShareParams) shared.get(shared.size() - 1);
        assertEquals("我在" + room.id + "房间（密码" + room.password + "），9人轻松局，等你来哟～", share.text);
    }

    @Test
    public void theWatchersAreListedAndTheirCardCannotKick() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        Room room = server.rooms().get(0);
        fillRoom(game, room);
        // All six seats are already taken, so dave can only watch, and the watcher count goes to
        // 1.
        joinRoom("dave", room.id);
        TextView watchers = game.findViewById(R.id.tvViewerCount);
        waitFor(() -> watchers.getText().toString().equals("1"));

        // Tapping the room-state bar opens the watcher list as a popup window.
        click(game.findViewById(R.id.llTopRoomState));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView visitors = popup.getContentView().findViewById(R.id.visitorRecyclerView);
        waitFor(() -> visitors.getChildCount() == 1);
        assertTrue(shows(visitors, "dave"));
        click(visitors.getChildAt(0).findViewById(R.id.item));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof GameUserInfoDialog);
        assertEquals("dave", ((TextView) card.findViewById(R.id.tvNickName)).getText().toString());
        // On a watcher's card the kick button is not clickable, even for alice as the room's
        // owner.
        assertFalse(card.findViewById(R.id.btnGetOut).isClickable());
    }
}
