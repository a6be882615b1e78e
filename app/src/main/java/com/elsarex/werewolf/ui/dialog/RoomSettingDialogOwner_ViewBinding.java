/*
 * Connects RoomSettingDialogOwner's switches, password field, rows and labels to the layout, and
 * sends clicks on tv_feedback to the dialog's onViewClicked. The dialog's onCreate triggers it
 * through ButterKnife.bind right after setContentView, before any field is used. unbind reverses
 * it, setting each field to null and removing the feedback click listener.
 */
package com.elsarex.werewolf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.PwdEditText;

public class RoomSettingDialogOwner_ViewBinding implements Unbinder {
  private RoomSettingDialogOwner target;

  /**
   * Kept so unbind can detach the click listener, since the dialog has no field for tv_feedback.
   */
  private View feedbackView;

  @UiThread
  public RoomSettingDialogOwner_ViewBinding(final RoomSettingDialogOwner target, View source) {
    this.target = target;

    target.switchPwd = Utils.findRequiredViewAsType(source,R.id.switchPwd, "field 'switchPwd'", ToggleButton.class);
    target.et = Utils.findRequiredViewAsType(source,R.id.et, "field 'et'", PwdEditText.class);
    target.switchVideo = Utils.findRequiredViewAsType(source,R.id.switchVideo, "field 'switchVideo'", ToggleButton.class);
    target.rlVideo = Utils.findRequiredViewAsType(source,R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.rlSpeak = Utils.findRequiredViewAsType(source,R.id.rlSpeak, "field 'rlSpeak'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source,R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.tv_gameType = Utils.findRequiredViewAsType(source,R.id.tv_gameType, "field 'tv_gameType'", TextView.class);
    target.tvSpeakMode = Utils.findRequiredViewAsType(source,R.id.tvSpeakMode, "field 'tvSpeakMode'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source,R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    // findRequiredView only checks that the view is present, because tv_feedback is used only for
    // clicks; the description names the method for the error message.
    feedbackView = Utils.findRequiredView(source,R.id.tv_feedback, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a quick double tap is less likely to start FeedBackActivity twice.
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  public void unbind() {
    RoomSettingDialogOwner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPwd = null;
    target.et = null;
    target.switchVideo = null;
    target.rlVideo = null;
    target.rlSpeak = null;
    target.rlFeedback = null;
    target.tv_gameType = null;
    target.tvSpeakMode = null;
    target.llSetting = null;

    // The listener is detached before feedbackView is dropped, so a late click cannot reach the
    // cleared target.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
