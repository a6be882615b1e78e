/*
 * Tests of voice and text chat on the game screens: the speak mode stored in AppPreferences, the
 * mic button driving the RtcEngine's local mute, the turn timer that passes a silent speaker, and
 * room messages that reach another player's IM client. Time-based cases advance Robolectric's main
 * looper by hand. The silent case sets a system property and must clear it afterwards.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.GameSixActivity;
import com.elsarex.werewolf.ui.dialog.SendMsgDialog;
import com.elsarex.werewolf.ui.dialog.SpeakModeDialog;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import io.agora.rtc.RtcEngine;
import standin.server.Room;

/** The speak mode, talking by voice, the room's text chat. */
public class TalkTest extends GameTestBase {

    /**
     * Searches every dialog shown so far for a speak-mode dialog still showing. Another dialog may
     * have opened after the prompt, so getLatestDialog could miss it. Fails the test when none is
     * open.
     */
    private static SpeakModeDialog speakModeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SpeakModeDialog && dialog.isShowing()) {
                return (SpeakModeDialog) dialog;
            }
        }
        throw new AssertionError("no speak mode dialog");
    }

    private static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theSpeakModeAskedOnFirstEntryChangesTheMicButton() {
        GameSixActivity game = matchGame(openHome("alice"), 1);
        View speak = game.findViewById(R.id.btnSpeak);
        assertEquals(R.drawable.btn_game_mic, art(speak));

        // The speak-mode prompt opens by itself on first entry. Picking rbClick stores mode 1 and
        // switches the mic art at once. The success toast and the dialog's dismissal come only
        // after 500 ms of looper time.
        SpeakModeDialog mode = speakModeDialog();
        mode.findViewById(R.id.rbClick).performClick();

        assertEquals(R.drawable.btn_game_mic_click, art(speak));
        assertEquals(1, AppPreferences.getInstance().getSpeakMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(mode.isShowing());
    }

    @Test
    public void holdingOrTappingTheMicButtonOpensTheMic() {
        GameNineActivity game = matchGame(openHome("alice"), 2);
        RtcEngine voice = game.getWorkerThread().getRtcEngine();
        View speak = game.findViewById(R.id.btnSpeak);
        // The mic starts muted. In the default mode ACTION_DOWN unmutes it and shows the mic icon
        // on seat 1, and ACTION_UP mutes it again.
        assertTrue(voice.isLocalAudioMuted());

        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(voice.isLocalAudioMuted());
        waitFor(() -> seat(game, 1).findViewById(R.id.micImg).getVisibility() == View.VISIBLE);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> true);
        assertTrue(voice.isLocalAudioMuted());

        // With click mode picked in the still-open prompt, taps toggle: the first unmutes and
        // selects the button, the second mutes.
        speakModeDialog().findViewById(R.id.rbClick).performClick();
        click(speak);
        assertFalse(voice.isLocalAudioMuted());
        assertTrue(speak.isSelected());
        click(speak);
        assertTrue(voice.isLocalAudioMuted());
    }

    @Test
    public void aNewTurnClosesTheMicTheButtonShowsOff() {
        // A nine-player game with these roles dealt; the first role is alice's, on seat 1.
        GameNineActivity game = playing(2, 2, 1, 1, 1, 2, 2, 3, 6, 5);
        RtcEngine voice = game.getWorkerThread().getRtcEngine();
        View speak = game.findViewById(R.id.btnSpeak);
        AppPreferences.getInstance().setSpeakMode(1);
        speakTurn(server.rooms().get(0), 1);
        waitFor(() -> game.findViewById(R.id.btnPass).getVisibility() == View.VISIBLE);
        click(speak);
        assertFalse(voice.isLocalAudioMuted());

        // A second speakTurn for the same seat starts a new turn. Even in click mode this must
        // deselect the button and mute the mic.
        speakTurn(server.rooms().get(0), 1);
        waitFor(() -> !speak.isSelected());
        assertTrue(voice.isLocalAudioMuted());
    }

    /**
     * Warning to a speaker whose mic is open but silent: no sound was detected; hold to talk or
     * check the microphone permission.
     */
    private static final String SILENT = "系统检测到您当前没有声音，请确认您已按住说话或检查麦克风权限！";

    /** Alice's turn in a nine-player game: she opens the mic, and the turn's 15 s and more go by. */
    private boolean micOpenThroughTheTurn() {
        GameNineActivity game = playing(2, 2, 1, 1, 1, 2, 2, 3, 6, 5);
        AppPreferences.getInstance().setSpeakMode(1);
        speakTurn(server.rooms().get(0), 1);
        waitFor(() -> game.findViewById(R.id.btnPass).getVisibility() == View.VISIBLE);
        click(game.findViewById(R.id.btnSpeak));
        // Seventeen seconds of looper time pass the turn window with a margin. Pending requests
        // are then flushed, so any passmike call is recorded before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        waitForRequests();
        return server.requests().stream().anyMatch(c -> c.path.equals("game/passmike"));
    }

    @Test
    public void aTalkingPlayerKeepsTheTurn() {
        // At the default voice level the open mic counts as talking, so alice is neither warned
        // nor passed.
        assertFalse(micOpenThroughTheTurn());
        assertFalse(ShadowToast.showedToast(SILENT));
    }

    @Test
    public void aSilentPlayerIsWarnedAndPassed() {
        // With standin.voice.level at 0 the open mic counts as silent, so the warning shows and
        // passmike is sent. finally clears the property even when an assertion fails.
        System.setProperty("standin.voice.level", "0");
        try {
            assertTrue(micOpenThroughTheTurn());
            assertTrue(ShadowToast.showedToast(SILENT));
        } finally {
            System.clearProperty("standin.voice.level");
        }
    }

    /**
     * Set by messageBox so a test can read the screen and bob's received messages after sending.
     */
    private Activity game;
    private List<JSONObject> bobGets;

    /** Alice in a room of this level with bob, whose IM client listens; she opens the message box. */
    private Dialog messageBox(int level) {
        game = matchGame(openHome("alice"), level);
        Room room = server.rooms().get(0);
        // listenAs gives the list that bob's IM client fills. It exists before alice sends, so bob
        // cannot miss her message.
        bobGets = listenAs(joinRoom("bob", room.id), room.id);
        click(game.findViewById(R.id.btnMessage));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRoomMessageReachesTheOtherPlayers() {
        Dialog send = messageBox(1);
        assertTrue(send instanceof SendMsgDialog);
        ((EditText) send.findViewById(R.id.et)).setText("3号是狼");
        click(send.findViewById(R.id.sendView));

        // Operate type 100 marks a room chat message. Its message object carries the text, the
        // sender's seat 1 and sender_type 0, and the text also appears on alice's own screen.
        waitFor(() -> bobGets.stream().anyMatch(m -> m.getIntValue("operate_type") == 100));
        JSONObject said = bobGets.stream().filter(m -> m.getIntValue("operate_type") == 100).findFirst().get()
                .getJSONObject("message");
        assertEquals("3号是狼", said.getString("message"));
        assertEquals(1, said.getIntValue("seatNumber"));
        assertEquals(0, said.getIntValue("sender_type"));
        assertTrue(shows(game.getWindow().getDecorView(), "3号是狼"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        // Sending with an empty field shows "请输入内容" (please enter content), and no type-100
        // message reaches bob.
        click(messageBox(2).findViewById(R.id.sendView));

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(bobGets.stream().noneMatch(m -> m.getIntValue("operate_type") == 100));
    }
}
