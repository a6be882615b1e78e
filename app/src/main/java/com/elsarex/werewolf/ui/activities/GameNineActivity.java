/*
 * Runs the in-room screen of a seated voice-and-video werewolf game. Seats are drawn in a grid
 * through GameAdapter, chat-room game messages are routed by operate type through
 * handleGameOperate, and RTC audio and video streams are muted or opened as phases change. Room
 * and player state lives in static fields of BaseGameActivity (players, selfPlayer, roomStatus,
 * gameStep, channelName, userList); reloadRoomData refreshes them from the server and most
 * handlers read and mutate them. Control enters from EventBus events on the main thread,
 * WerewolfApi replies told apart by URL in onSuccess, RTC engine callbacks, and view clicks and
 * touches. initViews joins the channel, registers receivers and EventBus and builds the views
 * before the first redraw, and cleanup releases the same resources.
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
import com.elsarex.werewolf.model.AGEventHandler;
import com.elsarex.werewolf.model.GameAddTime;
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
import com.elsarex.werewolf.model.GameStartData;
import com.elsarex.werewolf.model.GameStep;
import com.elsarex.werewolf.model.GameVoteResult;
import com.elsarex.werewolf.model.GameWolf;
import com.elsarex.werewolf.model.GameWolfBlew;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.model.game.GameHunterKill;
import com.elsarex.werewolf.model.game.GamePosionTarget;
import com.elsarex.werewolf.model.game.GameReadyToSpeak;
import com.elsarex.werewolf.model.game.GameSheriffGiveup;
import com.elsarex.werewolf.model.game.GameSheriffResult;
import com.elsarex.werewolf.model.game.GameSheriffSpeak;
import com.elsarex.werewolf.model.game.GameSheriffTarget;
import com.elsarex.werewolf.model.game.GameSpeakOrder;
import com.elsarex.werewolf.model.game.GameUseAntidote;
import com.elsarex.werewolf.model.home.MallPropList;
import com.elsarex.werewolf.model.room.VistorData;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.adapter.GameAdapter;
import com.elsarex.werewolf.ui.adapter.ChatPagerAdapter;
import com.elsarex.werewolf.ui.adapter.VisitorAdapter;
import com.elsarex.werewolf.ui.dialog.BuyAddTimeDialog;
import com.elsarex.werewolf.ui.dialog.DrawCountdownDialog;
import com.elsarex.werewolf.ui.dialog.GameAntidoteDialog;
import com.elsarex.werewolf.ui.dialog.GameAntidoteDieDialog;
import com.elsarex.werewolf.ui.dialog.GameBlewResultDialog;
import com.elsarex.werewolf.ui.dialog.GameBuyRoleDialog;
import com.elsarex.werewolf.ui.dialog.GameCantAntidoteDialog;
import com.elsarex.werewolf.ui.dialog.GameCheckDialog;
import com.elsarex.werewolf.ui.dialog.GameDialog;
import com.elsarex.werewolf.ui.dialog.GameDieDialog;
import com.elsarex.werewolf.ui.dialog.GameMatchNoticeDialog;
import com.elsarex.werewolf.ui.dialog.GameResultDialog;
import com.elsarex.werewolf.ui.dialog.GameRunforDialog;
import com.elsarex.werewolf.ui.dialog.GameSheriffDialog;
import com.elsarex.werewolf.ui.dialog.GameSpeakOrderDialog;
import com.elsarex.werewolf.ui.dialog.GameUserInfoDialog;
import com.elsarex.werewolf.ui.dialog.GameVoteResultDialog;
import com.elsarex.werewolf.ui.dialog.GameWolfActionDialog;
import com.elsarex.werewolf.ui.dialog.GameWolfBlewDialog;
import com.elsarex.werewolf.ui.dialog.InviteDialog;
import com.elsarex.werewolf.ui.dialog.NetNoticeDialog;
import com.elsarex.werewolf.ui.dialog.NoSheriffCountdownDialog;
import com.elsarex.werewolf.ui.dialog.PlayerInfoDialog;
import com.elsarex.werewolf.ui.dialog.RoomExitDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialog;
import com.elsarex.werewolf.ui.dialog.RoomSettingDialogOwner;
import com.elsarex.werewolf.ui.dialog.SendMsgDialog;
import com.elsarex.werewolf.ui.widget.AudioPlayer;
import com.elsarex.werewolf.ui.widget.IntervalTimer;
import com.elsarex.werewolf.ui.widget.PageIndicatorView;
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
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ApiCallback so WerewolfApi requests started with this activity report back to
 * onSuccess, keyed by request URL, and AGEventHandler so the RTC worker's event handler forwards
 * engine callbacks once initViews has added this activity to it.
 */
public class GameNineActivity extends BaseGameActivity implements ApiCallback, AGEventHandler {

