/*
 * Connects a GameNineActivity to the views under a given root view. The constructor looks up each
 * view by resource id and stores it in the matching activity field. It also attaches click
 * listeners, and on btnSpeak a touch listener, that forward to the activity's onClick and onTouch.
 * unbind() undoes this by nulling the activity fields and detaching each of those listeners. The
 * binding holds the activity in target and keeps its own reference to every view that got a
 * listener, since unbind must reach those views again. It is built once and unbound once; a second
 * unbind throws.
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

public class GameNineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how unbind detects that it was
   * already called.
   */
  private GameNineActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the listeners set in the
   * constructor; each is set once there and nulled in unbind.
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
   * Suppresses the lint warning raised because a touch listener is set on btnSpeak below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public GameNineActivity_ViewBinding(final GameNineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception whose message includes the quoted description
    // if the id is absent from source or the view is not of the given class, so a layout missing
    // any of these ids cannot be bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.frVideoSteam = Utils.findRequiredViewAsType(source, R.id.frVideoSteam, "field 'frVideoSteam'", FrameLayout.class);
    target.frVideoSteamPreview = Utils.findRequiredViewAsType(source, R.id.frVideoSteamPreview, "field 'frVideoSteamPreview'", FrameLayout.class);
    // Reused for every view that needs both a field and a listener, so the same found instance is
    // cast for the field and then kept for unbind.
    View view;
    // Found and cast in two steps because the raw View is also needed for the listener and for
    // btnVideoSizeView.
    view = Utils.findRequiredView(source, R.id.btnVideoSize, "field 'btnVideoSize' and method 'onClick'");
    target.btnVideoSize = Utils.castView(view, R.id.btnVideoSize, "field 'btnVideoSize'", Button.class);
    this.btnVideoSizeView = view;
    // Every clickable view funnels into the same target.onClick(View), passing the tapped view so
    // the activity can tell them apart. DebouncingOnClickListener drops further clicks on any such
    // listener until the main thread has handled the one in flight, so a fast double tap gives one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSpeak is the only view wired to both onClick and onTouch.
    view = Utils.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak', method 'onClick', and method 'onTouch'");
    target.btnSpeak = Utils.castView(view, R.id.btnSpeak, "field 'btnSpeak'", Button.class);
    this.btnSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If target.onTouch returns true the event is consumed before the view's own touch handling,
    // so the click listener above will not fire for that gesture; returning false lets the click
    // through as well.
    view.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    this.btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
    this.btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = Utils.castView(view, R.id.btnMessage, "field 'btnMessage'", Button.class);
    this.btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener; these views are not kept in this class and unbind
    // only nulls the activity fields.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'btnTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rlTopBanner, "field 'rlTopBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onClick'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", Button.class);
    this.btnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvViewerCount = Utils.findRequiredViewAsType(source, R.id.tvViewerCount, "field 'tvViewerCount'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLeaveSeat, "field 'btnLeaveSeat' and method 'onClick'");
    target.btnLeaveSeat = Utils.castView(view, R.id.btnLeaveSeat, "field 'btnLeaveSeat'", Button.class);
    this.btnLeaveSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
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
    // The resource id is bg_chat while the field is bgChat; ids and field names are matched
    // explicitly here, not by name.
    target.bgChat = Utils.findRequiredViewAsType(source, R.id.bg_chat, "field 'bgChat'", ImageView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.tvReadyCount = Utils.findRequiredViewAsType(source, R.id.tvReadyCount, "field 'tvReadyCount'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCampaign, "field 'btnCampaign' and method 'onClick'");
    target.btnCampaign = Utils.castView(view, R.id.btnCampaign, "field 'btnCampaign'", Button.class);
    this.btnCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnWolfBlew, "field 'btnWolfBlew' and method 'onClick'");
    target.btnWolfBlew = Utils.castView(view, R.id.btnWolfBlew, "field 'btnWolfBlew'", Button.class);
    this.btnWolfBlewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // A RelativeLayout, not a button, receives clicks here, so the whole layout area acts as the
    // tap target.
    view = Utils.findRequiredView(source, R.id.rlIdentification, "field 'rlIdentification' and method 'onClick'");
    target.rlIdentification = Utils.castView(view, R.id.rlIdentification, "field 'rlIdentification'", RelativeLayout.class);
    this.rlIdentificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tvRoleName, "field 'tvRoleName'", TextView.class);
    target.imgIdentification = Utils.findRequiredViewAsType(source, R.id.imgIdentification, "field 'imgIdentification'", ImageView.class);
    target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvBackTimer = Utils.findRequiredViewAsType(source, R.id.tvBackTimer, "field 'tvBackTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // btnBack is cast to ImageView, so the layout must declare it as an ImageView or a subclass.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    this.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgReadyToSpeak = Utils.findRequiredViewAsType(source, R.id.imgReadyToSpeak, "field 'imgReadyToSpeak'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddTime, "field 'btnAddTime' and method 'onClick'");
    target.btnAddTime = Utils.castView(view, R.id.btnAddTime, "field 'btnAddTime'", Button.class);
    this.btnAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.btnVideoSeat = Utils.findRequiredViewAsType(source, R.id.btnVideoSeat, "field 'btnVideoSeat'", Button.class);
    target.btnWolfVideoSeat1 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat1, "field 'btnWolfVideoSeat1'", Button.class);
    target.btnWolfVideoSeat2 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat2, "field 'btnWolfVideoSeat2'", Button.class);
    target.btnWolfVideoSeat3 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat3, "field 'btnWolfVideoSeat3'", Button.class);
    target.btnWolfVideoSeat4 = Utils.findRequiredViewAsType(source, R.id.btnWolfVideoSeat4, "field 'btnWolfVideoSeat4'", Button.class);
    // llTopRoomState and btnSetting get a listener but no activity field; this binding's own
    // fields are the only references it keeps to them, so the activity reaches them only through
    // the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.llTopRoomState, "method 'onClick'");
    this.llTopRoomStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onClick'");
    this.btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; the second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    // Copied into a local before clearing the field so the nulling below still has the activity to
    // work on.
    GameNineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step failed the binding would already count as unbound.
    this.target = null;

    // Dropping these references stops the activity from holding views past the point where the
    // caller unbinds.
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

    // Each listener is an anonymous class that captured the activity, so a view still holding it
    // would keep the activity reachable; removing the listener and then the view reference breaks
    // that chain.
    btnVideoSizeView.setOnClickListener(null);
    btnVideoSizeView = null;
    btnSpeakView.setOnClickListener(null);
    // btnSpeak also has the touch listener, which holds the activity the same way and must be
    // cleared too.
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
    // These two views have no activity field to null, so detaching the listener and dropping the
    // reference here is all their cleanup.
    llTopRoomStateView.setOnClickListener(null);
    llTopRoomStateView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
