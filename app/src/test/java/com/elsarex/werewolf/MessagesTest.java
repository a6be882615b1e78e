/*
 * Covers the message centre by pushing IM messages straight to a user through ImHub, then walking
 * from Home into the conversation list, a conversation, and whatever a message card opens. receive
 * addresses a user by id, and openConversation taps the row holding a text. tapMessage clicks the
 * single message shown in a chat. The tests check the unread mark, how system conversations are
 * grouped, and which screen or room each kind of card leads to. Room seats are read back from the
 * server.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.TestMessage;
import com.elsarex.werewolf.ui.activities.GameReplayActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.MessageActivity;
import com.elsarex.werewolf.ui.activities.conversion.ConversationActivity;
import com.elsarex.werewolf.ui.activities.conversion.SubConversationActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.ImHub;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** Conversations in the message centre, the unread mark on Home, and chat cards. */
public class MessagesTest extends AppTestBase {

    private static void receive(int user, ConversationType type, String from, MessageContent content) {
        // User and sender ids go out as strings; the type decides whether the message lands in a
        // private or a system conversation.
        ImHub.pushToUser(String.valueOf(user), type, from, content);
    }

    private static MessageActivity openMessages(HomeActivity home) {
        home.findViewById(R.id.btnMsg).performClick();
        return open(nextActivity());
    }

    /** Taps the conversation row showing this text; returns the screen it opens. */
    private static <T extends Activity> T openConversation(Activity list, String text) {
        View decor = list.getWindow().getDecorView();
        // Waits for the text to render, then clicks its parent view, which the test treats as the
        // conversation row.
        waitFor(() -> findText(decor, text) != null);
        ((View) findText(decor, text).getParent()).performClick();
        return open(nextActivity());
    }