    /**
     * Set from RoomData.getIsOpencamera in initViews and reloadRoomData, from operate type 107 and
     * from the SWITCHCAMERA event. Most video helpers here act only while it equals 1;
     * stopLocalVideo, hideVideoStreams and createVideoView run whatever its value.
     */
    private int cameraOpen = 0;//摄像头打开标志
    /**
     * Read only by toggleSpeakerphone, which turns the speakerphone on for any value other than 3;
     * it starts at -1.
     */
    private volatile int audioRoute = -1;
    /**
     * Chooses what onCustomizedFunctionClicked does: true toggles the speakerphone, false switches
     * between cameras.
     */
    private volatile boolean speakerToggled = false;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.tvSignal)
    TextView tvSignal;
    @BindView(R.id.tvRoomNum)
    TextView tvRoomNum;
    @BindView(R.id.tvRoomStatus)
    TextView tvRoomStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlIdentification)
    RelativeLayout rlIdentification;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvBackTimer)
    TextView tvBackTimer;
    @BindView(R.id.llTopRoomState)
    LinearLayout rlTopBanner;

    @BindView(R.id.btnTime)
    TextView btnTime;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.imgReadyToSpeak)
    ImageView imgReadyToSpeak;
    @BindView(R.id.btnSpeak)
    Button btnSpeak;
    @BindView(R.id.btnPass)
    Button btnPass;
    @BindView(R.id.btnLeaveSeat)
    Button btnLeaveSeat;
    @BindView(R.id.btnVideoSeat)
    Button btnVideoSeat;
    @BindView(R.id.btnVideoSize)
    Button btnVideoSize;

    @BindView(R.id.llVideo)
    LinearLayout llVideo;

    @BindView(R.id.imgIdentification)
    ImageView imgIdentification;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;
    @BindView(R.id.bgChat)
    ImageView bgChat;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.imgGif)
    ImageView imgGif;
    @BindView(R.id.frVideoSteam)
    FrameLayout frVideoSteam;
    @BindView(R.id.frVideoSteamPreview)
    FrameLayout frVideoSteamPreview;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    @BindView(R.id.llWolfVideo)
    LinearLayout llWolfVideo;
    @BindView(R.id.llWolfVideo1)
    LinearLayout llWolfVideo1;
    @BindView(R.id.llWolfVideo2)
    LinearLayout llWolfVideo2;
    @BindView(R.id.frVideoSteamWolf1)
    FrameLayout frVideoSteamWolf1;
    @BindView(R.id.frVideoSteamWolf2)
    FrameLayout frVideoSteamWolf2;
    @BindView(R.id.frVideoSteamWolf3)
    FrameLayout frVideoSteamWolf3;
    @BindView(R.id.frVideoSteamWolf4)
    FrameLayout frVideoSteamWolf4;

    @BindView(R.id.avLoading)
    AVLoadingIndicatorView avLoading;

    @BindView(R.id.btnWolfBlew)
    Button btnWolfBlew;
    @BindView(R.id.btnWolfVideoSeat1)
    Button btnWolfVideoSeat1;
    @BindView(R.id.btnWolfVideoSeat2)
    Button btnWolfVideoSeat2;
    @BindView(R.id.btnWolfVideoSeat3)
    Button btnWolfVideoSeat3;
    @BindView(R.id.btnWolfVideoSeat4)
    Button btnWolfVideoSeat4;
    @BindView(R.id.btnCampaign)
    Button btnCampaign;
    @BindView(R.id.btnAddTime)
    Button btnAddTime;
    @BindView(R.id.rlBeforeGame)
    RelativeLayout rlBeforeGame;
    @BindView(R.id.llBeforePlate)
    LinearLayout llBeforePlate;
    @BindView(R.id.tvBeforeState)
    TextView tvBeforeState;
    @BindView(R.id.tvViewerCount)
    TextView tvViewerCount;
    @BindView(R.id.tvReadyCount)
    TextView tvReadyCount;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    /**
     * Built once in setupRecyclerView over the shared BaseGameActivity.players list. Handlers
     * change player objects first and then redraw all seats with setPlayers or a single seat with
     * updatePlayer, so a change without one of those calls stays invisible.
     */
    private GameAdapter gameAdapter;
    private VisitorAdapter visitorAdapter;
    /**
     * Holds the single renderer inside frVideoSteam. showLocalVideo puts the own camera in it,
     * showRemoteVideo reuses the same field for the current speaker, and the btnVideoSize click
     * resizes its surface buffer, so that click needs one of those two calls to have run first.
     */
    private SurfaceView localVideoView;
    /**
     * wolfVideoView1 to wolfVideoView4 are the renderers that showWolfVideoList places into
     * frVideoSteamWolf1 to frVideoSteamWolf4 during the wolves' night talk; each old one is
     * removed from its frame before a new one is created.
     */
    private SurfaceView wolfVideoView1;
    private SurfaceView wolfVideoView2;
    private SurfaceView wolfVideoView3;
    private SurfaceView wolfVideoView4;
    /**
     * Drives btnTime for the current phase. startTimeCountdown cancels and replaces it, so only
     * one phase countdown ticks at a time.
     */
    private IntervalTimer timeCountdown;
    /**
     * Drives tvBeforeState during the ready phase that operate type 32 starts.
     */
    private IntervalTimer beforeCountdown;
    /**
     * Taken from RoomData in initViews and passed to joinChannel together with channelName.
     */
    private String channelKey = "";
    /**
     * Seat number of the current speaker as set by operate type 26 and reset to 0 by types 13 and
     * 15. The btnMessage click opens the speaker's message mode when it matches the own seat
     * number.
     */
    private int speakingSeat;
    /**
     * Converted to pixels and passed as the second argument of ScreenUtils.getAvailableHeight,
     * both when sizing grid rows in setupRecyclerView and when shrinking the video in the
     * btnVideoSize click.
     */
    private int videoSizeDp = 155;
    /**
     * videoSizeMode is 0 while the video fills its area and 1 while shrunk by btnVideoSize.
     */
    private int videoSizeMode;
    /**
     * Created on the first btnWolfBlew tap and then reused; the isShowing check keeps repeated
     * taps from opening it twice.
     */
    private GameWolfBlewDialog wolfBlewDialog;
    private int networkType = 0;//0 流量 1 WIFI
    private int startButtonState = 0;//1 开始准备 2 开始匹配 3 取消匹配 4 准备游戏
    /**
     * Built by startBackCountdown when the room opens; while it runs, backTimerRunning makes
     * onBackPressed refuse to leave.
     */
    private IntervalTimer backCountdown;
    /**
     * Built by startSpeakCountdown for the own speaking turn; when it finishes, the microphone is
     * passed to the server automatically.
     */
    private IntervalTimer speakCountdown;
    /**
     * True from startBackTimer until the countdown's onFinish or stopBackTimer; onBackPressed
     * shows the remaining seconds instead of closing while it is true.
     */
    private boolean backTimerRunning = false;
    /**
     * Set by startSpeakTimer and cleared by stopSpeakTimer and by the speak countdown's onFinish,
     * alongside speakCountdown.
     */
    private boolean speakTimerRunning = false;

    /**
     * Rewrites the clock text in the title bar each minute. ACTION_TIME_TICK is delivered only to
     * receivers registered in code, which registerReceivers does.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                tvTime.setText(GameUtils.getCurrentTimeText());
            }
        }
    };

    /**
     * Shows the active network type as an icon in tvSignal and, once loadState is no longer 0, a
     * NetNoticeDialog on each switch between mobile data and Wi-Fi.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A null or unavailable network leaves the icon, networkType and loadState as they
                // were.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) GameNineActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    Drawable mobileDrawable = getResources().getDrawable(R.mipmap.icon_net_mobile);
                    Drawable wifiDrawable = getResources().getDrawable(R.mipmap.icon_net_wifi);
                    // Network types other than mobile and Wi-Fi change neither the icon nor
                    // networkType, but still fall through to setting loadState to 1.
                    switch (activeNetworkInfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            networkType = 0;
                            mobileDrawable.setBounds(0, 0, mobileDrawable.getMinimumWidth(), mobileDrawable.getMinimumHeight());
                            tvSignal.setCompoundDrawablesWithIntrinsicBounds(mobileDrawable, null, null, null);
                            if (BaseGameActivity.loadState != 0) {
                                // The dialog gets 0 and 1 for a switch to mobile data and 0 and 2
                                // for Wi-Fi; onNetworkQuality opens the same dialog with 4 and 0
                                // on a poor link.
                                new NetNoticeDialog(GameNineActivity.this, 0, 1).show();
                            }
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = 1;
                            wifiDrawable.setBounds(0, 0, wifiDrawable.getMinimumWidth(), wifiDrawable.getMinimumHeight());
                            tvSignal.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable, null, null, null);
                            if (BaseGameActivity.loadState != 0) {
                                new NetNoticeDialog(GameNineActivity.this, 0, 2).show();
                            }
                            break;
                        default:
                            break;
                    }
                    //首次收到网络状态后才提示网络切换
                    BaseGameActivity.loadState = 1;
                }
            }
        }
    };

    /**
     * 显示自己的摄像头
     */
    private void showLocalVideo() {

        // Nothing happens while cameras are off. The previous renderer is removed before a new one
        // is added, so frVideoSteam holds a single surface no matter how many turns have passed.
        if (cameraOpen == 1) {
            llVideo.setVisibility(View.VISIBLE);
            frVideoSteam.removeView(localVideoView);
            // The own stream is unmuted before binding, and unmuteRemoteVideo makes frVideoSteam
            // visible again after hideVideoIfOpen or showWolfVideos hid it.
            getRtcEngine().muteLocalVideoStream(false);

            unmuteRemoteVideo();

            // A fresh renderer is created on every call and bound as the local canvas for
            // currentUserId; RENDER_MODE_HIDDEN fills the view and crops whatever overflows.
            localVideoView = RtcEngine.CreateRendererView(getApplicationContext());
            getRtcEngine().setupLocalVideo(new VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, BaseGameActivity.currentUserId));
            // The own preview is put on top of the window with a transparent pixel format and then
            // marked as a media overlay after it is added.
            localVideoView.setZOrderOnTop(true);
            localVideoView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            // Rounded clipping with radius 15 uses the outline APIs, which exist only from
            // Lollipop; older versions show square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localVideoView.setOutlineProvider(new RoundedOutlineProvider(15));
                localVideoView.setClipToOutline(true);
                llVideo.setOutlineProvider(new RoundedOutlineProvider(15));
                llVideo.setClipToOutline(true);
            }
            frVideoSteam.addView(localVideoView);
            localVideoView.setZOrderMediaOverlay(true);
            // The seat label shows the own seat number.
            btnVideoSeat.setText("" + BaseGameActivity.selfPlayer.getSeatNumber());


            //狼人视频
            llWolfVideo.setVisibility(View.GONE);
            // The wolf tiles are emptied and hidden, so after a wolves' night talk only the single
            // speaker video remains.
            llWolfVideo1.setVisibility(View.GONE);
            llWolfVideo2.setVisibility(View.GONE);
            frVideoSteamWolf1.removeView(wolfVideoView1);
            frVideoSteamWolf2.removeView(wolfVideoView2);
            frVideoSteamWolf3.removeView(wolfVideoView3);
            frVideoSteamWolf4.removeView(wolfVideoView4);
            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);
        }

    }

    /**
     * 根据房间状态刷新界面
     */
    private void refreshByGameStatus() {
        // roomStatus 0 is before the game, 1 matching, 2 the ready phase and 3 in play; any other
        // value leaves the screen as it is. Handlers assign roomStatus first and then call this to
        // redraw.
        switch (BaseGameActivity.roomStatus) {
            case 0:
                showBeforeGameStatus();
                break;
            case 1:
                showMatchingStatus();
                break;
            case 2:
                showReadyStatus();
                break;
            case 3:
                showRoleIdentification();
                break;
            default:
                break;
        }
    }

    /**
     * 显示身份弹板
     */
    private void showRoleIdentification() {
        // While the role panel is up, the own mic and all remote audio are muted; speaking-turn
        // messages reopen them later through updateSpeakerControls.
        btnMessage.setVisibility(View.INVISIBLE);
        btnCampaign.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
        btnLeaveSeat.setVisibility(View.INVISIBLE);//离开座位不显示
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        // Spectators keep chat and see the visitor badge. Seated players see their own role, and
        // get chat only once they are dead.
        if (isSpectator()) {
            //观众身份
            btnMessage.setVisibility(View.VISIBLE);
            GlideUtils.loadResourceImage(this, R.mipmap.icon_identification_visitor, imgIdentification);
            tvRoleName.setText("观众");
        } else {
            if (BaseGameActivity.isSelfDead()) {
                btnMessage.setVisibility(View.VISIBLE);
            } else {
                btnMessage.setVisibility(View.INVISIBLE);
            }
            // Role ids 1 to 6 map to the wolf, villager, seer, guard, hunter and witch images and
            // names; any other id, such as 7, keeps whatever image and name were shown before.
            switch (BaseGameActivity.selfPlayer.getUser().getRole_id()) {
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
        }
        // The pre-game panel is hidden last, so it goes away whichever branch ran.
        hideBeforeGamePanel();//隐藏准备弹框
    }

    /**
     * 显示身份板，隐藏底部发言栏
     */
    private void showIdentificationOnly() {
        // Used when last words (58) or the hunter's wait (43) begins; btnCampaign and audio are
        // left as they are.
        btnMessage.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
    }

    private void updateCampaignButtons() {
        // The role panel is always shown and the speaking bar always hidden; only the message and
        // campaign buttons differ between branches. Spectators and the dead keep chat, and
        // btnCampaign is not touched for them.
        if (isSpectator() || BaseGameActivity.isSelfDead()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
        } else {
            //没死且正在竞选中
            if (BaseGameActivity.selfPlayer.isCampaign()) {
                // isCampaign is read from selfPlayer, which findSelfPlayer refreshes after
                // campaign changes in reloadRoomData and the btnCampaign click.
                btnMessage.setVisibility(View.INVISIBLE);
                rlBottom.setVisibility(View.INVISIBLE);
                rlIdentification.setVisibility(View.VISIBLE);
                btnCampaign.setVisibility(View.VISIBLE);
            } else {
                btnMessage.setVisibility(View.INVISIBLE);
                rlBottom.setVisibility(View.INVISIBLE);
                rlIdentification.setVisibility(View.VISIBLE);
                btnCampaign.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示游戏未开始状态
     */
    private void showBeforeGameStatus() {
        // Pre-game screen: the local camera preview comes back through showLocalVideo, and only
        // seated players are offered the leave-seat button.
        tvRoomStatus.setText("游戏即将开始");
        tvState.setText("房间密码:" + BaseGameActivity.password);
        showLocalVideo();
        if (!isSpectator()) {
            btnLeaveSeat.setVisibility(View.VISIBLE);
        } else {
            btnLeaveSeat.setVisibility(View.INVISIBLE);
        }

        // Only the room owner gets the start button. getRoomState decides which action startButtonState
        // arms.
        if (BaseGameActivity.selfPlayer.getUser() != null && BaseGameActivity.selfPlayer.getUser().getIs_owner() == 1) {
            // getRoomState is called again for each comparison; a value outside 0 to 3 leaves the
            // panel, the button and startButtonState exactly as they were.
            if (getRoomState() == 1) {
                //可开始
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setClickable(true);
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 1;
            } else if (getRoomState() == 0) {
                // Room state 0 hides the whole start panel and the button while still setting
                // startButtonState to 2 and the start-matching background.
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
                // Room state 3 shows the cancel-matching background and arms state 3.
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setClickable(true);
                btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 3;
            }
        } else {
            // Non-owners never see the start panel before the game; showReadyStatus later gives
            // them a ready button.
            rlBeforeGame.setVisibility(View.GONE);
            llBeforePlate.setVisibility(View.GONE);
        }

        // Both branches hide the role panel and show chat; only seated players also get the
        // speaking bar.
        if (isSpectator()) {
            rlIdentification.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
        } else {
            rlIdentification.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            btnMessage.setVisibility(View.VISIBLE);
        }

        // Remote audio is reopened here, since the in-game screens and night handling mute every
        // remote stream.
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);

    }

    /**
     * Unlike hideVideoIfOpen this runs whatever cameraOpen holds, and it also detaches the
     * renderer from frVideoSteam.
     */
    private void stopLocalVideo() {
        getRtcEngine().muteLocalVideoStream(true);
        getRtcEngine().muteAllRemoteVideoStreams(true);
        frVideoSteam.removeView(localVideoView);
        llVideo.setVisibility(View.GONE);
    }

    /**
     * 显示准备数量
     */
    private void showReadyStatus() {
        // The ready phase drops all video and starts a 60 second phase countdown on btnTime; the
        // matching chronometer is stopped and hidden in favour of the ready count.
        stopLocalVideo();
        tvRoomStatus.setText("游戏准备中");
        tvState.setText("游戏准备中");
        startTimeCountdown(60);
        btnLeaveSeat.setVisibility(View.GONE);
        tvReadyCount.setVisibility(View.VISIBLE);
        if (chronometer != null) {
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
        rlBeforeGame.setVisibility(View.VISIBLE);
        llBeforePlate.setVisibility(View.VISIBLE);
        // Spectators get no button. The owner's button shows as done and is not clickable, with
        // startButtonState left as it was; a player already ready gets state 0, which makes
        // btnStart do nothing, and an unready player gets state 4, which sends setReady on tap.
        if (isSpectator()) {
            //观众
            btnStart.setVisibility(View.GONE);
        } else if (BaseGameActivity.selfPlayer.getUser().getIs_owner() == 1) {
            //房主
            btnStart.setBackgroundResource(R.mipmap.btn_game_ready_done);
            btnStart.setClickable(false);
        } else if (BaseGameActivity.selfPlayer.getUser().getIs_ready() == 1) {
            //已准备
            btnStart.setBackgroundResource(R.mipmap.btn_game_ready_done);
            btnStart.setClickable(false);
            startButtonState = 0;
        } else {
            btnStart.setBackgroundResource(R.drawable.btn_game_ready);
            btnStart.setClickable(true);
            startButtonState = 4;
        }
    }

    /**
     * 显示匹配中显示
     */
    private void showMatchingStatus() {
        // The chronometer base is reset to now on every call, so it shows the time since the
        // latest matching redraw rather than since matching began.
        tvRoomStatus.setText("游戏匹配中");
        tvState.setText("游戏匹配中");
        chronometer.setVisibility(View.VISIBLE);
        tvReadyCount.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        rlBeforeGame.setVisibility(View.VISIBLE);
        llBeforePlate.setVisibility(View.VISIBLE);
        // The room owner can cancel matching; everyone else sees a waiting label and a disabled
        // button.
        if (BaseGameActivity.selfPlayer != null & BaseGameActivity.selfPlayer.getUser() != null && BaseGameActivity.selfPlayer.getUser().getIs_owner() == 1) {
            btnStart.setClickable(true);
            btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);//取消匹配按钮
            startButtonState = 3;
        } else {
            tvBeforeState.setText("已等待");
            btnStart.setClickable(false);
            btnStart.setBackgroundResource(R.mipmap.btn_game_wait_start);//未开始按钮
        }
    }

    /**
     * 匹配状态中更新按钮
     */
    private void refreshMatchingButtons() {
        // Called when the room is locked (match_type 0), before roomStatus is set back to 0. Here
        // room state 1 arms start, 0 hides the button but arms start-matching, 3 arms
        // start-matching and 2 arms cancel-matching; non-owners lose the button.
        llBeforePlate.setVisibility(View.GONE);
        if (BaseGameActivity.selfPlayer.getUser().getIs_owner() == 1) {
            if (getRoomState() == 1) {
                //可开始
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start);
                startButtonState = 1;
            } else if (getRoomState() == 0) {
                btnStart.setVisibility(View.GONE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);//匹配中按钮
                startButtonState = 2;
            } else if (getRoomState() == 3) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_start_match);//匹配中按钮
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 2;
            } else if (getRoomState() == 2) {
                rlBeforeGame.setVisibility(View.VISIBLE);
                btnStart.setBackgroundResource(R.drawable.btn_game_cancel_match);//取消匹配
                btnStart.setVisibility(View.VISIBLE);
                llBeforePlate.setVisibility(View.GONE);
                startButtonState = 3;
            }

        } else {
            btnStart.setVisibility(View.GONE);
        }
    }

    private void hideBeforeGamePanel() {
        rlBeforeGame.setVisibility(View.GONE);
    }

    /**
     * Does nothing before startBackCountdown has built the timer.
     */
    private void startBackTimer() {
        if (backCountdown != null) {
            backCountdown.start();
            backTimerRunning = true;
        }
    }

    /**
     * Expects backCountdown to exist; startBackCountdown calls it only after a null check.
     */
    private void stopBackTimer() {
        backCountdown.cancel();
        backTimerRunning = false;
    }

    /**
     * Fills the title bar from static room state. refreshRoomAndSeats calls it again after every
     * reload, so the viewer count and clock follow userList and the current time.
     */
    private void initRoomInfo() {
        tvRoomNum.setText(BaseGameActivity.channelName + "房");
        // userList must be non-null here; an empty list shows 0 viewers.
        if (BaseGameActivity.userList.size() != 0) {
            tvViewerCount.setText("" + BaseGameActivity.userList.size());
        } else {
            tvViewerCount.setText("0");
        }
        tvTime.setText(GameUtils.getCurrentTimeText());
        // gameType 1 labels a 6-player room, 2 a 9-player room, and any other value a 12-player
        // room.
        if (gameType == 1) {
            tvHelp.setText("6人局");
        } else if (gameType == 2) {
            tvHelp.setText("9人局");
        } else {
            tvHelp.setText("12人局");
        }
        // The help label opens the rules page in WebFullActivity, with gameType filled into the
        // page address as its class parameter.
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebFullActivity.class).putExtra("url", String.format("http://app.example/rules/index.html#/menu/rules_detail?class=%1$s", Integer.valueOf(gameType))));
            }
        });
        // The typeface is loaded from the zt.ttf asset on every call.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "zt.ttf");
        tvRoomStatus.setTypeface(fontFace);
    }

    /**
     * Pairs with the two unregisterReceiver calls in cleanup, so it is run once per initViews.
     */
    private void registerReceivers() {
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void setupRecyclerView() {
        // Row height comes from the screen height less the area reserved for video. When the
        // device has soft navigation keys, the navigation bar height is added to the screen height
        // first, except on one device model matched by name.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int finalHeight = ScreenUtils.getAvailableHeight(screenHeight, ScreenUtils.dpToPx(this, videoSizeDp));
        if (!DeviceUtils.getDeviceModel().equals("Pixel 2 XL")) {
            if (DeviceUtils.hasSoftKeys(this)) {
                //有虚拟按键时加上导航栏高度
                finalHeight = ScreenUtils.getAvailableHeight(screenHeight + DeviceUtils.getNavigationBarHeight(context), ScreenUtils.dpToPx(this, videoSizeDp));
            }
        }
        int itemHeight = ScreenUtils.getItemHeight(this, finalHeight);
        // Six spans per row. Positions 0 to 2 take two spans each (three seats per row), positions
        // 3 to 8 take three each (two per row), and positions 9 on take two each, so twelve seats
        // lay out as 3, 2, 2, 2 and 3 across five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 3) {
                    return 2;
                } else if (position > 8) {
                    return 2;
                }
                return 3;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the shared BaseGameActivity.players list and the computed item
        // height; later handlers mutate its items and call setPlayers or updatePlayer.
        gameAdapter = new GameAdapter(this, BaseGameActivity.players, itemHeight, gameType);
        recyclerView.setAdapter(gameAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 初始化麦克风
     */
    private void updateMicButton() {
        // Speak mode 1 is tap-to-toggle through the btnSpeak click, and each new turn starts muted
        // and deselected. Mode 0 is push-to-talk through onTouch and only swaps the background,
        // since the mic opens only while the button is pressed.
        if (AppPreferences.getInstance().getSpeakMode() == 1) {
            getWorker().getRtcEngine().muteLocalAudioStream(true);
            btnSpeak.setSelected(false);
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic_click);
        } else {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic);
        }
    }

    /**
     * 启动发言超时定时
     */
    private void startSpeakTimer() {
        // Does nothing until startSpeakCountdown has built speakCountdown.
        if (speakCountdown != null) {
            speakCountdown.start();
            speakTimerRunning = true;
        }
    }

    /**
     * 停止发言超时定时
     */
    private void stopSpeakTimer() {
        // The null check lets this run before any speaking turn; speakTimerRunning is cleared
        // either way.
        if (speakCountdown != null) {
            speakCountdown.cancel();
        }

        speakTimerRunning = false;
    }

    /**
     * 清除所有正在发言图标
     */
    private void clearSpeakIcons() {
        // Only clears the flags on player objects and the own get-ready icon; callers redraw the
        // seats through gameAdapter afterwards.
        for (int index = 0; index < BaseGameActivity.players.size(); index++) {
            BaseGameActivity.players.get(index).setShowSpeakIcon(false);
        }
        imgReadyToSpeak.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏竞选按钮，显示身份板
     */
    private void hideCampaignAndMute() {
        // Besides swapping the panels, this mutes all remote audio, as after a self-destruct (23)
        // or when type 37 opens voting.
        btnCampaign.setVisibility(View.INVISIBLE);
        btnMessage.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
    }


    private void showWolfBlewButtonDelayed() {
        // Only living wolves get the button. The change is posted to the main queue, so it lands
        // after the current message handler returns and nothing later in that handler can hide it
        // again.
        if (isSelfWolf() && !BaseGameActivity.isSelfDead()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    btnWolfBlew.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void hideVideoIfOpen() {
        // Mutes own and remote video and hides the single video area while leaving the renderer
        // attached; the next showLocalVideo or showRemoteVideo replaces it.
        if (cameraOpen == 1) {
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
            getWorker().getRtcEngine().muteLocalVideoStream(true);
            llVideo.setVisibility(View.GONE);
            frVideoSteam.setVisibility(View.GONE);
        }
    }


    private SurfaceView createVideoView(SurfaceView surfaceView, int uid) {
        // The parameter is overwritten with a new renderer and returned; callers store the result
        // in the matching field. A uid equal to the stored user id is bound as local video, any
        // other uid as remote video.
        surfaceView = RtcEngine.CreateRendererView(getApplicationContext());
        if (uid == AppPreferences.getInstance().getUserId()) {
            getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }

        // These renderers stay under other views, unlike the own preview in showLocalVideo, which
        // is put on top.
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(false);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            surfaceView.setOutlineProvider(new RoundedOutlineProvider(15));
            surfaceView.setClipToOutline(true);
        }
        return surfaceView;
    }

    private void resizeVideoView(int avatarHeight, ViewGroup.LayoutParams params) {
        // Width is avatarHeight*4/16*10 in integer arithmetic and height is avatarHeight*4. A seat
        // height of 150 px gives 600/16 = 37, then a 370 by 600 px video.
        params.width = avatarHeight * 4 / 16 * 10;
        params.height = avatarHeight * 4;
        llVideo.setLayoutParams(params);
    }

    private void showVisitorPopup(View view) {

        View contentView;

        // Builds a new horizontal visitor list and a new VisitorAdapter over the current userList
        // on every call.
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_visitor, null);
        RecyclerView recyclerView;

        recyclerView = (RecyclerView) contentView.findViewById(R.id.visitorRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        visitorAdapter = new VisitorAdapter(userList, context);
        recyclerView.setAdapter(visitorAdapter);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set along with focusable and outside-touchable, which lets a
        // touch outside the popup close it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored 50 dp below the top of rootView across the full width.
        int x = ScreenUtils.dpToPx(context, 50.0F);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, x);

    }

    private void expandVideoView(ViewGroup.LayoutParams params) {
        // Fills the parent in both directions; the btnVideoSize click and showWolfVideoList use it
        // to undo resizeVideoView.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        llVideo.setLayoutParams(params);
    }

    private void clearMiddleMessage(GameMsgData data) {
        // Empties middle_message, so the shared tail of handleGameOperate leaves tvState and the
        // phase countdown alone for players the message is not meant for.
        data.setMiddle_message("");
    }

    private void uploadWolfBlew(MessageEvent event) {
        // The event carries a GameWolfBlew; its user id, the game id and the room id go to
        // WerewolfApi.wolfBlew, and the reply is handled under game/wolfblew in onSuccess.
        GameWolfBlew data = (GameWolfBlew) event.getData();
        GameOperateUpload upload = new GameOperateUpload();
        upload.setUser_id(data.getUser_id());
        upload.setGame_id(gameId);
        upload.setRoom_id(channelName);
        WerewolfApi.wolfBlew(this, upload);
    }

    private void showUserInfo(RoomData.UserListBean item) {
        new GameUserInfoDialog(context, item).show();
    }

    private void initRoomView(final RoomData roomData) {
        // Page 0 of the chat pager is the full log and page 1 the key-information log; the
        // indicator, the chat background and a toast follow the selected page.
        ChatPagerAdapter adapter = new ChatPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pageIndicatorView.settype(1);
        pageIndicatorView.setTotalPage(2);
        pageIndicatorView.setCurrentPage(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicatorView.setCurrentPage(position);
                if (position == 0) {
                    Map map = new HashMap();
                    map.put("infoOfRoom", "all");
                    MobclickAgent.onEvent(context, "infoOfRoom");
                    bgChat.setImageResource(R.mipmap.bg_game_msg_plate);
                } else {
                    Map map = new HashMap();
                    map.put("infoOfRoom", "key");
                    MobclickAgent.onEvent(context, "infoOfRoom");
                    bgChat.setImageResource(R.mipmap.bg_game_msg_green);
                    ToastUtils.showLong(context, "关键信息");
                }
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Posted to the recycler view's queue, so the three notices are added only after initViews
        // has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                String introduce = "欢迎来到 " + BaseGameActivity.channelName + " 房，该房间为 语音房 ，游戏配置为 9人局，预言家x1，女巫x1，猎人x1，狼人x3，村民x3，屠边局，点击查看详细 游戏规则 。";
                GameMessage gameMsg = new GameMessage();
                gameMsg.setMsg_type(5);
                gameMsg.setMessage(introduce);
                // Only the welcome notice is marked clickable.
                gameMsg.setClick(true);
                postMessage(gameMsg);

                GameMessage reportMsg = new GameMessage();
                reportMsg.setMsg_type(5);
                reportMsg.setMessage("若遇到有不良行为的玩家，可以直接点击该玩家头像进行举报，我们将严惩破坏游戏体验的玩家。");
                postMessage(reportMsg);
                String passwordNotice = "";
                // The owner gets the password with lock or unlock guidance chosen by
                // is_setpassword, plus a GameMatchNoticeDialog; everyone else gets the password
                // and a note to wait for the owner.
                if (BaseGameActivity.selfPlayer.getUser().getIs_owner() == 1) {

                    //显示密码
                    if (roomData.getIs_setpassword() == 1) {
                        passwordNotice = "房间密码：" + roomData.getPassword() + "\n点击房间『开放房间』按钮，其他玩家可匹配进入房间。";
                    } else {
                        passwordNotice = "房间密码：" + roomData.getPassword() + "\n点击房间『房间上锁』按钮，其他玩家则无法通过匹配进入房间。";
                    }

                    new GameMatchNoticeDialog(context, roomData.getIs_setpassword()).show();//弹窗提示
                } else {
                    passwordNotice = "房间密码：" + roomData.getPassword() + "\n游戏马上开始，等待房主发出游戏准备指令。";
                }
                GameMessage passwordMsg = new GameMessage();
                passwordMsg.setMsg_type(5);
                passwordMsg.setMessage(passwordNotice);
                // special_type 1 is also set on the campaign, vote, antidote and night-action
                // notices in this class.
                passwordMsg.setSpecial_type(1);
                postMessage(passwordMsg);

            }
        });
    }

    //显示增加时间
    private void updateAddTimeButton(boolean isShow) {
        // The add-time button and the role panel share a spot, so showing one hides the other.
        // Players out of the game never get the button, whatever isShow says.
        if (!isSelfOutOfGame()) {
            if (isShow) {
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
     * Used when operate type 107 turns cameras off, so it runs without the cameraOpen check.
     */
    private void hideVideoStreams() {
        getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
        getWorker().getRtcEngine().muteLocalVideoStream(true);
        llVideo.setVisibility(View.GONE);
        frVideoSteam.setVisibility(View.GONE);
    }

    private void hideWolfVideos() {
        // Hides the wolf frames and the whole video area and mutes both directions, but leaves the
        // wolf renderers attached; showLocalVideo or showRemoteVideo removes them later.
        if (cameraOpen == 1) {
            llVideo.setVisibility(View.GONE);
            llWolfVideo.setVisibility(View.GONE);

            getWorker().getRtcEngine().muteLocalVideoStream(true);
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);
        }
    }

    private void unmuteRemoteVideo() {
        // Does nothing while cameras are off, so frVideoSteam stays hidden then.
        if (cameraOpen == 1) {
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
            frVideoSteam.setVisibility(View.VISIBLE);
        }
    }

    private void showWolfVideos() {
        // Shows the four wolf frames in place of the single video and unmutes own and remote
        // video.
        if (cameraOpen == 1) {
            llVideo.setVisibility(View.VISIBLE);
            llWolfVideo.setVisibility(View.VISIBLE);
            //显示狼人视频
            frVideoSteam.setVisibility(View.GONE);
            getWorker().getRtcEngine().muteLocalVideoStream(false);
            getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
            frVideoSteamWolf1.setVisibility(View.VISIBLE);
            frVideoSteamWolf2.setVisibility(View.VISIBLE);
            frVideoSteamWolf3.setVisibility(View.VISIBLE);
            frVideoSteamWolf4.setVisibility(View.VISIBLE);
        }
    }

    private void switchCameraView() {
        getRtcEngine().switchCamera();
    }

    private void toggleSpeakerphone() {
        getRtcEngine().setEnableSpeakerphone(audioRoute != 3);
    }

    private void leaveRtcChannel() {
        // Leaves the RTC channel named in the engine config, stops the camera preview and quits
        // the chat room; only cleanup calls it.
        getWorker().leaveChannel(getEngineConfig().mChannel);
        getWorker().preview(false, null, 0);

        //退出聊天室
        ChatRoomManager.quitChatRoom(channelName);
    }

    private void refreshRoomAndSeats() {
        // View.post runs the block on the main thread whatever thread the caller is on, so API
        // callbacks can use this to rebuild the title, the seats and the status screen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                initRoomInfo();
                gameAdapter.setPlayers(BaseGameActivity.players);
                refreshByGameStatus();
            }
        });
    }

    /**
     * 服务器刷新房间数据
     */
    private void reloadRoomData() {
        // Fetches the room from the server and overwrites the shared static state: visitors,
        // roomStatus, gameId, password, lock flag, camera flag, seats and roles.
        WerewolfApi.loadRoomUserData(new ApiCallback() {
            @Override
            public void onSuccess(String response, String url) {
                try {
                    final RoomData roomData = JSON.parseObject(response, RoomData.class);
                    // errCode 2 closes the screen and shows the server's message.
                    if (roomData.getErrCode() == 2) {
                        finish();
                        ToastUtils.showShort(context, roomData.getErrMsg());
                        return;
                    }

                    BaseGameActivity.userList = roomData.getVistorList();
                    BaseGameActivity.roomStatus = roomData.getRoom_status();
                    BaseGameActivity.gameId = roomData.getGame_id();
                    BaseGameActivity.password = roomData.getPassword();
                    BaseGameActivity.isSetPassword = roomData.getIs_setpassword();
                    cameraOpen = roomData.getIsOpencamera();
                    // updatePlayers loads the seats before applyRoles marks roles on them; the
                    // campaign loop below indexes the same refreshed list.
                    updatePlayers(roomData.getUserList());
                    BaseGameActivity.applyRoles(roomData.getUserList());

                    if (roomData.getCampaign_list() != null && roomData.getCampaign_list().size() > 0) {
                        for (int i = 0; i < roomData.getCampaign_list().size(); i++) {
                            // Campaign entries are seat numbers, converted to list positions with
                            // mapTalkIconIndex for this gameType.
                            BaseGameActivity.players.get(GameUtils.mapTalkIconIndex(roomData.getCampaign_list().get(i).intValue(), gameType)).setCampaign(true);
                        }
                        // findSelfPlayer refreshes selfPlayer so its campaign flag matches the
                        // list.
                        BaseGameActivity.findSelfPlayer();
                    }
                    refreshRoomAndSeats();

                    // The add-time button shows the own extra time card count taken from the fresh
                    // user list.
                    for (int i = 0; i < roomData.getUserList().size(); i++) {
                        if (roomData.getUserList().get(i) != null && roomData.getUserList().get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                            btnAddTime.setText("" + roomData.getUserList().get(i).getExtra_time_card_count());
                        }
                    }

                    // Reconnect info restores the phase in progress, including the own role when
                    // one is given. With fewer than 2 seconds left it is ignored.
                    if (roomData.getReconnect_info() != null) {
                        if (roomData.getRole_id() > 0) {
                            BaseGameActivity.selfPlayer.getUser().setRole_id(roomData.getRole_id());
                        }
                        BaseGameActivity.gameStep = roomData.getReconnect_info().getGame_step();
                        if (roomData.getReconnect_info().getSecond() >= 2) {
                            // A pending night start (13) only restores the night background, the
                            // middle text with its countdown and the top text; handleNightStart is
                            // not replayed.
                            if (roomData.getReconnect_info().getOperate_type() == 13) {
                                rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
                                if (!TextUtils.isEmpty(roomData.getReconnect_info().getMiddle_message())) {
                                    tvState.setText(roomData.getReconnect_info().getMiddle_message());
                                    startTimeCountdown(roomData.getReconnect_info().getSecond());
                                }

                                if (!TextUtils.isEmpty(roomData.getReconnect_info().getTop_message())) {
                                    tvRoomStatus.setText(roomData.getReconnect_info().getTop_message());
                                }

                            } else {
                                LogUtil.log(JSON.toJSONString(roomData.getReconnect_info()));
                                // Any other reconnect step is replayed as if just received: the
                                // base class handles it first, then handleGameOperate, both on the
                                // main thread.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseGameActivity.handleGameMessage(JSON.toJSONString(roomData.getReconnect_info()));

                                        handleGameOperate(JSON.toJSONString(roomData.getReconnect_info()));
                                    }
                                });
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure() {

                // A failed load closes the room screen.
                finish();
            }
        }, BaseGameActivity.channelName);
    }

    /**
     * 开始投票
     */
    private void handleVoteStart(GameMsgData data) {
        // Opens voting for type 22: hides chat, the speaking bar and self-destruct and shows the
        // role panel, then updateCampaignButtons gives chat back to spectators and the dead.
        AudioPlayer.getInstance().play("bg_start_vote.mp3");
        gameAdapter.setPlayers(BaseGameActivity.players);
        btnMessage.setVisibility(View.INVISIBLE);
        rlBottom.setVisibility(View.INVISIBLE);
        btnWolfBlew.setVisibility(View.INVISIBLE);
        rlIdentification.setVisibility(View.VISIBLE);
        updateCampaignButtons();
    }


    /**
     * 按座位选中或取消操作目标
     */
    private void toggleWolfKillTarget(MessageEvent event) {
        // Event data is a seat position in players. Empty seats are ignored; otherwise every other
        // seat is unmarked and the tapped one toggles, so at most one seat is marked.
        int seatIndex = (int) event.getData();
        if (BaseGameActivity.players.get(seatIndex).getUser() == null) {
            return;
        }
        for (int i = 0; i < BaseGameActivity.players.size(); i++) {
            if (i != seatIndex) {
                BaseGameActivity.players.get(i).setAction(false);
            }
        }

        if (BaseGameActivity.players.get(seatIndex).isAction()) {
            BaseGameActivity.players.get(seatIndex).setAction(false);
        } else {
            BaseGameActivity.players.get(seatIndex).setAction(true);
        }

        //当前是夜晚，又是狼人回合,又是狼人
        if (gameStep % 2 == 1 && isSelfWolf() && BaseGameActivity.selfPlayer.getAction_type() == 2) {
            //通知其他狼人
            GameWolf.GameWolfKill wolfKill = new GameWolf.GameWolfKill();
            // For a wolf acting at night (odd step, action type 2) the pick is shared with the
            // other wolves: now_seat is the own seat and die_seat the target, or 0 with is_cancel
            // 1 when the tap removed the mark. The own player's killer field mirrors the target
            // seat.
            wolfKill.setNow_seat(BaseGameActivity.selfPlayer.getSeatNumber());
            wolfKill.setDie_seat(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            if (BaseGameActivity.players.get(seatIndex).isAction()) {
                wolfKill.setIs_cancel(0);
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            } else {
                //取消选中
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(0);
                wolfKill.setIs_cancel(1);
                wolfKill.setDie_seat(0);
            }

            // The pick travels as a type 501 chat message, which handleGameOperate on each
            // receiver answers by redrawing the seats.
            String killJson = JSONObject.toJSONString(new GameMsgData(501, wolfKill));
            ChatRoomManager.sendChatMessage(channelName, killJson);
        }
        // Nothing is uploaded to the server here, unlike selectActionTarget and toggleSeatAction.
        gameAdapter.setPlayers(players);

    }

    private void showUserInfoReadonly(RoomData.UserListBean item) {
        new GameUserInfoDialog(context, item, true).show();
    }

    /**
     * 显示发言玩家的摄像头
     */
    private void showRemoteVideo(int uid) {
        // Same steps as showLocalVideo, except that the own stream is muted, the renderer is bound
        // to the speaker's uid and kept below the window layer, and the seat label is derived from
        // the uid's list position through mapIconIndex.
        if (cameraOpen == 1) {
            llVideo.setVisibility(View.VISIBLE);
            frVideoSteam.removeView(localVideoView);
            getRtcEngine().muteLocalVideoStream(true);

            unmuteRemoteVideo();

            localVideoView = RtcEngine.CreateRendererView(getApplicationContext());
            getRtcEngine().setupRemoteVideo(new VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            localVideoView.setZOrderOnTop(false);
            localVideoView.setZOrderMediaOverlay(false);
            localVideoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localVideoView.setOutlineProvider(new RoundedOutlineProvider(15));
                localVideoView.setClipToOutline(true);
                llVideo.setOutlineProvider(new RoundedOutlineProvider(15));
                llVideo.setClipToOutline(true);
            }
            frVideoSteam.addView(localVideoView);
            btnVideoSeat.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(uid, BaseGameActivity.players), gameType));

            //狼人视频
            llWolfVideo.setVisibility(View.GONE);
            llWolfVideo1.setVisibility(View.GONE);
            llWolfVideo2.setVisibility(View.GONE);
            frVideoSteamWolf1.removeView(wolfVideoView1);
            frVideoSteamWolf2.removeView(wolfVideoView2);
            frVideoSteamWolf3.removeView(wolfVideoView3);
            frVideoSteamWolf4.removeView(wolfVideoView4);
            frVideoSteamWolf1.setVisibility(View.GONE);
            frVideoSteamWolf2.setVisibility(View.GONE);
            frVideoSteamWolf3.setVisibility(View.GONE);
            frVideoSteamWolf4.setVisibility(View.GONE);
        }
    }

    /**
     * 游戏结束
     */
    private void handleGameOver(final GameMsgData data) {
        final GameOver gameOver = JSON.parseObject(data.getData().toString(), GameOver.class);
        // winner 0 means the game was aborted, 1 means wolves won, anything else means villagers
        // won. Players are reset before the buttons and room state are redrawn; an aborted game's
        // text is set after that redraw.
        if (gameOver.getWinner() == 1) {
            //狼人胜利
            AudioPlayer.getInstance().play("bg_wolf_win.mp3");
        } else if (gameOver.getWinner() != 0) {
            //平民胜利
            AudioPlayer.getInstance().play("bg_villager_win.mp3");
        }
        // resetPlayers clears per-game seat state before the redraw, and refreshByGameStatus then
        // rebuilds the screen for whatever roomStatus now holds.
        resetPlayers();
        gameAdapter.setPlayers(BaseGameActivity.players);
        btnStart.setVisibility(View.VISIBLE);

        btnInvite.setVisibility(View.VISIBLE);
        btnPass.setVisibility(View.INVISIBLE);
        btnWolfBlew.setVisibility(View.INVISIBLE);
        refreshByGameStatus();
        if (gameOver.getWinner() == 0) {
            tvState.setText("游戏被外星人劫持");
        }

        // Only seated players see the result screen, opened one second later: GameOverNineActivity
        // for gameType 2, GameOverActivity otherwise, with the parsed GameOver and the room id as
        // extras.
        if (!isSpectator()) {
            if (gameOver.getWinner() != 0) {

                //显示胜利结算页
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, gameType == 2 ? GameOverNineActivity.class : GameOverActivity.class)
                                .putExtra("gameOver", gameOver).putExtra("room_id", BaseGameActivity.channelName));
                    }
                }, 1000L);
            }
        }
    }

    /**
     * 按用户选中或取消操作目标并上传
     */
    private void selectActionTarget(final MessageEvent event) {
        //找到被点击的用户
        int targetUserId = (int) event.getData();
        // Unlike toggleWolfKillTarget, the event carries a user id, which is turned into a list
        // position before the same single-mark toggle and wolf broadcast.
        int seatIndex = GameUtils.indexOfPlayerByUserId(targetUserId, BaseGameActivity.players);

        for (int i = 0; i < BaseGameActivity.players.size(); i++) {
            if (i != seatIndex) {
                BaseGameActivity.players.get(i).setAction(false);
            }
        }

        if (BaseGameActivity.players.get(seatIndex).isAction()) {
            BaseGameActivity.players.get(seatIndex).setAction(false);
        } else {
            BaseGameActivity.players.get(seatIndex).setAction(true);
        }

        //当前是夜晚，又是狼人回合,又是狼人
        if (gameStep % 2 == 1 && isSelfWolf() && BaseGameActivity.selfPlayer.getAction_type() == 2) {
            //通知其他狼人
            GameWolf.GameWolfKill wolfKill = new GameWolf.GameWolfKill();
            wolfKill.setNow_seat(BaseGameActivity.selfPlayer.getSeatNumber());
            wolfKill.setDie_seat(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            if (BaseGameActivity.players.get(seatIndex).isAction()) {
                wolfKill.setIs_cancel(0);
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            } else {
                //取消选中
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(0);
                wolfKill.setIs_cancel(1);
                wolfKill.setDie_seat(0);
            }

            String killJson = JSONObject.toJSONString(new GameMsgData(501, wolfKill));
            ChatRoomManager.sendChatMessage(channelName, killJson);
        }
        gameAdapter.setPlayers(BaseGameActivity.players);

        // The tapped user id is uploaded even when the tap removed the mark. A seer's check result
        // comes back under game/userActionImmediate in onSuccess.
        GameOperateUpload gameOperateUpload = new GameOperateUpload();
        gameOperateUpload.setGame_id(BaseGameActivity.gameId);
        gameOperateUpload.setRoom_id(BaseGameActivity.channelName);
        gameOperateUpload.setUser_id(AppPreferences.getInstance().getUserId());
        gameOperateUpload.setTarge_user_id(targetUserId);
        WerewolfApi.userAction(this, gameOperateUpload);
    }

    /**
     * 处理游戏过程中下发的消息
     */
    private void handleGameOperate(String json) {
        // Every game message reaches this method, from GAME_CHAT_MESSAGE or from a reconnect
        // replay. The switch acts by operate type, then a shared tail posts the middle text with
        // its countdown, the top text and the chat message; cases that return skip that tail.
        final GameMsgData data = JSON.parseObject(json, GameMsgData.class);
        // gameStep is compared with the message's step here, but it is only reassigned by
        // handleDawn (case 14). Odd steps are treated as night throughout this class.
        if (data.getGame_step() != gameStep) {
            if (gameStep % 2 == 1) {
                rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
            } else {
                rootView.setBackgroundResource(R.mipmap.bg_game_home);
            }
        }
        switch (data.getOperate_type()) {
            case 1:
            case 2:
            case 4:
                // Types 1, 2 and 4 reload the room only when another user sent them.
                if (data.getUser_id() != currentUserId) {
                    reloadRoomData();
                }
                break;
            case 3:
            case 7:
                // Types 3 and 7 reload the whole room when the sender is seated and only the
                // visitor list otherwise.
                if (data.getIs_seated() == 1) {
                    reloadRoomData();
                    break;
                }
                WerewolfApi.loadVisitorData(this, channelName);
                break;
            case 8: {
                // A ready update sets that user's flag and the ready count as ready/all, for
                // example 5/9, then redraws the ready screen.
                GameReadyInfo info = JSON.parseObject(data.getData().toString(), GameReadyInfo.class);
                int readyIndex = GameUtils.indexOfPlayerByUserId(info.getUser_id(), players);
                players.get(readyIndex).getUser().setIs_ready(info.getIs_ready());
                tvReadyCount.setText(info.getReady_num() + "/" + info.getAll_num());
                gameAdapter.setPlayers(players);
                refreshByGameStatus();
                break;
            }
            case 10: {
                //准备超时被请出的玩家
                Iterator iterator = JSONObject.parseObject(json).getJSONObject("data").getJSONArray("off_list").toJavaList(RoomData.UserListBean.class).iterator();
                while (iterator.hasNext()) {
                    if (((RoomData.UserListBean) iterator.next()).getUser_id() == currentUserId) {
                        ToastUtils.showLong(context, "准备超时，您被房主友好的请出了房间~");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EXIT_ROOM_FORCED, channelName));
                        return;
                    }
                }
                reloadRoomData();
                break;
            }
            case 11:
                // Types 11, 28, 29 and 42 end the seer, guard, wolf and witch turns;
                // handleNightActionEnd decides per role who keeps the middle text.
                handleNightActionEnd(data);
                break;
            case 12:
                handleGameStart(data);
                break;
            case 13:
                // Night start: the mic and remote video go off and the speaking turn and its timer
                // are cleared before handleNightStart sets up the role's night screen.
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                stopSpeakTimer();
                speakingSeat = 0;
                handleNightStart(data);
                updateAddTimeButton(false);
                hideVideoIfOpen();
                break;
            case 14:
                handleDawn(data);
                break;
            case 15: {
                // Speaking turn (15): seat_list seats get the speak icon and the speaker gets the
                // video area. If the speaker is this player, the mic button, pass button, a
                // vibration and a 15 second silence check follow; next_seat decides the get-ready
                // icon.
                speakingSeat = 0;
                clearSpeakIcons();
                showWolfBlewButtonDelayed();
                AudioPlayer.getInstance().play("start_speak.mp3");
                stopSpeakTimer();
                GameSpeak speak = JSON.parseObject(data.getData().toString(), GameSpeak.class);
                for (int i = 0; i < speak.getSeat_list().size(); i++) {
                    players.get(GameUtils.mapTalkIconIndex(speak.getSeat_list().get(i).intValue(), gameType)).setShowSpeakIcon(true);
                }
                gameAdapter.setPlayers(players);
                if (speak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    showLocalVideo();
                    updateMicButton();
                    btnPass.setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(this, 500L);
                    startSpeakCountdown(15);
                } else {
                    // For another speaker the seat number is turned into a list position and then
                    // into that user's id for the remote video.
                    showRemoteVideo(players.get(GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType)).getUser().getUser_id());
                    btnPass.setVisibility(View.GONE);
                }
                if (speak.getNext_seat() == selfPlayer.getSeatNumber()) {
                    imgReadyToSpeak.setVisibility(View.VISIBLE);
                } else {
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                }
                // Audio and panels are set for the current speaker after the video, and add-time
                // is offered for this turn.
                updateSpeakerControls(players.get(GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType)).getUser().getUser_id());
                updateAddTimeButton(true);
                break;
            }
            case 16:
                // Voting opens (16): video and speak icons go away, self-destruct is no longer
                // offered and add-time is hidden.
                hideVideoIfOpen();
                AudioPlayer.getInstance().play("bg_start_vote.mp3");
                stopSpeakTimer();
                clearSpeakIcons();
                gameAdapter.setPlayers(players);
                btnWolfBlew.setVisibility(View.GONE);
                updateCampaignButtons();
                updateAddTimeButton(false);
                break;
            case 17:
                // The night result (17) is shown, then the panels are reset for spectators and the
                // dead.
                handleNightOperate(data);
                updateCampaignButtons();
                break;
            case 18:
                stopSpeakTimer();
                handleVoteResult(data);
                updateCampaignButtons();
                updateAddTimeButton(false);
                break;
            case 20:
                updateMicButton();
                // updateMicButton runs first, so in toggle mode the mic is muted before
                // handleGameOver resets the seats and the room screen.
                handleGameOver(data);
                // This runs after handleGameOver and before the trailing block posts the
                // message. The rewritten text is what reaches the chat.
                data.getMessage().setMessage(data.getMessage().getMessage().replace("\\n", "n"));
                break;
            case 21:
                collectAction(data);
                break;
            case 22:
                hideVideoIfOpen();
                // Voting (22) mutes the mic and remote video before the vote screen is drawn.
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                handleVoteStart(data);
                updateAddTimeButton(false);
                break;
            case 23: {
                // A wolf self-destruct (23) ends the speaking phase: icons and speaking flags are
                // cleared, the result dialog opens with a cue, and every panel returns to the
                // muted role view.
                hideVideoIfOpen();
                clearSpeakIcons();
                GameWolfBlew blew = JSON.parseObject(data.getData().toString(), GameWolfBlew.class);
                clearSpeaking();
                new GameBlewResultDialog(context, blew.getUser_id(), 3).show();
                AudioPlayer.getInstance().play("zibao.mp3");
                gameAdapter.setPlayers(players);
                imgReadyToSpeak.setVisibility(View.INVISIBLE);
                hideCampaignAndMute();
                updateAddTimeButton(false);
                btnWolfBlew.setVisibility(View.INVISIBLE);
                break;
            }
            case 24:
                // Microphone passed (24): the cue plays, the get-ready icon clears and the seats
                // are redrawn.
                AudioPlayer.getInstance().play("pass_mike.mp3");
                imgReadyToSpeak.setVisibility(View.INVISIBLE);
                gameAdapter.setPlayers(players);
                break;
            case 25: {
                hideVideoIfOpen();
                // Ready-to-speak list (25): the mic and remote video go off, the queued seats get
                // speak icons and the next speaker sees the get-ready icon.
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                clearSpeakIcons();
                GameReadyToSpeak readyToSpeak = JSON.parseObject(data.getData().toString(), GameReadyToSpeak.class);
                for (int i = 0; i < readyToSpeak.getSeat_list().size(); i++) {
                    players.get(GameUtils.mapTalkIconIndex(readyToSpeak.getSeat_list().get(i).intValue(), gameType)).setShowSpeakIcon(true);
                }
                if (readyToSpeak.getNext_seat() == selfPlayer.getSeatNumber()) {
                    imgReadyToSpeak.setVisibility(View.VISIBLE);
                } else {
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                }
                gameAdapter.setPlayers(players);
                updateCampaignButtons();
                updateAddTimeButton(false);
                break;
            }
            case 26: {
                // Type 26 starts a speaking turn with a given time. speakingSeat is recorded here
                // so the btnMessage click can open the speaker's message mode, and when this
                // player speaks, chat and the speaking bar replace the role panel.
                updateCampaignButtons();
                stopSpeakTimer();
                GameSpeak speak = JSON.parseObject(data.getData().toString(), GameSpeak.class);
                int speakIndex = GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType);
                speakingSeat = speak.getNow_seat();
                players.get(speakIndex).setSpeakTime(speak.getSecond());
                gameAdapter.setPlayers(players);
                btnWolfBlew.setVisibility(View.GONE);
                updateSpeakerControls(players.get(speakIndex).getUser().getUser_id());
                if (speak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    showLocalVideo();
                    updateMicButton();
                    VibrateUtils.vibrate(this, 500L);
                    btnPass.setVisibility(View.VISIBLE);
                    btnMessage.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.INVISIBLE);
                    startSpeakCountdown(15);
                } else {
                    showRemoteVideo(players.get(GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType)).getUser().getUser_id());
                    btnPass.setVisibility(View.GONE);
                }
                // Add-time and invite are hidden during this kind of turn.
                btnAddTime.setVisibility(View.INVISIBLE);
                btnInvite.setVisibility(View.INVISIBLE);
                break;
            }
            case 27: {
                // Type 27 is a speaking turn like 15, but it keeps the existing speak icons and
                // records the given time on the speaker's seat.
                AudioPlayer.getInstance().play("start_speak.mp3");
                stopSpeakTimer();
                GameSpeak speak = JSON.parseObject(data.getData().toString(), GameSpeak.class);
                int speakIndex = GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType);
                int second = speak.getSecond();
                players.get(speakIndex).setSpeakTime(second);
                gameAdapter.setPlayers(players);
                if (speak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    showLocalVideo();
                    updateMicButton();
                    VibrateUtils.vibrate(this, 500L);
                    btnPass.setVisibility(View.VISIBLE);
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                    startSpeakCountdown(15);
                } else {
                    showRemoteVideo(players.get(GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType)).getUser().getUser_id());
                    btnPass.setVisibility(View.GONE);
                }
                updateSpeakerControls(players.get(speakIndex).getUser().getUser_id());
                updateAddTimeButton(true);
                break;
            }
            case 28:
                handleNightActionEnd(data);
                break;
            case 29:
                // At the end of the wolves' turn, living wolves lose their shared audio and video
                // before handleNightActionEnd reports the chosen target.
                if (isSelfWolf() && !BaseGameActivity.isSelfDead()) {
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                    btnMessage.setVisibility(View.INVISIBLE);
                    hideWolfVideos();
                }
                handleNightActionEnd(data);
                break;
            case 30:
                JSON.parseObject(data.getData().toString()).getInteger("now_seat").intValue();
                // Only living wolves keep this message; for everyone else it is set to null, so
                // the tail posts nothing to chat.
                if (isSelfWolf() && !BaseGameActivity.isSelfDead()) {
                    break;
                }
                //非狼人不显示狼人的操作消息
                data.setMessage(null);
                break;
            case 31: {
                // match_type 0 locks the room: the buttons are redrawn and roomStatus returns to 0
                // without a full redraw. match_type 1 starts matching and redraws the matching
                // screen; any other value does nothing.
                int matchType = JSON.parseObject(data.getData().toString()).getInteger("match_type");
                if (matchType == 0) {
                    ToastUtils.showLong(context, "房间上锁");
                    refreshMatchingButtons();
                    roomStatus = 0;
                    break;
                }
                if (matchType == 1) {
                    AudioPlayer.getInstance().play("start_match.mp3");
                    ToastUtils.showLong(context, "正在匹配");
                    roomStatus = 1;
                    refreshByGameStatus();
                }
                break;
            }
            case 32: {
                clearSpeakIcons();
                // Ready phase (32): a 60 second ready countdown starts, roomStatus becomes 2 and
                // the sending user is marked ready before the ready screen is drawn.
                AudioPlayer.getInstance().play("ready_start.mp3");
                GameReadyInfo info = JSON.parseObject(data.getData().toString(), GameReadyInfo.class);
                startBeforeCountdown(60);
                btnStart.setVisibility(View.VISIBLE);
                tvReadyCount.setText(info.getReady_num() + "/" + info.getAll_num());
                roomStatus = 2;
                players.get(GameUtils.indexOfPlayerByUserId(info.getUser_id(), players)).getUser().setIs_ready(1);
                // Only the sender's seat is redrawn.
                gameAdapter.updatePlayer(players, GameUtils.indexOfPlayerByUserId(info.getUser_id(), players));
                refreshByGameStatus();
                break;
            }
            case 33: {
                AudioPlayer.getInstance().play("start_on_police.mp3");
                int second = JSON.parseObject(data.getData().toString()).getInteger("second");
                // Sheriff candidacy (33) is offered only to living seated players, with the given
                // seconds.
                if (!isSpectator() && !BaseGameActivity.isSelfDead()) {
                    showRunforDialog(second);
                }
                break;
            }
            case 34:
                // An empty campaign list (34) means there are no candidates: a no-sheriff cue and
                // dialog follow.
                if (JSON.parseObject(data.getData().toString(), GameSheriffTarget.class).getCampaign_list().size() == 0) {
                    AudioPlayer.getInstance().play("no_sheriff.mp3");
                    new NoSheriffCountdownDialog(this, 3).show();
                }
                gameAdapter.setPlayers(players);
                break;
            case 35: {
                clearSpeakIcons();
                // A candidate withdraws (35): their campaign flag and speak time clear and the
                // remaining queue gets speak icons.
                GameSheriffGiveup giveup = JSON.parseObject(data.getData().toString(), GameSheriffGiveup.class);
                players.get(GameUtils.indexOfPlayerByUserId(giveup.getUser_id(), players)).setCampaign(false);
                players.get(GameUtils.indexOfPlayerByUserId(giveup.getUser_id(), players)).setSpeakTime(0);
                for (int i = 0; i < giveup.getSeat_list().size(); i++) {
                    players.get(GameUtils.mapTalkIconIndex(giveup.getSeat_list().get(i).intValue(), gameType)).setShowSpeakIcon(true);
                }
                if (giveup.getNext_seat() == selfPlayer.getSeatNumber()) {
                    imgReadyToSpeak.setVisibility(View.VISIBLE);
                } else {
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                }
                gameAdapter.setPlayers(players);
                break;
            }
            case 36: {
                GameSheriffResult sheriffResult = JSON.parseObject(data.getData().toString(), GameSheriffResult.class);
                // Campaign result (36): type 1 names the elected seat with its avatar, 2 means
                // nobody was elected, 3 a tie. In every case the raw data string is posted as a
                // type 4 chat entry and vote marks clear three seconds later.
                switch (sheriffResult.getCampaign_type()) {
                    case 1: {
                        String avatar = players.get(GameUtils.mapTalkIconIndex(sheriffResult.getNow_seat(), gameType)).getUser().getAvatar();
                        SoundPlayer.getInstance().play("get_sheriff.mp3");
                        // The cue file name is built from the seat number, so seat 4 plays
                        // police4.mp3.
                        AudioPlayer.getInstance().play("police" + sheriffResult.getNow_seat() + ".mp3");
                        new GameSheriffDialog(this, 3, avatar, sheriffResult.getNow_seat()).show();
                        break;
                    }
                    case 2:
                        AudioPlayer.getInstance().play("no_sheriff.mp3");
                        new NoSheriffCountdownDialog(this, 3).show();
                        break;
                    case 3:
                        AudioPlayer.getInstance().play("vote_pk.mp3");
                        new DrawCountdownDialog(context, 2).show();
                        gameAdapter.setPlayers(players);
                        break;
                    default:
                        break;
                }
                GameMessage gameMsg = new GameMessage();
                gameMsg.setMsg_type(4);
                gameMsg.setMessage(data.getData().toString());
                gameMsg.setSpecial_type(1);
                postMessage(gameMsg);
                gameAdapter.setPlayers(players);
                hideBeforeGamePanel();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseGameActivity.clearVotes();
                    }
                }, 3000L);
                break;
            }
            case 37:
                AudioPlayer.getInstance().play("bg_start_vote.mp3");
                updateAddTimeButton(false);
                // Type 37 opens voting: for players who can act, speak icons, campaign and
                // self-destruct are hidden and remote audio muted. Players for whom cannotAct is
                // true return here, so the tail posts nothing for them.
                if (!cannotAct()) {
                    clearSpeakIcons();
                    btnCampaign.setVisibility(View.GONE);
                    btnWolfBlew.setVisibility(View.GONE);
                    gameAdapter.setPlayers(players);
                    hideCampaignAndMute();
                    break;
                }
                return;
            case 38:
                // Type 38 is the witch's antidote step. Non-witches lose the middle text; a living
                // witch gets the dialog for the night's victim, or with placeholder seat 100 and
                // an empty avatar when die_id is 0.
                if (selfPlayer.getUser().getRole_id() != 6) {
                    clearMiddleMessage(data);
                }
                if (selfPlayer.getUser().getRole_id() == 6 && !BaseGameActivity.isSelfDead()) {
                    GameUseAntidote antidote = JSON.parseObject(data.getData().toString(), GameUseAntidote.class);
                    int second = antidote.getSecond();
                    if (antidote.getDie_id() != 0) {
                        Player player = players.get(GameUtils.indexOfPlayerByUserId(antidote.getDie_id(), players));
                        int seatNumber = player.getSeatNumber();
                        String avatar = player.getUser().getAvatar();
                        showAntidoteDialog(antidote.getDie_id(), second, seatNumber, avatar, antidote.getIs_use(),
                                antidote.getHas_antidote());
                        break;
                    }
                    showAntidoteDialog(antidote.getDie_id(), second, 100, "", antidote.getIs_use(), antidote.getHas_antidote());
                }
                break;
            case 39: {
                clearSpeakIcons();
                showWolfBlewButtonDelayed();
                AudioPlayer.getInstance().play("start_speak.mp3");
                // Type 39 is a campaign speech turn: candidates see btnCampaign in place of the
                // role panel, and only the speaker gets chat, the speaking bar and pass.
                GameSheriffSpeak speak = JSON.parseObject(data.getData().toString(), GameSheriffSpeak.class);
                int speakIndex = GameUtils.mapTalkIconIndex(speak.getNow_seat(), gameType);
                players.get(speakIndex).setSpeakTime(speak.getSecond());
                if (selfPlayer.isCampaign()) {
                    btnCampaign.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.INVISIBLE);
                } else {
                    btnCampaign.setVisibility(View.GONE);
                    rlIdentification.setVisibility(View.VISIBLE);
                }
                if (speak.getNow_seat() == selfPlayer.getSeatNumber()) {
                    btnMessage.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                    VibrateUtils.vibrate(this, 500L);
                } else {
                    btnMessage.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.INVISIBLE);
                    btnPass.setVisibility(View.GONE);
                }
                for (int i = 0; i < speak.getSeat_list().size(); i++) {
                    players.get(GameUtils.mapTalkIconIndex(speak.getSeat_list().get(i).intValue(), gameType)).setShowSpeakIcon(true);
                }
                if (speak.getNext_seat() == selfPlayer.getSeatNumber()) {
                    imgReadyToSpeak.setVisibility(View.VISIBLE);
                } else {
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                }
                gameAdapter.setPlayers(players);
                // Remote audio is reopened before updateSpeakerControls sets the local mic.
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
                updateSpeakerControls(players.get(speakIndex).getUser().getUser_id());
                updateAddTimeButton(true);
                break;
            }
            case 40:
                // Type 40 is the poison step: every role but the witch loses the middle text, and
                // a living witch is redrawn only when is_poison is 1.
                if (selfPlayer.getUser().getRole_id() != 6) {
                    clearMiddleMessage(data);
                }
                if (selfPlayer.getUser().getRole_id() == 6 && !BaseGameActivity.isSelfDead()
                        && JSON.parseObject(data.getData().toString(), GamePosionTarget.class).getIs_poison() == 1) {
                    gameAdapter.setPlayers(players);
                }
                break;
            case 42:
                handleNightActionEnd(data);
                break;
            case 43:
                // Type 43 waits on the hunter: video and mic go off, every speaking flag clears
                // and only the role panel remains.
                hideVideoIfOpen();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                AudioPlayer.getInstance().play("bg_hunter_wait.mp3");
                clearSpeaking();
                updateCampaignButtons();
                gameAdapter.setPlayers(players);
                updateAddTimeButton(false);
                showIdentificationOnly();
                break;
            case 44:
                // For a dead hunter (44) every seat's action marker is hidden and the actions
                // cleared before the redraw; other roles do nothing.
                if (selfPlayer.getUser().getRole_id() == 5 && BaseGameActivity.isSelfDead()) {
                    GameStep step = JSON.parseObject(data.getData().toString(), GameStep.class);
                    GameOperateUpload upload = new GameOperateUpload();
                    upload.setGame_id(step.getGame_id());
                    upload.setRoom_id(channelName);
                    for (int i = 0; i < players.size(); i++) {
                        players.get(i).setShowAction(false);
                        if (players.get(i).isAction()) {
                            upload.setTarge_user_id(players.get(i).getUser().getUser_id());
                        }
                    }
                    clearActions();
                    gameAdapter.setPlayers(players);
                }
                break;
            case 45: {
                // Hunter shot (45): die_id 0 means no one was shot; otherwise that player is
                // marked dead and the death dialog opens.
                GameHunterKill kill = JSON.parseObject(data.getData().toString(), GameHunterKill.class);
                SoundPlayer.getInstance().play("shoot.mp3");
                if (kill.getDie_id() != 0) {
                    players.get(GameUtils.indexOfPlayerByUserId(kill.getDie_id(), players)).setDie(1);
                    showDieResultDialog(kill.getDie_id(), kill.getDie_type(), 3);
                }
                gameAdapter.setPlayers(players);
                break;
            }
            case 48: {
                clearSpeaking();
                // Speaking order (48): only a living sheriff chooses, through GameSpeakOrderDialog
                // with the given seconds, order type and seat.
                GameSpeakOrder order = JSON.parseObject(data.getData().toString(), GameSpeakOrder.class);
                if (order.getOrder_type() == 1) {}
                AudioPlayer.getInstance().play("bg_speak_order.mp3");
                if (selfPlayer.isSheriff() && !BaseGameActivity.isSelfDead()) {
                    showSpeakOrderDialog(order.getSecond(), order.getOrder_type(), order.getSeat_number());
                }
                gameAdapter.setPlayers(players);
                break;
            }
            case 52: {
                //玩家上线
                int onlineIndex = GameUtils.mapTalkIconIndex(JSON.parseObject(data.getData().toString()).getInteger("seat_number").intValue(), gameType);
                if (players.get(onlineIndex) != null && players.get(onlineIndex).getUser() != null) {
                    players.get(onlineIndex).getUser().setIs_online(1);
                }
                gameAdapter.updatePlayer(players, onlineIndex);
                break;
            }
            case 53: {
                //玩家掉线
                int offlineIndex = GameUtils.mapTalkIconIndex(JSON.parseObject(data.getData().toString()).getInteger("seat_number").intValue(), gameType);
                if (players.get(offlineIndex) != null && players.get(offlineIndex).getUser() != null) {
                    players.get(offlineIndex).getUser().setIs_online(0);
                }
                gameAdapter.updatePlayer(players, offlineIndex);
                break;
            }
            case 54: {
                //狼人夜间交流
                if (isSelfWolf() && !BaseGameActivity.isSelfDead()) {
                    // Wolves' night talk (54): living wolves unmute, are marked speaking, get the
                    // phase countdown and see video of every living wolf (role 1 with die_type 0).
                    // Everyone else is fully muted.
                    btnMessage.setVisibility(View.VISIBLE);
                    getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
                    getWorker().getRtcEngine().muteLocalAudioStream(false);
                    players.get(GameUtils.indexOfPlayerByUserId(currentUserId, players)).setSpeaking(true);
                    startTimeCountdown(data.getSecond());
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < players.size(); i++) {
                        if (players.get(i).getUser() != null && players.get(i).getUser().getRole_id() == 1
                                && players.get(i).getUser().getDie_type() == 0) {
                            list.add(Integer.valueOf(players.get(i).getUser().getUser_id()));
                        }
                    }
                    showWolfVideos();
                    showWolfVideoList(list);
                    break;
                }
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                break;
            }
            case 56:
                // Type 56 hides the pre-game panel, redraws for roomStatus and opens the
                // role-purchase dialog.
                hideBeforeGamePanel();
                refreshByGameStatus();
                showBuyRoleDialog(data);
                break;
            case 58: {
                // Last words (58): the cue is picked by the dead seat number, so seat 3 plays
                // death3.mp3.
                int dieSeat = JSON.parseObject(data.getData().toString(), GameReadyLastWord.class).getDie_seat();
                AudioPlayer.getInstance().play("death" + dieSeat + ".mp3");
                updateAddTimeButton(false);
                updateCampaignButtons();
                showIdentificationOnly();
                break;
            }
            case 60: {
                // Add-time (60) parses the whole message, not its data. The loop finds the target
                // user; if their speak time is already 0 the turn is over and the handler returns,
                // skipping the animation, the countdown and the tail.
                GameAddTime time = JSON.parseObject(json, GameAddTime.class);
                int i = 0;
                while (i < players.size()) {
                    if (players.get(i).getUser() == null
                            || players.get(i).getUser().getUser_id() != time.getTarge_user_id()) {
                        i++;
                        continue;
                    }
                    if (players.get(i).getSpeakTime() == 0) {
                        return;
                    }
                    players.get(i).setSpeakTime(time.getSecond());
                    players.get(i).setAddTime(true);
                    gameAdapter.updatePlayer(players, i);
                    break;
                }
                imgGif.setVisibility(View.VISIBLE);
                // The add-time animation plays once, the 1 given to the target, and hides itself
                // when it stops.
                Glide.with(context).load(Integer.valueOf(R.drawable.jsk))
                        .into(new GlideDrawableImageViewTarget(imgGif, 1) {
                            @Override
                            public void onStop() {
                                super.onStop();
                                imgGif.setVisibility(View.GONE);
                            }
                        });
                btnTime.setText("" + time.getSecond());
                startTimeCountdown(time.getSecond());
                break;
            }
            case 64:
                // Seer result (64): a living seer clears actions, stores the checked role on the
                // target seat and, for role types 1 and 2, plays a cue and opens the check dialog.
                // Non-seers return and skip the tail.
                if (selfPlayer.getUser().getRole_id() == 3 && !BaseGameActivity.isSelfDead()) {
                    clearActions();
                    GamePropheResult propheResult = JSON.parseObject(data.getData().toString(), GamePropheResult.class);
                    int checkIndex = GameUtils.mapTalkIconIndex(propheResult.getNow_seat(), gameType);
                    if (players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getUser().getRole_id() == 3 && propheResult.getNow_seat() != 0) {
                        players.get(checkIndex).setRole_show_for_prophe(propheResult.getRole_type());
                        final int roleType = propheResult.getRole_type();
                        final int nowSeat = propheResult.getNow_seat();
                        final String avatar = players.get(GameUtils.mapTalkIconIndex(nowSeat, gameType)).getUser().getAvatar();
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                switch (roleType) {
                                    case 1:
                                        SoundPlayer.getInstance().play("check_wolf.mp3");
                                        showCheckDialog(5, avatar, nowSeat, 1);
                                        break;
                                    case 2:
                                        SoundPlayer.getInstance().play("check_gold.mp3");
                                        showCheckDialog(5, avatar, nowSeat, 2);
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
            case 65:
                // Types 65 and 66 only clear the guard's and the witch's own marks; other roles
                // return and skip the tail.
                if (selfPlayer.getUser().getRole_id() == 4 && !BaseGameActivity.isSelfDead()) {
                    clearActions();
                    gameAdapter.setPlayers(players);
                    break;
                }
                return;
            case 66:
                if (selfPlayer.getUser().getRole_id() == 6 && !BaseGameActivity.isSelfDead()) {
                    clearActions();
                    gameAdapter.setPlayers(players);
                    break;
                }
                return;
            case 103:
                // Type 103 reaches the tail only on its target user's screen.
                if (JSON.parseObject(data.getData().toString()).getIntValue("target_user_id") != AppPreferences.getInstance().getUserId()) {
                    return;
                }
                break;
            case 104: {
                // Type 104 reloads the room and leaves it when the named seat is the own seat.
                int seatNumber = data.getSeat_number();
                reloadRoomData();
                if (selfPlayer.getSeatNumber() == seatNumber) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EXIT_ROOM_FORCED, channelName));
                }
                break;
            }
            case 107:
                // Type 107 sets cameraOpen; any value other than 1 mutes and hides all video at
                // once.
                cameraOpen = JSON.parseObject(data.getData().toString()).getIntValue("is_opencamera");
                if (cameraOpen != 1) {
                    hideVideoStreams();
                }
                break;
            case 46:
            case 47:
            case 50:
            case 61:
                // BaseGameActivity has marked the targets of the badge (action 9) or of the white
                // wolf king's shot (action 10), cleared them (47) or moved the badge (50).
                gameAdapter.setPlayers(players);
                break;
            case 501:
                handleRefresh(data);
                break;
            default:
                break;
        }
        // Shared tail: a non-empty middle text with a nonzero second replaces tvState and restarts
        // the phase countdown. clearMiddleMessage in the cases above suppresses this step.
        if (!TextUtils.isEmpty(data.getMiddle_message()) && data.getSecond() != 0) {
            tvState.setText(data.getMiddle_message());
            startTimeCountdown(data.getSecond());
        }
        if (!TextUtils.isEmpty(data.getTop_message())) {
            tvRoomStatus.setText(data.getTop_message());
        }
        // The chat message is posted last, after any rewrite or clearing by the cases above.
        if (data.getMessage() != null && !TextUtils.isEmpty(data.getMessage().getMessage())) {
            postMessage(data.getMessage());
        }
    }

    /**
     * EventBus MAIN mode delivers these on the main thread, so the handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.GAME_CHANGE_SEAT: {
                //点击加入游戏
                GameSeatInfo info = (GameSeatInfo) event.getData();
                // old 100 means the user had no seat, so the tap takes one; otherwise the user
                // moves from old to now.
                if (info.getOld() == 100) {
                    WerewolfApi.holdSeat(this, channelName, info.getNow());
                    break;
                }
                WerewolfApi.changeSeat(this, channelName, info.getOld(), info.getNow());
                break;
            }
            case MessageEvent.ROOM_OWNER_CHANGED: {
                // The new owner is flagged and the room screen redrawn, so the start controls move
                // to them.
                int seatIndex = GameUtils.indexOfPlayerByUserId((int) event.getData(), BaseGameActivity.players);
                BaseGameActivity.players.get(seatIndex).getUser().setIs_owner(1);//设置房主
                refreshByGameStatus();
                gameAdapter.setPlayers(BaseGameActivity.players);
                break;
            }
            case MessageEvent.GAME_WOLF_BLEW:
                // Own self-destruct confirmed in its dialog: speech stops and the claim goes to
                // the server, and game/wolfblew in onSuccess finishes the screen changes.
                hideVideoIfOpen();
                stopSpeakTimer();
                uploadWolfBlew(event);
                gameAdapter.setPlayers(BaseGameActivity.players);
                imgReadyToSpeak.setVisibility(View.INVISIBLE);
                break;
            case MessageEvent.CHANNEL_JOINED:
                // Joining and reconnecting to the channel both reload the room from the server.
                reloadRoomData();
                break;
            case MessageEvent.GAME_CHAT_MESSAGE:
                handleGameOperate(event.getData().toString());
                break;
            case MessageEvent.GAME_ACTION:
                toggleWolfKillTarget(event);
                break;
            case MessageEvent.CHANNEL_RECONNECTED:
                reloadRoomData();
                break;
            case MessageEvent.UPDATE_ROOM_INFO:
                // An empty password marks the room unlocked and any other value locked.
                password = event.getData().toString();
                if (TextUtils.isEmpty(password)) {
                    isSetPassword = 0;
                } else {
                    isSetPassword = 1;
                }
                refreshByGameStatus();
                break;
            case MessageEvent.GAME_ACTION_IMMEDIATE:
                selectActionTarget(event);
                break;
            case MessageEvent.GAME_ACTION_IMMEDIATE_CANCEL:
                toggleSeatAction(event);
                break;
            case MessageEvent.GAME_ACTION_SHERIFF:
            case MessageEvent.GAME_ACTION_SHERIFF_CANCEL:
                passSheriffBadge(event);
                break;
            case MessageEvent.SWITCHCAMERA:
                // Camera setting from the settings dialog; nothing is redrawn until the next video
                // call.
                cameraOpen = (int) event.getData();
                break;
            case MessageEvent.GAME_MATCH_STATE_CHANGED:
                if ((int) event.getData() == 0) {
                    //解锁
                    isSetPassword = 0;
                } else {
                    //上锁
                    isSetPassword = 1;
                }
                refreshByGameStatus();
                break;
            // These events reset all per-phase seat state (actions, speak times, vote marks) and
            // mute every audio stream. CONNECTING also reloads the room from the server.
            case MessageEvent.DISCONNECTED:
            case MessageEvent.NET_UNAVAILABLE:
                clearActions();
                clearSpeaking();
                clearKillers();
                BaseGameActivity.clearVotes();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                break;
            case MessageEvent.CONNECTING:
                clearActions();
                clearSpeaking();
                clearKillers();
                BaseGameActivity.clearVotes();
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
                reloadRoomData();
                break;
            case MessageEvent.CHANGE_SIGN:
                gameAdapter.setPlayers(players);
                break;
            case MessageEvent.SHOW_INFO: {
                // Event data is a seat position. For another player whose role is known, a wolf
                // looking at a wolf gets the full profile and anyone else PlayerInfoDialog with
                // the seat's tag; unknown roles and the own seat get the profile.
                int seatIndex = (int) event.getData();
                Player player = players.get(seatIndex);
                if (player.getUser().getRole_id() != 0
                        && player.getUser().getUser_id() != AppPreferences.getInstance().getUserId()) {
                    if (selfPlayer.getUser().getRole_id() == 1 && player.getUser().getRole_id() == 1) {
                        showUserInfo(player.getUser());
                        break;
                    }
                    new PlayerInfoDialog(context, player.getTag(), seatIndex, gameType).show();
                    break;
                }
                showUserInfo(player.getUser());
                break;
            }
            case MessageEvent.EXIT_ROOM:
            case MessageEvent.EXIT_ROOM_FORCED:
                finish();
                break;
            case MessageEvent.SHOW_VISITOR_INFO: {
                int visitorIndex = (int) event.getData();
                // Event data is an index into userList.
                showUserInfoReadonly(userList.get(visitorIndex));
                break;
            }
            case MessageEvent.GAME_ANTIDOTE_SOMEBODY: {
                int userId = (int) event.getData();

                GameMessage gameMsg = new GameMessage();
                gameMsg.setMsg_type(5);
                gameMsg.setSpecial_type(1);
                // A user id of 0 leaves the message text unset before posting.
                if (userId != 0) {
                    gameMsg.setMessage("您今天救的是【" + userId + "号】玩家");
                }
                postMessage(gameMsg);
                break;
            }
            case MessageEvent.REFRESH_PROP:
                // The event carries the new card count as text.
                btnAddTime.setText(event.getData().toString());
                break;
            case MessageEvent.NEW_FRIEND:
                String userName = event.getData().toString();
                showNewFriendDialog(userName);
                break;
            case MessageEvent.CHANGESPEAKMODE: {
                // A speak mode change always mutes, deselects and unmarks the own seat, then picks
                // the mic background: push-to-talk for mode 0, toggle otherwise.
                int speakingIndex = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                btnSpeak.setSelected(false);
                getWorker().getRtcEngine().muteLocalAudioStream(true);
                players.get(speakingIndex).setSpeaking(false);
                gameAdapter.updatePlayer(players, speakingIndex);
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
     * Called at each speaking turn with the speaker's user id. Remote audio is always unmuted;
     * spectators and the dead stay muted with chat, the speaker gets the speaking bar, and
     * everyone else is muted behind the role panel.
     */
    private void updateSpeakerControls(int talkId) {
        //开启音频
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
        if (isSpectator() || BaseGameActivity.isSelfDead()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
            getWorker().getRtcEngine().muteLocalAudioStream(true);
        } else {
            if (talkId == AppPreferences.getInstance().getUserId()) {
                rlBottom.setVisibility(View.VISIBLE);
                btnMessage.setVisibility(View.VISIBLE);
                rlIdentification.setVisibility(View.GONE);
            } else {
                btnMessage.setVisibility(View.INVISIBLE);
                rlBottom.setVisibility(View.INVISIBLE);
                rlIdentification.setVisibility(View.VISIBLE);
                getWorker().getRtcEngine().muteLocalAudioStream(true);
            }
            // Only the seated, living branch redraws the seats.
            gameAdapter.setPlayers(BaseGameActivity.players);
        }
    }

    /**
     * Runs only for players who can act; it reads the marked seat and hides every seat's action
     * marker, then redraws after the current handler returns.
     */
    private void collectAction(GameMsgData data) {
        if (!cannotAct()) {
            GameStep step = JSON.parseObject(data.getData().toString(), GameStep.class);
            GameOperateUpload upload = new GameOperateUpload();
            upload.setRole_id(BaseGameActivity.selfPlayer.getUser().getRole_id());
            upload.setGame_id(step.getGame_id());
            upload.setGame_step(BaseGameActivity.gameStep);
            upload.setRoom_id(BaseGameActivity.channelName);
            upload.setSeat_number(BaseGameActivity.selfPlayer.getSeatNumber());
            boolean hasTarget = false;
            for (int k = 0; k < BaseGameActivity.players.size(); k++) {
                if (BaseGameActivity.players.get(k).isAction()) {
                    upload.setAction_type(1);
                    upload.setTarge_user_id(BaseGameActivity.players.get(k).getUser().getUser_id());
                    hasTarget = true;
                }
                BaseGameActivity.players.get(k).setShowAction(false);
            }

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    gameAdapter.setPlayers(BaseGameActivity.players);
                }
            });

            if (!hasTarget) {
                upload.setAction_type(0);
                upload.setTarge_user_id(0);
            }
        }
    }


    /**
     * 按用户选中或取消目标，并上传取消操作
     */
    private void toggleSeatAction(final MessageEvent event) {
        // Same single-mark toggle and wolf broadcast as selectActionTarget, but the upload always
        // carries target 0, so the server receives a cancel even when the tap added a mark.
        final int seatIndex = GameUtils.indexOfPlayerByUserId((int) event.getData(), BaseGameActivity.players);
        for (int i = 0; i < BaseGameActivity.players.size(); i++) {
            if (i != seatIndex) {
                BaseGameActivity.players.get(i).setAction(false);
            }
        }

        if (BaseGameActivity.players.get(seatIndex).isAction()) {
            BaseGameActivity.players.get(seatIndex).setAction(false);
        } else {
            BaseGameActivity.players.get(seatIndex).setAction(true);
        }

        //当前是夜晚，又是狼人回合,又是狼人
        if (gameStep % 2 == 1 && isSelfWolf() && BaseGameActivity.selfPlayer.getAction_type() == 2) {
            //通知其他狼人
            GameWolf.GameWolfKill wolfKill = new GameWolf.GameWolfKill();
            wolfKill.setNow_seat(BaseGameActivity.selfPlayer.getSeatNumber());
            wolfKill.setDie_seat(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            if (BaseGameActivity.players.get(seatIndex).isAction()) {
                wolfKill.setIs_cancel(0);
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(BaseGameActivity.players.get(seatIndex).getSeatNumber());
            } else {
                //取消选中
                BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setKiller(0);
                wolfKill.setIs_cancel(1);
                wolfKill.setDie_seat(0);
            }

            String killJson = JSONObject.toJSONString(new GameMsgData(501, wolfKill));
            ChatRoomManager.sendChatMessage(channelName, killJson);
        }
        gameAdapter.setPlayers(players);

        GameOperateUpload upload = new GameOperateUpload();
        upload.setGame_id(gameId);
        upload.setRoom_id(channelName);
        upload.setUser_id(AppPreferences.getInstance().getUserId());
        upload.setTarge_user_id(0);
        WerewolfApi.userAction(GameNineActivity.this, upload);
    }

    /**
     * The dead sheriff hands the badge to the tapped seat (1024); tapping its cancel (1026) takes
     * the pick back, sent as target 0.
     */
    private void passSheriffBadge(MessageEvent event) {
        int userId = (int) event.getData();
        boolean pick = event.getType() == MessageEvent.GAME_ACTION_SHERIFF;
        int seatIndex = GameUtils.indexOfPlayerByUserId(userId, BaseGameActivity.players);
        // setAction(pick && i == seatIndex) leaves exactly the picked seat marked, or clears every
        // seat on cancel.
        for (int i = 0; i < BaseGameActivity.players.size(); i++) {
            BaseGameActivity.players.get(i).setAction(pick && i == seatIndex);
        }
        gameAdapter.setPlayers(BaseGameActivity.players);
        WerewolfApi.changeSheriff(this, channelName, gameId, pick ? userId : 0);
    }

    /**
     * Lists of one to four wolf ids fill frames 1 to n and hide the unused seat labels; an empty
     * list or one longer than four adds no renderer. Old renderers are removed first, so repeated
     * calls never stack views.
     */
    private void showWolfVideoList(List<Integer> list) {
        if (cameraOpen == 1) {
            expandVideoView(llVideo.getLayoutParams());
            llVideo.setVisibility(View.VISIBLE);
            frVideoSteam.removeView(localVideoView);

            frVideoSteamWolf1.removeView(wolfVideoView1);
            frVideoSteamWolf2.removeView(wolfVideoView2);
            frVideoSteamWolf3.removeView(wolfVideoView3);
            frVideoSteamWolf4.removeView(wolfVideoView4);
            frVideoSteamWolf1.setVisibility(View.VISIBLE);
            frVideoSteamWolf2.setVisibility(View.VISIBLE);
            frVideoSteamWolf3.setVisibility(View.VISIBLE);
            frVideoSteamWolf4.setVisibility(View.VISIBLE);
            getRtcEngine().muteLocalVideoStream(false);
            // showWolfVideos then unmutes remote video and shows all four frames.
            showWolfVideos();//全局打开摄像头
            if (list.size() == 1) {
                frVideoSteamWolf1.addView(wolfVideoView1 = createVideoView(wolfVideoView1, list.get(0).intValue()));

                // Each label shows the wolf's seat number, derived from its user id through its
                // list position.
                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setVisibility(View.GONE);
                btnWolfVideoSeat3.setVisibility(View.GONE);
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (list.size() == 2) {
                frVideoSteamWolf1.addView(wolfVideoView1 = createVideoView(wolfVideoView1, list.get(0).intValue()));
                frVideoSteamWolf2.addView(wolfVideoView2 = createVideoView(wolfVideoView2, list.get(1).intValue()));

                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setVisibility(View.GONE);
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (list.size() == 3) {
                frVideoSteamWolf1.addView(wolfVideoView1 = createVideoView(wolfVideoView1, list.get(0).intValue()));
                frVideoSteamWolf2.addView(wolfVideoView2 = createVideoView(wolfVideoView2, list.get(1).intValue()));
                frVideoSteamWolf3.addView(wolfVideoView3 = createVideoView(wolfVideoView3, list.get(2).intValue()));

                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(2).intValue(), players), gameType));
                btnWolfVideoSeat4.setVisibility(View.GONE);
            } else if (list.size() == 4) {
                frVideoSteamWolf1.addView(wolfVideoView1 = createVideoView(wolfVideoView1, list.get(0).intValue()));
                frVideoSteamWolf2.addView(wolfVideoView2 = createVideoView(wolfVideoView2, list.get(1).intValue()));
                frVideoSteamWolf3.addView(wolfVideoView3 = createVideoView(wolfVideoView3, list.get(2).intValue()));
                frVideoSteamWolf4.addView(wolfVideoView4 = createVideoView(wolfVideoView4, list.get(3).intValue()));

                btnWolfVideoSeat1.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(0).intValue(), players), gameType));
                btnWolfVideoSeat2.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(1).intValue(), players), gameType));
                btnWolfVideoSeat3.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(2).intValue(), players), gameType));
                btnWolfVideoSeat4.setText("" + GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(list.get(3).intValue(), players), gameType));
            }

            llWolfVideo.setVisibility(View.VISIBLE);
            llWolfVideo1.setVisibility(View.VISIBLE);
            llWolfVideo2.setVisibility(View.VISIBLE);

            // Frames get rounded clipping from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                frVideoSteamWolf1.setOutlineProvider(new RoundedOutlineProvider(15));
                frVideoSteamWolf1.setClipToOutline(true);
                frVideoSteamWolf2.setOutlineProvider(new RoundedOutlineProvider(15));
                frVideoSteamWolf2.setClipToOutline(true);
                frVideoSteamWolf3.setOutlineProvider(new RoundedOutlineProvider(15));
                frVideoSteamWolf3.setClipToOutline(true);
                frVideoSteamWolf4.setOutlineProvider(new RoundedOutlineProvider(15));
                frVideoSteamWolf4.setClipToOutline(true);
            }
        }


    }


    /**
     * The timer spans totalSecond plus one second, so 60 gives 61000 ms with 1000 ms ticks, each
     * showing the remaining whole seconds. Any running ready countdown is cancelled first.
     */
    private void startBeforeCountdown(int totalSecond) {
        tvBeforeState.setText("剩余" + totalSecond + "s");
        if (beforeCountdown != null) {
            beforeCountdown.cancel();
        }
        beforeCountdown = new IntervalTimer(totalSecond * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                tvBeforeState.setText("00");
            }

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                tvBeforeState.setText("剩余" + leftTimeInMilliseconds / 1000L + "s");
            }
        };
        beforeCountdown.start();//开始倒计时
    }

    /**
     * 投票结果
     */
    private void handleVoteResult(final GameMsgData data) {
        // die_type 1 is a tie with no one out, 2 one player out, 3 a tie going to a runoff.
        // Dialogs, cues and the type 4 chat entry are posted to run after this handler returns.
        final GameVoteResult result = JSON.parseObject(data.getData().toString(), GameVoteResult.class);
        switch (result.getDie_type()) {
            case 1://平票不出局
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showVoteResultDialog(0, 1, 3);
                        AudioPlayer.getInstance().play("nobody_out.mp3");
                        GameMessage gameMsg = new GameMessage();
                        gameMsg.setMsg_type(4);
                        gameMsg.setMessage(data.getData().toString());
                        gameMsg.setSpecial_type(1);
                        postMessage(gameMsg);
                    }
                });
                break;
            case 2://单死亡
                final int dieIndex = GameUtils.indexOfPlayerByUserId(result.getDie_id(), BaseGameActivity.players);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayer.getInstance().play("pa_show_result.mp3");
                        showVoteResultDialog(result.getDie_id(), 2, 3);
                        gameAdapter.updatePlayer(BaseGameActivity.players, dieIndex);
                        if (BaseGameActivity.isSelfDead()) {
                            btnMessage.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.INVISIBLE);
                            rlIdentification.setVisibility(View.VISIBLE);
                        }
                        getWorker().getRtcEngine().muteAllRemoteAudioStreams(false);
                        GameMessage gameMsg = new GameMessage();
                        gameMsg.setMsg_type(4);
                        gameMsg.setMessage(data.getData().toString());
                        gameMsg.setSpecial_type(1);
                        postMessage(gameMsg);
                    }
                });
                // An eliminated self switches to the chat-only panel at once, before the posted
                // block also checks isSelfDead.
                if (result.getDie_id() == AppPreferences.getInstance().getUserId()) {
                    rlBottom.setVisibility(View.INVISIBLE);
                    btnMessage.setVisibility(View.VISIBLE);
                    rlIdentification.setVisibility(View.VISIBLE);
                }
                break;
            case 3://平票
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        new DrawCountdownDialog(context, 3).show();
                        AudioPlayer.getInstance().play("vote_pk.mp3");
                        GameMessage gameMsg = new GameMessage();
                        gameMsg.setMsg_type(4);
                        gameMsg.setMessage(data.getData().toString());
                        gameMsg.setSpecial_type(1);
                        postMessage(gameMsg);
                    }
                });

                break;
            default:
                break;
        }

        // Seats redraw right away, ahead of the posted dialogs.
        gameAdapter.setPlayers(BaseGameActivity.players);

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                btnAddTime.setVisibility(View.INVISIBLE);
            }
        });
        // Vote marks clear three seconds after the result.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseGameActivity.clearVotes();
            }
        }, 3000L);
    }

    /**
     * 启动退出定时器
     */
    private void startBackCountdown(int totalSecond) {
        // Back is blocked for totalSecond seconds after entering; on finish the countdown text
        // hides and btnBack appears. A running countdown is stopped before it is replaced.
        final Typeface fontFace = Typeface.createFromAsset(getAssets(), "zt.ttf");
        tvBackTimer.setTypeface(fontFace);
        tvBackTimer.setText("" + totalSecond);
        if (backCountdown != null) {
            stopBackTimer();
        }
        backCountdown = new IntervalTimer(totalSecond * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                tvBackTimer.setVisibility(View.GONE);
                btnBack.setVisibility(View.VISIBLE);
                backTimerRunning = false;
            }

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                tvBackTimer.setText("" + leftTimeInMilliseconds / 1000L);
            }
        };
        startBackTimer();
    }

    /**
     * 夜晚死亡结果
     */
    private void handleNightOperate(GameMsgData data) {
        // die_type 1 is a peaceful night, 2 one or two deaths, 3 another result shown through
        // showDieResultDialog; add-time is hidden in every case.
        final GameDieResult result = JSON.parseObject(data.getData().toString(), GameDieResult.class);
        btnAddTime.setVisibility(View.INVISIBLE);
        switch (result.getDie_type()) {
            case 1: {
                //平安夜
                AudioPlayer.getInstance().play("safe_night.mp3");
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showDieResultDialog(0, 1, 3);
                    }
                });
            }
            break;
            case 2: {
                // One death redraws just that seat and two redraw all; more than two ids open no
                // dialog.
                if (result.getDie_id().size() == 1) {
                    final int seatIndex = GameUtils.indexOfPlayerByUserId(result.getDie_id().get(0).intValue(), BaseGameActivity.players);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            AudioPlayer.getInstance().play("pa_show_result.mp3");
                            showDieDialogForList(result.getDie_id(), 2, 3);
                            gameAdapter.updatePlayer(BaseGameActivity.players, seatIndex);
                        }
                    });

                } else if (result.getDie_id().size() == 2) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            AudioPlayer.getInstance().play("pa_show_result.mp3");
                            showDieDialogForList(result.getDie_id(), 2, 3);
                            gameAdapter.setPlayers(BaseGameActivity.players);
                        }
                    });

                }
                // If this player is among the dead, the panel switches to chat-only now.
                for (int i = 0; i < result.getDie_id().size(); i++) {
                    if (result.getDie_id().get(i).intValue() == AppPreferences.getInstance().getUserId()) {
                        rlBottom.setVisibility(View.INVISIBLE);
                        btnMessage.setVisibility(View.VISIBLE);
                        rlIdentification.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            case 3:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        showDieResultDialog(0, 3, 3);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 启动阶段倒计时
     */
    private void startTimeCountdown(int totalSecond) {
        // The previous countdown is cancelled first, so handlers can restart it freely; with
        // totalSecond 30 the timer spans 31000 ms.
        if (timeCountdown != null) {
            timeCountdown.cancel();
        }

        btnTime.setText("" + totalSecond);
        timeCountdown = new IntervalTimer(totalSecond * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                btnTime.setText("0");
            }

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                btnTime.setText("" + leftTimeInMilliseconds / 1000L);
            }
        };

        timeCountdown.start();//开始倒计时
    }

    /**
     * 天亮
     */
    private void handleDawn(final GameMsgData data) {
        // Day background and dawn cue, with gameStep taken from the data's game_step.
        rootView.setBackgroundResource(R.mipmap.bg_game_home);
        JSONObject jsonObj = JSON.parseObject(data.getData().toString());
        AudioPlayer.getInstance().play("bg_dawn.mp3");

        gameStep = jsonObj.getInteger("game_step");
        hideVideoIfOpen();

        gameAdapter.setPlayers(BaseGameActivity.players);
        if (BaseGameActivity.isSelfDead()) {
            btnMessage.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动玩家发言超时定时
     */
    private void startSpeakCountdown(int totalSecond) {
        // The own volume is reset to 0, so only sound picked up in this turn counts;
        // onAudioVolumeIndication raises it.
        players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).setVolume(0);
        if (speakCountdown != null) {
            stopSpeakTimer();
        }

        // With totalSecond 15 the timer spans 16000 ms; when it ends the microphone is passed for
        // the own seat.
        speakCountdown = new IntervalTimer(totalSecond * 1000 + 1000, 1000L) {
            @Override
            public void onFinish() {
                //超时自动过麦
                WerewolfApi.passMike(GameNineActivity.this, BaseGameActivity.gameId, BaseGameActivity.selfPlayer.getSeatNumber());
                speakTimerRunning = false;
            }

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Any voice while marked speaking stops the timer, so a player who has spoken is
                // not auto-passed in this turn.
                if (players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getVolume() > 0 && players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).isSpeaking()) {
                    stopSpeakTimer();
                }
                LogUtil.log("volume-----", "" + players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getVolume());
                // The silence warning fires on the tick that falls between 10000 and 9000 ms left,
                // about the sixth second of a 15 second turn, if the player is silent or not
                // marked speaking.
                if (leftTimeInMilliseconds <= 10000L && leftTimeInMilliseconds > 9000L
                        && (players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getVolume() == 0 || !players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).isSpeaking())) {
                    ToastUtils.showLong(GameNineActivity.this, "系统检测到您当前没有声音，请确认您已按住说话或检查麦克风权限！");
                    VibrateUtils.vibrate(GameNineActivity.this, 500L);
                }
            }
        };
        startSpeakTimer();
    }

    /**
     * 夜晚操作结束，整理选中的目标
     */
    private void handleNightActionEnd(final GameMsgData data) {
        // Skipped for players who cannot act. Each end type belongs to one role (11 seer, 29 wolf,
        // 28 guard, 42 witch); other roles only lose the middle text.
        if (!cannotAct()) {
            if (data.getOperate_type() == 11 && BaseGameActivity.selfPlayer.getUser().getRole_id() != 3) {
                clearMiddleMessage(data);
            } else if (data.getOperate_type() == 29 && BaseGameActivity.selfPlayer.getUser().getRole_id() != 1) {
                clearMiddleMessage(data);
            } else if (data.getOperate_type() == 28 && BaseGameActivity.selfPlayer.getUser().getRole_id() != 4) {
                clearMiddleMessage(data);
            } else if (data.getOperate_type() == 42 && BaseGameActivity.selfPlayer.getUser().getRole_id() != 6) {
                clearMiddleMessage(data);
            } else {
                final GameStep step = JSON.parseObject(data.getData().toString(), GameStep.class);
                GameOperateUpload upload = new GameOperateUpload();
                upload.setRole_id(BaseGameActivity.selfPlayer.getUser().getRole_id());
                upload.setGame_id(step.getGame_id());
                upload.setGame_step(step.getGame_step());
                upload.setRoom_id(BaseGameActivity.channelName);
                upload.setSeat_number(BaseGameActivity.selfPlayer.getSeatNumber());
                upload.setAction_type(3);
                String select = "无";
                // The last marked seat supplies the target, and every action marker and killer
                // mark is cleared for the next step.
                for (int k = 0; k < BaseGameActivity.players.size(); k++) {
                    if (BaseGameActivity.players.get(k).isAction()) {
                        upload.setTarge_user_id(BaseGameActivity.players.get(k).getUser().getUser_id());
                        select = "" + BaseGameActivity.players.get(k).getSeatNumber();
                    }

                    BaseGameActivity.players.get(k).setShowAction(false);
                    BaseGameActivity.players.get(k).setKiller(0);
                }
                GameMessage gameMsg = new GameMessage();
                gameMsg.setMsg_type(5);
                gameMsg.setSpecial_type(1);
                // A wolf sees which seat it attacked, posted only when a seat was marked, and its
                // countdown starts at once as well as in the posted block.
                if (data.getOperate_type() == 29 && isSelfWolf()) {
                    gameMsg.setMessage("您今天晚上袭击的是【" + select + "号】玩家");
                    if (!select.equals("无")) {//有选中目标时才提示
                        postMessage(gameMsg);
                    }
                    startTimeCountdown(step.getSecond());
                }

                // For every acting role the countdown restarts on the main queue after this
                // handler returns.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        startTimeCountdown(step.getSecond());
                        gameAdapter.setPlayers(BaseGameActivity.players);
                    }
                });
            }
        }
    }

    private void handleNightStart(GameMsgData data) {
        // refreshByGameStatus runs first. The middle text goes into tvState here and is cleared
        // from the data, so the shared tail does not overwrite it or restart the countdown.
        refreshByGameStatus();
        rlIdentification.setVisibility(View.VISIBLE);
        clearMiddleMessage(data);
        getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        rootView.setBackgroundResource(R.mipmap.bg_game_home_night);
        final GameNightOperate nightOperate = JSON.parseObject(data.getData().toString(), GameNightOperate.class);
        final int second;

        tvState.setText(data.getMiddle_message());
        // Players out of the game get the villager cue and timing plus chat.
        if (!isSelfOutOfGame()) {
            // Each role plays its own night cue and counts down from its own section of the night
            // data; the white wolf king (7) acts with the wolves.
            switch (BaseGameActivity.selfPlayer.getUser().getRole_id()) {
                case 1:
                case 7:
                    AudioPlayer.getInstance().play("bg_night_wolf9.mp3");
                    second = nightOperate.getWolf().getSecond();
                    tvState.setText("请袭击玩家");

                    startTimeCountdown(second);
                    new GameWolfActionDialog(this, second).show();

                    break;
                case 2:
                    AudioPlayer.getInstance().play("bg_night_farmer9.mp3");
                    second = nightOperate.getFarmer().getSecond();
                    tvState.setText("天黑了");
                    startTimeCountdown(second);
                    break;
                case 3:
                    AudioPlayer.getInstance().play("bg_night_prophe9.mp3");
                    second = nightOperate.getProphet().getSecond();
                    tvState.setText("请查验玩家");
                    startTimeCountdown(second);
                    break;
                case 4:
                    AudioPlayer.getInstance().play("bg_night_guard6.mp3");
                    second = nightOperate.getGuard().getSecond();
                    tvState.setText("请守护玩家");
                    startTimeCountdown(second);
                    break;
                case 5:
                    AudioPlayer.getInstance().play("bg_night_farmer9.mp3");
                    second = nightOperate.getFarmer().getSecond();
                    tvState.setText("天黑了");
                    startTimeCountdown(second);
                    break;
                case 6:
                    AudioPlayer.getInstance().play("bg_night_witch9.mp3");
                    second = nightOperate.getWitch().getSecond();
                    tvState.setText("天黑了");
                    startTimeCountdown(second);
                    break;
                default:
                    break;
            }
        } else {
            AudioPlayer.getInstance().play("bg_night_farmer9.mp3");
            second = nightOperate.getFarmer().getSecond();
            tvState.setText("天黑了");
            startTimeCountdown(second);

            btnMessage.setVisibility(View.VISIBLE);
        }

        btnWolfBlew.setVisibility(View.GONE);

        btnAddTime.setVisibility(View.INVISIBLE);

        gameAdapter.setPlayers(BaseGameActivity.players);
    }

    private void showBuyRoleDialog(GameMsgData data) {
        // Spectators get nothing. Seated players get the dialog with the message's seconds, lose
        // the start and leave controls, and hear no remote audio.
        int second = data.getSecond();
        final GameStartData startData = JSON.parseObject(data.getData().toString(), GameStartData.class);
        if (!isSpectator()) {
            //座位上的人显示
            new GameBuyRoleDialog(this,
                    startData, second).show();
            btnStart.setVisibility(View.GONE);
            btnLeaveSeat.setVisibility(View.GONE);
            gameAdapter.setPlayers(BaseGameActivity.players);
            btnMessage.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);

            getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        }
    }


    private void handleGameStart(GameMsgData data) {
        // Seated players see the role dialog with a leftSecond of 5 and the same role image and
        // name as showRoleIdentification; remote audio is muted.
        AudioPlayer.getInstance().play("start_game.mp3");

        if (!isSpectator()) {
            //座位上的人显示
            int roleId = BaseGameActivity.selfPlayer.getUser().getRole_id();
            btnStart.setVisibility(View.GONE);
            btnLeaveSeat.setVisibility(View.GONE);
            gameAdapter.setPlayers(BaseGameActivity.players);
            showGameDialogWithType(roleId, 5);


            btnMessage.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.INVISIBLE);
            rlIdentification.setVisibility(View.VISIBLE);

            switch (BaseGameActivity.selfPlayer.getUser().getRole_id()) {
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
            getWorker().getRtcEngine().muteAllRemoteAudioStreams(true);
        }
    }


    private void handleRefresh(GameMsgData data) {
        // Answers type 501 wolf-pick messages with a full redraw.
        gameAdapter.setPlayers(BaseGameActivity.players);
    }

    public void showGameDialog(int roleId) {
        new GameDialog(context, roleId, true).show();
    }

    public void showGameDialogWithType(int roleId, int leftSecond) {
        new GameDialog(context, roleId, leftSecond).show();
    }

    public void showDieResultDialog(int userId, int dieType, int leftSecond) {
        // dieType 2 shows a death dialog for that single user; other types show a result dialog
        // with the user's data, or with none when userId is 0.
        if (dieType == 2) {
            List<Integer> dieList = new ArrayList<>();
            dieList.add(Integer.valueOf(userId));
            new GameDieDialog(context, dieList, leftSecond).show();
        } else {
            RoomData.UserListBean user = null;
            if (userId != 0) {
                user = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userId, BaseGameActivity.players)).getUser();
            }
            new GameResultDialog(context, dieType, user, leftSecond).show();
        }

    }

    public void showAntidoteDialog(int target_user_id, int second, int seat_number, String avatar, int is_use, int hasAntidote) {
        // With is_use 0 and a victim, the antidote-die dialog appears only if hasAntidote is 1.
        // With is_use nonzero and a victim, GameAntidoteDialog gets the room and game ids. A
        // target of 0 always gives GameCantAntidoteDialog.
        if (is_use == 0) {
            if (target_user_id == 0) {
                //昨晚是平安夜
                new GameCantAntidoteDialog(
                        context, second).show();
            } else {
                if (hasAntidote == 1) {
                    new GameAntidoteDieDialog(
                            context, second, seat_number, avatar).show();
                } else {
                    new GameCantAntidoteDialog(
                            context, second).show();
                }
            }
        } else {
            if (target_user_id == 0) {
                //昨晚是平安夜
                new GameCantAntidoteDialog(
                        context, second).show();
            } else {
                new GameAntidoteDialog(
                        context, target_user_id, second, seat_number, avatar, is_use, BaseGameActivity.channelName, BaseGameActivity.gameId).show();
            }
        }
    }

    public void showCheckDialog(int second, String avatar, int seatNumber, int role_id/*1 为 非金水，2 为金水*/) {
        new GameCheckDialog(context, second, avatar, seatNumber, role_id).show();
    }

    public void showRunforDialog(int totalSecond) {
        new GameRunforDialog(context, totalSecond).show();
    }


    public void showVoteResultDialog(int userId, int dieType, int leftSecond) {
        // Same split as showDieResultDialog, but the non-death case uses GameVoteResultDialog.
        if (dieType == 2) {
            List<Integer> dieList = new ArrayList<>();
            dieList.add(Integer.valueOf(userId));
            new GameDieDialog(context, dieList, leftSecond).show();
        } else {
            RoomData.UserListBean user = null;
            if (userId != 0) {
                user = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userId, BaseGameActivity.players)).getUser();
            }
            new GameVoteResultDialog(context, dieType, user, leftSecond).show();
        }
    }

    public void showDieDialogForList(List<Integer> list, int dieType, int leftSecond) {
        // For types other than 2 the dialog gets the own user's data, not an entry from the list.
        if (dieType == 2) {
            new GameDieDialog(context, list, leftSecond).show();
        } else {
            RoomData.UserListBean user = null;
            if (BaseGameActivity.currentUserId != 0) {
                user = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).getUser();
            }
            new GameResultDialog(context, dieType, user, leftSecond).show();
        }
    }

    public void showSpeakOrderDialog(int second, int orderType, int seatNumber) {
        new GameSpeakOrderDialog(context, second, orderType, seatNumber).show();
    }

    @Override
    public void onSuccess(String response, String url) {
        // Replies are told apart by request URL; any other URL is ignored, and onFailure does
        // nothing.
        JSONObject jsonObj = JSON.parseObject(response);
        if (url.equals("game/userActionImmediate")) {
            try {
                // Only a seer gets a result: role_type is stored on the checked seat, the seat is
                // redrawn, and types 1 and 2 play a cue and open the check dialog.
                final int seatIndex = GameUtils.indexOfPlayerByUserId(jsonObj.getInteger("target_user_id").intValue(), BaseGameActivity.players);
                if (BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), BaseGameActivity.players)).getUser().getRole_id() == 3) {
                    LogUtil.log("result:", response);
                    BaseGameActivity.players.get(seatIndex).setRole_show_for_prophe(jsonObj.getInteger("role_type"));
                    final int roleType = jsonObj.getInteger("role_type");
                    final int nowSeat = jsonObj.getInteger("now_seat");
                    final String avatar = BaseGameActivity.players.get(GameUtils.mapTalkIconIndex(nowSeat, gameType)).getUser().getAvatar();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            gameAdapter.updatePlayer(BaseGameActivity.players, seatIndex);
                            switch (roleType) {
                                case 1:
                                    SoundPlayer.getInstance().play("check_wolf.mp3");
                                    showCheckDialog(5, avatar, nowSeat, 1);
                                    break;
                                case 2:
                                    SoundPlayer.getInstance().play("check_gold.mp3");
                                    showCheckDialog(5, avatar, nowSeat, 2);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        } else if (url.equals("game/passmike")) {

            // After the server accepts the pass, the own seat stops speaking, its time clears and
            // selfPlayer is refreshed; mic and remote video go off on the main thread.
            int selfIndex = GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players);
            players.get(selfIndex).setSpeaking(false);
            players.get(selfIndex).setSpeakTime(0);
            BaseGameActivity.findSelfPlayer();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                    gameAdapter.setPlayers(BaseGameActivity.players);

                }
            });

        } else if (url.equals("/beforegame/changeseatRedis")) {
            // type 0 carries userinfo, shown as a profile; type 1 carries room data that replaces
            // visitors and seats.
            final int type = jsonObj.getInteger("type");
            if (type == 0) {
                GameMsgData data = JSON.parseObject(response, GameMsgData.class);
                showUserInfo(data.getUserinfo());
            } else if (type == 1) {
                GameMsgData data = JSON.parseObject(response, GameMsgData.class);
                if (data.getRoomdata() != null) {
                    userList = data.getRoomdata().getVistorList();
                    updatePlayers(data.getRoomdata().getUserList());
                    refreshRoomAndSeats();
                }
            }

        } else if (url.equals("beforegame/leaveseat")) {
            // Leaving a seat makes the user a spectator: the mic is muted and the speaking bar and
            // leave button are hidden.
            GameMsgData data = JSON.parseObject(response, GameMsgData.class);
            if (data.getRoomdata() != null) {
                userList = data.getRoomdata().getVistorList();
                updatePlayers(data.getRoomdata().getUserList());
                refreshRoomAndSeats();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getWorker().getRtcEngine().muteLocalAudioStream(true);
                        rlBottom.setVisibility(View.INVISIBLE);
                        btnLeaveSeat.setVisibility(View.GONE);
                    }
                });
            }
        } else if (url.equals("beforegame/holdseat")) {
            // Taking a seat mirrors changeseatRedis; on success the speaking bar and leave button
            // appear with the mic button deselected.
            final int type = jsonObj.getInteger("type");
            if (type == 0) {
                GameMsgData data = JSON.parseObject(response, GameMsgData.class);
                showUserInfo(data.getUserinfo());
            } else if (type == 1) {
                GameMsgData data = JSON.parseObject(response, GameMsgData.class);
                if (data.getRoomdata() != null) {
                    userList = data.getRoomdata().getVistorList();
                    updatePlayers(data.getRoomdata().getUserList());
                    refreshRoomAndSeats();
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
        } else if (url.equals("game/usercampaign")) {
            // Withdrawing from the campaign redraws the campaign panels and clears the get-ready
            // icon.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    updateCampaignButtons();
                    imgReadyToSpeak.setVisibility(View.INVISIBLE);
                }
            });
        } else if (url.equals("beforegame/beginready")) {
            // Both ready requests switch to the ready screen locally without waiting for type 32.
            roomStatus = 2;
            refreshByGameStatus();
        } else if (url.equals("beforegame/userready")) {
            roomStatus = 2;
            refreshByGameStatus();
        } else if (url.equals("game/wolfblew")) {
            // Own self-destruct accepted: speech stops, mic and video go off and the own campaign
            // flag clears.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    hideVideoIfOpen();
                    stopSpeakTimer();
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    getWorker().getRtcEngine().muteAllRemoteVideoStreams(true);
                    btnWolfBlew.setVisibility(View.INVISIBLE);
                    BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), BaseGameActivity.players)).setCampaign(false);
                }
            });
        } else if (url.equals("beforegame/getVisitorData")) {
            // The visitor list replaces userList and updates the viewer count.
            VistorData data = JSON.parseObject(response, VistorData.class);
            BaseGameActivity.userList = data.getVistorarray();
            if (BaseGameActivity.userList.size() != 0) {
                tvViewerCount.setText("" + BaseGameActivity.userList.size());
            } else {
                tvViewerCount.setText("0");
            }
        } else if (url.equals("game/extraTimeCard")) {
            // Extra time card used: the target's speak time becomes second, the score balance is
            // stored, and the button shows the remaining cards before the countdown restarts.
            JSONObject cardResult = JSON.parseObject(response);
            final int balanceScore = cardResult.getIntValue("balanceScore");
            final int second = cardResult.getIntValue("second");
            final int extraTimeCard = cardResult.getIntValue("extraTimeCard");
            final int targetUserId = cardResult.getIntValue("targe_user_id");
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
                    btnAddTime.setText("" + extraTimeCard);
                    gameAdapter.setPlayers(BaseGameActivity.players);

                    btnTime.setText("" + second);
                    startTimeCountdown(second);
                }
            });
        } else if (url.equals("beforegame/updateRoomInfo")) {
            // The lock flag is flipped locally to match the toggle just sent.
            if (isSetPassword == 0) {
                isSetPassword = 1;
            } else {
                isSetPassword = 0;
            }
            refreshByGameStatus();

        } else if (url.equals("home/queryMall")) {
            MallPropList mallPropList = JSON.parseObject(response, MallPropList.class);
            // Reached when the player has no cards; each mall item with commodity_id 7 opens a
            // purchase dialog.
            for (int i = 0; i < mallPropList.getMallInfo().size(); i++) {
                if (mallPropList.getMallInfo().get(i).getCommodity_id() == 7) {
                    new BuyAddTimeDialog(context, mallPropList.getMallInfo().get(i)).show();
                }
            }
        }

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_home;
    }

    @Override
    protected void initViews() {
        // RoomData must arrive as an intent extra; its room id becomes channelName and its camera
        // flag cameraOpen.
        avLoading.show();
        final RoomData roomData = (RoomData) getIntent().getSerializableExtra("RoomData");
        cameraOpen = roomData.getIsOpencamera();

        channelName = "" + roomData.getRoom_id();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // This activity is added to the RTC event handler before joining, so callbacks raised by
        // the join reach it.
        getEventHandler().addEventHandler(this);
        channelKey = roomData.getChannel_key();

        getWorker().configEngine(10, "", "AES-128-XTS");
        getWorker().joinChannel(channelKey, channelName, currentUserId);
        getWorker().ensureRtcEngineReadyLock();
        getWorker().getRtcEngine().setEnableSpeakerphone(true);
        getWorker().getRtcEngine().setSpeakerphoneVolume(255);
        getWorker().getRtcEngine().startPreview();

        // The mic starts muted while video runs; speaking turns open it later.
        getWorker().getRtcEngine().muteLocalAudioStream(true);
        getWorker().getRtcEngine().muteLocalVideoStream(false);
        getWorker().getRtcEngine().muteAllRemoteVideoStreams(false);
        //设置网络质量监控
        getWorker().getRtcEngine().monitorConnectionEvent(true);
        // Volume keys then control the voice call stream.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Receivers and views are set up before EventBus registration, so an event arriving right
        // after registering finds gameAdapter built.
        registerReceivers();
        setupRecyclerView();
        initRoomView(roomData);
        initRoomInfo();//初始化房间

        EventBus.getDefault().register(this);
        refreshByGameStatus();

        // One second later the password text is set again.
        tvState.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvState.setText("房间密码:" + roomData.getPassword());
            }
        }, 1000L);
        // Back is blocked for five seconds after entering.
        startBackCountdown(5);


        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic);
        } else {
            btnSpeak.setBackgroundResource(R.drawable.btn_game_mic_click);
        }
    }

    @Override
    protected void cleanup() {

        // The speak timer stops first, then EventBus is unregistered so no further events reach
        // the views; the channel and event handler are dropped, the receivers removed, the server
        // told and the shared game state reset.
        stopSpeakTimer();

        EventBus.getDefault().unregister(this);
        leaveRtcChannel();
        getEventHandler().removeEventHandler(this);
        AudioPlayer.getInstance().release();
        unregisterReceiver(timeTickReceiver);
        unregisterReceiver(networkReceiver);
        WerewolfApi.leaveRoom(this, channelName);
        resetGame();

    }

    /**
     * 退出房间
     */
    public void showExitDialog() {
        new RoomExitDialog(this).show();
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // uid 0 in a report stands for the local user and is mapped to currentUserId. Only
        // positive volumes are stored, so a seat keeps its last nonzero reading until
        // startSpeakCountdown resets it; redraws are posted to the main thread.
        for (int i = 0; i < speakers.length; i++) {
            int uid = (speakers[i].uid == 0) ? currentUserId : speakers[i].uid;
            for (int k = 0; k < players.size(); k++) {
                if (players.get(k).getUser() != null && uid == players.get(k).getUser().getUser_id() && speakers[i].volume > 0) {
                    players.get(k).setVolume(speakers[i].volume);
                    final int seatIndex = k;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            gameAdapter.updatePlayer(BaseGameActivity.players, seatIndex);
                        }
                    });
                }
            }
        }
    }

    /**
     * While the back timer runs, only the remaining seconds are shown. A player still in the game
     * during the ready phase or play (roomStatus 2 or 3) must confirm through RoomExitDialog;
     * anyone else closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        //倒计时中或游戏中不能直接返回
        if (backTimerRunning) {
            ToastUtils.showShort(context, tvBackTimer.getText().toString() + "秒后才可退出！");
        } else if (!isSelfOutOfGame()) {
            if (roomStatus != 3 && roomStatus != 2) {
                super.onBackPressed();
            } else {
                showExitDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddTime:
                if (!ClickThrottle.isFastClick()) {
                    // The button text holds the card count: 0 opens the mall to buy one, any other
                    // count uses a card, and the reply arrives under game/extraTimeCard.
                    if (Integer.valueOf(btnAddTime.getText().toString()).intValue() == 0) {
                        WerewolfApi.queryMall(this);
                    } else {
                        WerewolfApi.useExtraTimeCard(this, channelName, gameId);
                    }
                }
                break;
            case R.id.btnBack:
                MobclickAgent.onEvent(this, "goBackFromRoom");
                onBackPressed();
                break;
            case R.id.btnCampaign:
                if (!ClickThrottle.isFastClick()) {
                    WerewolfApi.campaign(this, channelName, gameId, 2);
                    // Withdrawing from the campaign (mode 2) clears the own seat at once rather
                    // than waiting for type 35.
                    btnCampaign.setVisibility(View.GONE);
                    BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setSpeakTime(0);
                    BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(BaseGameActivity.currentUserId, BaseGameActivity.players)).setCampaign(false);
                    gameAdapter.setPlayers(BaseGameActivity.players);
                    BaseGameActivity.findSelfPlayer();
                }
                break;
            case R.id.btnInvite:
                new InviteDialog(this, channelName, gameType, password).show();
                break;
            case R.id.btnLeaveSeat:
                if (!ClickThrottle.isFastClick()) {
                    WerewolfApi.leaveSeat(this, channelName, players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getSeatNumber());
                }
                break;
            case R.id.btnMessage:
                stopSpeakTimer();
                // Message mode 2 is for living wolves at night, 0 for the current speaker, 1 for
                // players out of the game and 0 for everyone else.
                if (gameStep % 2 == 1 && isSelfWolf() && !BaseGameActivity.isSelfDead()) {
                    new SendMsgDialog(context, channelName, 2, selfPlayer.getSeatNumber()).show();
                } else if (speakingSeat == BaseGameActivity.selfPlayer.getSeatNumber()) {
                    new SendMsgDialog(context, channelName, 0, selfPlayer.getSeatNumber()).show();
                } else {
                    new SendMsgDialog(context, channelName, isSelfOutOfGame() ? 1 : 0, selfPlayer.getSeatNumber()).show();
                }
                break;
            case R.id.btnPass:
                if (!ClickThrottle.isFastClick()) {
                    stopSpeakTimer();
                    // The seat number comes from the own list position through mapIconIndex.
                    int seatNumber = GameUtils.mapIconIndex(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players), gameType);
                    WerewolfApi.passMike(this, gameId, seatNumber);
                    clearSpeaking();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            gameAdapter.setPlayers(BaseGameActivity.players);
                            rlBottom.setVisibility(View.INVISIBLE);
                            btnMessage.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;
            case R.id.btnSetting:
                MobclickAgent.onEvent(this, "settingAtRoom");
                //房主可设置匹配
                if (selfPlayer.getUser().getIs_owner() == 1) {
                    // The owner's settings dialog also gets the lock flag so matching can be
                    // toggled.
                    new RoomSettingDialogOwner(this.context, password, tvSignal.getText().toString(), gameType, isSetPassword, cameraOpen).show();
                } else {
                    new RoomSettingDialog(this.context, password, tvSignal.getText().toString(), gameType, cameraOpen).show();
                }

                break;
            case R.id.btnSpeak:
                // Toggle mode only: each tap flips the mic and the own speaking marker.
                if (AppPreferences.getInstance().getSpeakMode() == 1) {
                    final int seatIndex = GameUtils.indexOfPlayerByUserId(currentUserId, players);
                    if (btnSpeak.isSelected()) {
                        btnSpeak.setSelected(false);
                        getWorker().getRtcEngine().muteLocalAudioStream(true);
                        players.get(seatIndex).setSpeaking(false);
                        gameAdapter.updatePlayer(players, seatIndex);
                    } else {
                        btnSpeak.setSelected(true);
                        getWorker().getRtcEngine().muteLocalAudioStream(false);
                        players.get(seatIndex).setSpeaking(true);
                        gameAdapter.updatePlayer(players, seatIndex);
                    }
                }
                break;
            case R.id.btnStart:
                if (!ClickThrottle.isFastClick()) {
                    // startButtonState is set by the room-state screens: 1 starts the ready phase, 2
                    // starts matching, 3 cancels it, 4 marks this player ready. 0 leaves the
                    // button inert.
                    switch (startButtonState) {
                        case 1:
                            //开始准备
                            WerewolfApi.beginReady(this, channelName);
                            break;
                        case 2:
                            //开始匹配
                            WerewolfApi.updateRoomInfo(this, channelName, 0, password);

                            // The notice dialog gets 0 for start-matching and 1 for cancel, the
                            // same values sent to updateRoomInfo.
                            new GameMatchNoticeDialog(context, 0).show();
                            break;
                        case 3:
                            //取消匹配
                            WerewolfApi.updateRoomInfo(this, channelName, 1, password);
                            new GameMatchNoticeDialog(context, 1).show();
                            break;
                        case 4:
                            //准备游戏
                            WerewolfApi.setReady(this, channelName, 1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.btnVideoSize:
                // videoSizeMode 0 means the video is full size, so the first tap shrinks it.
                // localVideoView must already exist. The surface buffer follows the new layout
                // size.
                int perHeight = ScreenUtils.getItemHeight(this, ScreenUtils.getAvailableHeight(ScreenUtils.getScreenHeight(this), ScreenUtils.dpToPx(this, videoSizeDp)));
                ViewGroup.LayoutParams originParams = llVideo.getLayoutParams();
                if (videoSizeMode == 0) {
                    resizeVideoView(perHeight, originParams);
                    localVideoView.getHolder().setFixedSize(originParams.width, originParams.height);
                    videoSizeMode = 1;
                    btnVideoSize.setSelected(true);
                } else {
                    expandVideoView(originParams);
                    localVideoView.getHolder().setFixedSize(originParams.width, originParams.height);
                    videoSizeMode = 0;
                    btnVideoSize.setSelected(false);
                }
                break;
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
            case R.id.llTopRoomState:
                MobclickAgent.onEvent(this, "OBListAtRoom");
                // The visitor popup opens only when there are visitors.
                if (userList != null && userList.size() != 0) {
                    showVisitorPopup(rootView);
                }
                break;
            case R.id.rlIdentification:
                if (!isSpectator()) {
                    showGameDialog(BaseGameActivity.selfPlayer.getUser().getRole_id());
                }
                break;
            default:
                break;
        }
    }

    public void onCustomizedFunctionClicked(View view) {
        if (speakerToggled) {
            toggleSpeakerphone();
        } else {
            switchCameraView();
        }
    }

    @Override
    public void onExtraCallback(int type, Object... data) {
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.log("onJoinChannelSuccess:" + channel);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.log("onLeaveChannel", "" + stats.users);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Upload quality 1 or 2 shows excellent, 3 fair, 4 or 5 poor with a NetNoticeDialog on
        // each such report, and 6 none; other values leave the text. Updates are posted to the
        // main thread.
        if (txQuality == 1 || txQuality == 2) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    tvSignal.setText("极佳");
                }
            });
        } else if (txQuality == 3) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    tvSignal.setText("一般");
                }
            });
        } else if (txQuality == 4 || txQuality == 5) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    tvSignal.setText("较差");
                    new NetNoticeDialog(GameNineActivity.this, 4, 0).show();
                }
            });
        } else if (txQuality == 6) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    tvSignal.setText("无");
                }
            });
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores currentUserId when it is 0 and channelName from preferences, then reloads the
        // room, so returning to the screen refreshes every seat.
        if (BaseGameActivity.currentUserId == 0) {
            BaseGameActivity.currentUserId = AppPreferences.getInstance().getUserId();
        }
        BaseGameActivity.channelName = AppPreferences.getInstance().loadString("home_room_id", "");
        reloadRoomData();


    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    /**
     * Push-to-talk (mode 0): pressing opens the mic and marks the own seat speaking, and lifting
     * closes it. Returning false leaves the touch unconsumed for other listeners.
     */
    @OnTouch
    public boolean onTouch(View view, MotionEvent event) {
        //按住说话模式
        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            final int seatIndex = GameUtils.indexOfPlayerByUserId(currentUserId, players);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getWorker().getRtcEngine().muteLocalAudioStream(false);
                    players.get(seatIndex).setSpeaking(true);
                    gameAdapter.updatePlayer(players, seatIndex);
                    break;
                case MotionEvent.ACTION_UP:
                    getWorker().getRtcEngine().muteLocalAudioStream(true);
                    players.get(seatIndex).setSpeaking(false);
                    gameAdapter.updatePlayer(players, seatIndex);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    /**
     * 收到某人说话信号
     */
    @Override
    public void onUserMuteAudio(final int userId, boolean muted) {
        // && binds tighter than ||: by day every seat's speaking marker follows mute changes, at
        // night only living wolves see them. On step 3, for example, a villager's screen ignores
        // the change.
        if (gameStep % 2 != 1 || isSelfWolf() && !BaseGameActivity.isSelfDead()) {
            final int seatIndex = GameUtils.indexOfPlayerByUserId(userId, players);
            players.get(seatIndex).setSpeaking(!muted);

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    gameAdapter.updatePlayer(players, seatIndex);
                }
            });
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }
}
