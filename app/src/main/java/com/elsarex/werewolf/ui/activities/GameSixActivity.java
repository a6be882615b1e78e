/*
 * Runs the game screen for one room. At start it joins the voice and video channel, loads the room
 * from the server through requestRoomData and redraws seats, buttons and video frames as server
 * messages and taps arrive. Server game messages go through updateViewsForGameMessage, which
 * branches on operate_type and then runs a shared tail for the status text, the countdown and
 * chat. Replies to this screen's own requests come back through onSuccess, keyed by endpoint.
 * refreshGameStatus maps roomStatus to one of four layouts, so handlers usually set roomStatus and
 * then call it. The players list, gameStep, roomStatus and interruptAllowed are shared by all of
 * these, and updates from RTC callbacks are moved to the UI thread with recyclerView.post.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.adapter.ChatPagerAdapter;
import com.elsarex.werewolf.ui.dialog.DrawCountdownDialog;
import com.elsarex.werewolf.ui.dialog.PlayerInfoDialog;
import com.elsarex.werewolf.ui.widget.AudioPlayer;
import com.elsarex.werewolf.ui.widget.IntervalTimer;
import com.elsarex.werewolf.ui.widget.RoundedOutlineProvider;
import com.elsarex.werewolf.ui.widget.SoundPlayer;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.ClickThrottle;
import com.elsarex.werewolf.util.DeviceUtils;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.LogUtil;
import com.elsarex.werewolf.util.ScreenUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.util.VibrateUtils;
import com.elsarex.werewolf.model.AGEventHandler;
import com.elsarex.werewolf.model.GameAddTime;
import com.elsarex.werewolf.model.GameCantSpeak;
import com.elsarex.werewolf.model.GameDieResult;
import com.elsarex.werewolf.model.GameMessage;
import com.elsarex.werewolf.model.GameMsgData;
import com.elsarex.werewolf.model.GameNightOperate;
import com.elsarex.werewolf.model.GameOperateUpload;
import com.elsarex.werewolf.model.GameOver;
import com.elsarex.werewolf.model.GamePropheResult;
import com.elsarex.werewolf.model.GameReadyInfo;
import com.elsarex.werewolf.model.GameReadyLastWord;
import com.elsarex.werewolf.model.GameSeatInfo;
import com.elsarex.werewolf.model.GameSpeak;
import com.elsarex.werewolf.model.GameStep;
import com.elsarex.werewolf.model.GameVoteResult;
import com.elsarex.werewolf.model.GameWolf;
import com.elsarex.werewolf.model.GameWolfBlew;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.model.game.GameReadyToSpeak;
import com.elsarex.werewolf.model.home.MallProp;
import com.elsarex.werewolf.model.home.MallPropList;
import com.elsarex.werewolf.model.room.VistorData;
import com.elsarex.werewolf.ui.adapter.GameAdapter;
import com.elsarex.werewolf.ui.adapter.VisitorAdapter;
import com.elsarex.werewolf.ui.dialog.BuyAddTimeDialog;
import com.elsarex.werewolf.ui.dialog.GameBlewResultDialog;
import com.elsarex.werewolf.ui.dialog.GameCheckDialog;
import com.elsarex.werewolf.ui.dialog.GameDialog;
import com.elsarex.werewolf.ui.dialog.GameDieDialog;
import com.elsarex.werewolf.ui.dialog.GameMatchNoticeDialog;
import com.elsarex.werewolf.ui.dialog.GameResultDialog;
import com.elsarex.werewolf.ui.dialog.GameUserInfoDialog;
import com.elsarex.werewolf.ui.dialog.GameVoteResultDialog;
import com.elsarex.werewolf.ui.dialog.GameWolfActionDialog;
import com.elsarex.werewolf.ui.dialog.GameWolfBlewDialog;
import com.elsarex.werewolf.ui.dialog.InviteDialog;
import com.elsarex.werewolf.ui.dialog.NetNoticeDialog;
import com.elsarex.werewolf.ui.dialog.RoomExitDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialogOwner;
import com.elsarex.werewolf.ui.dialog.SendMsgDialog;
import com.elsarex.werewolf.ui.widget.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Game screen for one room. It joins the RTC voice and video channel, mirrors the room's server
 * state into players and the views, and reacts to game messages that arrive as EventBus events
 * (type 1009 feeds updateViewsForGameMessage). Odd gameStep values count as night throughout: the
 * night background, wolf-only chat and the wolf pick broadcast all check gameStep % 2 == 1.
 */
public class GameSixActivity extends BaseGameActivity implements ApiCallback, AGEventHandler {

