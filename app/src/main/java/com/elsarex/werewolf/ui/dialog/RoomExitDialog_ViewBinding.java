/*
 * Binds RoomExitDialog's two buttons to their layout views and clears them again. The constructor
 * runs when the dialog's onCreate calls ButterKnife.bind, after setContentView.
 */
package com.elsarex.werewolf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class RoomExitDialog_ViewBinding implements Unbinder {
  private RoomExitDialog target;

  @UiThread
  public RoomExitDialog_ViewBinding(RoomExitDialog target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source,R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source,R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @CallSuper
  public void unbind() {
    RoomExitDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnGiveUp = null;
  }
}