    /** Taps the conversation's only message. */
    private static void tapMessage(ConversationActivity chat) {
        // The chat's container holds the message ListView as its first child.
        ListView list = (ListView) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(0);
        // Waits for exactly one row, so the click hits the message just received.
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    @Test
    public void privateMessageMarksHomeUntilItIsRead() {
        int bob = signIn("bob");
        HomeActivity home = openHome("alice");
        View red = home.findViewById(R.id.img_red);
        // A private message from the second player to the signed-in one must raise the red mark on
        // Home.
        receive(AppPreferences.getInstance().getUserId(), ConversationType.PRIVATE, String.valueOf(bob),
                TextMessage.obtain("今晚一起玩？"));
        waitFor(() -> red.getVisibility() == View.VISIBLE);

        MessageActivity messages = openMessages(home);
        // The row title carries the unread count, one here.
        waitFor(() -> findText(messages.getWindow().getDecorView(), "bob (1)") != null);
        ConversationActivity chat = openConversation(messages, "今晚一起玩？");
        assertEquals("bob", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(findText(chat.getWindow().getDecorView(), "今晚一起玩？"));
        // Reading the conversation clears the mark on the Home screen that is still open
        // underneath.
        waitFor(() -> red.getVisibility() == View.GONE);

        // The right-hand button opens the sender's profile, passing the sender's id as "userId".
        chat.findViewById(R.id.btnRight).performClick();
        Intent profile = nextActivity();
        assertEquals(UcOtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob, profile.getIntExtra("userId", 0));
    }

    @Test
    public void inviteCardEntersTheRoom() {
        int bob = signIn("bob");
        // The inviter matches a six-player room through the API as that user, and the server's
        // user record tells which room was joined.
        asUser(bob, callback -> WerewolfApi.matchRoom(callback, 1));
        int room = server.user(bob).roomId;
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        // The extra carries room type, inviter, room id and password under the keys the card is
        // expected to read. The password is copied from the server's room, whatever it holds.
        JSONObject extra = new JSONObject();
        extra.put("room_type", 1);
        extra.put("user_id", String.valueOf(bob));
        extra.put("room_id", String.valueOf(room));
        extra.put("passwd", server.room(room).password);
        TestMessage invite = TestMessage.obtain("我正在" + room + "房，快来一起玩耍吧");
        invite.setExtra(extra.toJSONString());
        receive(alice, ConversationType.PRIVATE, String.valueOf(bob), invite);

        ConversationActivity chat = openConversation(openMessages(home), invite.getContent());
        // The card is drawn with its own heading rather than only the raw text.
        assertNotNull(findText(chat.getWindow().getDecorView(), "诚邀您加入6人入门局"));
        tapMessage(chat);
        open(nextActivity());
        // Tapping the card enters the room, and the test expects the invited player in seat 2.
        assertEquals(2, server.room(room).seatOf(alice));
    }

    @Test
    public void systemConversationsGatherInTheInbox() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        // Two system messages arrive from senders "2" and then "1". The list shows only the later
        // text, and the earlier one is left to the inbox.
        receive(alice, ConversationType.SYSTEM, "2", TextMessage.obtain("bob 请求添加您为好友"));
        receive(alice, ConversationType.SYSTEM, "1", TextMessage.obtain("新赛季开始了"));
        MessageActivity messages = openMessages(home);
        waitFor(() -> findText(messages.getWindow().getDecorView(), "新赛季开始了") != null);
        assertNull(findText(messages.getWindow().getDecorView(), "bob 请求添加您为好友"));

        // Opening that row leads to an inbox titled "官方助手" that lists both messages as visible
        // rows.
        SubConversationActivity inbox = openConversation(messages, "新赛季开始了");
        TextView title = inbox.findViewById(R.id.tvTitle);
        assertTrue(seen(title));
        assertEquals("官方助手", title.getText().toString());
        View decor = inbox.getWindow().getDecorView();
        waitFor(() -> rowOf(decor, "新赛季开始了") != null);
        assertTrue(seen(rowOf(decor, "新赛季开始了")));
        assertTrue(seen(rowOf(decor, "bob 请求添加您为好友")));
    }

    @Test
    public void resultCardFromTheAssistantOpensTheReplay() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        matchGame(home, 1);
        // A finished six-player game, with the player in role 3 and a win, supplies the game id
        // for the card.
        int gameId = playGame(alice, 3, true);
        JSONObject card = new JSONObject();
        card.put("title", "胜利");
        card.put("game_type", 1);
        card.put("role_id", 3);
        card.put("game_id", gameId);
        JSONObject extra = new JSONObject();
        // A result card is operate_type 110 with the game under object_data. The test expects role
        // 3 to be drawn as "预言家" and type 1 as "6人娱乐局".
        extra.put("operate_type", 110);
        extra.put("object_data", card);
        TextMessage result = TextMessage.obtain("战绩");
        result.setExtra(extra.toJSONString());
        receive(alice, ConversationType.SYSTEM, "1", result);

        // Two taps are needed: the inbox row first, then the conversation with that sender inside
        // it.
        ConversationActivity chat = openConversation(openConversation(openMessages(home), "战绩"), "战绩");
        assertEquals(View.GONE, chat.findViewById(R.id.btnRight).getVisibility());  // the assistant has no profile
        View decor = chat.getWindow().getDecorView();
        waitFor(() -> findText(decor, "预言家") != null);
        assertNotNull(findText(decor, "6人娱乐局"));
        tapMessage(chat);
        GameReplayActivity replay = open(nextActivity());
        // Tapping the card opens the replay of exactly that game id.
        assertEquals(String.valueOf(gameId), ((TextView) replay.findViewById(R.id.tvGameId)).getText().toString());
    }

    @Test
    public void assistantInfoCardsOpenOnlyWebLinks() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        // Two info cards arrive in order, the first with a non-web link and the second with an
        // http link.
        for (String link : new String[]{"market://details?id=werewolf", "http://news.example/season"}) {
            JSONObject info = new JSONObject();
            info.put("image", "http://img.example/season.png");
            info.put("linkUrl", link);
            TextMessage card = TextMessage.obtain("新赛季");
            card.setExtra(info.toJSONString());
            receive(alice, ConversationType.SYSTEM, "1", card);
        }
        ConversationActivity chat = openConversation(openConversation(openMessages(home), "新赛季"), "新赛季");
        ListView list = (ListView) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(0);
        waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first card starts nothing; the second opens a screen given its link as "url".
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("http://news.example/season", nextActivity().getStringExtra("url"));
    }
}
