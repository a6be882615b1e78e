/*
 * Binds GameActivity's view fields from its layout and attaches listeners to the clickable views.
 * Every clickable view routes its clicks to the one GameActivity.onClick through a debouncing
 * listener. btnSpeak also forwards raw touches to GameActivity.onTouch. The constructor must run
 * against an inflated layout that contains every id, because any missing view or wrong view class
 * throws at once. unbind reverses the work exactly once, clearing the activity's fields and
 * detaching every listener through the view references this class keeps.
 */
package com.elsarex.werewolf.ui.activities;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.PageIndicatorView;
import com.wang.avi.AVLoadingIndicatorView;

public class GameActivity_ViewBinding implements Unbinder {
    private GameActivity target;

    /**
     * Each view field here keeps a view that got a listener, so unbind can detach it even after
     * the activity's own field has been cleared.
     */
    private View viewBtnVideoSize;

    private View viewBtnSpeak;

    private View viewBtnStart;

    private View viewBtnInvite;

    private View viewBtnMessage;

    private View viewBtnPass;

    private View viewBtnLeaveSeat;

    private View viewBtnCampaign;

    private View viewBtnWolfBlew;

    private View viewRlIdentification;

    private View viewBtnBack;

    private View viewBtnAddTime;

    /**
     * No activity field is bound for this view, so this reference is the only way unbind reaches
     * its click listener.
     */
    private View viewLlTopRoomState;

    private View viewBtnSetting;

