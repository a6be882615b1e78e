/*
 * Connects GameWolfKingActivity's view fields and click handlers to an inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up each id under source and stores the
 * typed views in the activity's fields. For fourteen clickable views it also attaches a debouncing
 * click listener that forwards to the activity's single onClick, and btnSpeak gets a touch
 * listener as well. Views that carry listeners are also kept in this object's own fields, so
 * unbind can detach those listeners after nulling the activity's fields. unbind works only once; a
 * second call throws.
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

public class GameWolfKingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is the marker the next unbind
   * call uses to detect that bindings were already cleared.
   */
  private GameWolfKingActivity target;

  /**
   * Holds the view under btnVideoSize so unbind can remove its listener. The thirteen fields below
   * do the same for the other views given listeners, including llTopRoomState and btnSetting,
   * which have no field on the activity.
   */
  private View btnVideoSizeView;
  private View btnSpeakView;
  private View btnStartView;
  private View btnInviteView;
  private View btnMessageView;
  private View btnPassView;
  private View btnLeaveSeatView;
  private View btnCampaignView;
  private View btnWolfBlewView;
  private View rlIdentificationView;
  private View btnBackView;
  private View btnAddTimeView;
  private View llTopRoomStateView;
  private View btnSettingView;

  /**
   * Lint raises the ClickableViewAccessibility check for setting an OnTouchListener on a clickable
   * view, as done for btnSpeak below; this annotation silences it for the constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public GameWolfKingActivity_ViewBinding(GameWolfKingActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener: findRequiredView fetches
    // it untyped, castView then checks its class, and the untyped reference is kept for listener
    // cleanup.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another class. The layout must therefore contain every id bound
    // here; binding stops at the first failure and leaves later fields unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.frVideoSteam = Utils.findRequiredViewAsType(source, R.id.frVideoSteam, "field 'frVideoSteam'", FrameLayout.class);
    target.frVideoSteamPreview = Utils.findRequiredViewAsType(source, R.id.frVideoSteamPreview, "field 'frVideoSteamPreview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnVideoSize, "field 'btnVideoSize' and method 'onClick'");
    target.btnVideoSize = Utils.castView(view, R.id.btnVideoSize, "field 'btnVideoSize'", Button.class);
    btnVideoSizeView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // drops further clicks on any debounced view until its posted re-enable runs on the main
    // thread, so two buttons tapped together deliver one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here forwards to the same target.onClick, so the view passed in is
        // the only way for the activity to tell the sources apart.
        target.onClick(v);
      }
    });
    // btnSpeak is the one view bound to both onClick and onTouch, and both listeners sit on the
    // same view.
    view = Utils.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak', method 'onClick', and method 'onTouch'");
    target.btnSpeak = Utils.castView(view, R.id.btnSpeak, "field 'btnSpeak'", Button.class);
    btnSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Android calls this listener before the view's own touch handling. When target.onTouch
    // returns true the event is consumed and the view's click detection never sees it, so the
    // click listener above fires only for touches where onTouch returns false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups with no listener need no entry among this object's fields, because unbind only has
    // to null them on the activity.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rlTopBanner, "field 'rlTopBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onClick'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
    btnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tvViewerCount, "field 'tvViewerCount'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLeaveSeat, "field 'btnLeaveSeat' and method 'onClick'");
    target.btnLeaveSeat = Utils.castView(view, R.id.btnLeaveSeat, "field 'btnLeaveSeat'", Button.class);
    btnLeaveSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBeforeGame = Utils.findRequiredViewAsType(source, R.id.rlBeforeGame, "field 'rlBeforeGame'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.avLoading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.llBeforePlate = Utils.findRequiredViewAsType(source, R.id.llBeforePlate, "field 'llBeforePlate'", LinearLayout.class);
    target.tvBeforeState = Utils.findRequiredViewAsType(source, R.id.tvBeforeState, "field 'tvBeforeState'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.bgChat = Utils.findRequiredViewAsType(source, R.id.bg_chat, "field 'bgChat'", ImageView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvReadyCount = Utils.findRequiredViewAsType(source, R.id.tvReadyCount, "field 'tvReadyCount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCampaign, "field 'btnCampaign' and method 'onClick'");
    target.btnCampaign = Utils.castView(view, R.id.btnCampaign, "field 'btnCampaign'", Button.class);
    btnCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnWolfBlew, "field 'btnWolfBlew' and method 'onClick'");
    target.btnWolfBlew = Utils.castView(view, R.id.btnWolfBlew, "field 'btnWolfBlew'", Button.class);
    btnWolfBlewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // rlIdentification is a RelativeLayout rather than a Button, yet it is wired exactly like the
    // buttons; castView checks its class against RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlIdentification, "field 'rlIdentification' and method 'onClick'");
    target.rlIdentification = Utils.castView(view, R.id.rlIdentification, "field 'rlIdentification'", RelativeLayout.class);
    rlIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tvRoleName, "field 'tvRoleName'", TextView.class);
    target.imgIdentification = Utils.findRequiredViewAsType(source, R.id.imgIdentification, "field 'imgIdentification'", ImageView.class);
    target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvBackTimer = Utils.findRequiredViewAsType(source, R.id.tvBackTimer, "field 'tvBackTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView accepts any subclass of ImageView for btnBack; if the layout declares a Button
    // under this id, binding throws here.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgReadyToSpeak = Utils.findRequiredViewAsType(source, R.id.imgReadyToSpeak, "field 'imgReadyToSpeak'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddTime, "field 'btnAddTime' and method 'onClick'");
    target.btnAddTime = Utils.castView(view, R.id.btnAddTime, "field 'btnAddTime'", Button.class);
    btnAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
    target.llWolfVideo = Utils.findRequiredViewAsType(source, R.id.llWolfVideo, "field 'llWolfVideo'", LinearLayout.class);
    target.llWolfVideo1 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo1, "field 'llWolfVideo1'", LinearLayout.class);
    target.llWolfVideo2 = Utils.findRequiredViewAsType(source, R.id.llWolfVideo2, "field 'llWolfVideo2'", LinearLayout.class);
    target.frVideoSteamWolf1 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf1, "field 'frVideoSteamWolf1'", FrameLayout.class);
    target.frVideoSteamWolf2 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf2, "field 'frVideoSteamWolf2'", FrameLayout.class);
    target.frVideoSteamWolf3 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf3, "field 'frVideoSteamWolf3'", FrameLayout.class);
    target.frVideoSteamWolf4 = Utils.findRequiredViewAsType(source, R.id.frVideoSteamWolf4, "field 'frVideoSteamWolf4'", FrameLayout.class);
    // The five seat buttons are bound as fields only. No listener is attached to them, so this
    // binding provides no click handling for them.
    target.btnVideoSeat = Utils.findRequiredViewAsType(source, R.id.btnVideoSeat, "field 'btnVideoSeat'", Button.class);
    target.btnWolfVideoSeat1 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat1, "field 'btnWolfVideoSeat1'", Button.class);
    target.btnWolfVideoSeat2 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat2, "field 'btnWolfVideoSeat2'", Button.class);
    target.btnWolfVideoSeat3 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat3, "field 'btnWolfVideoSeat3'", Button.class);
    target.btnWolfVideoSeat4 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat4, "field 'btnWolfVideoSeat4'", Button.class);
    // llTopRoomState and btnSetting receive click forwarding but are not stored on the activity.
    // Their description string mentions only the method, and it appears in the exception message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.llTopRoomState, "method 'onClick'");
    llTopRoomStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameWolfKingActivity target = this.target;
    // Copying target into a local before the check lets the method null the field at once and
    // still use the local afterwards; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields stop referencing the views, so activity code that touches them after
    // unbind reads null.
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

    // Each listener captured the activity through target, so removing the listeners drops the
    // views' hold on the activity. The view references kept here are then cleared as well.
    btnVideoSizeView.setOnClickListener(null);
    btnVideoSizeView = null;
    btnSpeakView.setOnClickListener(null);
    // btnSpeak also drops its touch listener, the only touch listener set in the constructor.
    btnSpeakView.setOnTouchListener(null);
    btnSpeakView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnPassView.setOnClickListener(null);
    btnPassView = null;
    btnLeaveSeatView.setOnClickListener(null);
    btnLeaveSeatView = null;
    btnCampaignView.setOnClickListener(null);
    btnCampaignView = null;
    btnWolfBlewView.setOnClickListener(null);
    btnWolfBlewView = null;
    rlIdentificationView.setOnClickListener(null);
    rlIdentificationView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddTimeView.setOnClickListener(null);
    btnAddTimeView = null;
    // These two views have no activity field, so removing their listeners is all the cleanup they
    // need.
    llTopRoomStateView.setOnClickListener(null);
    llTopRoomStateView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
