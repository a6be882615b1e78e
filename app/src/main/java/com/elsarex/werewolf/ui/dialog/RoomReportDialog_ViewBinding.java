/*
 * Connects RoomReportDialog's radio group and its two buttons to the layout views, and releases
 * them on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class RoomReportDialog_ViewBinding implements Unbinder {
  private RoomReportDialog target;

  @UiThread
  public RoomReportDialog_ViewBinding(RoomReportDialog target, View source) {
    this.target = target;

    // radio is looked up as a RadioGroup; the dialog's Confirm handler casts its children to
    // RadioButton, so the layout must hold only those.
    target.radio = Utils.findRequiredViewAsType(source,R.id.radio, "field 'radio'", RadioGroup.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source,R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source,R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @CallSuper
  public void unbind() {
    RoomReportDialog target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.btnConfirm = null;
    target.btnGiveUp = null;
  }
}
