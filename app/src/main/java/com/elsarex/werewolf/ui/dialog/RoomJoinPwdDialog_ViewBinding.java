/*
 * Fills RoomJoinPwdDialog's password field, close button and notice text from the inflated layout,
 * and sets them back to null on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.PwdEditText;

public class RoomJoinPwdDialog_ViewBinding implements Unbinder {
  private RoomJoinPwdDialog target;

  @UiThread
  public RoomJoinPwdDialog_ViewBinding(RoomJoinPwdDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.et = Utils.findRequiredViewAsType(source,R.id.et, "field 'et'", PwdEditText.class);
    target.btnClose = Utils.findRequiredViewAsType(source,R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source,R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    RoomJoinPwdDialog target = this.target;
    // Clearing twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.btnClose = null;
    target.tvNotice = null;
  }
}