    /**
     * Height in dp kept free of the seat grid. initRecycler and the video size toggle both convert
     * it to pixels and pass it to getAvailableHeight, so changing it changes both the seat height
     * and the small video size.
     */
    private int plateOffset = 155;
    /**
     * Seat number of the current speaker. Operate type 26 sets it and types 13 and 15 reset it to
     * 0. btnMessage compares it with this player's seat to pick the send mode.
     */
    private int nowSpeakSeat;
    /**
     * 0 means llVideo fills its parent and 1 means the reduced box from resizeVideoLayout.
     * btnVideoSize flips it and showWolfVideoGrid sets it back to 0.
     */
    private int videoSizeMode;
    /**
     * Renderer for this player's own camera in the preview frame. showLocalPreview rebuilds it
     * each time, and it is added back when the video is enlarged again.
     */
    private SurfaceView previewVideoView;
    /**
     * Renderer in the main video frame. It shows either this player (showLocalVideo) or the
     * current remote speaker (showRemoteVideo), and each call replaces it with a new view. It
     * stays null until one of those two runs.
     */
    private SurfaceView speakerVideoView;
    private SurfaceView wolfVideoView1;
    private SurfaceView wolfVideoView2;
    private SurfaceView wolfVideoView3;
    private SurfaceView wolfVideoView4;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.llWolfVideo)
    LinearLayout llWolfVideo;
    @BindView(R.id.btnWolfVideoSeat1)
    Button btnWolfVideoSeat1;
    @BindView(R.id.btnWolfVideoSeat2)
    Button btnWolfVideoSeat2;
    @BindView(R.id.btnWolfVideoSeat3)
    Button btnWolfVideoSeat3;
    @BindView(R.id.btnWolfVideoSeat4)
    Button btnWolfVideoSeat4;
    @BindView(R.id.frVideoSteamWolf2)
    FrameLayout frVideoSteamWolf2;
    @BindView(R.id.frVideoSteamWolf3)
    FrameLayout frVideoSteamWolf3;
    @BindView(R.id.frVideoSteamWolf4)
    FrameLayout frVideoSteamWolf4;
    /**
     * Timer behind the per-phase seconds in btnTime. startRoundCountDown cancels it before
     * replacing it, so only one round timer ticks at a time.
     */
    private IntervalTimer roundCountDown;
    @BindView(R.id.btnTime)
    TextView btnTime;
    /**
     * Timer for the ready phase text in tvBeforeState. startBeforeGameCountDown replaces it in the
     * same cancel-then-create way as the round timer.
     */
    private IntervalTimer beforeGameCountDown;

    @BindView(R.id.frVideoSteamWolf1)
    FrameLayout frVideoSteamWolf1;

    @BindView(R.id.imgWaitToSpeak)
    ImageView imgWaitToSpeak;

    @BindView(R.id.btnInvite)
    Button btnInvite;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bgChat)
    ImageView bgChat;
    @BindView(R.id.btnPass)
    Button btnPass;
    @BindView(R.id.btnInterrupt)
    Button btnInterrupt;
    @BindView(R.id.btnAddTime)
    Button btnAddTime;
    @BindView(R.id.btnSpeak)
    Button btnSpeak;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnWolfBlew)
    Button btnWolfBlew;
    @BindView(R.id.tvBackTimer)
    TextView tvBackTimer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.llBeforePlate)
    LinearLayout llBeforePlate;

    @BindView(R.id.rlIdentification)
    RelativeLayout rlIdentification;

    @BindView(R.id.imgIdentification)
    ImageView imgIdentification;

    /**
     * Timer that blocks leaving the room for the first seconds after entry. Its ticks write into
     * tvBackTimer, and onBackPressed reads that text for its toast.
     */
    private IntervalTimer backCountDown;
    /**
     * True while backCountDown runs. onBackPressed only shows a toast while it holds, and the
     * timer's onFinish clears it.
     */
    private boolean isBackTimerActive = false;

    @BindView(R.id.chronometer)
    Chronometer chronometer;

    /**
     * Selects what btnStart does in onClick. 1 begins the ready check, 2 and 3 call updateRoomInfo
     * with 0 and 1, 4 marks this player ready, and 0 does nothing. The layout methods set it
     * together with the button image, so the image and the action always change together.
     */
    private int startButtonState = 0;
    private VisitorAdapter visitorAdapter;
    /**
     * Seat grid adapter. It is built in initRecycler, which must run before any message handler
     * calls setPlayers or updatePlayer.
     */
    private GameAdapter gameAdapter;
    @BindView(R.id.lltittle)
    LinearLayout rootView;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.frVideoSteam)
    FrameLayout frVideoSteam;
    @BindView(R.id.frVideoSteamPreview)
    FrameLayout frVideoSteamPreview;
    @BindView(R.id.rlTopBanner)
    LinearLayout rlTopBanner;
    @BindView(R.id.btnVideoSeat)
    Button btnVideoSeat;
    @BindView(R.id.tvViewerCount)
    TextView tvViewerCount;
    @BindView(R.id.btnVideoSize)
    Button btnVideoSize;
    @BindView(R.id.imgGif)
    ImageView imgGif;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.tvSignal)
    TextView tvSignal;

    @BindView(R.id.btnLeaveSeat)
    Button btnLeaveSeat;
    @BindView(R.id.tvRoomNum)
    TextView tvRoomNum;
    @BindView(R.id.tvRoomStatus)
    TextView tvRoomStatus;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;

    @BindView(R.id.avi)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.tvBeforeState)
    TextView tvBeforeState;
    @BindView(R.id.tvReadyCount)
    TextView tvReadyCount;
    @BindView(R.id.rlBeforeGame)
    RelativeLayout rlBeforeGame;
    /**
     * 1 when the room uses video. Every video helper that checks it does nothing for other values.
     * It is set from the intent, room data, operate type 107 and SWITCHCAMERA events.
     */
    private int isOpenCamera = 0;
    private volatile int pendingIndex = -1;
    private volatile boolean pending = false;
    /**
     * Join key from the RoomData in the intent, passed to joinChannel in initViews.
     */
    private String channelKey = "";
    /**
     * Holds the server's is_interrupt flag for the current speaking turn. 1 shows the normal
     * interrupt image and 0 the cancel image. The game/interrupted reply flips it, and
     * btnInterrupt sends its inverse.
     */
    private int interruptAllowed = 1;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;
    @BindView(R.id.llWolfVideo1)
    LinearLayout llWolfVideo1;
    @BindView(R.id.llWolfVideo2)
    LinearLayout llWolfVideo2;

    /**
     * Puts this player's own camera into the main frame and hides the wolf grid. It runs only when
     * the room has video on, so in a voice-only room the frames stay as they are.
     */
    private void showLocalVideo() {
        if (isOpenCamera == 1) {
            llVideo.setVisibility(View.VISIBLE);
            // The old renderer is removed before a new one is made, so repeated calls do not leave
            // two surfaces stacked in frVideoSteam.
            frVideoSteam.removeView(speakerVideoView);
            getRtcEngine().muteLocalVideoStream(false);
            unmuteRemoteVideo();
            // A fresh renderer is bound to this user's id as local video. RENDER_MODE_HIDDEN fills
            // the frame and crops what overflows.
            speakerVideoView = RtcEngine.CreateRendererView(getApplicationContext());
            getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(speakerVideoView, VideoCanvas.RENDER_MODE_HIDDEN, currentUserId));
            // Keeping the surface under the window but marked as a media overlay lets the seat
            // label and buttons inside llVideo draw over the video.
            speakerVideoView.setZOrderOnTop(false);
            speakerVideoView.setZOrderMediaOverlay(true);
            speakerVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Clipping to an outline needs API 21 or later. On older devices the video keeps
            // square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakerVideoView.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                speakerVideoView.setClipToOutline(true);
                llVideo.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                llVideo.setClipToOutline(true);
            }
            frVideoSteam.addView(speakerVideoView);
            // The label shows the stored seat number of this player.
            btnVideoSeat.setText("" + selfPlayer.getSeatNumber());
            // The single frame and the wolf grid share llVideo, so the wolf rows and frames are
            // emptied and hidden here.
            llWolfVideo.setVisibility(View.GONE);
            llWolfVideo1.setVisibility(View.GONE);
            llWolfVideo2.setVisibility(View.GONE);

            frVideoSteamWolf1.removeAllViews();
            frVideoSteamWolf2.removeAllViews();
            frVideoSteamWolf3.removeAllViews();
            frVideoSteamWolf4.removeAllViews();

            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);

        }


    }

    /**
     * Picks the layout for roomStatus: 0 waiting, 1 matching, 2 ready check, 3 game running. Any
     * other value leaves the screen unchanged.
     */
    private void refreshGameStatus() {
        switch (roomStatus) {
            case 0:
                showWaitingState();
                break;
            case 1:
                showMatchingState();
                break;
            case 2:
                showReadyState();
                break;
            case 3:
                showIdentityCard();
                break;
            default:
                break;
        }
    }

    /**
     * Layout for a running game. It hides the talk controls, shows the role card, and mutes both
     * sending and receiving audio until a later phase message opens them.
     */
    private void showIdentityCard() {
        btnMessage.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
        btnLeaveSeat.setVisibility(View.INVISIBLE);
        // Both directions are muted, so nobody hears anyone while role cards are shown.
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        // Spectators and dead players keep btnMessage so they can still chat. Living players lose
        // it until a talk phase.
        if (isSpectator()) {
            btnMessage.setVisibility(View.VISIBLE);
            GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_visitor, imgIdentification);
            tvRoleName.setText("观众");
        } else {
            if (isSelfDead()) {
                btnMessage.setVisibility(View.VISIBLE);
            } else {
                btnMessage.setVisibility(View.INVISIBLE);
            }
            // Only role ids 1 to 4 get a card here. Any other id leaves the previous image and
            // label in place; handleGameStart also covers 5 and 6.
            switch (selfPlayer.getUser().getRole_id()) {
                case 1:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_wolf, imgIdentification);
                    tvRoleName.setText("狼人");
                    break;
                case 2:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_farmer, imgIdentification);
                    tvRoleName.setText("村民");
                    break;
                case 3:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_prophe, imgIdentification);
                    tvRoleName.setText("预言家");
                    break;
                case 4:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_guard, imgIdentification);
                    tvRoleName.setText("守卫");
                    break;
                default:
                    break;
            }
        }
        // The pre-game panel is closed last, after the card is set up.
        hideBeforeGame();
    }

    /**
     * Layout for a speaking phase. Remote audio is unmuted for everyone. Players still in the game
     * get the talk bar and a seat redraw, and players out of the game get the role card.
     */
    private void updateSpeakUi() {
        // Everyone hears the speakers again, including players who are out of the game.
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
        if (isSelfOutOfGame()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
            rlIdentification.setVisibility(View.GONE);
            gameAdapter.setPlayers(players);
        }
    }

    /**
     * Moves players who are out of the game to chat plus role card. Players still in the game are
     * left untouched, so it can be called after any phase change.
     */
    private void showOutOfGameView() {
        if (isSelfOutOfGame()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pre-game layout. For the owner, getRoomState picks the start button: 1 start, 0 hidden, 2
     * start matching, 3 cancel matching, each with the startButtonState that onClick reads.
     */
    private void showWaitingState() {
        tvRoomStatus.setText("游戏即将开始");
        tvState.setText("房间密码:" + password);
        // A camera room shows this player's own video while waiting.
        showLocalVideo();
        if (!isSpectator()) {
            btnLeaveSeat.setVisibility(View.VISIBLE);
        } else {
            btnLeaveSeat.setVisibility(View.INVISIBLE);
        }

        // Empty or partly loaded seats may have no user, so the owner check tests for one first.
        if (selfPlayer.getUser() != null && selfPlayer.getUser().getIs_owner() == 1) {
            if (getRoomState() == 1) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setClickable(true);
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 1;
            } else if (getRoomState() == 0) {
                rlBeforeGame.setVisibility(View.GONE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);
                btnStart.setVisibility(View.GONE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 2;
            } else if (getRoomState() == 2) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setClickable(true);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 2;

            } else if (getRoomState() == 3) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setClickable(true);
                btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 3;
            }

        } else {
            rlBeforeGame.setVisibility(View.GONE);
            llBeforePlate.setVisibility(View.GONE);
        }

        // Spectators get chat only. Seated players also get the talk bar, and both hide the role
        // card.
        if (isSpectator()) {
            rlIdentification.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
        } else {
            rlIdentification.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
        }


        // Everyone hears everyone again before a game, which undoes the mutes applied during a
        // previous game.
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
    }

    /**
     * Stops the local and all remote video and takes the speaker renderer out of its frame.
     */
    private void hideLocalVideo() {
        getRtcEngine().muteLocalVideoStream(true);
        getRtcEngine().muteAllRemoteVideoStreams(true);
        frVideoSteam.removeView(speakerVideoView);
        llVideo.setVisibility(View.GONE);
    }

    /**
     * Ready-check layout. It stops video, starts a 60-second round countdown and replaces the
     * matching timer with the ready counter.
     */
    private void showReadyState() {
        hideLocalVideo();
        tvRoomStatus.setText("游戏准备中");
        tvState.setText("游戏准备中");
        // The ready check lasts 60 seconds on this screen. The same value is given to the ready
        // countdown when operate type 32 starts it.
        startRoundCountDown(60);
        btnLeaveSeat.setVisibility(View.GONE);
        tvReadyCount.setVisibility(View.VISIBLE);
        // The chronometer only runs during matching. It is stopped here so it does not keep
        // ticking hidden.
        if (chronometer != null) {
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
        rlBeforeGame.setVisibility(View.VISIBLE);
        llBeforePlate.setVisibility(View.VISIBLE);
        // The owner's button is shown as done and disabled. Other players get an active ready
        // button (state 4) until their is_ready becomes 1, and then the done image with state 0.
        if (isSpectator()) {
            btnStart.setVisibility(View.GONE);
        } else {

            if (selfPlayer.getUser().getIs_owner() == 1) {
                btnStart.setBackgroundResource(R.mipmap.btn_game_ready_done);
                btnStart.setClickable(false);
            } else {
                if (selfPlayer.getUser().getIs_ready() == 1) {
                    btnStart.setBackgroundResource(R.mipmap.btn_game_ready_done);
                    btnStart.setClickable(false);
                    startButtonState = 0;
                } else {
                    btnStart.setBackgroundResource(R.drawable.btn_game_ready);
                    btnStart.setClickable(true);
                    startButtonState = 4;
                }
            }

        }
    }

    /**
     * Matching layout. The chronometer counts up from now to show how long the room has waited.
     * The owner can cancel matching (state 3); other players get a disabled waiting button.
     */
    private void showMatchingState() {
        tvRoomStatus.setText("游戏匹配中");
        chronometer.setVisibility(View.VISIBLE);
        tvReadyCount.setVisibility(View.GONE);
        // Setting the base to the current elapsedRealtime starts the display at zero each time
        // matching is shown.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        rlBeforeGame.setVisibility(View.VISIBLE);
        llBeforePlate.setVisibility(View.VISIBLE);
        // Only the owner can cancel matching.
        if (selfPlayer != null & selfPlayer.getUser() != null && selfPlayer.getUser().getIs_owner() == 1) {
            btnStart.setClickable(true);
            btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);
            startButtonState = 3;
        } else {
            tvBeforeState.setText("已等待");
            btnStart.setClickable(false);
            btnStart.setBackgroundResource(R.mipmap.btn_game_wait_start);
        }

    }

    /**
     * Redraws only the owner's start button, used when operate type 31 turns matching off. Room
     * state 1 gives start (state 1), 0 hides it (state 2), 3 gives start matching (state 2), and 2
     * gives cancel matching (state 3).
     */
    private void updateStartButton() {
        llBeforePlate.setVisibility(View.GONE);
        // Reads getUser without a null check, so it needs the seat of this player to be loaded.
        if (selfPlayer.getUser().getIs_owner() == 1) {
            if (getRoomState() == 1) {
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start);
                startButtonState = 1;
            } else if (getRoomState() == 0) {
                btnStart.setVisibility(View.GONE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);
                startButtonState = 2;
            } else if (getRoomState() == 3) {

                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 2;

            } else if (getRoomState() == 2) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 3;


            }

        } else {
            // Non-owners never see the start button outside the ready phase.
            btnStart.setVisibility(View.GONE);
        }


    }

    private void hideBeforeGame() {
        rlBeforeGame.setVisibility(View.GONE);
    }

    /**
     * Starts the back timer if one was created and records that back is blocked.
     */
    private void resumeBackCountDown() {
        if (backCountDown != null) {
            backCountDown.start();
            isBackTimerActive = true;
        }
    }

    /**
     * startBackCountDown only calls this after checking that backCountDown exists.
     */
    private void cancelBackCountDown() {
        backCountDown.cancel();
        isBackTimerActive = false;
    }

    /**
     * Fills the title bar: room number, viewer count, clock and a player-count label from
     * gameType.
     */
    private void initRoomInfo() {
        tvRoomNum.setText(channelName + "房");
        if (userList.size() != 0) {
            tvViewerCount.setText("" + userList.size());
        } else {
            tvViewerCount.setText("0");
        }


        tvTime.setText(GameUtils.getCurrentTimeText());
        // gameType 1 is the six-seat label and 2 the nine-seat label. Any other value, including
        // 3, gets the twelve-seat label.
        if (gameType == 1) {
            tvHelp.setText("6人局");
        } else if (gameType == 2) {
            tvHelp.setText("9人局");
        } else {
            tvHelp.setText("12人局");
        }
        // Tapping the label opens the rules page in WebFullActivity. The class parameter in the
        // address is the constant 3.
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WebFullActivity.class)
                        .putExtra("url", String.format("http://game.example/rules/index.html#/menu/rules_detail?class=%1$s",
                                Integer.valueOf(3))));
            }
        });

        // The custom typeface is loaded from assets on every call. startBackCountDown loads the
        // same font for the back timer.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "zt.ttf");
        tvRoomStatus.setTypeface(fontFace);

    }


    /**
     * Registers the clock and connectivity receivers. cleanup unregisters both, so this must run
     * exactly once for each time the screen is created.
     */
    private void registerReceivers() {
        // Listen for the time change scene to send the modified time information to the page,
        // under normal circumstances, to ensure that is modified once per minute
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // The connectivity receiver updates the signal icon, and after its first available-network
        // broadcast it shows a notice on each change.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 1 after a Wi-Fi broadcast and 0 after a mobile one. Other network types leave it unchanged.
     */
    private int network = 0;

    /**
     * Rewrites the clock text on each minute tick.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with another action is ignored.
            if (!intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                return;
            }

            tvTime.setText(GameUtils.getCurrentTimeText());
        }
    };

    /**
     * Builds the seat grid. The screen height is corrected for devices with soft keys, and the
     * seat height is derived from what remains after plateOffset.
     */
    private void initRecycler() {
        int phoneHeight = ScreenUtils.getScreenHeight(this);
        int currentHeight;
        // One device model string skips the navigation bar correction. Other devices with soft
        // keys add the bar height back to the measured height.
        if (DeviceUtils.getDeviceModel().equals("Pixel 2 XL")) {
            currentHeight = phoneHeight;
        } else if (DeviceUtils.hasSoftKeys(this)) {
            currentHeight = phoneHeight + DeviceUtils.getNavigationBarHeight(this.context);
        } else {
            currentHeight = phoneHeight;
        }

        // The plateOffset, converted from dp to pixels, is passed with the full height to
        // getAvailableHeight, and itemHeight is derived from the result.
        int availableHeight = ScreenUtils.getAvailableHeight(currentHeight, ScreenUtils.dpToPx(this, plateOffset));
        // All seats share this height, so every row fits into the space left after plateOffset.
        int itemHeight = ScreenUtils.getItemHeight(this, availableHeight);


        // Six columns allow rows of three (span 2) or two (span 3). For 12 seats, positions 0 to 2
        // form one row, 3 to 8 three rows of two, and 9 to 11 a last row of three: five rows in
        // all.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span depends only on the position, not on gameType, so a six-seat room uses
                // the first row of three and then rows of two.
                if (position < 3 || position > 8)
                    return 2;
                else
                    return 3;

            }
        });
        recyclerView.setLayoutManager(manager);
        // The adapter is given the shared players list and gameType. Handlers change that list and
        // then call setPlayers or updatePlayer to redraw.
        gameAdapter = new GameAdapter(this, players, itemHeight, gameType);
        recyclerView.setAdapter(gameAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Shows the Wi-Fi or mobile icon. After the first broadcast it also opens a network notice for
     * each change. When no network is available nothing changes.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A null or unavailable network leaves the icon, the network field and loadState as
            // they were.
            if (info != null && info.isAvailable()) {

                Drawable mobileIcon = getResources().getDrawable(R.mipmap.icon_net_mobile);
                Drawable wifiIcon = getResources().getDrawable(R.mipmap.icon_net_wifi);

                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        network = 1;
                        wifiIcon.setBounds(0, 0, wifiIcon.getMinimumWidth(), wifiIcon.getMinimumHeight());
                        tvSignal.setCompoundDrawablesWithIntrinsicBounds(wifiIcon, null, null, null);
                        // While loadState is 0 no notice is shown. The assignment after the switch
                        // sets it to 1, so only later changes raise the dialog.
                        if (loadState != 0) {
                            new NetNoticeDialog(GameSixActivity.this, 0, 2).show();
                        }

                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        // Mobile data uses notice type 1 and Wi-Fi type 2. Both pass 0 as the
                        // first argument.
                        network = 0;
                        //This is the rectangle that defines the size of the drawable
                        mobileIcon.setBounds(0, 0, mobileIcon.getMinimumWidth(), mobileIcon.getMinimumHeight());
                        tvSignal.setCompoundDrawablesWithIntrinsicBounds(mobileIcon, null, null, null);
                        if (loadState != 0) {
                            new NetNoticeDialog(GameSixActivity.this, 0, 1).show();
                        }

                        break;
                    default:
                        break;
                }
                // Set only when a network was available, so the first connected broadcast is the
                // one that arms the notices.
                loadState = 1;
            }
        }
    };

    /**
     * Shows this player's own camera in the small preview frame, used when this player is next to
     * speak.
     */
    private void showLocalPreview() {
        // The previous preview view is removed first so the frame holds only one surface.
        frVideoSteamPreview.removeView(previewVideoView);
        frVideoSteamPreview.setVisibility(View.VISIBLE);
        previewVideoView = RtcEngine.CreateRendererView(getApplicationContext());
        getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(previewVideoView, VideoCanvas.RENDER_MODE_HIDDEN, currentUserId));
        previewVideoView.setZOrderOnTop(false);
        previewVideoView.setZOrderMediaOverlay(true);
        previewVideoView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previewVideoView.setOutlineProvider(new RoundedOutlineProvider(15.0F));
            previewVideoView.setClipToOutline(true);
            frVideoSteamPreview.setOutlineProvider(new RoundedOutlineProvider(15.0F));
            frVideoSteamPreview.setClipToOutline(true);
        }
        frVideoSteamPreview.addView(previewVideoView);
    }

    /**
     * Removes the preview renderer and hides its frame. Operate type 15 calls it at the start of
     * each speaking round.
     */
    private void stopPreview() {
        frVideoSteamPreview.removeView(previewVideoView);
        frVideoSteamPreview.setVisibility(View.GONE);
    }

    /**
     * Resets the mic button for the stored speak mode. In mode 1 (tap to toggle) it also mutes and
     * unselects, so each turn starts with the mic off. Other modes only get the push-to-talk
     * image.
     */
    private void updateMicButton() {
        if (AppPreferences.getInstance().getSpeakMode() == 1) {
            getWorker().getRtcEngine().muteLocalAudioStream(true);
            btnSpeak.setSelected(false);
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic_click);
        } else {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic);
        }
    }

    /**
     * Clears the waiting-to-speak icon on every seat. Callers redraw the grid afterwards.
     */
    private void clearSpeakIcons() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setShowSpeakIcon(false);
        }
    }

    /**
     * Role card only: chat and the talk bar are hidden.
     */
    private void showIdentificationOnly() {
        btnMessage.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the self-destruct button to living wolves only. Posting makes the change run after the
     * current message handling finishes.
     */
    private void showWolfBlewDelayed() {
        if (isSelfWolf() && !isSelfDead()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    btnWolfBlew.setVisibility(View.VISIBLE);
                }
            });

        }
    }


    /**
     * Stops sending and receiving video, hides the frames and unbinds both canvases. It does
     * nothing unless the room has video on.
     */
    private void muteAllVideo() {
        if (isOpenCamera == 1) {
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
            getWorker().getRtcEngine().muteLocalVideoStream(true);
            llVideo.setVisibility(View.GONE);
            frVideoSteam.setVisibility(View.GONE);
            frVideoSteamPreview.setVisibility(View.GONE);
            // A canvas with a null view clears the local binding, and the next line clears the
            // remote one.
            getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(null));
            getWorker().getRtcEngine().setupRemoteVideo(new VideoCanvas(null));

        }

    }
    /**
     * Builds a new rounded renderer bound to uid. It is bound as local video when uid is this
     * player's stored id and as remote video otherwise.
     */
    private SurfaceView createVideoView(SurfaceView surfaceView, int uid) {
        SurfaceView view = RtcEngine.CreateRendererView(getApplicationContext());
        // The stored user id is compared here, not currentUserId. onResume keeps the two the same
        // when currentUserId was 0.
        if (uid == AppPreferences.getInstance().getUserId()) {
            getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            getWorker().getRtcEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        view.setZOrderOnTop(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new RoundedOutlineProvider(15.0F));
            view.setClipToOutline(true);
        }
        view.setZOrderMediaOverlay(true);
        return view;
    }

    /**
     * Shrinks llVideo to a box four seats tall. Integer division runs left to right: for height
     * 200, the height becomes 800 and the width 200*4=800, /16=50, *10=500.
     */
    private void resizeVideoLayout(int height, ViewGroup.LayoutParams layoutParams) {
        // Because of the division, width truncates: height 201 gives 804/16=50, so the width is
        // also 500.
        layoutParams.width = height * 4 / 16 * 10;
        layoutParams.height = height * 4;
        llVideo.setLayoutParams(layoutParams);
    }

    /**
     * Shows the spectator list as a horizontal strip 50 dp below the top of rootView.
     */
    private void showVisitorPopup(View anchorView) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_visitor, null);
        RecyclerView rvVistors = popupView.findViewById(R.id.visitorRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVistors.setLayoutManager(layoutManager);
        // A new adapter is made on every call from the current userList, so the popup shows the
        // latest visitors.
        visitorAdapter = new VisitorAdapter(userList, context);

        rvVistors.setAdapter(visitorAdapter);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup close it.
        PopupWindow popupWindow = new PopupWindow(anchorView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The offset is converted from dp so the strip sits at the same height on every screen
        // density.
        int yOffset = ScreenUtils.dpToPx(context, 50.0F);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, yOffset);
    }

    /**
     * Makes llVideo fill its parent. This is the size used when videoSizeMode is 0.
     */
    private void fullScreenVideoLayout(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        llVideo.setLayoutParams(layoutParams);
    }

    /**
     * Clearing the middle message keeps the trailing block of updateViewsForGameMessage from showing
     * that text. It also stops that block from restarting the round countdown for this message.
     */
    private void clearMiddleMessage(GameMsgData gameMsgData) {
        gameMsgData.setMiddle_message("");
    }

    /**
     * Reports a wolf self-destruct for the user in the event. The server's answer returns through
     * onSuccess under game/wolfblew.
     */
    private void handleWolfBlew(MessageEvent event) {
        GameWolfBlew gameWolfBlew = (GameWolfBlew) event.getData();
        GameOperateUpload gameOperateUpload = new GameOperateUpload();
        gameOperateUpload.setUser_id(gameWolfBlew.getUser_id());
        gameOperateUpload.setGame_id(gameId);
        gameOperateUpload.setRoom_id(channelName);
        WerewolfApi.wolfBlew(this, gameOperateUpload);
    }

    /**
     * Open the user information panel.
     * @param user user
     */
    private void showUserInfo(RoomData.UserListBean user) {
        new GameUserInfoDialog(context, user).show();
    }

    /**
     * Same panel as showUserInfo, opened in visitor form.
     */
    private void showVisitorInfo(RoomData.UserListBean user) {
        new GameUserInfoDialog(context, user, true).show();
    }

    /**
     * Sets up the two chat pages (0 all messages, 1 key messages) with their indicator. It then
     * posts the welcome, report tip and password messages.
     */
    private void initPages(final RoomData roomData) {
        ChatPagerAdapter adapter = new ChatPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The indicator is fixed at two pages, matching the two pages handled by the listener.
        pageIndicatorView.settype(1);
        pageIndicatorView.setTotalPage(2);
        pageIndicatorView.setCurrentPage(0);

        // A page change records an analytics event and swaps the chat background. Page 1 also
        // shows a toast.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pageIndicatorView.setCurrentPage(i);
                if (i == 0) {
                    new HashMap<String, String>().put("infoOfRoom", "all");
                    MobclickAgent.onEvent(context, "infoOfRoom");
                    bgChat.setImageResource(R.mipmap.bg_game_msg_plate);
                } else {
                    new HashMap<String, String>().put("infoOfRoom", "key");
                    MobclickAgent.onEvent(context, "infoOfRoom");
                    bgChat.setImageResource(R.mipmap.bg_game_msg_green);
                    ToastUtils.showLong(context, "关键信息");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The intro messages are queued on the UI thread, so they are added after initViews
        // returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                String rulesMsg = "";
                // gameType 1 to 3 each get a welcome text with that room's roles. Any other value
                // leaves rulesMsg empty, and that empty message is still posted.
                switch (gameType) {
                    case 1:
                        rulesMsg = "欢迎来到 " + channelName + " 房，该房间为 语音房 ，游戏配置为 6人局，预言家x1，守卫x1，狼人x2，村民x2，屠边局，点击查看详细 游戏规则 。";
                        break;
                    case 2:
                        rulesMsg = "欢迎来到 " + channelName + " 房，该房间为 语音房 ，游戏配置为 9人局，预言家x1，女巫x1，守卫x1，狼人x3，村民x3，屠边局，点击查看详细 游戏规则 。";
                        break;
                    case 3:
                        rulesMsg = "欢迎来到 " + channelName + " 房，该房间为 语音房 ，游戏配置为 12人局，预言家x1，守卫x1，女巫x1，猎人x1，狼人x4，村民x4，屠边局，点击查看详细 游戏规则 。";
                        break;
                    default:
                        break;
                }
                GameMessage gameMessage = new GameMessage();
                gameMessage.setMsg_type(5);
                gameMessage.setMessage(rulesMsg);
                // Only the welcome message is marked clickable.
                gameMessage.setClick(true);
                postMessage(gameMessage);

                GameMessage reportTipMessage = new GameMessage();
                reportTipMessage.setMsg_type(5);
                reportTipMessage.setMessage("若遇到有不良行为的玩家，可以直接点击该玩家头像进行举报，我们将严惩破坏游戏体验的玩家。");
                postMessage(reportTipMessage);

                String msg;
                // The owner's text depends on whether matching is locked, and the owner also sees
                // the match notice dialog. Other players get a wait-for-owner text.
                if (selfPlayer.getUser().getIs_owner() == 1) {
                    if (roomData.getIs_setpassword() == 1) {
                        msg = "房间密码：" + roomData.getPassword() + "\n点击房间『开放房间』按钮，其他玩家可匹配进入房间。";
                    } else {
                        msg = "房间密码：" + roomData.getPassword() + "\n点击房间『房间上锁』按钮，其他玩家则无法通过匹配进入房间。";
                    }
                    new GameMatchNoticeDialog(context, roomData.getIs_setpassword()).show();
                } else {
                    msg = "房间密码：" + roomData.getPassword() + "\n游戏马上开始，等待房主发出游戏准备指令。";
                }
                GameMessage passwordMessage = new GameMessage();
                passwordMessage.setMsg_type(5);
                passwordMessage.setMessage(msg);
                // special_type 1 is also set on the vote and password entries elsewhere on this
                // screen.
                passwordMessage.setSpecial_type(1);
                postMessage(passwordMessage);
            }
        });


    }

    /**
     * Swaps btnAddTime with the role card. true shows the extra-time button and hides the card.
     * Players who are out of the game always get the card, whatever is passed.
     */
    private void setAddTimeVisible(boolean visible) {

        // Out-of-game players cannot use extra time, so the argument is ignored for them.
        if (!isSelfOutOfGame()) {
            if (visible) {
                btnAddTime.setVisibility(View.VISIBLE);
                rlIdentification.setVisibility(View.INVISIBLE);
            } else {
                btnAddTime.setVisibility(View.GONE);
                rlIdentification.setVisibility(View.VISIBLE);
            }

        } else {

            btnAddTime.setVisibility(View.GONE);
            rlIdentification.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Like muteAllVideo but without the isOpenCamera check. Operate type 107 calls it right after
     * isOpenCamera has been changed to something other than 1.
     */
    private void stopAllVideo() {
        getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
        getWorker().getRtcEngine().muteLocalVideoStream(true);
        llVideo.setVisibility(View.GONE);
        frVideoSteam.setVisibility(View.GONE);
        getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(null));
        getWorker().getRtcEngine().setupRemoteVideo(new VideoCanvas(null));
    }
    /**
     * Ends the wolf video: mutes both directions, empties and hides all four frames and clears
     * both canvases. It runs only when video is on.
     */
    private void hideWolfVideos() {
        if (isOpenCamera == 1) {
            llVideo.setVisibility(View.GONE);
            llWolfVideo.setVisibility(View.GONE);
            getWorker().getRtcEngine().muteLocalVideoStream(true);
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
            frVideoSteamWolf1.removeAllViews();
            frVideoSteamWolf2.removeAllViews();
            frVideoSteamWolf3.removeAllViews();
            frVideoSteamWolf4.removeAllViews();
            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);
            getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(null));
            getWorker().getRtcEngine().setupRemoteVideo(new VideoCanvas(null));

        }

    }
    /**
     * Opens remote video and shows the main frame. Both video helpers call it before binding a new
     * renderer.
     */
    private void unmuteRemoteVideo() {

        if (isOpenCamera == 1) {
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
            frVideoSteam.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the wolf rows and frames and hides the single speaker frame. showWolfVideoGrid fills
     * the frames.
     */
    private void showWolfVideos() {

        if (isOpenCamera == 1) {
            llVideo.setVisibility(View.VISIBLE);
            llWolfVideo.setVisibility(View.VISIBLE);
            frVideoSteam.setVisibility(View.GONE);
            getWorker().getRtcEngine().muteLocalVideoStream(false);
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
            frVideoSteamWolf1.setVisibility(View.VISIBLE);
            frVideoSteamWolf2.setVisibility(View.VISIBLE);
            frVideoSteamWolf3.setVisibility(View.VISIBLE);
            frVideoSteamWolf4.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Leaves the RTC channel, stops the camera preview and quits the chat room named channelName.
     */
    private void leaveRoom() {
        getWorker().leaveChannel(getEngineConfig().mChannel);
        getWorker().preview(false, null, 0);
        ChatRoomManager.quitChatRoom(channelName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_home;
    }

    /**
     * Redraws the header, the seats and the layout on the UI thread after players, userList or
     * roomStatus have changed.
     */
    private void refreshRoomAsync() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                initRoomInfo();
                gameAdapter.setPlayers(players);
                refreshGameStatus();
            }
        });
    }

    /**
     * Reloads the whole room from the server and rebuilds local state from it. When the reply
     * carries reconnect info, it restores the phase the room is in so a returning player sees the
     * current step.
     */
    private void requestRoomData() {
        WerewolfApi.loadRoomUserData(new ApiCallback() {
            @Override
            public void onSuccess(String desc, String endPoint) {
                try {
                    final RoomData roomData = JSON.parseObject(desc, RoomData.class);
                    // Error code 2 closes the screen and shows the server's message.
                    if (roomData.getErrCode() == 2) {
                        finish();
                        ToastUtils.showShort(context, roomData.getErrMsg());
                        return;
                    }
                    // The state fields are set before the posted refresh runs, so
                    // refreshGameStatus sees the new roomStatus.
                    userList = roomData.getVistorList();
                    roomStatus = roomData.getRoom_status();
                    gameId = roomData.getGame_id();
                    password = roomData.getPassword();
                    isSetPassword = roomData.getIs_setpassword();
                    isOpenCamera = roomData.getIsOpencamera();

                    // updatePlayers and then initPlayers both receive the server seat list. The
                    // campaign flags below are applied to the result.
                    updatePlayers(roomData.getUserList());
                    initPlayers(roomData.getUserList());
                    // Campaign entries are seat numbers mapped to list positions with
                    // mapTalkIconIndex(seat, 1). findSelfPlayer runs again only when such entries
                    // exist.
                    if (roomData.getCampaign_list() != null && roomData.getCampaign_list().size() > 0) {
                        for (int i = 0; i < roomData.getCampaign_list().size(); i++) {
                            players.get(GameUtils.mapTalkIconIndex(roomData.getCampaign_list().get(i), 1)).setCampaign(true);
                        }
                        findSelfPlayer();
                    }

                    // Only queued here, so it runs after this callback returns. Anything posted
                    // later in this method runs after it.
                    refreshRoomAsync();
                    // The extra-time card count of this user is written into the button text.
                    // onClick later reads the count from that text.
                    for (int i = 0; i < roomData.getUserList().size(); i++) {
                        if (roomData.getUserList().get(i) != null) {
                            if (roomData.getUserList().get(i).getUser_id() ==
                                    AppPreferences.getInstance().getUserId()) {
                                btnAddTime.setText("" + roomData.getUserList().get(i).getExtra_time_card_count());
                            }
                        }
                    }

                    // A server-assigned role greater than 0 replaces the local one before the step
                    // is restored.
                    if (roomData.getReconnect_info() != null) {

                        // A role of 0 or less keeps the local role, so an old value stays if the
                        // server sends none.
                        if (roomData.getRole_id() > 0) {
                            selfPlayer.getUser().setRole_id(roomData.getRole_id());
                        }
                        gameStep = roomData.getReconnect_info().getGame_step();

                        // With fewer than 2 seconds left nothing is restored, and the next server
                        // message draws the phase.
                        if (roomData.getReconnect_info().getSecond() >= 2) {
                            // Night start (operate type 13) is not replayed through the handlers.
                            // Only the night background, the middle text with its countdown and
                            // the top text are set.
                            if (roomData.getReconnect_info().getOperate_type() == 13) {
                                rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
                                if (!TextUtils.isEmpty(roomData.getReconnect_info().getMiddle_message())) {
                                    tvState.setText(roomData.getReconnect_info().getMiddle_message());
                                    startRoundCountDown(roomData.getReconnect_info().getSecond());
                                }
                                if (!TextUtils.isEmpty(roomData.getReconnect_info().getTop_message())) {
                                    tvRoomStatus.setText(roomData.getReconnect_info().getTop_message());
                                }
                            } else {
                                LogUtil.log(JSON.toJSONString(roomData.getReconnect_info()));
                                // Other steps are replayed by passing the same JSON to
                                // handleGameMessage and then updateViewsForGameMessage. The
                                // runnable is queued after the room refresh, so the seats are
                                // rebuilt first.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleGameMessage(JSON.toJSONString(roomData.getReconnect_info()));
                                        updateViewsForGameMessage(JSON.toJSONString(roomData.getReconnect_info()));
                                    }
                                });

                            }

                        }
                    }

                } catch (Exception e) {
                    // Any parse or index failure is printed and the screen keeps its previous
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                // A failed room load closes the screen.
                finish();
            }
        }, channelName);
    }

    /**
     * Like showLocalVideo, but shows the remote player uid in the single frame while this player's
     * own video is muted. The seat label is the icon index of uid's position, computed with
     * gameType.
     */
    private void showRemoteVideo(int uid) {
        if (isOpenCamera == 1) {

            // The local canvas is cleared first, so this player's camera stops rendering before
            // the remote speaker takes the frame.
            getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(null));
            llVideo.setVisibility(View.VISIBLE);
            // As in showLocalVideo, the old surface is removed before the new one is added.
            frVideoSteam.removeView(speakerVideoView);

            getRtcEngine().muteLocalVideoStream(true);
            unmuteRemoteVideo();
            speakerVideoView = RtcEngine.CreateRendererView(getApplicationContext());
            getWorker().getRtcEngine().setupRemoteVideo(new VideoCanvas(speakerVideoView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            speakerVideoView.setZOrderOnTop(false);
            speakerVideoView.setZOrderMediaOverlay(true);
            speakerVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakerVideoView.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                speakerVideoView.setClipToOutline(true);
                llVideo.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                llVideo.setClipToOutline(true);
            }
            frVideoSteam.addView(speakerVideoView);
            btnVideoSeat.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(uid, players), gameType));

            llWolfVideo.setVisibility(View.GONE);
            llWolfVideo1.setVisibility(View.GONE);
            llWolfVideo2.setVisibility(View.GONE);


            frVideoSteamWolf1.removeAllViews();
            frVideoSteamWolf2.removeAllViews();
            frVideoSteamWolf3.removeAllViews();
            frVideoSteamWolf4.removeAllViews();

            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);
        }

    }


    /**
     * Layout for operate type 22: plays the vote sound and hides chat, interrupt, talk bar and
     * self-destruct, leaving the role card. Out-of-game players then get chat back through
     * showOutOfGameView.
     */
    private void handleRevoteStart(final GameMsgData msg) {
        SoundPlayer.getInstance().play("bg_start_vote.mp3");
        gameAdapter.setPlayers(players);
        btnMessage.setVisibility(View.INVISIBLE);
        btnInterrupt.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        btnWolfBlew.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
        showOutOfGameView();
    }

    /**
     * Toggles the tapped seat as this player's single selection: every other seat is cleared and
     * the tapped one flips. Taps on empty seats are ignored.
     */
    private void handleWolfActionClick(MessageEvent event) {
        int index = (Integer) event.getData();
        // Empty seats have no user and are skipped, so no selection or broadcast happens for them.
        if (players.get(index).getUser() != null) {
            for (int i = 0; i < players.size(); i++) {
                if (i != index) {
                    players.get(i).setAction(false);
                }
            }
            if (players.get(index).isAction()) {
                players.get(index).setAction(false);
            } else {
                players.get(index).setAction(true);
            }

            // At night a wolf whose action type is 2 tells the other clients through chat with a
            // 501 message. Tapping seat 3 once sends die_seat 3 with is_cancel 0; tapping it again
            // sends is_cancel 1 with die_seat 0.
            if (gameStep % 2 == 1 && selfPlayer.getUser().getRole_id() == 1 && selfPlayer.getAction_type() == 2) {
                GameWolf.GameWolfKill gameWolfKill = new GameWolf.GameWolfKill();
                gameWolfKill.setNow_seat(selfPlayer.getSeatNumber());
                gameWolfKill.setDie_seat(players.get(index).getSeatNumber());
                if (players.get(index).isAction()) {
                    gameWolfKill.setIs_cancel(0);
                    // The pick is also stored as the killer mark on this player's own seat. A
                    // cancel stores 0.
                    players.get(GameUtils.indexOfPlayerByUserId(currentUserId, players)).setKiller(players.get(index).getSeatNumber());
                } else {
                    players.get(GameUtils.indexOfPlayerByUserId(currentUserId, players)).setKiller(0);
                    gameWolfKill.setIs_cancel(1);
                    gameWolfKill.setDie_seat(0);
                }
                // The message goes out over chat, not to the server API, so only the other clients
                // receive the pick.
                String json = JSONObject.toJSONString(new GameMsgData(501, gameWolfKill));
                ChatRoomManager.sendChatMessage(channelName, json);
            }
            gameAdapter.setPlayers(players);
        }
    }

    /**
     * Handles replies to this screen's own requests by endpoint name. Each branch compares the
     * exact path string, so an endpoint with a different spelling or slash falls through and is
     * ignored.
     */
    @Override
    public void onSuccess(String desc, String endPoint) {
        JSONObject jsonObject = JSON.parseObject(desc);
        // Only the seer (role 3) uses this reply. The checked role is stored on that seat, the row
        // is redrawn, and a check dialog shows wolf for type 1 or good for type 2 with count 5.
        if (endPoint.equals("game/userActionImmediate")) {
            try {
                final int index = GameUtils.indexOfPlayerByUserId(jsonObject.getInteger("target_user_id").intValue(), players);
                int roleId = players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getUser().getRole_id();
                if (roleId == 3) {
                    LogUtil.log("result:", desc);
                    players.get(index).setRole_show_for_prophe(jsonObject.getInteger("role_type"));
                    final int roleType = jsonObject.getInteger("role_type");
                    final int nowSeat = jsonObject.getInteger("now_seat");
                    // The avatar is taken from the seat in now_seat, mapped with
                    // mapTalkIconIndex(seat, 1).
                    final String avatar = players.get(GameUtils.mapTalkIconIndex(nowSeat, 1)).getUser().getAvatar();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            gameAdapter.updatePlayer(players, index);
                            switch (roleType) {
                                case 1:
                                    AudioPlayer.getInstance().play("check_wolf.mp3");
                                    showGameCheck(5, avatar, nowSeat, 1);
                                    break;
                                case 2:
                                    AudioPlayer.getInstance().play("check_gold.mp3");
                                    showGameCheck(5, avatar, nowSeat, 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        } else if (endPoint.equals("game/passmike")) {
            // Passing the mic ends this player's turn: the speaking mark and speaking time are
            // cleared and the mic is muted on the UI thread.
            int index = GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players);
            players.get(index).setSpeaking(false);
            players.get(index).setSpeakTime(0);
            findSelfPlayer();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    gameAdapter.setPlayers(players);
                }
            });
        } else if (endPoint.equals("/beforegame/changeseatRedis")) {
            // type 0 means the seat is taken, so that user's profile opens. type 1 means the move
            // succeeded, and the visitors and seats are rebuilt from the returned room data.
            int type = jsonObject.getInteger("type");
            if (type == 0) {
                // The user information will pop up.
                GameMsgData result = JSON.parseObject(desc, GameMsgData.class);
                showUserInfo(result.getUserinfo());
            } else if (type == 1) {
                GameMsgData result = JSON.parseObject(desc, GameMsgData.class);
                // A reply without room data changes nothing.
                if (result.getRoomdata() != null) {
                    userList = result.getRoomdata().getVistorList();
                    updatePlayers(result.getRoomdata().getUserList());
                    refreshRoomAsync();
                }
            }
        } else if (endPoint.equals("beforegame/leaveseat")) {
            // Exiting seats
            GameMsgData result = JSON.parseObject(desc, GameMsgData.class);
            if (result.getRoomdata() != null) {
                userList = result.getRoomdata().getVistorList();
                updatePlayers(result.getRoomdata().getUserList());
                refreshRoomAsync();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getWorker().getRtcEngine().muteLocalAudioStream(true);
                        rlBottom.setVisibility(View.INVISIBLE);
                        btnLeaveSeat.setVisibility(View.GONE);
                    }
                });
            }
        } else if (endPoint.equals("beforegame/holdseat")) {
            // Taking a seat.
            int type = jsonObject.getInteger("type");
            if (type == 0) {
                // The user information will pop up.
                GameMsgData result = JSON.parseObject(desc, GameMsgData.class);
                showUserInfo(result.getUserinfo());
            } else if (type == 1) {
                // Seat sit down.
                GameMsgData result = JSON.parseObject(desc, GameMsgData.class);
                if (result.getRoomdata() != null) {
                    userList = result.getRoomdata().getVistorList();
                    updatePlayers(result.getRoomdata().getUserList());
                    refreshRoomAsync();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            btnSpeak.setSelected(false);
                            rlBottom.setVisibility(View.VISIBLE);
                            btnLeaveSeat.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } else if (endPoint.equals("beforegame/beginready")) {
            // The owner started the ready check: status becomes 2 and the owner counts as ready at
            // once.
            roomStatus = 2;
            players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getUser().setIs_ready(1);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    gameAdapter.setPlayers(players);
                }
            });

            refreshGameStatus();
        } else if (endPoint.equals("beforegame/userready")) {
            // This player's ready request succeeded and the ready layout is redrawn. The ready
            // flag itself arrives with operate type 8.
            roomStatus = 2;
            refreshGameStatus();
        } else if (endPoint.equals("game/wolfblew")) {
            // After a self-destruct this player's video and mic are off, its controls are hidden
            // and its campaign flag is cleared.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    muteAllVideo();
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                    btnWolfBlew.setVisibility(View.INVISIBLE);
                    btnInterrupt.setVisibility(View.INVISIBLE);
                    players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).setCampaign(false);
                }
            });

        } else if (endPoint.equals("beforegame/getVisitorData")) {
            // Only the visitor list and the viewer count are refreshed.
            VistorData vistorData = JSON.parseObject(desc, VistorData.class);
            userList = vistorData.getVistorarray();
            if (userList.size() != 0) {
                tvViewerCount.setText("" + userList.size());
            } else {
                tvViewerCount.setText("0");
            }
        } else if (endPoint.equals("game/extraTimeCard")) {
            // Using thinking card
            JSONObject jsonObjectWrapper = JSON.parseObject(desc);
            // The balance score and the card count in the reply replace the stored values.
            int balanceScore = jsonObjectWrapper.getIntValue("balanceScore");
            final int second = jsonObjectWrapper.getIntValue("second");
            final int extra = jsonObjectWrapper.getIntValue("extraTimeCard");
            // The target is read under the key spelled "targe_user_id". getIntValue gives 0 for a
            // missing key, which matches no seat.
            int targetUserId = jsonObjectWrapper.getIntValue("targe_user_id");

            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).getUser() != null) {
                    if (players.get(i).getUser().getUser_id() == targetUserId) {
                        players.get(i).setSpeakTime(second);
                    }
                }
            }
            AppPreferences.getInstance().setScore(balanceScore);

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(context, "使用成功");
                    btnAddTime.setText("" + extra);
                    gameAdapter.setPlayers(players);
                    btnTime.setText("" + second);
                    startRoundCountDown(second);
                }
            });

        } else if (endPoint.equals("game/interrupted")) {
            // Toggles the local interrupt flag and its image after the server accepts. 1 becomes 0
            // with the cancel image, and 0 becomes 1 with the normal image.
            if (interruptAllowed == 0) {
                interruptAllowed = 1;
                btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_normal);
            } else {
                btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_cancel);
                interruptAllowed = 0;
            }
        } else if (endPoint.equals("beforegame/updateRoomInfo")) {
            //Set the password or room information
            if (isSetPassword == 0) {
                isSetPassword = 1;
            } else {
                isSetPassword = 0;
            }
            refreshGameStatus();
        } else if (endPoint.equals("home/queryMall")) {
            // Every shop entry with commodity id 7 opens a purchase dialog. Several matching
            // entries would open several dialogs.
            MallPropList mallPropList = JSON.parseObject(desc, MallPropList.class);

            for (int i = 0; i < mallPropList.getMallInfo().size(); i++) {
                if (mallPropList.getMallInfo().get(i).getCommodity_id() == 7) {
                    new BuyAddTimeDialog(context, mallPropList.getMallInfo().get(i)).show();
                }
            }
        }
    }

    /**
     * Type 2 shows the death dialog for the listed ids. Other types show the result dialog with
     * this player's own user, or null when currentUserId is 0.
     */
    public void showVoteOrDieResult(List<Integer> dieId, int type, int count) {
        if (type == 2) {
            new GameDieDialog(context, dieId, count).show();
        } else {
            RoomData.UserListBean bean = null;
            // currentUserId 0 means this user is not known yet, so no seat lookup is made.
            if (currentUserId != 0) {
                bean = players.get(GameUtils.indexOfPlayerByUserId(currentUserId, players)).getUser();
            }
            new GameResultDialog(context, type, bean, count).show();
        }
    }

    /**
     * Type 2 wraps dieId in a one-element list for the death dialog. Otherwise dieId 0 means
     * nobody was voted out and passes null.
     */
    public void showVoteResult(int dieId, int type, int count) {
        if (type == 2) {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(dieId));
            new GameDieDialog(context, list, count).show();
        } else {
            RoomData.UserListBean bean = null;
            if (dieId != 0) {
                bean = players.get(GameUtils.indexOfPlayerByUserId(dieId, players)).getUser();
            }
            new GameVoteResultDialog(context, type, bean, count).show();
        }
    }

    public void showGameDialog(int roleId) {
        new GameDialog(context, roleId).show();
    }

    public void showGameDialogWithDelay(int roleId, int count) {
        new GameDialog(context, roleId, count).show();
    }

    /**
     * Same choice as showVoteResult, but other types show the night result dialog instead of the
     * vote dialog.
     */
    public void showGameResult(int dieId, int type, int count) {
        if (type == 2) {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(dieId));
            new GameDieDialog(context, list, count).show();
        } else {
            RoomData.UserListBean bean = null;
            if (dieId != 0) {
                bean = players.get(GameUtils.indexOfPlayerByUserId(dieId, players)).getUser();
            }
            new GameResultDialog(context, type, bean, count).show();
        }
    }

    /**
     * Opens the seer check dialog with the count, the avatar, the seat and the role found.
     */
    public void showGameCheck(int count, String icon, int seatNumber, int role) {
        new GameCheckDialog(context, count, icon, seatNumber, role).show();
    }

    /**
     * Failed requests from this screen are ignored, and the screen keeps its current state.
     */
    @Override
    public void onFailure() {

    }

    /**
     * Runs once when the screen is created and needs a RoomData extra under "RoomData". The engine
     * is configured and joined first, and the speaker, preview and mute settings are applied after
     * ensureRtcEngineReadyLock.
     */
    @Override
    protected void initViews() {
        avLoading.show();
        final RoomData room = (RoomData) getIntent().getSerializableExtra("RoomData");
        isOpenCamera = room.getIsOpencamera();
        channelName = "" + room.getRoom_id();
        // The window may lay out under the status and navigation bars. initRecycler's height
        // correction is made for this layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getEventHandler().addEventHandler(this);
        channelKey = room.getChannel_key();
        getWorker().configEngine(10, "", "AES-128-XTS");
        // channelName and channelKey must be set before this join.
        getWorker().joinChannel(channelKey, channelName, currentUserId);
        // Called before the first getRtcEngine() use below.
        getWorker().ensureRtcEngineReadyLock();
        getWorker().getRtcEngine().setEnableSpeakerphone(true);
        getWorker().getRtcEngine().setSpeakerphoneVolume(255);
        getWorker().getRtcEngine().startPreview();
        // The player joins with the mic muted. Audio opens only through btnSpeak or a phase
        // message.
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        getWorker().getRtcEngine().muteLocalVideoStream(false);
        getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
        getWorker().getRtcEngine().monitorConnectionEvent(true);
        // Hardware volume keys control the voice-call stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        registerReceivers();
        initRecycler();
        initPages(room);
        initRoomInfo();
        EventBus.getDefault().register(this);
        refreshGameStatus();
        // One second later the state text shows the room password, replacing whatever
        // refreshGameStatus wrote.
        tvState.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvState.setText("房间密码:" + room.getPassword());
            }
        }, 1000L);
        // The back button stays hidden for 5 seconds.
        startBackCountDown(5);
        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic);
        } else {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic_click);
        }

    }


    /**
     * Reverses initViews: EventBus is unregistered first, then the channel is left, the RTC
     * handler removed, sounds stopped, both receivers unregistered, the server told and game state
     * reset.
     */
    @Override
    protected void cleanup() {
        // Unregistering first keeps message handlers from touching views while the screen is torn
        // down.
        EventBus.getDefault().unregister(this);
        leaveRoom();
        getEventHandler().removeEventHandler(this);
        SoundPlayer.getInstance().stop();
        unregisterReceiver(timeTickReceiver);
        unregisterReceiver(networkReceiver);
        WerewolfApi.leaveRoom(this, channelName);
        resetGame();
    }


    public void showExitDialog() {
        RoomExitDialog dialog = new RoomExitDialog(this);
        dialog.show();
    }

    /**
     * Shows the time left in the ready phase in tvBeforeState. Any earlier ready timer is
     * cancelled first.
     */
    private void startBeforeGameCountDown(int count) {
        tvBeforeState.setText("剩余" + count + "s");
        if (beforeGameCountDown != null) {
            beforeGameCountDown.cancel();
        }
        // The timer is built one second longer than count with a 1000 ms interval. For 60 it runs
        // 61000 ms, and each tick shows the whole seconds left.
        beforeGameCountDown = new IntervalTimer(count * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                tvBeforeState.setText("00");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvBeforeState.setText("剩余" + millisUntilFinished / 1000L + "s");

            }
        };
        beforeGameCountDown.start();
    }

    /**
     * Game over. 1 and 2 play their win sounds; winner 0 sets a fixed state text once the waiting
     * layout is restored. Seated players open the result screen one second later if the winner is
     * not 0, after players were reset and the waiting layout restored.
     */
    private void handleGameOver(final GameMsgData gameMsgData) {
        final GameOver gameOver = JSON.parseObject(gameMsgData.getData().toString(), GameOver.class);
        if (gameOver.getWinner() == 1) {
            SoundPlayer.getInstance().play("bg_wolf_win.mp3");
        } else if (gameOver.getWinner() == 2) {
            SoundPlayer.getInstance().play("bg_villager_win.mp3");
        }
        // Players are reset and redrawn before refreshGameStatus, so the waiting layout is drawn
        // without roles.
        resetPlayers();
        gameAdapter.setPlayers(players);
        btnStart.setVisibility(View.VISIBLE);
        btnInvite.setVisibility(View.VISIBLE);
        btnPass.setVisibility(View.INVISIBLE);
        btnWolfBlew.setVisibility(View.INVISIBLE);
        btnInterrupt.setVisibility(View.INVISIBLE);
        // This handler does not change roomStatus, so refreshGameStatus redraws whatever state
        // roomStatus holds at this point.
        refreshGameStatus();
        if (gameOver.getWinner() == 0) {
            tvState.setText("游戏被外星人劫持");
        }
        if (!isSpectator() && gameOver.getWinner() != 0) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(context, GameOverSixActivity.class)
                            .putExtra("gameOver", gameOver).putExtra("room_id", channelName));
                }
            }, 1000L);
        }
    }

    /**
     * Selection for roles that act at once. It does the same toggle and night wolf broadcast as
     * handleWolfActionClick, then reports the target user to the server with userAction.
     */
    private void handleImmediateAction(MessageEvent event) {
        int targetUserId = (Integer) event.getData();
        int index = GameUtils.indexOfPlayerByUserId(targetUserId, players);

        for (int j = 0; j < players.size(); j++) {
            if (j != index) {
                players.get(j).setAction(false);
            }
        }
        if (players.get(index).isAction()) {
            players.get(index).setAction(false);
        } else {
            players.get(index).setAction(true);
        }

        // The broadcast only happens at night, for a wolf whose action type is 2. The server
        // report below is sent for every role.
        if (gameStep % 2 == 1) {
            if (selfPlayer.getUser().getRole_id() == 1) {
                if (selfPlayer.getAction_type() == 2) {
                    GameWolf.GameWolfKill gameWolfKill = new GameWolf.GameWolfKill();
                    gameWolfKill.setNow_seat(selfPlayer.getSeatNumber());
                    gameWolfKill.setDie_seat(players.get(index).getSeatNumber());
                    if (players.get(index).isAction()) {
                        gameWolfKill.setIs_cancel(0);
                        int selfIndex = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                        players.get(selfIndex).setKiller(players.get(index).getSeatNumber());
                    } else {
                        int selfIndex = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                        players.get(selfIndex).setKiller(0);
                        gameWolfKill.setIs_cancel(1);
                        gameWolfKill.setDie_seat(0);
                    }

                    String json = JSONObject.toJSONString(new GameMsgData(501, gameWolfKill));
                    ChatRoomManager.sendChatMessage(channelName, json);
                }
            }
        }
        gameAdapter.setPlayers(players);

        // The report carries the tapped user even when this tap deselected the seat.
        GameOperateUpload gameOperateUpload = new GameOperateUpload();
        gameOperateUpload.setGame_id(gameId);
        gameOperateUpload.setRoom_id(channelName);
        gameOperateUpload.setUser_id(AppPreferences.getInstance().getUserId());
        gameOperateUpload.setTarge_user_id(targetUserId);
        WerewolfApi.userAction(this, gameOperateUpload);


    }

    /**
     * Same toggle and night broadcast as handleImmediateAction, but the server report carries
     * target user 0.
     */
    private void handleImmediateActionCancel(MessageEvent event) {
        int index = GameUtils.indexOfPlayerByUserId(((Integer) event.getData()).intValue(), players);
        for (int i = 0; i < players.size(); i++) {
            if (i != index) {
                players.get(i).setAction(false);
            }
        }
        if (players.get(index).isAction()) {
            players.get(index).setAction(false);
        } else {
            players.get(index).setAction(true);
        }

        if (gameStep % 2 == 1) {
            if (selfPlayer.getUser().getRole_id() == 1) {
                if (selfPlayer.getAction_type() == 2) {
                    GameWolf.GameWolfKill gameWolfKill = new GameWolf.GameWolfKill();
                    gameWolfKill.setNow_seat(selfPlayer.getSeatNumber());
                    gameWolfKill.setDie_seat(players.get(index).getSeatNumber());
                    if (players.get(index).isAction()) {
                        gameWolfKill.setIs_cancel(0);
                        int indexSelf = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                        players.get(indexSelf).setKiller(players.get(index).getSeatNumber());
                    } else {
                        int indexSelf = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                        players.get(indexSelf).setKiller(0);
                        gameWolfKill.setIs_cancel(1);
                        gameWolfKill.setDie_seat(0);
                    }
                    String json = JSONObject.toJSONString(new GameMsgData(501, gameWolfKill));
                    ChatRoomManager.sendChatMessage(channelName, json);
                }
            }
        }
        gameAdapter.setPlayers(players);
        GameOperateUpload gameOperateUpload = new GameOperateUpload();
        gameOperateUpload.setGame_id(gameId);
        gameOperateUpload.setRoom_id(channelName);
        gameOperateUpload.setUser_id(AppPreferences.getInstance().getUserId());
        // The server report always carries target 0, whatever the toggle did locally.
        gameOperateUpload.setTarge_user_id(0);

        WerewolfApi.userAction(this, gameOperateUpload);
    }

    /**
     * Main handler for server game messages. It parses the JSON, repaints the background when the
     * step differs from gameStep and runs the branch for operate_type. A shared tail then shows
     * the middle text with a countdown, the top text and the chat message. Branches that return
     * early skip the tail.
     */
    private void updateViewsForGameMessage(String msg) {

        final GameMsgData gameMsgData = JSON.parseObject(msg, GameMsgData.class);
        // The background is chosen from the stored gameStep, not the incoming one. Stored step 3
        // with incoming step 4 draws the night image.
        if (gameMsgData.getGame_step() != gameStep) {
            if (gameStep % 2 == 1) {
                rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
            } else {
                rootView.setBackgroundResource(R.mipmap.bg_game_home);
            }
        }
        switch (gameMsgData.getOperate_type()) {
            // Types 1, 2 and 4 reload the room unless this user caused the message.
            case 1:
            case 2:
            case 4:
                if (gameMsgData.getUser_id() != currentUserId) {
                    requestRoomData();
                }
                break;

            // Types 3 and 7 reload the full room when the user in the message is seated, and only
            // the visitor list otherwise.
            case 3:
            case 7:
                if (gameMsgData.getIs_seated() == 1) {
                    requestRoomData();
                } else {
                    WerewolfApi.loadVisitorData(this, channelName);
                }
                break;

            // One player's ready flag and the ready count change, shown as for example 4/6, and
            // the layout is redrawn.
            case 8: {
                GameReadyInfo gameReadyInfo = JSON.parseObject(gameMsgData.getData().toString(), GameReadyInfo.class);
                int index = GameUtils.indexOfPlayerByUserId(gameReadyInfo.getUser_id(), players);
                players.get(index).getUser().setIs_ready(gameReadyInfo.getIs_ready());
                tvReadyCount.setText(gameReadyInfo.getReady_num() + "/" + gameReadyInfo.getAll_num());
                gameAdapter.setPlayers(players);
                refreshGameStatus();
                break;
            }

            case 10: {
                // players removed for not getting ready in time
                Iterator iterator = JSONObject.parseObject(msg).getJSONObject("data").getJSONArray("off_list").toJavaList(RoomData.UserListBean.class).iterator();
                // If this user is in off_list the screen exits at once. The return also skips the
                // room reload and the shared tail.
                while (iterator.hasNext()) {
                    if (((RoomData.UserListBean) iterator.next()).getUser_id() == currentUserId) {
                        ToastUtils.showLong(context, "准备超时，您被房主友好的请出了房间~");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EXIT_ROOM_FORCED, channelName));
                        return;
                    }
                }
                requestRoomData();
                break;
            }

            // Role step, handled by handleRoleStep with operate type 11.
            case 11:
                handleRoleStep(gameMsgData);
                break;

            // Game start: the pre-game panel closes before the role dialog is shown.
            case 12:
                hideBeforeGame();
                handleGameStart(gameMsgData);
                break;

            // Night start mutes the mic and remote video and clears the current speaker.
            // handleNightStart sets the role text, then the extra-time button and the video are
            // turned off.
            case 13:
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                nowSpeakSeat = 0;
                handleNightStart(gameMsgData);
                setAddTimeVisible(false);
                muteAllVideo();
                break;

            // Day start; handleDayStart also updates gameStep.
            case 14:
                handleDayStart(gameMsgData);
                break;

            // A speaking round starts. The seats in seat_list get the waiting-to-speak icon, then
            // either this player's own video with pass and interrupt buttons or the remote
            // speaker's video is shown.
            case 15: {
                nowSpeakSeat = 0;
                stopPreview();
                clearSpeakIcons();
                showWolfBlewDelayed();
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                SoundPlayer.getInstance().play("start_speak.mp3");
                GameSpeak gameSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                // The interrupt flag is taken from each new turn, so each turn starts with the
                // server's value.
                interruptAllowed = gameSpeak.getIs_interrupt();
                for (int i = 0; i < gameSpeak.getSeat_list().size(); i++) {
                    int seat = gameSpeak.getSeat_list().get(i).intValue();
                    LogUtil.log("seat:" + String.valueOf(gameSpeak.getSeat_list().get(i)) + ";position:"
                            + GameUtils.mapTalkIconIndex(seat, 1));
                    // Seat numbers are mapped with mapTalkIconIndex(seat, 1) for icons, while the
                    // speaker lookup further down passes gameType.
                    players.get(GameUtils.mapTalkIconIndex(seat, 1)).setShowSpeakIcon(true);
                }
                gameAdapter.setPlayers(players);
                updateMicButton();

                // This player speaks: their own video, an interrupt image matching the flag, the
                // pass button and a 500 ms vibration.
                if (gameSpeak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    showLocalVideo();
                    if (interruptAllowed == 1) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_normal);
                    } else if (interruptAllowed == 0) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_cancel);
                    }
                    btnInterrupt.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(this, 500L);
                } else {
                    // Another seat speaks: that user's id is found through the seat and their
                    // remote video is shown.
                    int uid = players.get(GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(), gameType)).getUser().getUser_id();
                    showRemoteVideo(uid);
                    // The player who speaks next sees their own preview.
                    if (gameSpeak.getNext_seat() == selfPlayer.getSeatNumber()) {
                        showLocalPreview();
                    }
                    // With interrupts allowed the talk bar stays. Otherwise it is replaced by the
                    // waiting image.
                    if (interruptAllowed == 1) {
                        rlBottom.setVisibility(View.VISIBLE);
                        imgWaitToSpeak.setVisibility(View.INVISIBLE);
                    } else {
                        rlBottom.setVisibility(View.INVISIBLE);
                        imgWaitToSpeak.setVisibility(View.VISIBLE);
                    }
                    btnPass.setVisibility(View.GONE);
                    btnInterrupt.setVisibility(View.GONE);
                }
                updateSpeakUi();
                btnInvite.setVisibility(View.INVISIBLE);
                setAddTimeVisible(true);
                break;
            }

            // Vote starts: video stops, the waiting icons clear, and chat, talk bar, invite,
            // interrupt and waiting image are hidden.
            case 16:
                muteAllVideo();
                SoundPlayer.getInstance().play("bg_start_vote.mp3");
                clearSpeakIcons();
                setAddTimeVisible(false);
                gameAdapter.setPlayers(players);
                btnWolfBlew.setVisibility(View.GONE);
                showOutOfGameView();
                setAddTimeVisible(false);
                rlBottom.setVisibility(View.INVISIBLE);
                btnMessage.setVisibility(View.INVISIBLE);
                btnInvite.setVisibility(View.INVISIBLE);
                btnInterrupt.setVisibility(View.INVISIBLE);
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                break;

            // Night deaths are shown, then out-of-game players get chat back.
            case 17:
                handleDieResult(gameMsgData);
                showOutOfGameView();
                break;

            // Vote result: extra time is hidden, and out-of-game players get chat and the role
            // card.
            case 18:
                handleVoteResult(gameMsgData);
                btnAddTime.setVisibility(View.INVISIBLE);
                showOutOfGameView();
                setAddTimeVisible(false);
                break;

            // Game over. updateMicButton runs before handleGameOver resets players and the layout.
            case 20:
                updateMicButton();
                handleGameOver(gameMsgData);
                // The chat text is changed before the tail posts it: each backslash-n pair in it
                // is replaced by the letter n.
                gameMsgData.getMessage().setMessage(gameMsgData.getMessage().getMessage().replace("\\n", "n"));
                break;

            // End of an action step; collectAction reads the selected seat.
            case 21:
                collectAction(gameMsgData);
                break;

            // Re-vote: video and mic off, then handleRevoteStart sets the layout.
            case 22:
                muteAllVideo();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                handleRevoteStart(gameMsgData);
                setAddTimeVisible(false);
                break;

            // A wolf self-destructed: video stops, icons and speaking marks clear, the result
            // dialog and sound play, and only the role card is left.
            case 23: {
                muteAllVideo();
                clearSpeakIcons();
                GameWolfBlew wolfBlew = JSON.parseObject(gameMsgData.getData().toString(), GameWolfBlew.class);
                clearSpeaking();
                // The dialog gets the user id from the message and the constant 3.
                new GameBlewResultDialog(context, wolfBlew.getUser_id(), 3).show();
                SoundPlayer.getInstance().play("zibao.mp3");
                gameAdapter.setPlayers(players);
                showIdentificationOnly();
                setAddTimeVisible(false);
                btnInterrupt.setVisibility(View.INVISIBLE);
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                btnWolfBlew.setVisibility(View.INVISIBLE);
                break;
            }

            // The mic was passed: the pass sound plays, the waiting image hides and the seats
            // redraw.
            case 24:
                SoundPlayer.getInstance().play("pass_mike.mp3");
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                gameAdapter.setPlayers(players);
                break;

            // Before a speaking round: everyone is muted, the queued seats are marked, and players
            // still in the game lose chat and the talk bar until their turn.
            case 25: {
                muteAllVideo();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                clearSpeakIcons();
                clearSpeaking();
                GameReadyToSpeak readyToSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameReadyToSpeak.class);
                for (int i = 0; i < readyToSpeak.getSeat_list().size(); i++) {
                    players.get(GameUtils.mapTalkIconIndex(readyToSpeak.getSeat_list().get(i).intValue(), 1)).setShowSpeakIcon(true);
                }
                gameAdapter.setPlayers(players);
                showOutOfGameView();
                // Players out of the game keep the chat that showOutOfGameView gave them.
                if (!isSelfOutOfGame()) {
                    btnMessage.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    rlIdentification.setVisibility(View.VISIBLE);
                }
                setAddTimeVisible(false);
                break;
            }

            // Next speaker in a round. The speaker's seat is stored in nowSpeakSeat and their
            // speaking time set, then the layout is built for this player speaking, out of the
            // game, or waiting.
            case 26: {
                showOutOfGameView();
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                GameSpeak gameSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                interruptAllowed = gameSpeak.getIs_interrupt();
                int position = GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(), 1);
                // btnMessage reads this to let the current speaker send in mode 0.
                nowSpeakSeat = gameSpeak.getNow_seat();
                players.get(position).setSpeakTime(gameSpeak.getSecond());
                gameAdapter.setPlayers(players);
                btnWolfBlew.setVisibility(View.GONE);
                updateSpeakUi();
                updateMicButton();
                if (gameSpeak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    // I am speaking.
                    showLocalVideo();
                    if (interruptAllowed == 1) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_normal);
                    } else if (interruptAllowed == 0) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_cancel);
                    }
                    btnInterrupt.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(this, 500L);

                    btnMessage.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.INVISIBLE);
                } else {
                    int uid = players.get(GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(), gameType)).getUser().getUser_id();
                    showRemoteVideo(uid);

                    // Out-of-game players only get chat and the role card, with no talk bar or
                    // waiting image.
                    if (isSelfOutOfGame()) {
                        rlBottom.setVisibility(View.INVISIBLE);
                        rlIdentification.setVisibility(View.VISIBLE);
                        btnMessage.setVisibility(View.VISIBLE);
                    } else {
                        if (interruptAllowed == 1) {
                            rlBottom.setVisibility(View.VISIBLE);
                            imgWaitToSpeak.setVisibility(View.INVISIBLE);
                        } else {
                            rlBottom.setVisibility(View.INVISIBLE);
                            imgWaitToSpeak.setVisibility(View.VISIBLE);
                        }
                        btnPass.setVisibility(View.GONE);
                        btnInterrupt.setVisibility(View.INVISIBLE);
                    }
                }
                btnAddTime.setVisibility(View.INVISIBLE);
                btnInvite.setVisibility(View.INVISIBLE);
                break;
            }

            // Like type 26 with a start sound, but nowSpeakSeat is not changed and there is no
            // separate out-of-game branch.
            case 27: {
                SoundPlayer.getInstance().play("start_speak.mp3");
                imgWaitToSpeak.setVisibility(View.INVISIBLE);
                GameSpeak gameSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameSpeak.class);
                interruptAllowed = gameSpeak.getIs_interrupt();
                int speakIndex = GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(), 1);
                players.get(speakIndex).setSpeakTime(gameSpeak.getSecond());
                gameAdapter.setPlayers(players);
                updateMicButton();
                if (gameSpeak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    showLocalVideo();
                    if (interruptAllowed == 1) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_normal);
                    } else if (interruptAllowed == 0) {
                        btnInterrupt.setBackgroundResource(R.mipmap.btn_cannotspeak_cancel);
                    }
                    btnInterrupt.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(this, 500L);

                    btnMessage.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.INVISIBLE);
                } else {
                    int uid = players.get(GameUtils.mapTalkIconIndex(gameSpeak.getNow_seat(), gameType)).getUser().getUser_id();
                    showRemoteVideo(uid);
                    if (interruptAllowed == 1) {
                        rlBottom.setVisibility(View.VISIBLE);
                        imgWaitToSpeak.setVisibility(View.INVISIBLE);
                    } else {
                        rlBottom.setVisibility(View.INVISIBLE);
                        imgWaitToSpeak.setVisibility(View.VISIBLE);
                    }
                    btnPass.setVisibility(View.GONE);
                    btnInterrupt.setVisibility(View.INVISIBLE);
                }

                updateSpeakUi();
                setAddTimeVisible(true);
                break;
            }

            // Role step for operate type 28.
            case 28:
                handleRoleStep(gameMsgData);
                break;

            // For a living wolf the wolf talk ends: audio is muted both ways, chat hidden and the
            // wolf grid removed. A dead wolf only has its local camera unbound.
            case 29:
                if (selfPlayer.getUser().getRole_id() == 1 && !isSelfDead()) {
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                    btnMessage.setVisibility(View.INVISIBLE);
                    hideWolfVideos();
                } else if (selfPlayer.getUser().getRole_id() == 1 && isSelfDead()) {
                    getWorker().getRtcEngine().setupLocalVideo(new VideoCanvas(null));
                }
                handleRoleStep(gameMsgData);
                break;

            // A living wolf keeps the message and the tail posts it. Everyone else has it removed
            // before the tail.
            case 30:
                JSON.parseObject(gameMsgData.getData().toString()).getInteger("now_seat").intValue();
                if (selfPlayer.getUser().getRole_id() == 1 && !isSelfDead()) {
                    break;
                }
                gameMsgData.setMessage(null);
                break;

            case 31: {
                // 1: matching, 0: not matching
                int matchType = JSON.parseObject(gameMsgData.getData().toString()).getInteger("match_type");
                // Matching off redraws only the start button and sets roomStatus 0 without a full
                // refresh. Matching on sets 1 and refreshes, which starts the elapsed timer.
                if (matchType == 0) {
                    ToastUtils.showLong(context, "房间上锁");
                    updateStartButton();
                    roomStatus = 0;
                } else if (matchType == 1) {
                    SoundPlayer.getInstance().play("start_match.mp3");
                    ToastUtils.showLong(context, "正在匹配");
                    roomStatus = 1;
                    refreshGameStatus();
                }
                break;
            }

            // The ready check begins: the 60-second ready countdown starts, the sender is marked
            // ready, status becomes 2 and the layout is redrawn.
            case 32: {
                clearSpeakIcons();
                SoundPlayer.getInstance().play("ready_start.mp3");
                GameReadyInfo gameReadyInfo = JSON.parseObject(gameMsgData.getData().toString(), GameReadyInfo.class);
                // 60 seconds, the same length that showReadyState gives the round countdown.
                startBeforeGameCountDown(60);
                btnStart.setVisibility(View.VISIBLE);
                tvReadyCount.setText(gameReadyInfo.getReady_num() + "/" + gameReadyInfo.getAll_num());
                roomStatus = 2;
                players.get(GameUtils.indexOfPlayerByUserId(gameReadyInfo.getUser_id(), players)).getUser().setIs_ready(1);
                gameAdapter.updatePlayer(players, GameUtils.indexOfPlayerByUserId(gameReadyInfo.getUser_id(), players));
                refreshGameStatus();
                break;
            }

            // A seat came online. The seat number is mapped to a list position and only that row
            // is redrawn.
            case 52: {
                int idx = GameUtils.mapTalkIconIndex(JSON.parseObject(gameMsgData.getData().toString()).getInteger("seat_number").intValue(), 1);
                if (players.get(idx) != null && players.get(idx).getUser() != null) {
                    players.get(idx).getUser().setIs_online(1);
                }
                gameAdapter.updatePlayer(players, idx);
                break;
            }

            // A seat went offline; this is the same mapping as type 52 with the flag set to 0.
            case 53: {
                int idx = GameUtils.mapTalkIconIndex(JSON.parseObject(gameMsgData.getData().toString()).getInteger("seat_number").intValue(), 1);
                if (players.get(idx) != null && players.get(idx).getUser() != null) {
                    players.get(idx).getUser().setIs_online(0);
                }
                gameAdapter.updatePlayer(players, idx);
                break;
            }

            // Wolf talk at night. The room is reloaded in the background. A living wolf gets chat,
            // a speaking mark, a countdown, open audio both ways and a video grid of every wolf
            // whose die_type is 0.
            case 54: {
                requestRoomData();
                // The break inside this branch skips the two mutes below, which apply to everyone
                // else.
                if (selfPlayer.getUser().getRole_id() == 1 && !isSelfDead()) {
                    btnMessage.setVisibility(View.VISIBLE);
                    players.get(GameUtils.indexOfPlayerByUserId(currentUserId, players)).setSpeaking(true);
                    startRoundCountDown(gameMsgData.getSecond());
                    getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
                    getWorker().getRtcEngine().muteLocalAudioStream(false);
                    // The list is built from players as they are now. The reload started above
                    // finishes later and does not change this pass.
                    List<Integer> wolfIds = new ArrayList<>();
                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).getUser() != null && players.get(i).getUser().getRole_id() == 1
                                && players.get(i).getUser().getDie_type() == 0) {
                            wolfIds.add(Integer.valueOf(players.get(i).getUser().getUser_id()));
                        }
                    }
                    showWolfVideos();
                    showWolfVideoGrid(wolfIds);
                    break;
                }
                // Non-wolves and dead wolves hear nothing and send nothing during wolf talk.
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                break;
            }

            // Plays the death sound named after the seat: seat 4 plays death4.mp3.
            case 58: {
                int dieSeat = JSON.parseObject(gameMsgData.getData().toString(), GameReadyLastWord.class).getDie_seat();
                SoundPlayer.getInstance().play("death" + dieSeat + ".mp3");
                setAddTimeVisible(false);
                showOutOfGameView();
                break;
            }

            // Interrupt state of a turn. With interrupts off, a player who is not the named seat
            // is muted and sees the waiting image. The named seat, or everyone when interrupts are
            // on, gets the talk bar and chat back.
            case 59: {
                GameCantSpeak gameCantSpeak = JSON.parseObject(gameMsgData.getData().toString(), GameCantSpeak.class);
                if (!isSelfOutOfGame()) {
                    if (gameCantSpeak.getIs_interrupt() == 0) {
                        // This player's seat is computed from the list position with mapIconIndex
                        // and gameType, then compared with the seat in the message.
                        if (GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players), gameType) != gameCantSpeak.getSeat_number()) {
                            updateMicButton();
                            btnMessage.setVisibility(View.INVISIBLE);
                            getWorker().getRtcEngine().muteLocalAudioStream(true);
                            players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).setSpeaking(false);
                            gameAdapter.setPlayers(players);
                            rlIdentification.setVisibility(View.INVISIBLE);
                            imgWaitToSpeak.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.INVISIBLE);
                            // speak_type 1 hides the extra-time button and shows the role card.
                            // Other values show the button instead.
                            if (gameCantSpeak.getSpeak_type() == 1) {
                                btnAddTime.setVisibility(View.GONE);
                                rlIdentification.setVisibility(View.VISIBLE);
                            } else {
                                btnAddTime.setVisibility(View.VISIBLE);
                                rlIdentification.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            rlBottom.setVisibility(View.VISIBLE);
                            btnMessage.setVisibility(View.VISIBLE);
                            imgWaitToSpeak.setVisibility(View.INVISIBLE);
                        }
                    } else if (gameCantSpeak.getIs_interrupt() == 1) {
                        rlBottom.setVisibility(View.VISIBLE);
                        btnMessage.setVisibility(View.VISIBLE);
                        imgWaitToSpeak.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }

            case 60: {
                // extra time card used
                GameAddTime gameAddTime = JSON.parseObject(msg, GameAddTime.class);
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).getUser() == null
                            || players.get(i).getUser().getUser_id() != gameAddTime.getTarge_user_id()) {
                        continue;
                    }
                    // A target with no speaking time left (0) ends the handler: no animation, no
                    // countdown and no tail.
                    if (players.get(i).getSpeakTime() == 0) {
                        return;
                    }
                    players.get(i).setSpeakTime(gameAddTime.getSecond());
                    players.get(i).setAddTime(true);
                    gameAdapter.updatePlayer(players, i);
                    break;
                }
                // The animation plays once (loop count 1), and onStop hides the image again.
                imgGif.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.jsk))
                        .into(new GlideDrawableImageViewTarget(imgGif, 1) {
                            @Override
                            public void onStop() {
                                super.onStop();
                                imgGif.setVisibility(View.GONE);
                            }
                        });
                btnTime.setText("" + gameAddTime.getSecond());

                // The round countdown restarts from the new total, for example 30 seconds after a
                // card.
                startRoundCountDown(gameAddTime.getSecond());
                break;
            }

            // Seer result, only for a living seer. Selections are cleared, the checked role is
            // stored on that seat and the check dialog shows. Non-seers and dead seers return
            // before the tail.
            case 64:
                if (selfPlayer.getUser().getRole_id() == 3 && !isSelfDead()) {
                    clearActions();
                    GamePropheResult gamePropheResult = JSON.parseObject(gameMsgData.getData().toString(), GamePropheResult.class);
                    final int index = GameUtils.mapTalkIconIndex(gamePropheResult.getNow_seat(), 1);
                    int selfIndex = GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players);
                    // now_seat 0 means no seat was checked, so nothing is stored or shown.
                    if (players.get(selfIndex).getUser().getRole_id() == 3 && gamePropheResult.getNow_seat() != 0) {
                        players.get(index).setRole_show_for_prophe(gamePropheResult.getRole_type());
                        final int roleType = gamePropheResult.getRole_type();
                        final int nowSeat = gamePropheResult.getNow_seat();
                        // The avatar lookup here maps the seat with gameType, while the stored
                        // role uses mapTalkIconIndex(seat, 1).
                        final String avatar = players.get(GameUtils.mapTalkIconIndex(nowSeat, gameType)).getUser().getAvatar();
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                gameAdapter.updatePlayer(players, index);
                                switch (roleType) {
                                    case 1:
                                        AudioPlayer.getInstance().play("check_wolf.mp3");
                                        showGameCheck(5, avatar, nowSeat, 1);
                                        break;
                                    case 2:
                                        AudioPlayer.getInstance().play("check_gold.mp3");
                                        showGameCheck(5, avatar, nowSeat, 2);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    gameAdapter.setPlayers(players);
                    break;
                }
                return;

            // A living player with role 4 gets its selections cleared. Everyone else returns
            // before the tail.
            case 65:
                if (selfPlayer.getUser().getRole_id() == 4 && !isSelfDead()) {
                    clearActions();
                    gameAdapter.setPlayers(players);
                    break;
                }
                return;

            // Same as type 65 for role 6.
            case 66:
                if (selfPlayer.getUser().getRole_id() == 6 && !isSelfDead()) {
                    clearActions();
                    gameAdapter.setPlayers(players);
                    break;
                }
                return;

            // Only the targeted user goes on to the tail; everyone else returns here. The id is
            // read as a string and converted.
            case 103:
                if (Integer.valueOf(JSON.parseObject(gameMsgData.getData().toString()).getString("target_user_id")).intValue()
                        != AppPreferences.getInstance().getUserId()) {
                    return;
                }
                break;

            // A seat was removed: the room reloads, and if it was this player's seat the screen
            // exits.
            case 104: {
                int seatNumber = gameMsgData.getSeat_number();
                requestRoomData();
                if (selfPlayer.getSeatNumber() == seatNumber) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EXIT_ROOM_FORCED, channelName));
                }
                break;
            }

            // The room's camera setting changed. Turning it off stops all video at once.
            case 107:
                isOpenCamera = JSON.parseObject(gameMsgData.getData().toString()).getIntValue("is_opencamera");
                if (isOpenCamera != 1) {
                    stopAllVideo();
                }
                break;

            // Only the seats are redrawn.
            case 501:
                handleRefresh(gameMsgData);
                break;

            default:
                break;
        }

        // Text with 0 seconds changes neither the state text nor the countdown. Handlers that
        // clear middle_message use this to keep their own prompt.
        if (!TextUtils.isEmpty(gameMsgData.getMiddle_message()) && gameMsgData.getSecond() != 0) {
            tvState.setText(gameMsgData.getMiddle_message());
            startRoundCountDown(gameMsgData.getSecond());
        }

        // Top text is updated whenever present, without a seconds check.
        if (!TextUtils.isEmpty(gameMsgData.getTop_message())) {
            tvRoomStatus.setText(gameMsgData.getTop_message());
        }


        // A null or empty message adds nothing to chat, so type 30 suppresses its chat line by
        // setting it to null.
        if (gameMsgData.getMessage() != null && !TextUtils.isEmpty(gameMsgData.getMessage().getMessage())) {
            postMessage(gameMsgData.getMessage());
        }

    }

    // countdown before the back button may be used
    private void startBackCountDown(int count) {
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "zt.ttf");
        tvBackTimer.setTypeface(fontFace);
        tvBackTimer.setText("" + count);
        // A running back timer is cancelled before a new one replaces it.
        if (backCountDown != null) {
            cancelBackCountDown();
        }
        // One second longer than count, the same way as the other timers; for 5 it runs 6000 ms.
        backCountDown = new IntervalTimer(count * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                // When the timer ends the number is replaced by the back button and leaving is
                // allowed.
                tvBackTimer.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                isBackTimerActive = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvBackTimer.setText("" + millisUntilFinished / 1000L);
            }
        };
        resumeBackCountDown();
    }

    /**
     * For operate type 21, when this player can act, it builds an upload with role, game, stored
     * step, room and seat. It fills in the selected seat as the target and clears every seat's
     * action mark.
     */
    private void collectAction(GameMsgData gameMsgData) {
        if (!cannotAct()) {
            GameStep step = JSON.parseObject(gameMsgData.getData().toString(), GameStep.class);
            GameOperateUpload gameOperateUpload = new GameOperateUpload();
            gameOperateUpload.setRole_id(selfPlayer.getUser().getRole_id());
            gameOperateUpload.setGame_id(step.getGame_id());
            gameOperateUpload.setGame_step(gameStep);
            gameOperateUpload.setRoom_id(channelName);
            gameOperateUpload.setSeat_number(selfPlayer.getSeatNumber());
            boolean hasTarget = false;
            // If several seats are selected, the last one in list order becomes the target.
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).isAction()) {
                    gameOperateUpload.setAction_type(1);
                    gameOperateUpload.setTarge_user_id(players.get(i).getUser().getUser_id());
                    hasTarget = true;
                }
                players.get(i).setShowAction(false);
            }
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    gameAdapter.setPlayers(players);
                }
            });
            // With no selection the action type and the target are both 0.
            if (!hasTarget) {
                gameOperateUpload.setAction_type(0);
                gameOperateUpload.setTarge_user_id(0);
            }
        }
    }

    /**
     * Fills up to four wolf frames in wolfIds order, each labelled with its seat icon number. Any
     * other list size leaves the frames empty. The main video is reset to full size first.
     */
    private void showWolfVideoGrid(List<Integer> wolfIds) {
        if (isOpenCamera == 1) {
            // speakerVideoView is set only by showLocalVideo and showRemoteVideo. If it is still
            // null, the catch lets the rest of the grid setup continue.
            try {
                ViewGroup.LayoutParams layoutParams = llVideo.getLayoutParams();
                fullScreenVideoLayout(layoutParams);
                speakerVideoView.getHolder().setFixedSize(layoutParams.width, layoutParams.height);
                // The size mode and toggle are reset so the next btnVideoSize tap shrinks again.
                videoSizeMode = 0;
                btnVideoSize.setSelected(false);
            } catch (Exception e) {
            }
            frVideoSteamPreview.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.VISIBLE);
            frVideoSteam.removeView(speakerVideoView);
            frVideoSteamWolf1.removeAllViews();
            frVideoSteamWolf2.removeAllViews();
            frVideoSteamWolf3.removeAllViews();
            frVideoSteamWolf4.removeAllViews();
            frVideoSteamWolf1.setVisibility(View.VISIBLE);
            frVideoSteamWolf2.setVisibility(View.VISIBLE);
            frVideoSteamWolf3.setVisibility(View.VISIBLE);
            frVideoSteamWolf4.setVisibility(View.VISIBLE);
            getRtcEngine().muteLocalVideoStream(false);
            showWolfVideos();
            // Labels without a wolf are hidden; with one wolf, labels 2 to 4 are hidden.
            if (wolfIds.size() == 1) {
                frVideoSteamWolf1.addView(createVideoView(wolfVideoView1, wolfIds.get(0).intValue()));
                frVideoSteamWolf1.addView(btnWolfVideoSeat1);
                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setVisibility(View.GONE);
                btnWolfVideoSeat3.setVisibility(View.GONE);
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (wolfIds.size() == 2) {
                frVideoSteamWolf1.addView(createVideoView(wolfVideoView1, wolfIds.get(0).intValue()));
                frVideoSteamWolf2.addView(createVideoView(wolfVideoView2, wolfIds.get(1).intValue()));
                frVideoSteamWolf1.addView(btnWolfVideoSeat1);
                frVideoSteamWolf2.addView(btnWolfVideoSeat2);
                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setVisibility(View.GONE);
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (wolfIds.size() == 3) {
                frVideoSteamWolf1.addView(createVideoView(wolfVideoView1, wolfIds.get(0).intValue()));
                frVideoSteamWolf2.addView(createVideoView(wolfVideoView2, wolfIds.get(1).intValue()));
                frVideoSteamWolf3.addView(createVideoView(wolfVideoView3, wolfIds.get(2).intValue()));
                frVideoSteamWolf1.addView(btnWolfVideoSeat1);
                frVideoSteamWolf2.addView(btnWolfVideoSeat2);
                frVideoSteamWolf3.addView(btnWolfVideoSeat3);
                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(2).intValue(), players), gameType));
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (wolfIds.size() == 4) {
                frVideoSteamWolf1.addView(btnWolfVideoSeat1);
                frVideoSteamWolf2.addView(btnWolfVideoSeat2);
                frVideoSteamWolf3.addView(btnWolfVideoSeat3);
                frVideoSteamWolf4.addView(btnWolfVideoSeat4);
                frVideoSteamWolf1.addView(createVideoView(wolfVideoView1, wolfIds.get(0).intValue()));
                frVideoSteamWolf2.addView(createVideoView(wolfVideoView2, wolfIds.get(1).intValue()));
                frVideoSteamWolf3.addView(createVideoView(wolfVideoView3, wolfIds.get(2).intValue()));
                frVideoSteamWolf4.addView(createVideoView(wolfVideoView4, wolfIds.get(3).intValue()));
                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(2).intValue(), players), gameType));
                btnWolfVideoSeat4.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(wolfIds.get(3).intValue(), players), gameType));
            }
            // Both grid rows are shown whatever the count, so empty frames still take their place.
            llWolfVideo.setVisibility(View.VISIBLE);
            llWolfVideo1.setVisibility(View.VISIBLE);
            llWolfVideo2.setVisibility(View.VISIBLE);
            // Rounded clipping needs API 21; older devices show square frames.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                frVideoSteamWolf1.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                frVideoSteamWolf1.setClipToOutline(true);
                frVideoSteamWolf2.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                frVideoSteamWolf2.setClipToOutline(true);
                frVideoSteamWolf3.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                frVideoSteamWolf3.setClipToOutline(true);
                frVideoSteamWolf4.setOutlineProvider(new RoundedOutlineProvider(15.0F));
                frVideoSteamWolf4.setClipToOutline(true);
            }
        }
    }

    /**
     * The join, video-decode, offline and video-mute callbacks are not handled; seat state comes
     * from server messages.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.log("onJoinChannelSuccess:" + channel);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }

    /**
     * While the back timer runs, back only shows the seconds left. After that, a player still in
     * the game during ready (2) or play (3) must confirm through the exit dialog, and everyone
     * else leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (isBackTimerActive) {
            ToastUtils.showShort(context, tvBackTimer.getText().toString() + "秒后才可退出！");
        } else {
            if (!isSelfOutOfGame()) {
                // Spectators and players out of the game pass the check above and leave without
                // the dialog.
                if (roomStatus == 3 || roomStatus == 2) {
                    showExitDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Shows count in btnTime and replaces any running round timer, so each new phase starts from
     * its own length.
     */
    private void startRoundCountDown(int count) {
        if (roundCountDown != null) {
            roundCountDown.cancel();
        }
        btnTime.setText("" + count);
        // For count 30 the timer runs 31000 ms with 1000 ms ticks, and onFinish shows 0.
        roundCountDown = new IntervalTimer(count * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                btnTime.setText("0");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                btnTime.setText("" + millisUntilFinished / 1000L);
            }
        };
        roundCountDown.start();
    }

    /**
     * die_type 1 means nobody is out, 2 one player is out, 3 a tie. Dialogs, sounds and chat
     * entries are queued on the UI thread, and 3 seconds later the vote marks are cleared.
     */
    private void handleVoteResult(final GameMsgData gameMsgData) {
        final GameVoteResult gameVoteResult = JSON.parseObject(gameMsgData.getData().toString(), GameVoteResult.class);
        switch (gameVoteResult.getDie_type()) {
            case 1:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showVoteResult(0, 1, 3);
                        SoundPlayer.getInstance().play("nobody_out.mp3");
                        GameMessage gameMessage = new GameMessage();
                        gameMessage.setMsg_type(4);
                        gameMessage.setMessage(gameMsgData.getData().toString());
                        gameMessage.setSpecial_type(1);
                        postMessage(gameMessage);
                    }
                });
                break;
            case 2:
                // The seat index is found before posting, so the runnable redraws the row found at
                // this point.
                final int index = GameUtils.indexOfPlayerByUserId(gameVoteResult.getDie_id(), players);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        SoundPlayer.getInstance().play("pa_show_result.mp3");
                        showVoteResult(gameVoteResult.getDie_id(), 2, 3);
                        gameAdapter.updatePlayer(players, index);


                        if (isSelfDead()) {
                            btnMessage.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.INVISIBLE);
                            rlIdentification.setVisibility(View.VISIBLE);
                        }

                        GameMessage gameMessage = new GameMessage();
                        gameMessage.setMsg_type(4);
                        gameMessage.setMessage(gameMsgData.getData().toString());
                        gameMessage.setSpecial_type(1);
                        postMessage(gameMessage);
                    }
                });

                // If this user was voted out, chat and the role card show at once. The queued
                // block also checks isSelfDead.
                if (gameVoteResult.getDie_id() == AppPreferences.getInstance().getUserId()) {
                    rlBottom.setVisibility(View.INVISIBLE);
                    btnMessage.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        new DrawCountdownDialog(context, 3).show();
                        SoundPlayer.getInstance().play("vote_pk.mp3");
                        GameMessage gameMessage = new GameMessage();
                        gameMessage.setMsg_type(4);
                        gameMessage.setMessage(gameMsgData.getData().toString());
                        gameMessage.setSpecial_type(1);
                        postMessage(gameMessage);
                    }
                });

                break;
            default:
                break;
        }
        // The seats are redrawn right away, before the queued dialogs run.
        gameAdapter.setPlayers(players);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                btnAddTime.setVisibility(View.INVISIBLE);
            }
        });
        // The vote marks stay visible for 3 seconds before clearVoteResults removes them.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearVoteResults();
            }
        }, 3000L);
    }


    /**
     * Clears the vote marks and redraws the whole grid.
     */
    private void clearVoteResults() {
        clearVotes();
        gameAdapter.setPlayers(players);
    }

    /**
     * Night result dialogs, sounds and the own-death layout. The extra-time button hides at once.
     */
    private void handleDieResult(GameMsgData gameMsgData) {
        final GameDieResult gameDieResult = JSON.parseObject(gameMsgData.getData().toString(), GameDieResult.class);
        btnAddTime.setVisibility(View.INVISIBLE);
        // die type: 1 nobody died, 2 players died, 3 no result
        switch (gameDieResult.getDie_type()) {
            case 1:
                SoundPlayer.getInstance().play("safe_night.mp3");
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showGameResult(0, 1, 3);
                    }
                });
                break;
            case 2:
                // One or two deaths show a dialog. Any other list size shows none, but the
                // own-death check below still runs.
                if (gameDieResult.getDie_id().size() == 1) {
                    final int index = GameUtils.indexOfPlayerByUserId(gameDieResult.getDie_id().get(0).intValue(), players);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            SoundPlayer.getInstance().play("pa_show_result.mp3");
                            showVoteOrDieResult(gameDieResult.getDie_id(), 2, 3);
                            gameAdapter.updatePlayer(players, index);
                        }
                    });
                } else if (gameDieResult.getDie_id().size() == 2) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            SoundPlayer.getInstance().play("pa_show_result.mp3");
                            showVoteOrDieResult(gameDieResult.getDie_id(), 2, 3);
                            gameAdapter.setPlayers(players);
                        }
                    });
                }

                // If this user is in the death list, they get chat and the role card instead of
                // the talk bar.
                for (int i = 0; i < gameDieResult.getDie_id().size(); i++) {
                    if (gameDieResult.getDie_id().get(i).intValue() == AppPreferences.getInstance().getUserId()) {
                        rlBottom.setVisibility(View.INVISIBLE);
                        btnMessage.setVisibility(View.VISIBLE);
                        rlIdentification.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showGameResult(0, 3, 3);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Day starts: day background, dawn sound, and gameStep from the message data. Video stops, and
     * dead players get chat plus role card.
     */
    private void handleDayStart(GameMsgData gameMsgData) {
        rootView.setBackgroundResource(R.mipmap.bg_game_home);
        JSONObject jsonObjectWrapper = JSON.parseObject(gameMsgData.getData().toString());
        SoundPlayer.getInstance().play("bg_dawn.mp3");
        // gameStep is replaced here, so later odd/even night checks follow the new step.
        gameStep = jsonObjectWrapper.getInteger("game_step");
        gameAdapter.setPlayers(players);
        muteAllVideo();
        if (isSelfDead()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
        }

    }

    /**
     * For operate types 11, 29 and 28, only the matching role (3, 1 and 4) keeps the middle text;
     * 42 is matched with role 6. Others have the text cleared, so the tail shows no prompt or
     * countdown. With type 29 and role 2, the text is cleared.
     */
    private void handleRoleStep(GameMsgData gameMsgData) {
        if (!cannotAct()) {
            // Players who cannot act skip all of this, so the tail still shows the prompt to them.
            if (gameMsgData.getOperate_type() == 11 && selfPlayer.getUser().getRole_id() != 3) {
                clearMiddleMessage(gameMsgData);
            } else if (gameMsgData.getOperate_type() == 29 && selfPlayer.getUser().getRole_id() != 1) {
                clearMiddleMessage(gameMsgData);
            } else if (gameMsgData.getOperate_type() == 28 && selfPlayer.getUser().getRole_id() != 4) {
                clearMiddleMessage(gameMsgData);
            } else if (gameMsgData.getOperate_type() == 42 && selfPlayer.getUser().getRole_id() != 6) {
                clearMiddleMessage(gameMsgData);
            } else {
                // The matching role gets its countdown from the step's seconds, taken from the
                // message data rather than the tail.
                final GameStep step = JSON.parseObject(gameMsgData.getData().toString(), GameStep.class);
                GameOperateUpload gameOperateUpload = new GameOperateUpload();
                gameOperateUpload.setRole_id(selfPlayer.getUser().getRole_id());
                gameOperateUpload.setGame_id(step.getGame_id());
                gameOperateUpload.setGame_step(step.getGame_step());
                gameOperateUpload.setRoom_id(channelName);
                gameOperateUpload.setSeat_number(selfPlayer.getSeatNumber());
                gameOperateUpload.setAction_type(3);
                // The selected seat becomes the target, and every seat's action and killer marks
                // are cleared.
                for (int i = 0; i < players.size(); i++) {
                    if (players.get(i).isAction()) {
                        gameOperateUpload.setTarge_user_id(players.get(i).getUser().getUser_id());
                        String sp = "" + players.get(i).getSeatNumber();
                    }
                    players.get(i).setShowAction(false);
                    players.get(i).setKiller(0);
                }

                final GameMessage gameMessage = new GameMessage();
                gameMessage.setMsg_type(5);
                gameMessage.setSpecial_type(1);
                // The countdown and seat redraw are queued on the UI thread after the marks are
                // cleared.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        startRoundCountDown(step.getSecond());
                        gameAdapter.setPlayers(players);
                    }
                });

            }
        }

    }

    /**
     * Night starts: role card, all audio muted and night background. Then each role gets its
     * sound, prompt and countdown from its own seconds in the night data.
     */
    private void handleNightStart(final GameMsgData gameMsgData) {
        refreshGameStatus();
        rlIdentification.setVisibility(View.VISIBLE);
        // Clearing middle_message keeps the shared block at the end of updateViewsForGameMessage
        // from overwriting the role-specific state text and countdown set below.
        clearMiddleMessage(gameMsgData);
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
        GameNightOperate gameNightOperate = JSON.parseObject(gameMsgData.getData().toString(), GameNightOperate.class);

        // Roles other than 1 to 4 get no sound, prompt or countdown here.
        if (!isSelfOutOfGame()) {
            switch (selfPlayer.getUser().getRole_id()) {
                case 1:
                    SoundPlayer.getInstance().play("bg_night_wolf6.mp3");
                    tvState.setText("请袭击玩家");
                    startRoundCountDown(gameNightOperate.getWolf().getSecond());
                    // Wolves also get the attack dialog with the same number of seconds.
                    new GameWolfActionDialog(this, gameNightOperate.getWolf().getSecond()).show();
                    break;
                case 2:
                    SoundPlayer.getInstance().play("bg_night_farmer6.mp3");
                    tvState.setText("天黑了");
                    startRoundCountDown(gameNightOperate.getFarmer().getSecond());
                    break;
                case 3:
                    SoundPlayer.getInstance().play("bg_night_prophe6.mp3");
                    tvState.setText("请查验玩家");
                    startRoundCountDown(gameNightOperate.getProphet().getSecond());
                    break;
                case 4:
                    SoundPlayer.getInstance().play("bg_night_guard6.mp3");
                    tvState.setText("请守护玩家");
                    startRoundCountDown(gameNightOperate.getGuard().getSecond());
                    break;
                default:
                    break;

            }
        } else {
            // Players out of the game get the villager sound and timing plus chat.
            SoundPlayer.getInstance().play("bg_night_farmer6.mp3");
            startRoundCountDown(gameNightOperate.getFarmer().getSecond());
            tvState.setText("天黑了");
            btnMessage.setVisibility(View.VISIBLE);
        }


        // Day controls are hidden for the night, and the seats are redrawn.
        btnWolfBlew.setVisibility(View.GONE);
        imgWaitToSpeak.setVisibility(View.GONE);
        btnInterrupt.setVisibility(View.INVISIBLE);
        btnAddTime.setVisibility(View.INVISIBLE);
        gameAdapter.setPlayers(players);


    }

    /**
     * Game start for seated players: seat controls hide, the role dialog opens with count 5 and
     * the role card is set for roles 1 to 6. Spectators only hear the start sound.
     */
    private void handleGameStart(GameMsgData gameMsgData) {
        SoundPlayer.getInstance().play("start_game.mp3");
        if (!isSpectator()) {
            int roleId = selfPlayer.getUser().getRole_id();
            btnStart.setVisibility(View.GONE);
            btnLeaveSeat.setVisibility(View.GONE);
            gameAdapter.setPlayers(players);
            // The role dialog opens before the card is set, and both use the same role id.
            showGameDialogWithDelay(roleId, 5);
            btnMessage.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
            switch (selfPlayer.getUser().getRole_id()) {
                case 1:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_wolf, imgIdentification);
                    tvRoleName.setText("狼人");
                    break;
                case 2:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_farmer, imgIdentification);
                    tvRoleName.setText("村民");
                    break;
                case 3:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_prophe, imgIdentification);
                    tvRoleName.setText("预言家");
                    break;
                case 4:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_guard, imgIdentification);
                    tvRoleName.setText("守卫");
                    break;
                case 5:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_hunter, imgIdentification);
                    tvRoleName.setText("猎人");
                    break;
                case 6:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_witch, imgIdentification);
                    tvRoleName.setText("女巫");
                    break;
                default:
                    break;
            }

            // Remote audio stays muted until a phase message opens it.
            getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        }

    }

    /**
     * Only the seats are redrawn; the message itself is not read.
     */
    private void handleRefresh(GameMsgData gameMsgData) {
        gameAdapter.setPlayers(players);
    }

    @Override
    public void onExtraCallback(int type, Object... data) {

    }

    /**
     * Only logs how many users the channel had when leaving.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.log("onLeaveChannel", "" + stats.users);
    }




    /**
     * Runs on the main thread. Event types 3002 and 3005 close the screen, and 1009 carries a raw
     * game message for updateViewsForGameMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            // A seat move or a first sit-down requested by tapping a seat.
            case MessageEvent.GAME_CHANGE_SEAT: {
                GameSeatInfo gameSeatInfo = (GameSeatInfo) event.getData();
                // An old seat of 100 means the user is coming from outside the seats, so the seat
                // is taken. Otherwise the user moves from old to now.
                if (gameSeatInfo.getOld() == 100) {
                    WerewolfApi.holdSeat(this, channelName, gameSeatInfo.getNow());
                } else {
                    WerewolfApi.changeSeat(this, channelName, gameSeatInfo.getOld(), gameSeatInfo.getNow());
                }
                break;
            }
            // The new owner's seat gets the owner flag, and the layout is redrawn so the start
            // button follows.
            case MessageEvent.ROOM_OWNER_CHANGED: {
                int index = GameUtils.indexOfPlayerByUserId(((Integer) event.getData()).intValue(), players);
                players.get(index).getUser().setIs_owner(1);
                refreshGameStatus();
                gameAdapter.setPlayers(players);
                break;
            }
            // Video stops first, then the self-destruct is reported.
            case MessageEvent.GAME_WOLF_BLEW:
                muteAllVideo();
                handleWolfBlew(event);
                gameAdapter.setPlayers(players);
                break;
            // Joining the channel, and later reconnecting, both reload the room from the server.
            case MessageEvent.CHANNEL_JOINED:
                requestRoomData();
                break;
            case MessageEvent.GAME_CHAT_MESSAGE:
                updateViewsForGameMessage(event.getData().toString());
                break;
            case MessageEvent.GAME_ACTION:
                handleWolfActionClick(event);
                break;
            case MessageEvent.CHANNEL_RECONNECTED:
                requestRoomData();
                break;
            // An empty password means the room is unlocked (0); any other value locks it (1).
            case MessageEvent.UPDATE_ROOM_INFO:
                password = event.getData().toString();
                if (TextUtils.isEmpty(password)) {
                    isSetPassword = 0;
                } else {
                    isSetPassword = 1;
                }
                refreshGameStatus();
                break;
            // A tap for a role that acts at once; handleImmediateAction sends it to the server.
            case MessageEvent.GAME_ACTION_IMMEDIATE:
                handleImmediateAction(event);
                break;
            // Only the flag changes here. The video frames follow on the next phase that calls a
            // video helper.
            case MessageEvent.SWITCHCAMERA:
                isOpenCamera = (int) event.getData();
                break;
            case MessageEvent.GAME_ACTION_IMMEDIATE_CANCEL:
                handleImmediateActionCancel(event);
                break;
            // 0 unlocks matching and any other value locks it, then the layout is redrawn.
            case MessageEvent.GAME_MATCH_STATE_CHANGED:
                if (((Integer) event.getData()).intValue() == 0) {
                    isSetPassword = 0;
                } else {
                    isSetPassword = 1;
                }
                refreshGameStatus();
                break;
            // DISCONNECTED and NET_UNAVAILABLE clear all selections and mute audio; CONNECTING does
            // the same and also reloads the room.
            case MessageEvent.DISCONNECTED:
            case MessageEvent.NET_UNAVAILABLE:
                clearActions();
                clearSpeaking();
                clearVotes();
                clearVoteResults();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                break;
            // Same clearing and muting as DISCONNECTED, followed by a room reload.
            case MessageEvent.CONNECTING:
                clearActions();
                clearSpeaking();
                clearVotes();
                clearVoteResults();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                requestRoomData();
                break;
            // A change of seat marks only needs a redraw.
            case MessageEvent.CHANGE_SIGN:
                gameAdapter.setPlayers(players);
                break;
            // A player whose role is known (role_id not 0) and who is not this user opens the
            // player info dialog. Wolves see fellow wolves' profiles instead. Unknown roles and
            // this user's own seat open the profile.
            case MessageEvent.SHOW_INFO: {
                int index = (Integer) event.getData();
                Player player = players.get(index);
                if (player.getUser().getRole_id() != 0 && player.getUser().getUser_id() != AppPreferences.getInstance().getUserId()) {
                    if (selfPlayer.getUser().getRole_id() == 1 && player.getUser().getRole_id() == 1) {
                        showUserInfo(player.getUser());
                    } else {
                        new PlayerInfoDialog(context, player.getTag(), index, 1).show();
                    }
                } else {
                    showUserInfo(player.getUser());
                }
                break;
            }
            // Both a normal exit and a forced exit close the screen, which runs cleanup.
            case MessageEvent.EXIT_ROOM:
            case MessageEvent.EXIT_ROOM_FORCED:
                finish();
                break;
            // The index refers to userList, the visitor list, not to players.
            case MessageEvent.SHOW_VISITOR_INFO: {
                int index = (Integer) event.getData();
                showVisitorInfo(userList.get(index));
                break;
            }
            // The new card count is written into the button text, where btnAddTime reads it.
            case MessageEvent.REFRESH_PROP:
                btnAddTime.setText(event.getData().toString());
                break;
            case MessageEvent.NEW_FRIEND:
                showNewFriendDialog(event.getData().toString());
                break;
            // The speak mode changed: this player stops talking, is muted and gets the button
            // image for the new mode.
            case MessageEvent.CHANGESPEAKMODE: {
                int idx = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                btnSpeak.setSelected(false);
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                players.get(idx).setSpeaking(false);
                gameAdapter.updatePlayer(players, idx);
                if (AppPreferences.getInstance().getSpeakMode() == 0) {
                    btnSpeak.setBackgroundResource(R.drawable.btn_game_mic);
                } else {
                    btnSpeak.setBackgroundResource(R.drawable.btn_game_mic_click);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Matches each reported speaker to a seat and redraws that row when the volume is above 0. A
     * volume of 0 leaves the last value in place.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int users) {
        for (int i = 0; i < speakers.length; i++) {
            int uid = speakers[i].uid;
            // A uid of 0 is treated as this user.
            if (uid == 0) {
                uid = currentUserId;
            }
            for (int j = 0; j < players.size(); j++) {
                if (players.get(j).getUser() != null) {
                    if (uid == players.get(j).getUser().getUser_id()) {
                        if (speakers[i].volume > 0) {
                            players.get(j).setVolume(speakers[i].volume);
                            final int index = j;
                            // The redraw is queued on the UI thread, because this callback comes
                            // from the engine.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    gameAdapter.updatePlayer(players, index);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    /**
     * Maps upload quality to the signal label: 1 and 2 best, 3 fair, 4 and 5 poor with a notice, 6
     * none. 0 and other values leave the label unchanged.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        switch (txQuality) {
            case 0:

                break;
            case 1:
            case 2:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSignal.setText("极佳");
                    }
                });
                break;
            case 3:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSignal.setText("一般");
                    }
                });

                break;
            case 4:
            case 5:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSignal.setText("较差");
                        // Each poor report opens a new notice dialog.
                        new NetNoticeDialog(GameSixActivity.this, 4, 0).show();
                    }
                });

                break;
            case 6:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSignal.setText("无");
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    /**
     * Updates a seat's speaking mark when a user mutes or unmutes.
     */
    @Override
    public void onUserMuteAudio(final int uid, boolean muted) {
        // Read as: not night, or this player is a living wolf. At gameStep 3 a villager's screen
        // skips the change, while a living wolf's screen applies it.
        if (gameStep % 2 != 1 || selfPlayer.getUser().getRole_id() == 1 && !isSelfDead()) {
            final int index = GameUtils.indexOfPlayerByUserId(uid, players);
            players.get(index).setSpeaking(muted ? false : true);

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    gameAdapter.updatePlayer(players, index);
                }
            });
        }
    }

    /**
     * Each return to the screen, including the first, refreshes the room from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (currentUserId == 0) {
            currentUserId = AppPreferences.getInstance().getUserId();
        }
        // channelName is replaced with the stored room id, taking over from the value set from the
        // intent.
        channelName = AppPreferences.getInstance().loadString("home_room_id", "");
        requestRoomData();
    }

    /**
     * Handles the screen's buttons. ClickThrottle guards the taps that send requests or open the
     * self-destruct dialog against double taps.
     */
    @OnClick({R.id.btnInvite, R.id.btnBack, R.id.btnSpeak, R.id.btnPass, R.id.btnInterrupt, R.id.btnAddTime, R.id.btnVideoSize, R.id.rlIdentification,
            R.id.llTopRoomState, R.id.btnStart, R.id.btnSetting, R.id.btnMessage,
            R.id.btnLeaveSeat, R.id.btnWolfBlew})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeaveSeat:
                //离开座位
                if (!ClickThrottle.isFastClick()) {
                    // The seat to leave is looked up from this user's stored id.
                    int selfIndex = GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players);
                    WerewolfApi.leaveSeat(this, channelName, players.get(selfIndex).getSeatNumber());
                }
                break;
            case R.id.btnAddTime:
                if (!ClickThrottle.isFastClick()) {
                    // The card count exists only as the button text. 0 opens the shop query, and
                    // any other count uses a card.
                    int cardCount = Integer.valueOf(btnAddTime.getText().toString()).intValue();
                    if (cardCount == 0) {
                        WerewolfApi.queryMall(this);
                    } else {
                        WerewolfApi.useExtraTimeCard(this, channelName, gameId);
                    }
                }
                break;
            case R.id.rlIdentification:
                if (!isSpectator()) {
                    showGameDialog(selfPlayer.getUser().getRole_id());
                }

                break;
            case R.id.btnInterrupt: {
                int pos = GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players);
                int seatNumber = GameUtils.mapIconIndex(pos, gameType);
                // Sends the inverse of interruptAllowed together with this player's seat. The
                // reply flips the local flag.
                WerewolfApi.reportInterrupt(this, gameId, interruptAllowed != 0 ? 0 : 1, seatNumber);
                break;
            }
            case R.id.btnPass:
                //abandon the word
                if (!ClickThrottle.isFastClick()) {
                    // The seat is computed from the list position with gameType, the same way as
                    // for interrupts.
                    int seatNumber = GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players), gameType);
                    WerewolfApi.passMike(this, gameId, seatNumber);
                    // Speaking marks are cleared at once, before the server replies.
                    clearSpeaking();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            gameAdapter.setPlayers(players);
                            rlBottom.setVisibility(View.INVISIBLE);
                            btnMessage.setVisibility(View.INVISIBLE);
                            btnInterrupt.setVisibility(View.INVISIBLE);
                        }
                    });
                }

                break;

            case R.id.btnInvite:
                new InviteDialog(this, channelName, gameType, password).show();
                break;
            // The action depends on startButtonState, which the last layout method set.
            case R.id.btnStart:
                if (!ClickThrottle.isFastClick()) {
                    switch (startButtonState) {
                        case 1:
                            WerewolfApi.beginReady(this, channelName);
                            break;
                        case 2:
                            WerewolfApi.updateRoomInfo(this, channelName, 0, password);
                            new GameMatchNoticeDialog(context, 0).show();
                            break;
                        case 3:
                            WerewolfApi.updateRoomInfo(this, channelName, 1, password);
                            new GameMatchNoticeDialog(context, 1).show();
                            break;
                        case 4:
                            WerewolfApi.setReady(this, channelName, 1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.btnSetting:
                MobclickAgent.onEvent(this, "settingAtRoom");
                // The owner dialog also gets the lock flag. Both dialogs get the password, the
                // signal label, gameType and the camera flag.
                if (selfPlayer.getUser().getIs_owner() == 1) {
                    new RoomSettingDialogOwner(context, password, tvSignal.getText().toString(), gameType, isSetPassword, isOpenCamera).show();
                } else {
                    new RoomSettingDialog(context, password, tvSignal.getText().toString(), gameType, isOpenCamera).show();
                }
                break;
            case R.id.llTopRoomState:
                MobclickAgent.onEvent(this, "OBListAtRoom");
                if (userList != null && userList.size() != 0) {
                    showVisitorPopup(rootView);
                }
                break;
            case R.id.btnMessage:
                // A living wolf at night sends in mode 2. The current speaker sends in mode 0,
                // other players out of the game in 1, and players still in the game in 0.
                if (gameStep % 2 == 1 && selfPlayer.getUser().getRole_id() == 1 && !isSelfDead()) {
                    new SendMsgDialog(context, channelName, 2, selfPlayer.getSeatNumber()).show();
                } else {
                    if (nowSpeakSeat == selfPlayer.getSeatNumber()) {
                        new SendMsgDialog(context, channelName, 0, selfPlayer.getSeatNumber()).show();
                    } else {
                        new SendMsgDialog(context, channelName, isSelfOutOfGame() ? 1 : 0, selfPlayer.getSeatNumber()).show();
                    }
                }
                break;
            // In tap mode (1) each tap toggles the mic and the speaking mark. In mode 0 taps do
            // nothing here and onTouch handles press and release.
            case R.id.btnSpeak:
                if (AppPreferences.getInstance().getSpeakMode() == 1) {
                    int index = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                    if (btnSpeak.isSelected()) {
                        btnSpeak.setSelected(false);
                        getWorker().getRtcEngine().muteLocalAudioStream(true);
                        players.get(index).setSpeaking(false);
                        gameAdapter.updatePlayer(players, index);
                    } else {
                        btnSpeak.setSelected(true);
                        getWorker().getRtcEngine().muteLocalAudioStream(false);
                        players.get(index).setSpeaking(true);
                        gameAdapter.updatePlayer(players, index);
                    }
                }
                break;
            // Toggles the main video between full size and a box four seats tall. The shrunken box
            // also hides and empties the preview frame.
            case R.id.btnVideoSize: {
                // The height comes from the raw screen height, without the soft-key correction
                // used in initRecycler.
                int videoHeight = ScreenUtils.getItemHeight(this, ScreenUtils.getAvailableHeight(ScreenUtils.getScreenHeight(this), ScreenUtils.dpToPx(this, plateOffset)));
                ViewGroup.LayoutParams layoutParams = llVideo.getLayoutParams();
                if (videoSizeMode == 0) {
                    resizeVideoLayout(videoHeight, layoutParams);
                    speakerVideoView.getHolder().setFixedSize(layoutParams.width, layoutParams.height);
                    videoSizeMode = 1;
                    btnVideoSize.setSelected(true);
                    frVideoSteamPreview.setVisibility(View.GONE);
                    frVideoSteamPreview.removeAllViews();

                } else {
                    fullScreenVideoLayout(layoutParams);
                    speakerVideoView.getHolder().setFixedSize(layoutParams.width, layoutParams.height);
                    videoSizeMode = 0;
                    btnVideoSize.setSelected(false);

                    frVideoSteamPreview.setVisibility(View.VISIBLE);
                    // Enlarging adds the last preview view back if one was created.
                    if (previewVideoView != null) {
                        frVideoSteamPreview.addView(previewVideoView);
                    }

                }

                break;
            }
            case R.id.btnBack:
                MobclickAgent.onEvent(this, "goBackFromRoom");
                onBackPressed();
                break;

            // The self-destruct dialog is made once and reused, and it is only shown when not
            // already showing.
            case R.id.btnWolfBlew:
                if (!ClickThrottle.isFastClick()) {
                    if (wolfBlewDialog == null) {
                        wolfBlewDialog = new GameWolfBlewDialog(this);
                    }
                    if (!wolfBlewDialog.isShowing()) {
                        wolfBlewDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first self-destruct tap and kept for later taps.
     */
    private GameWolfBlewDialog wolfBlewDialog;

    /**
     * Push-to-talk for speak mode 0: pressing opens the mic and marks this player speaking,
     * releasing mutes again. Other modes are ignored here.
     */
    @OnTouch(R.id.btnSpeak)
    public boolean onTouch(View v, MotionEvent event) {
        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            final int index = GameUtils.indexOfPlayerByUserId(currentUserId, players);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //Enable voice transmission
                    getWorker().getRtcEngine().muteLocalAudioStream(false);
                    players.get(index).setSpeaking(true);
                    gameAdapter.updatePlayer(players, index);
                    break;
                case MotionEvent.ACTION_UP:
                    //Stop voice transmission
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    players.get(index).setSpeaking(false);
                    gameAdapter.updatePlayer(players, index);
                    break;
                default:
                    break;
            }
        }
        // Returning false lets the button's own touch handling go on, so the click handler also
        // runs.
        return false;
    }
}