    /**
     * The lint suppression covers the touch listener set on btnSpeak; lookups then run in a fixed
     * order, and the first missing id aborts the whole binding.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GameActivity_ViewBinding(GameActivity target, View source) {
        this.target = target;

        // Reused slot for views that both fill a field and get a listener: each is found untyped,
        // cast into its field, then saved in its view field.
        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // given class; the description string only names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
        target.frVideoSteam = Utils.findRequiredViewAsType(source, R.id.frVideoSteam, "field 'frVideoSteam'", FrameLayout.class);
        target.frVideoSteamPreview = Utils.findRequiredViewAsType(source, R.id.frVideoSteamPreview, "field 'frVideoSteamPreview'", FrameLayout.class);
        // Looked up without a type first because the same view object serves both the field and
        // the listener; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.btnVideoSize, "field 'btnVideoSize' and method 'onClick'");
        target.btnVideoSize = Utils.castView(view, R.id.btnVideoSize, "field 'btnVideoSize'", Button.class);
        viewBtnVideoSize = view;
        // The debouncing listener suppresses rapid repeat clicks, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share GameActivity.onClick, which has to tell them apart by
                // view id.
                target.onClick(p0);
            }
        });
        // btnSpeak is the only view with both a click listener and a touch listener.
        view = Utils.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak', method 'onClick', and method 'onTouch'");
        target.btnSpeak = Utils.castView(view, R.id.btnSpeak, "field 'btnSpeak'", Button.class);
        viewBtnSpeak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The touch listener is plain, not debounced, and its result decides whether the event is
        // consumed: when onTouch returns true, the view's own click handling does not run, so the
        // debounced onClick for this button never fires.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onClick'");
        target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
        viewBtnInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onClick'");
        target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
        viewBtnMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views: their fields are filled but no listener is attached, so taps on them
        // do nothing through this binding.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        // The class passed here must match the layout element's actual type, or the lookup throws
        // instead of returning a view.
        target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rlTopBanner, "field 'rlTopBanner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onClick'");
        target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
        viewBtnPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text views for viewer count and room number are bound only for the activity to update.
        target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tvViewerCount, "field 'tvViewerCount'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnLeaveSeat, "field 'btnLeaveSeat' and method 'onClick'");
        target.btnLeaveSeat = Utils.castView(view, R.id.btnLeaveSeat, "field 'btnLeaveSeat'", Button.class);
        viewBtnLeaveSeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Pre-game panel views, bound here as fields alone, with no listener.
        target.rlBeforeGame = Utils.findRequiredViewAsType(source, R.id.rlBeforeGame, "field 'rlBeforeGame'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);
        target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
        target.llBeforePlate = Utils.findRequiredViewAsType(source, R.id.llBeforePlate, "field 'llBeforePlate'", LinearLayout.class);
        target.tvBeforeState = Utils.findRequiredViewAsType(source, R.id.tvBeforeState, "field 'tvBeforeState'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        // The layout id bg_chat differs from the field name bgChat; only the R.id constant decides
        // which view is found.
        target.bgChat = Utils.findRequiredViewAsType(source, R.id.bg_chat, "field 'bgChat'", ImageView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.tvReadyCount = Utils.findRequiredViewAsType(source, R.id.tvReadyCount, "field 'tvReadyCount'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // Follows the same lookup, cast, store and listen sequence as the earlier buttons.
        view = Utils.findRequiredView(source, R.id.btnCampaign, "field 'btnCampaign' and method 'onClick'");
        target.btnCampaign = Utils.castView(view, R.id.btnCampaign, "field 'btnCampaign'", Button.class);
        viewBtnCampaign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnWolfBlew, "field 'btnWolfBlew' and method 'onClick'");
        target.btnWolfBlew = Utils.castView(view, R.id.btnWolfBlew, "field 'btnWolfBlew'", Button.class);
        viewBtnWolfBlew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        // A RelativeLayout rather than a button takes clicks here; setting a click listener also
        // marks the view clickable.
        view = Utils.findRequiredView(source, R.id.rlIdentification, "field 'rlIdentification' and method 'onClick'");
        target.rlIdentification = Utils.castView(view, R.id.rlIdentification, "field 'rlIdentification'", RelativeLayout.class);
        viewRlIdentification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tvRoleName, "field 'tvRoleName'", TextView.class);
        target.imgIdentification = Utils.findRequiredViewAsType(source, R.id.imgIdentification, "field 'imgIdentification'", ImageView.class);
        // The id tv_room_status is bound into the tvRoomStatus field; as with bg_chat, only the id
        // constant matters.
        target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvBackTimer = Utils.findRequiredViewAsType(source, R.id.tvBackTimer, "field 'tvBackTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        // btnBack is bound as an ImageView, not a Button, so the type check expects an ImageView
        // in the layout.
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgReadyToSpeak = Utils.findRequiredViewAsType(source, R.id.imgReadyToSpeak, "field 'imgReadyToSpeak'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnAddTime, "field 'btnAddTime' and method 'onClick'");
        target.btnAddTime = Utils.castView(view, R.id.btnAddTime, "field 'btnAddTime'", Button.class);
        viewBtnAddTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here through the seat buttons the views are fields only; clicks on them are not
        // handled by this binding.
        target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
        target.llWolfVideo = Utils.findRequiredViewAsType(source, R.id.llWolfVideo, "field 'llWolfVideo'", LinearLayout.class);
        target.llWolfVideo1 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo1, "field 'llWolfVideo1'", LinearLayout.class);
        target.llWolfVideo2 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo2, "field 'llWolfVideo2'", LinearLayout.class);
        // Four separate wolf video frames, each bound to its own field with no shared container
        // lookup.
        target.frVideoSteamWolf1 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf1, "field 'frVideoSteamWolf1'", FrameLayout.class);
        target.frVideoSteamWolf2 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf2, "field 'frVideoSteamWolf2'", FrameLayout.class);
        target.frVideoSteamWolf3 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf3, "field 'frVideoSteamWolf3'", FrameLayout.class);
        target.frVideoSteamWolf4 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf4, "field 'frVideoSteamWolf4'", FrameLayout.class);
        target.btnVideoSeat = Utils.findRequiredViewAsType(source, R.id.btnVideoSeat, "field 'btnVideoSeat'", Button.class);
        // The numbered wolf seat buttons get no listener, unlike the earlier buttons.
        target.btnWolfVideoSeat1 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat1, "field 'btnWolfVideoSeat1'", Button.class);
        target.btnWolfVideoSeat2 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat2, "field 'btnWolfVideoSeat2'", Button.class);
        target.btnWolfVideoSeat3 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat3, "field 'btnWolfVideoSeat3'", Button.class);
        target.btnWolfVideoSeat4 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat4, "field 'btnWolfVideoSeat4'", Button.class);
        // llTopRoomState and btnSetting have no activity field, so only their listeners are wired,
        // and the description string names just the method.
        view = Utils.findRequiredView(source, R.id.llTopRoomState, "method 'onClick'");
        viewLlTopRoomState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");
        viewBtnSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called once, when the activity's views are released; a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        GameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeated call fails at the check
        // above instead of clearing everything twice.
        this.target = null;

        // Every bound field goes back to null, so any GameActivity code that runs after unbind
        // sees null views.
        target.recyclerView = null;
        target.llVideo = null;
        target.frVideoSteam = null;
        target.frVideoSteamPreview = null;
        target.btnVideoSize = null;
        target.btnSpeak = null;
        target.btnStart = null;
        target.btnInvite = null;
        target.btnMessage = null;
        target.rlTitle = null;
        target.btnTime = null;
        target.tvState = null;
        target.rlTopBanner = null;
        target.btnPass = null;
        target.tvViewerCount = null;
        target.tvRoomNum = null;
        target.btnLeaveSeat = null;
        target.rlBeforeGame = null;
        target.tvTime = null;
        target.tvSignal = null;
        target.avLoading = null;
        target.llBeforePlate = null;
        target.tvBeforeState = null;
        target.viewPager = null;
        target.pageIndicatorView = null;
        target.bgChat = null;
        target.chronometer = null;
        target.tvReadyCount = null;
        target.rootView = null;
        target.btnCampaign = null;
        target.tvHelp = null;
        target.btnWolfBlew = null;
        target.rlBottom = null;
        target.rlIdentification = null;
        target.tvRoleName = null;
        target.imgIdentification = null;
        target.tvRoomStatus = null;
        target.rlBack = null;
        target.tvBackTimer = null;
        target.btnBack = null;
        target.imgReadyToSpeak = null;
        target.btnAddTime = null;
        target.imgGif = null;
        target.llWolfVideo = null;
        target.llWolfVideo1 = null;
        target.llWolfVideo2 = null;
        target.frVideoSteamWolf1 = null;
        target.frVideoSteamWolf2 = null;
        target.frVideoSteamWolf3 = null;
        target.frVideoSteamWolf4 = null;
        target.btnVideoSeat = null;
        target.btnWolfVideoSeat1 = null;
        target.btnWolfVideoSeat2 = null;
        target.btnWolfVideoSeat3 = null;
        target.btnWolfVideoSeat4 = null;

        // Listeners are removed through the saved views, not the target fields, since those were
        // just nulled and two of these views never had a field.
        viewBtnVideoSize.setOnClickListener(null);
        viewBtnVideoSize = null;
        viewBtnSpeak.setOnClickListener(null);
        // btnSpeak needs both its click and its touch listener removed.
        viewBtnSpeak.setOnTouchListener(null);
        viewBtnSpeak = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewBtnInvite.setOnClickListener(null);
        viewBtnInvite = null;
        viewBtnMessage.setOnClickListener(null);
        viewBtnMessage = null;
        viewBtnPass.setOnClickListener(null);
        viewBtnPass = null;
        viewBtnLeaveSeat.setOnClickListener(null);
        viewBtnLeaveSeat = null;
        viewBtnCampaign.setOnClickListener(null);
        viewBtnCampaign = null;
        viewBtnWolfBlew.setOnClickListener(null);
        viewBtnWolfBlew = null;
        viewRlIdentification.setOnClickListener(null);
        viewRlIdentification = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnAddTime.setOnClickListener(null);
        viewBtnAddTime = null;
        viewLlTopRoomState.setOnClickListener(null);
        viewLlTopRoomState = null;
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
    }
}
