/*
 * Gives GameRunforDialog its run-for and give-up buttons from source and nulls them on unbind.
 * GameRunforDialog.onCreate calls ButterKnife.bind before it sets the click listeners, so both
 * fields are set by then.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameRunforDialog_ViewBinding implements Unbinder {
  private GameRunforDialog target;

  public GameRunforDialog_ViewBinding(GameRunforDialog target, View source) {
    this.target = target;

    target.btnRunFor = Utils.findRequiredViewAsType(source, R.id.btnRunFor, "field 'btnRunFor'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @Override
  public void unbind() {
    GameRunforDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The countdown thread's posted label updates read btnRunFor, so that field is valid only
    // while the binding is still in place.
    target.btnRunFor = null;
    target.btnGiveUp = null;
  }
}
