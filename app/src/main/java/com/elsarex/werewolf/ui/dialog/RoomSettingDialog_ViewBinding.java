/*
 * Binds RoomSettingDialog's views from a source view and clears them again. The constructor looks
 * up eight views by id and stores them in the target's fields. It also routes taps on tv_feedback
 * to target.onViewClicked. unbind nulls those fields, removes the click listener and can succeed
 * only once per binding. findRequiredViewAsType throws when an id is missing or has the wrong
 * type, and the description string names the field in that error.
 */
package com.elsarex.werewolf.ui.dialog;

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

public class RoomSettingDialog_ViewBinding implements Unbinder {
  private RoomSettingDialog target;

  private View viewFeedback;

  public RoomSettingDialog_ViewBinding(final RoomSettingDialog target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", PwdEditText.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switchVideo, "field 'switchVideo'", ToggleButton.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.rlSpeak = Utils.findRequiredViewAsType(source, R.id.rlSpeak, "field 'rlSpeak'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.tv_gameType = Utils.findRequiredViewAsType(source, R.id.tv_gameType, "field 'tv_gameType'", TextView.class);
    target.tvSpeakMode = Utils.findRequiredViewAsType(source, R.id.tvSpeakMode, "field 'tvSpeakMode'", TextView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
    // Only tv_feedback gets a click listener. rlFeedback is bound as a field but gets no click
    // handling here.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener. Otherwise the listener would keep a
    // reference to the dialog.
    viewFeedback = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomSettingDialog target = this.target;
    // A second unbind on the same binding throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.switchVideo = null;
    target.rlVideo = null;
    target.rlSpeak = null;
    target.rlFeedback = null;
    target.tv_gameType = null;
    target.tvSpeakMode = null;
    target.llSetting = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
