/*
 * Keeps the room and match state in static fields shared by every game screen, and updates that
 * state from server messages and room lists. handleGameMessage parses a JSON message with
 * fastjson, picks a branch by operate_type and changes the flags on the players list and
 * selfPlayer (action, vote, killer, speaking, die, sheriff, campaign). Subclasses then read those
 * flags to draw the seats. postMessage uses the same state to decide which chat messages are
 * posted on EventBus. initPlayers or updatePlayers must fill the seat list before any seat-indexed
 * handler runs, and onCreate starts the voice worker thread before calling the subclass's
 * initViews.
 */
package com.elsarex.werewolf.ui.activities.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.MyApplication;
import com.elsarex.werewolf.model.EngineConfig;
import com.elsarex.werewolf.model.GameDieResult;
import com.elsarex.werewolf.model.GameMessage;
import com.elsarex.werewolf.model.GameMsgData;
import com.elsarex.werewolf.model.GameNightOperate;
import com.elsarex.werewolf.model.GameReadyInfo;
import com.elsarex.werewolf.model.GameReadyLastWord;
import com.elsarex.werewolf.model.GameSpeak;
import com.elsarex.werewolf.model.GameStartData;
import com.elsarex.werewolf.model.GameVote;
import com.elsarex.werewolf.model.GameVoteDrew;
import com.elsarex.werewolf.model.GameVoteOne;
import com.elsarex.werewolf.model.GameVoteResult;
import com.elsarex.werewolf.model.GameWolf;
import com.elsarex.werewolf.model.GameWolfBlew;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.MyEngineEventHandler;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.model.WorkerThread;
import com.elsarex.werewolf.model.game.GameHunterTarget;
import com.elsarex.werewolf.model.game.GameKingTarget;
import com.elsarex.werewolf.model.game.GameNewSheriff;
import com.elsarex.werewolf.model.game.GamePosionTarget;
import com.elsarex.werewolf.model.game.GameSheriffResult;
import com.elsarex.werewolf.model.game.GameSheriffSpeak;
import com.elsarex.werewolf.model.game.GameSheriffStartVote;
import com.elsarex.werewolf.model.game.GameSheriffTarget;
import com.elsarex.werewolf.model.game.GameSheriffVote;
import com.elsarex.werewolf.model.game.GameStartTransfer;
import com.elsarex.werewolf.ui.dialog.NewFriendDialog;
import com.elsarex.werewolf.ui.dialog.SpeakModeDialog;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGameActivity extends AppCompatActivity {
    /**
     * handleNightOperate sets gameStep, and postMessage opens the wolf channel only when gameStep
     * is odd.
     */
    public static int gameId = 0, gameStep = 0;
    /**
     * gameType picks the full-room seat count in getRoomState (1 is 6 seats, 2 is 9, 3 and 4 are
     * 12). It is also passed to GameUtils.mapTalkIconIndex whenever a server seat number is turned
     * into a list index.
     */
    public static int gameType = 1;
    public static String channelName = "";
    /**
     * initPlayers appends 12 slots to this list, and updatePlayers swaps in a new 12-slot list. An
     * empty seat is a Player whose user is null. Because updatePlayers replaces the reference
     * instead of editing the list, code that kept the old list keeps reading stale seats.
     */
    public static volatile List<Player> players = new ArrayList<>();
    public static int currentUserId;
    public static volatile List<RoomData.UserListBean> userList = new ArrayList<>();
    /**
     * roomStatus is set to 3 by operate types 12 and 56 and to 0 by type 20, and postMessage
     * filters chat only while it is 3. isSetPassword decides between 3 and 2 in getRoomState.
     */
    public static int roomStatus = 0//游戏状态
            , loadState = 0//加载状态
            , isSetPassword = 0//是否设置密码
            ;

    public Context context;
    /**
     * Emptied by resetGame together with the player lists.
     */
    public static volatile List<GameMessage> messages = new ArrayList<>();
    public static String password = "";



    /**
     * Passed to setContentView in onCreate, before ButterKnife binds views.
     */
    protected abstract int getLayoutId();

    /**
     * Called after binding and after the worker thread is ready, so a subclass can use views and
     * getRtcEngine here.
     */
    protected abstract void initViews();

    /**
     * Called first in onDestroy, while the activity is still on the activity stack and before
     * super.onDestroy.
     */
    protected abstract void cleanup();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These static values are reset on every create. When the activity is recreated,
        // onRestoreInstanceState runs later than onCreate and overwrites them with the saved
        // values.
        super.onCreate(savedInstanceState);
        context = this;
        loadState = 0;
        password = "";
        isSetPassword = 0;

        // Keeps the screen on for the whole time the room is open. The bar colour calls exist only
        // from API 21, which is why they sit behind the version check.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(0);//设置底部虚拟按键为透明
            getWindow().setStatusBarColor(0);//设置顶部statusbar为透明
        }
        setContentView(getLayoutId());
        // Paired with the remove call in onDestroy, so the shared stack holds the activity only
        // while it lives.
        BaseActivity.activityStack.add(this);
        // Must come after setContentView, otherwise the views to bind do not exist yet.
        ButterKnife.bind(this);
        // initWorkerThread blocks until the worker reports ready, so initViews on the next line
        // can use the engine.
        initWorkerThread();
        initViews();
        // The speak-mode dialog opens only while getEnterRoom returns 0. markEnteredRoom is then
        // called on every create, whatever the check returned.
        if (AppPreferences.getInstance().getEnterRoom()==0){
            SpeakModeDialog dlgSpeakMode = new SpeakModeDialog(context);
            dlgSpeakMode.show();
        }
        AppPreferences.getInstance().markEnteredRoom();
    }

    @Override
    protected void onDestroy() {
        cleanup();
        BaseActivity.activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics call in onResume to mark the end of a visible session.
        MobclickAgent.onPause(this);
    }

    // Restore some field values.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The keys must match the ones written in onSaveInstanceState. players, selfPlayer,
        // userList, messages and loadState are not saved, so after recreation the seat state has
        // to be rebuilt from room data. getString returns null for a key that is missing, so
        // password and channelName can end up null.
        gameType = savedInstanceState.getInt("gameType");
        gameId = savedInstanceState.getInt("game_id");
        channelName = savedInstanceState.getString("channelName");
        roomStatus = savedInstanceState.getInt("room_status");
        gameStep = savedInstanceState.getInt("game_step");
        password = savedInstanceState.getString("password");
        isSetPassword = savedInstanceState.getInt("isSetPassword");
        currentUserId = savedInstanceState.getInt("uid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart of the analytics call in onPause.
        MobclickAgent.onResume(this);
    }

    // Save some field values.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the scalar room fields that onRestoreInstanceState reads back, under the same
        // keys.
        outState.putInt("gameType", gameType);
        outState.putInt("game_id", gameId);
        outState.putString("channelName", channelName);
        outState.putInt("room_status", roomStatus);
        outState.putInt("game_step", gameStep);
        outState.putString("password", password);
        outState.putInt("isSetPassword", isSetPassword);
        outState.putInt("uid", currentUserId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again each time the window gains focus, so full-screen mode
        // comes back after focus was lost. IMMERSIVE_STICKY exists from API 19, hence the version
        // check.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Counts the seats that have a user and compares the count with the full size for gameType. A
     * full room gives 1. Otherwise the result is 3 when isSetPassword is 0 and 2 when it is not.
     * Any other gameType, such as the 0 set by resetGame, gives 0.
     */
    public static int getRoomState() {
        // This local hides the static roomStatus, so the static field is never changed here.
        int roomStatus = 0;
        switch (gameType) {
            case 1:
                int totalSeats = 0;
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser() != null) totalSeats++;
                }
                // Example: gameType 1 with 4 users seated and isSetPassword 0 gives 3. With all 6
                // seated it gives 1, whatever the password setting.
                if (totalSeats == 6) roomStatus = 1;
                else if (isSetPassword == 0) {
                    roomStatus = 3;
                } else {
                    roomStatus = 2;
                }
                break;
            case 2:
                int seatedOfNine = 0;
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser() != null) seatedOfNine++;
                }
                if (seatedOfNine == 9) roomStatus = 1;
                else if (isSetPassword == 0) {
                    roomStatus = 3;
                } else {
                    roomStatus = 2;
                }
                break;
            case 3:
                int seatedOfTwelve = 0;
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser() != null) seatedOfTwelve++;
                }
                if (seatedOfTwelve == 12) roomStatus = 1;
                else if (isSetPassword == 0) {
                    roomStatus = 3;
                } else {
                    roomStatus = 2;
                }
                break;
            case 4:
                int totalSeats12_2 = 0;
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser() != null) totalSeats12_2++;
                }
                if (totalSeats12_2 == 12) roomStatus = 1;
                else if (isSetPassword == 0) {
                    roomStatus = 3;
                } else {
                    roomStatus = 2;
                }
                break;
            default:
                break;
        }
        return roomStatus;
    }


    /**
     * Filters chat before it reaches the UI as CHANNEL_MESSAGE. Outside a running game, and for
     * special_type 1, every message passes.
     */
    public void postMessage(GameMessage gameMessage) {
        // When no game is running, every message is posted unfiltered.
        if (roomStatus != 3){//非游戏中
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_MESSAGE, gameMessage));return;
        }
        if(gameMessage.getSpecial_type()==1){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_MESSAGE, gameMessage));return;
        }
        // sender_type 2 marks the wolf channel. Such a message is posted only when gameStep is
        // odd, the own role is 1 or 7 and the own player is not dead. Otherwise it is dropped
        // without any event.
        if(gameMessage.getSender_type()==2){//狼人频道
            if (gameStep%2==1&&(selfPlayer.getUser().getRole_id()==1||selfPlayer.getUser().getRole_id()==7)&&!isSelfDead()){//是狼人且夜晚
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_MESSAGE, gameMessage));return;
            }
        } else {//非狼人频道
            // deadChat is 1 only when the own player is out of the game (spectator or dead) and
            // not flagged notYetOut. In every other case it is 0, including a dead player still
            // giving last words.
            int deadChat = isSelfOutOfGame()&&selfPlayer.isNotYetOut() ? 0 : (isSelfOutOfGame() ? 1 : 0);
            // A message whose msg_type is not 1 always passes. When deadChat is 1 everything
            // passes as well. Example: an alive player (deadChat 0) gets msg_type 1 only with
            // sender_type 0, while a fully out player also sees sender_type 1.
            if (gameMessage.getMsg_type()!=1||deadChat==gameMessage.getSender_type()||isSelfOutOfGame()&&!selfPlayer.isNotYetOut()){
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_MESSAGE, gameMessage));return;
            }
        }
    }



    /**
     * Created once by initWorkerThread. The accessors below return it or read from it, so they
     * depend on onCreate having run first.
     */
    private WorkerThread workerThread;

    protected RtcEngine getRtcEngine() {
        return getWorkerThread().getRtcEngine();
    }

    protected final WorkerThread getWorker() {
        return getWorkerThread();
    }

    protected final EngineConfig getEngineConfig() {
        return getWorkerThread().getEngineConfig();
    }

    protected final MyEngineEventHandler getEventHandler() {
        return getWorkerThread().eventHandler();
    }

    /**
     * Synchronised with getWorkerThread. The null check makes repeated calls do nothing.
     * waitForReady blocks the calling thread, here the UI thread during onCreate, until the worker
     * is ready.
     */
    public synchronized void initWorkerThread() {
        if (workerThread == null) {
            workerThread = new WorkerThread(getApplicationContext());
            workerThread.start();

            workerThread.waitForReady();
        }
    }

    public synchronized WorkerThread getWorkerThread() {
        return workerThread;
    }

    /**
     * Either the seat entry taken from players, which is the same object so seat handlers update
     * it too, or a separate Player with seat number 100 built from the static userList.
     */
    public static volatile Player selfPlayer = new Player();

    public static void initPlayers(List<RoomData.UserListBean> userList) {
        // Locks on the application context, the same lock that updatePlayers uses, so the two seat
        // rebuilds cannot interleave.
        synchronized (MyApplication.getAppContext()) {
            // Appends 12 slots without clearing first. Indices 0 to 11 therefore point to these
            // new slots only when the list was empty before the call, for example after resetGame.
            for (int i = 0; i < 12; i++) {
                players.add(new Player(i, gameType));
            }
            for (int i = 0; i < userList.size(); i++) {
                // mapTalkIconIndex turns the server seat number into a list index for this
                // gameType. The raw seat number is still stored through setSeatNumber, and speech
                // handlers compare that raw value with now_seat.
                int seatNumber = GameUtils.mapTalkIconIndex(userList.get(i).getSeat_number(), gameType);
                players.get(seatNumber).setUser(userList.get(i));
                players.get(seatNumber).setCampaign(userList.get(i).getIs_campaign() == 1);
                players.get(seatNumber).setDie(userList.get(i).getDie_type());
                players.get(seatNumber).setSheriff(userList.get(i).getIs_sheriff() == 1);
                players.get(seatNumber).setSeatNumber(userList.get(i).getSeat_number());

                if (userList.get(i).getUser_id() == currentUserId) {
                    selfPlayer = players.get(seatNumber);
                }
            }
            // Reads the static userList, which the parameter of the same name hides. If the
            // current user is listed there, selfPlayer is replaced by a separate seat-100 Player,
            // overriding the seat match found above.
            for (int i = 0; i < BaseGameActivity.userList.size(); i++) {
                if (BaseGameActivity.userList.get(i).getUser_id() == currentUserId) {
                    selfPlayer = new Player(BaseGameActivity.userList.get(i),0);
                    selfPlayer.setSeatNumber(100);
                    break;
                }
            }
        }
    }




    public static void handleGameMessage(String data) {
        // Each branch reads its own payload type from getData(). Many branches first clear action,
        // vote or speaking flags, so later messages start from a clean board.
        GameMsgData gameMsgData = JSON.parseObject(data, GameMsgData.class);
        switch (gameMsgData.getOperate_type()) {
            case 2:
            case 4:
            case 7:
                // Types 2, 4 and 7 go to an empty handler, and so does type 3 below, so they
                // change no state.
                ignoreMessage(gameMsgData);
                break;
            case 3:
                ignoreMessageAlt(gameMsgData);
                break;
            case 8:
                GameReadyInfo gameReadyInfo = JSON.parseObject(gameMsgData.getData().toString(), GameReadyInfo.class);
                int index = GameUtils.indexOfPlayerByUserId(gameReadyInfo.getUser_id(), players);
                // The room owner is always shown as ready, whatever is_ready the payload carries.
                players.get(index).getUser().setIs_ready(gameReadyInfo.getIs_ready());
                if (players.get(index).getUser().getIs_owner() == 1) {
                    players.get(index).getUser().setIs_ready(1);
                }
                break;
            case 12:
                // Set before the start data is handled, so postMessage starts filtering at once.
                roomStatus = 3;
                handleGameStartData(gameMsgData);
                break;
            case 13:
                // Start of night: actions, votes and kill marks are cleared, night targets are
                // marked, and every notYetOut flag is cleared last.
                clearActions();clearVotes();clearKillers();
                handleNightOperate(gameMsgData);
                clearNotYetOut();
                break;
            case 14:
                clearActions();clearVotes();clearKillers();
                break;
            case 15:
                clearActions();
                GameSpeak gameSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                // The list index comes from mapTalkIconIndex, while the reset loop compares raw
                // seat numbers. The speaker's speaking flag is not touched; it only gets its
                // seconds.
                int speakerIndex = GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(),gameType);
                int speakSecond = gameSpeak.getSecond();
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getSeatNumber()!=gameSpeak.getNow_seat()){
                        players.get(i).setSpeakTime(0);
                        players.get(i).setSpeaking(false);
                    }
                }
                players.get(speakerIndex).setSpeakTime(speakSecond);
                break;
            case 16:
                clearActions();clearSpeaking();
                GameVote gameVote = JSON.parseObject(gameMsgData.getData().toString(), GameVote.class);
                // Spectators and dead players get no vote targets. Each target seat receives
                // action_type 1 and a visible action.
                if (!isSpectator()&& !isSelfDead()) {
                    List<Integer> voteTargets = gameVote.getVote_target();
                    for (int i = 0; i < gameVote.getVote_target().size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(voteTargets.get(i), gameType)).setAction_type(1);
                        players.get(GameUtils.mapTalkIconIndex(voteTargets.get(i), gameType)).setShowAction(true);
                    }
                }
                break;
            case 17:
                handleDieResult(gameMsgData);
                break;
            case 18:
                handleVoteResult(gameMsgData);
                break;
            case 20:
                roomStatus = 0;
                handleRoomReset(gameMsgData);
                break;
            case 22:
                handleVoteDrew(gameMsgData);
                break;
            case 23:
                GameWolfBlew gameWolfBlew = JSON.parseObject(gameMsgData.getData().toString(), GameWolfBlew.class);
                int blewIndex = GameUtils.indexOfPlayerByUserId(gameWolfBlew.getUser_id(), players);
                // The player whose user id is named gets die code 2. Then every seat loses its
                // speaking state, timer and campaign flag.
                players.get(blewIndex).setDie(2);
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).setSpeaking(false);
                    players.get(i).setSpeakTime(0);
                    players.get(i).setCampaign(false);
                }
                break;
            case 24:
                // Reads seat_number straight from the raw JSON object and stops only that seat's
                // speech.
                int seatNumber = JSON.parseObject(gameMsgData.getData().toString()).getInteger("seat_number").intValue();
                int passedIndex = GameUtils.mapTalkIconIndex(seatNumber,gameType);
                players.get(passedIndex).setSpeaking(false);
                players.get(passedIndex).setSpeakTime(0);
                break;
            case 25:
                clearSpeaking();clearNotYetOut();
                break;
            case 26:
                // Same speaker reset as type 15. In addition, if the own seat number is in
                // die_speak_list, notYetOut is set, which keeps deadChat at 0 in postMessage while
                // last words run.
                GameSpeak lastWords = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getSeatNumber()!=lastWords.getNow_seat()){
                        players.get(i).setSpeakTime(0);
                        players.get(i).setSpeaking(false);
                    }
                }
                int lastWordsIndex = GameUtils.mapTalkIconIndex(lastWords.getNow_seat(),gameType);
                players.get(lastWordsIndex).setSpeakTime(lastWords.getSecond());
                List<Integer> dieSpeakList = lastWords.getDie_speak_list();
                for (int i = 0; i < dieSpeakList.size(); i++) {
                    if (dieSpeakList.get(i)==selfPlayer.getSeatNumber()){
                        selfPlayer.setNotYetOut(true);
                    }
                }
                break;
            case 27:
                // Only the other seats are reset; the speaker's timer is not set here.
                GameSpeak drawSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getSeatNumber()!=drawSpeak.getNow_seat()){
                        players.get(i).setSpeakTime(0);
                        players.get(i).setSpeaking(false);
                    }
                }
                break;
            case 29:
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).setKiller(0);
                    players.get(i).setSpeaking(false);
                }
                break;
            case 33:
                clearActions();
                break;
            case 34:
                GameSheriffTarget gameSheriffTarget = JSON.parseObject(gameMsgData.getData().toString(), GameSheriffTarget.class);
                List<Integer> campaignList = gameSheriffTarget.getCampaign_list();
                for (int i = 0; i < gameSheriffTarget.getCampaign_list().size(); i++) {
                    // Each seat number in campaign_list is flagged as campaigning, then
                    // findSelfPlayer re-links selfPlayer to its seat.
                    players.get(GameUtils.mapTalkIconIndex(campaignList.get(i),gameType)).setCampaign(true);
                }
                findSelfPlayer();
                break;
            case 36:
                GameSheriffResult gameSheriffResult = JSON.parseObject(gameMsgData.getData().toString(), GameSheriffResult.class);
                clearActions();
                // Votes are recorded per voter. A target above 0 stores the target seat, 0 stores
                // -2 for an abstention, and a negative target is skipped. Example: target 5 with
                // seats [2, 3] gives vote 5 on both voters' slots.
                if (gameSheriffResult.getVote_result()!=null&&gameSheriffResult.getVote_result().size()>0){
                    for (GameSheriffVote voteOne : gameSheriffResult.getVote_result()) {
                        if (voteOne.getTarge_seat_number() > 0) {//投票给某人
                            for (int voterSeat : voteOne.getSeat_numbers()) {
                                players.get(GameUtils.mapTalkIconIndex(voterSeat, gameType)).setVote(voteOne.getTarge_seat_number());
                            }
                        } else if (voteOne.getTarge_seat_number() == 0) {//弃票
                            for (int j : voteOne.getSeat_numbers()) {
                                players.get(GameUtils.mapTalkIconIndex(j, gameType)).setVote(-2);
                            }
                        }
                    }
                }
                // campaign_type 1 gives the sheriff badge to now_seat. Type 3 clears campaign on
                // all seats, and other types change nothing. The loop after the switch clears
                // campaign on every seated player anyway.
                switch (gameSheriffResult.getCampaign_type()){
                    case 1:
                        int sheriffIndex = GameUtils.mapTalkIconIndex(gameSheriffResult.getNow_seat(),gameType);
                        players.get(sheriffIndex).setSheriff(true);
                        break;
                    case 3:
                        for (int i = 0; i < players.size(); i++) {
                            players.get(i).setCampaign(false);
                        }
                        break;
                }
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser()!=null){
                        players.get(i).setCampaign(false);
                    }
                }
                findSelfPlayer();
                break;
            case 37:
                if (!isSpectator()){
                    // Only when the own seat number is in source_list are the seats in target_list
                    // marked with action_type 8.
                    GameSheriffStartVote gameSheriffStartVote = JSON.parseObject(gameMsgData.getData().toString(), GameSheriffStartVote.class);
                    clearActions();clearSpeaking();
                    for (int i = 0; i < gameSheriffStartVote.getSource_list().size(); i++) {
                        if (selfPlayer.getSeatNumber()==gameSheriffStartVote.getSource_list().get(i)){
                            List<Integer> target = gameSheriffStartVote.getTarget_list();
                            for (int j = 0; j < target.size(); j++) {
                                players.get(GameUtils.mapTalkIconIndex(target.get(j), gameType)).setAction_type(8);
                                players.get(GameUtils.mapTalkIconIndex(target.get(j), gameType)).setShowAction(true);
                            }
                        }
                    }
                    findSelfPlayer();
                }
                break;
            case 39:
                GameSheriffSpeak gameSheriffSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSheriffSpeak.class);
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getSeatNumber()!=gameSheriffSpeak.getNow_seat()){
                        players.get(i).setSpeakTime(0);
                        players.get(i).setSpeaking(false);
                    }
                }
                break;
            case 40:
                // Only an alive player with role 6 gets this. When is_poison is 1, the listed
                // targets are marked with action_type 7.
                if (selfPlayer.getUser().getRole_id()==6&&!isSelfDead()){
                    clearActions();
                    GamePosionTarget gamePosionTarget = JSON.parseObject(gameMsgData.getData().toString(), GamePosionTarget.class);
                    if (gamePosionTarget.getIs_poison()==1){
                        gamePosionTarget.getWitch().getSecond();
                        List<Integer> poisonTargets = gamePosionTarget.getWitch().getTarget();
                        for (int i = 0; i < poisonTargets.size(); i++) {
                            players.get(GameUtils.mapTalkIconIndex(poisonTargets.get(i), gameType)).setAction_type(7);
                            players.get(GameUtils.mapTalkIconIndex(poisonTargets.get(i), gameType)).setShowAction(true);
                        }
                    }
                }
                break;
            case 43:
                // Every role-5 player is marked with die code 1 before the own check runs. When
                // selfPlayer is the same object as its seat entry, this makes isSelfDead true for
                // a hunter, so the block below runs. This also overwrites the die code 4 that
                // handleDieResult gives a hunter.
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser()!=null){
                        if (players.get(i).getUser().getRole_id()==5){
                            players.get(i).setDie(1);
                        }
                    }
                }
                if (selfPlayer.getUser().getRole_id()==5&&isSelfDead()){
                    clearActions();
                    selfPlayer.setNotYetOut(true);
                    GameHunterTarget gameHunterTarget = JSON.parseObject(gameMsgData.getData().toString(), GameHunterTarget.class);
                    gameHunterTarget.getHunter().getSecond();
                    List<Integer> shootTargets = gameHunterTarget.getHunter().getTarget();
                    for (int i = 0; i < shootTargets.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(shootTargets.get(i), gameType)).setAction_type(5);
                        players.get(GameUtils.mapTalkIconIndex(shootTargets.get(i), gameType)).setShowAction(true);
                    }
                }
                break;
            case 46:
                clearActions();clearSpeaking();
                // Only a dead sheriff gets transfer targets (action_type 9). notYetOut keeps that
                // player in the live chat while choosing.
                if (selfPlayer.isSheriff()&&isSelfDead()){
                    GameStartTransfer gameStartTransfer = JSON.parseObject(gameMsgData.getData().toString(), GameStartTransfer.class);
                    selfPlayer.setNotYetOut(true);
                    List<Integer> targetList = gameStartTransfer.getTarget_list();
                    for (int i = 0; i < targetList.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(targetList.get(i), gameType)).setAction_type(9);
                        players.get(GameUtils.mapTalkIconIndex(targetList.get(i), gameType)).setShowAction(true);
                    }
                }
                break;
            case 47:
                clearActions();
                break;
            case 50:
                GameNewSheriff gameNewSheriff = JSON.parseObject(gameMsgData.getData().toString(), GameNewSheriff.class);
                // Type 1 moves the sheriff badge to now_seat, type 2 removes it from everyone, and
                // other types keep the badges. notYetOut is cleared afterwards in every case.
                switch (gameNewSheriff.getCampaign_type()){
                    case 1:
                        for (int i = 0; i < players.size(); i++) {
                            if (players.get(i).getUser()!=null){
                                if (players.get(i).isSheriff()){
                                    players.get(i).setSheriff(false);
                                }
                            }
                        }
                        players.get(GameUtils.mapTalkIconIndex(gameNewSheriff.getNow_seat(),gameType)).setSheriff(true);

                        break;
                    case 2:
                        for (int i = 0; i < players.size(); i++) {
                            if (players.get(i).getUser()!=null){
                                if (players.get(i).isSheriff()){
                                    players.get(i).setSheriff(false);
                                }
                            }
                        }
                        break;
                }
                clearNotYetOut();
                break;
            case 56:
                // A game id update also marks the game as running, then every ready flag is
                // cleared.
                roomStatus = 3;
                handleGameIdUpdate(gameMsgData);
                break;
            case 58:
                GameReadyLastWord gameReadyLastWord = JSON.parseObject(gameMsgData.getData().toString(), GameReadyLastWord.class);
                // Same notYetOut marking as type 26, without changing any speech timer.
                List<Integer> lastWordSeats = gameReadyLastWord.getDie_speak_list();
                for (int i = 0; i < lastWordSeats.size(); i++) {
                    if (lastWordSeats.get(i)==selfPlayer.getSeatNumber()){
                        selfPlayer.setNotYetOut(true);
                    }
                }
                break;
            case 61:
                // Same order as type 43: every role-7 player gets die code 2 first, so the own
                // check below can pass. The listed targets then get action_type 10.
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser()!=null){
                        if (players.get(i).getUser().getRole_id()==7){
                            players.get(i).setDie(2);
                        }
                    }
                }
                if (selfPlayer.getUser().getRole_id()==7&&isSelfDead()){
                    clearActions();
                    selfPlayer.setNotYetOut(true);
                    GameKingTarget gameKingTarget = JSON.parseObject(gameMsgData.getData().toString(), GameKingTarget.class);
                    List<Integer> whiteWolfTargets = gameKingTarget.getWhitewolf().getTarget();
                    for (int i = 0; i < whiteWolfTargets.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(whiteWolfTargets.get(i), gameType)).setAction_type(10);
                        players.get(GameUtils.mapTalkIconIndex(whiteWolfTargets.get(i), gameType)).setShowAction(true);
                    }
                }
                break;
            case 501:
                // A wolf's kill choice, forwarded to the other wolves.
                handleWolfKill(gameMsgData);
                break;
            default:
                break;
        }
    }

    private static void handleWolfKill(GameMsgData gameMsgData) {
        // Runs only when selfPlayer is null or the own role is 1 or 7, so other roles never see
        // kill marks.
        if (selfPlayer==null||selfPlayer.getUser().getRole_id()==1||selfPlayer.getUser().getRole_id()==7){
            GameWolf.GameWolfKill target = JSON.parseObject(gameMsgData.getData().toString(), GameWolf.GameWolfKill.class);
            int killerIndex = GameUtils.mapTalkIconIndex(target.getNow_seat(),gameType);
            // The acting seat must hold a wolf role and currently have action_type 2.
            // handleNightOperate gives that value to the seats listed as wolf targets, and
            // clearActions does not reset it.
            if ((players.get(killerIndex).getUser().getRole_id()==1||players.get(killerIndex).getUser().getRole_id()==7)){
                if (players.get(killerIndex).getAction_type()==2){
                    if (!isSelfDead()){
                        // is_cancel 0 stores the chosen die_seat as that wolf's killer mark; any
                        // other value clears the mark to 0.
                        if (target.getIs_cancel()==0){
                            players.get(GameUtils.mapTalkIconIndex(target.getNow_seat(),gameType)).setKiller(target.getDie_seat());
                        } else {
                            players.get(GameUtils.mapTalkIconIndex(target.getNow_seat(),gameType)).setKiller(0);
                        }
                    }
                }
            }
        }
    }

    private static void ignoreMessage(GameMsgData gameMsgData) {

    }

    private static void ignoreMessageAlt(GameMsgData gameMsgData) {

    }

    /**
     * First works out whether the current user holds role 1 or 7. Then copies each listed role
     * onto the matching seated player. A role is shown for the user whose id matches the stored
     * preference user id, and, for a wolf self, for every wolf.
     */
    public static void applyRoles(List<RoomData.UserListBean> userList) {
        boolean isWolfSelf = false;
        for (int i = 0; i < userList.size(); i++) {
            // The break leaves the loop at the first entry with the current user id, so a later
            // duplicate is not checked.
            if (userList.get(i).getUser_id() == currentUserId) {
                if (userList.get(i).getRole_id() == 1||userList.get(i).getRole_id() == 7) {
                    isWolfSelf = true;
                }
                break;
            }
        }
        for (int i = 0; i < userList.size(); i++) {
            // Nested scan: each listed user is matched to a seat by user id, and seats with a null
            // user are skipped.
            for (int j = 0; j < players.size(); j++) {
                if ((players.get(j).getUser() != null)
                        && userList.get(i).getUser_id() == (players.get(j).getUser().getUser_id())) {
                    players.get(j).getUser().setRole_id(userList.get(i).getRole_id());
                    // Compares with the user id from preferences, not with currentUserId.
                    if (userList.get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                        players.get(j).setShowRole(true);
                    }
                    if (isWolfSelf) {
                        if (userList.get(i).getRole_id() == 1||userList.get(i).getRole_id() == 7) {
                            players.get(j).setShowRole(true);
                        }
                    }
                }
            }
        }
    }

    private static void handleGameIdUpdate(GameMsgData gameMsgData) {
        // Only takes the game id from the payload and clears every ready flag; roles stay as they
        // are.
        GameStartData gameStartData = JSON.parseObject(gameMsgData.getData().toString(), GameStartData.class);
        gameId = gameStartData.getGame_id();
        resetReady();
    }

    public static void resetReady() {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getUser() != null) {
                players.get(i).getUser().setIs_ready(0);
            }
        }
    }

    /**
     * Game start: stores the game id, applies the roles from the payload's user list, then clears
     * every ready flag.
     */
    private static void handleGameStartData(GameMsgData gameMsgData) {
        GameStartData gameStartData = JSON.parseObject(gameMsgData.getData().toString(), GameStartData.class);
        gameId = gameStartData.getGame_id();
        List<RoomData.UserListBean> userListBeans = gameStartData.getUserList();
        applyRoles(userListBeans);
        resetReady();
    }

    /**
     * Lets go of every player who was still kept in the live chat for last words or a death
     * action.
     */
    private static void clearNotYetOut() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setNotYetOut(false);
        }
    }

    private static void handleNightOperate(GameMsgData gameMsgData) {
        // Clears the board, stores the new gameStep, then marks targets only for an alive player.
        // Roles 1 and 7 mark wolf targets with 2, role 4 marks guard targets with 4, role 3 marks
        // prophet targets with 3. Any other role gets nothing.
        clearActions();clearSpeaking();
        GameNightOperate gameNightOperate = JSON.parseObject(gameMsgData.getData().toString(), GameNightOperate.class);
        gameStep = gameNightOperate.getGame_step();
        if (!isSelfDead()){
            switch (selfPlayer.getUser().getRole_id()){
                case 1:
                case 7:// 狼人发动技能
                    List<Integer> wolfTargets = gameNightOperate.getWolf().getTarget();
                    for (int i = 0; i < wolfTargets.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(wolfTargets.get(i), gameType)).setAction_type(2);
                        players.get(GameUtils.mapTalkIconIndex(wolfTargets.get(i), gameType)).setShowAction(true);
                    }
                    break;
                case 4:
                    List<Integer> guardTargets = gameNightOperate.getGuard().getTarget();
                    for (int i = 0; i < guardTargets.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(guardTargets.get(i), gameType)).setAction_type(4);
                        players.get(GameUtils.mapTalkIconIndex(guardTargets.get(i), gameType)).setShowAction(true);
                    }
                    break;
                case 3:
                    List<Integer> checkTargets = gameNightOperate.getProphet().getTarget();
                    for (int i = 0; i < checkTargets.size(); i++) {
                        players.get(GameUtils.mapTalkIconIndex(checkTargets.get(i), gameType)).setAction_type(3);
                        players.get(GameUtils.mapTalkIconIndex(checkTargets.get(i), gameType)).setShowAction(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the action and showAction flags only. action_type is left as it is, so handleWolfKill
     * can still read it until a later mark overwrites it.
     */
    public static void clearActions() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setAction(false);
            players.get(i).setShowAction(false);
        }
    }

    /**
     * A killer value of 0 means no kill choice.
     */
    public static void clearKillers(){
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setKiller(0);
        }
    }

    /**
     * A vote value of 0 means no vote recorded; -2 marks an abstention.
     */
    public static void clearVotes(){
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setVote(0);
        }
    }

    private static void handleDieResult(GameMsgData gameMsgData) {
        GameDieResult gameDieResult = JSON.parseObject(gameMsgData.getData().toString(), GameDieResult.class);
        // Only die_type 2 is handled. Each entry in die_id is a user id mapped to a seat with
        // indexOfPlayerByUserId, and lists longer than two are ignored.
        switch (gameDieResult.getDie_type()) {
            case 2:
                // Example: a single dead hunter (role 5) gets die code 4 and no notYetOut. A
                // single other player gets die code 1, plus notYetOut when it is the own user.
                if (gameDieResult.getDie_id().size() == 1) {
                    int index = GameUtils.indexOfPlayerByUserId(gameDieResult.getDie_id().get(0), players);
                    if (players.get(index).getUser().getRole_id()== 5){
                        players.get(index).setDie(4);
                    } else {
                        players.get(index).setDie(1);
                        if(gameDieResult.getDie_id().get(0)==selfPlayer.getUser().getUser_id()){
                            players.get(index).setNotYetOut(true);
                        }
                    }
                } else if (gameDieResult.getDie_id().size() == 2) {
                    // With two deaths both get die code 1 first, and a hunter is then raised to 4.
                    // Unlike the single case, notYetOut is set for the own user even when that
                    // user is a hunter.
                    int firstDeadIndex = GameUtils.indexOfPlayerByUserId(gameDieResult.getDie_id().get(0), players);
                    int secondDeadIndex = GameUtils.indexOfPlayerByUserId(gameDieResult.getDie_id().get(1), players);
                    players.get(firstDeadIndex).setDie(1);
                    players.get(secondDeadIndex).setDie(1);
                    if (players.get(firstDeadIndex).getUser().getRole_id()== 5){
                        players.get(firstDeadIndex).setDie(4);
                    }
                    if (players.get(secondDeadIndex).getUser().getRole_id()== 5){
                        players.get(secondDeadIndex).setDie(4);
                    }
                    if(gameDieResult.getDie_id().get(0)==selfPlayer.getUser().getUser_id()){

                                            players.get(firstDeadIndex).setNotYetOut(true);
                    }
                    if(gameDieResult.getDie_id().get(1)==selfPlayer.getUser().getUser_id()){
                                            players.get(secondDeadIndex).setNotYetOut(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void handleVoteResult(GameMsgData gameMsgData) {
        GameVoteResult gameVoteResult = JSON.parseObject(gameMsgData.getData().toString(), GameVoteResult.class);
        // Same per-voter recording as the sheriff result: a target seat, -2 for an abstention, or
        // no change for a negative target.
        for (GameVoteOne voteOne : gameVoteResult.getVote_result()) {
            if (voteOne.getTarge_seat_number() > 0) {//投票给某人
                for (int j : voteOne.getSeat_numbers()) {
                    players.get(GameUtils.mapTalkIconIndex(j, gameType)).setVote(voteOne.getTarge_seat_number());
                }
            } else if (voteOne.getTarge_seat_number() == 0) {//弃票
                for (int j : voteOne.getSeat_numbers()) {
                    players.get(GameUtils.mapTalkIconIndex(j, gameType)).setVote(-2);
                }
            }
        }
        switch (gameVoteResult.getDie_type()) {
            case 2:
                // die_type 2 marks the voted-out user with die code 1, and with notYetOut when it
                // is the own user.
                int index = GameUtils.indexOfPlayerByUserId(gameVoteResult.getDie_id(), players);
                players.get(index).setDie(1);
                if(gameVoteResult.getDie_id()==selfPlayer.getUser().getUser_id()){
                                    players.get(index).setNotYetOut(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a separate seat-100 Player from the static userList entry of the current user. If
     * there is no such entry, selfPlayer keeps its old value.
     */
    private static void refreshSelf(){
        for (int i = 0; i < BaseGameActivity.userList.size(); i++) {
            if (BaseGameActivity.userList.get(i).getUser_id() == currentUserId) {
                selfPlayer = new Player(BaseGameActivity.userList.get(i),0);
                selfPlayer.setSeatNumber(100);
                break;
            }
        }
    }

    /**
     * The payload is not read. Only speech flags and notYetOut are cleared.
     */
    private static void handleRoomReset(GameMsgData gameMsgData) {
        clearSpeaking();clearNotYetOut();
    }


    /**
     * Re-links selfPlayer to the seat entry with currentUserId, so seat handlers update it
     * directly. If the user has no seat, refreshSelf is used as the fallback.
     */
    public static void findSelfPlayer() {
        boolean self = false;
        for (int i = 0; i < players.size(); i++) {
            if ((players.get(i).getUser() != null)&&(players.get(i).getUser() != null)
                    && players.get(i).getUser().getUser_id() == currentUserId) {
                selfPlayer = players.get(i);//reset self
                self = true;break;
            }
        }
        if (!self){
            refreshSelf();
        }
    }

    private static void handleVoteDrew(GameMsgData gameMsgData) {
        clearActions();clearSpeaking();
        // Spectators and dead players get no revote targets.
        if (!isSelfDead()&&!isSpectator()){
            GameVoteDrew gameVoteDrew = JSON.parseObject(gameMsgData.getData().toString(), GameVoteDrew.class);
            List<Integer> targetList = gameVoteDrew.getTarget_list();
            List<Integer> sourceList = gameVoteDrew.getSource_list();
            for (int i = 0; i < sourceList.size(); i++) {
                // Boxed Integer equals is compared with the own seat number. A match marks every
                // tied target with action_type 1.
                if (sourceList.get(i).equals(selfPlayer.getSeatNumber())){
                    for (int j = 0; j < targetList.size(); j++) {
                        LogUtil.debug("sourceList"+sourceList.get(i)+"---"+targetList.get(j));
                        players.get(GameUtils.mapTalkIconIndex(targetList.get(j), gameType)).setAction_type(1);
                        players.get(GameUtils.mapTalkIconIndex(targetList.get(j), gameType)).setShowAction(true);
                    }
                }
            }
        }
    }

    public static void clearSpeaking() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setSpeakTime(0);
            players.get(i).setSpeaking(false);
        }
    }


    /**
     * Any non-zero die code counts as dead; this class sets 1, 2 and 4.
     */
    public static boolean isSelfDead(){
        return selfPlayer.isDie()!=0;
    }

    public static boolean isSelfOutOfGame(){
        return isSpectator()||selfPlayer.isDie()!=0;
    }

    /**
     * Also true when selfPlayer or its user is null, so these cases count as out of the game.
     */
    public static boolean isSpectator(){
        return selfPlayer==null||selfPlayer.getUser()==null||selfPlayer.getUser().getSeat_number()==100;
    }

    public static boolean cannotAct(){
        return isSelfDead()||isSpectator();
    }

    public static boolean isSelfWolf(){
        return selfPlayer.getUser().getRole_id()== 1||selfPlayer.getUser().getRole_id()== 7;
    }

    /**
     * Used between games. Only seated players are reset, and room owners keep their ready flag.
     */
    public static void resetPlayers() {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getUser()!=null){
                players.get(i).setDie(0);
                players.get(i).getUser().setRole_id(0);
                players.get(i).setRole_show_for_prophe(0);
                players.get(i).setSpeakTime(0);
                players.get(i).setShowRole(false);
                players.get(i).setTag("");
                players.get(i).setShowSpeakIcon(false);
                if (players.get(i).getUser()!=null&&players.get(i).getUser().getIs_owner()!=1){
                    players.get(i).getUser().setIs_ready(0);
                }
            }
        }
    }

    /**
     * Setting gameType to 0 makes getRoomState return 0. roomStatus, password, isSetPassword and
     * currentUserId are not reset here.
     */
    public void resetGame() {
        messages.clear();
        players.clear();
        if (userList!=null){userList.clear();}
        selfPlayer = new Player();
        channelName = "";
        gameId = 0;
        gameStep = 0;
        gameType = 0;
    }

    public void showNewFriendDialog(String data) {
        NewFriendDialog newFriendDialog = new NewFriendDialog(BaseGameActivity.this,data);
        newFriendDialog.show();
    }


    public void updatePlayers(List<RoomData.UserListBean> userList) {
        // Holds the same application-context lock as initPlayers while building the new list.
        synchronized (MyApplication.getAppContext()){
            List<Player> newPlayers = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                newPlayers.add(new Player(i, gameType));
            }
            for (int i = 0; i < userList.size(); i++) {
                int seatNumber = GameUtils.mapTalkIconIndex(userList.get(i).getSeat_number(), gameType);
                newPlayers.get(seatNumber).setUser(userList.get(i));
                newPlayers.get(seatNumber).setCampaign(userList.get(i).getIs_campaign() == 1);
                newPlayers.get(seatNumber).setDie(userList.get(i).getDie_type());
                newPlayers.get(seatNumber).setSheriff(userList.get(i).getIs_sheriff() == 1);
                newPlayers.get(seatNumber).setSeatNumber(userList.get(i).getSeat_number());
                if (selfPlayer.getUser()!=null){
                    // An own prophet (role 3) sees checked users as 1 for wolves (roles 1 and 7)
                    // and 2 otherwise. When the own player has no user, the marker is set to 0.
                    // For any other own role nothing is set.
                    if (selfPlayer.getUser().getRole_id()==3){
                        if (newPlayers.get(seatNumber).getUser().isIs_check()){
                            if (newPlayers.get(seatNumber).getUser().getRole_id()==1||newPlayers.get(seatNumber).getUser().getRole_id()==7){
                                newPlayers.get(seatNumber).setRole_show_for_prophe(1);
                            } else {
                                newPlayers.get(seatNumber).setRole_show_for_prophe(2);
                            }
                        }
                    }
                } else {
                    newPlayers.get(seatNumber).setRole_show_for_prophe(0);
                }
                // Copies tag, action flags, action_type, showRole and speaking from the old seat
                // of the same user, so these survive a seat change. Speak time, votes, kill marks
                // and notYetOut are not copied.
                int index = GameUtils.indexOfPlayerByUserId(userList.get(i).getUser_id(),players);
                if (index>=0){
                    newPlayers.get(seatNumber).setTag(players.get(index).getTag());
                    newPlayers.get(seatNumber).setAction(players.get(index).isAction());
                    newPlayers.get(seatNumber).setAction_type(players.get(index).getAction_type());
                    newPlayers.get(seatNumber).setShowAction(players.get(index).isShowAction());
                    newPlayers.get(seatNumber).setShowRole(players.get(index).isShowRole());
                    newPlayers.get(seatNumber).setSpeaking(players.get(index).isSpeaking());
                }

                if (userList.get(i).getUser_id() == currentUserId) {
                    selfPlayer = newPlayers.get(seatNumber);
                }
            }
            // A single reference swap on the volatile field, so readers see either the whole old
            // list or the whole new one.
            players = newPlayers;
            // Same spectator override as in initPlayers: a user listed in the static userList ends
            // up as a seat-100 self.
            for (int i = 0; i < BaseGameActivity.userList.size(); i++) {
                if (BaseGameActivity.userList.get(i).getUser_id() == currentUserId) {
                    selfPlayer = new Player(BaseGameActivity.userList.get(i),0);
                    selfPlayer.setSeatNumber(100);
                    break;
                }
            }
        }
    }
}
