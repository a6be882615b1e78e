/*
 * Looks up four views in a source view and stores them in a FinishTaskDialog's fields, then sets
 * those fields back to null on unbind, so they hold views only between construction and that call.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Binds the four reward views. unbind clears them and may run only once.
 */
public class FinishTaskDialog_ViewBinding implements Unbinder {
  private FinishTaskDialog target;

  public FinishTaskDialog_ViewBinding(FinishTaskDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and it puts the quoted field name into that error.
    target.imgHead = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.imgHead, "field 'imgHead'", ImageView.class);
    // tvCoin's id, like the other ids, is qualified with
    // the app's R.
    target.tvCoin = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.rlFinishTask = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.rlFinishTask, "field 'rlFinishTask'", RelativeLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.imgType, "field 'imgType'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable after this.target is cleared, so its fields can
    // still be nulled below.
    FinishTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvCoin = null;
    target.rlFinishTask = null;
    target.imgType = null;
  }
}
