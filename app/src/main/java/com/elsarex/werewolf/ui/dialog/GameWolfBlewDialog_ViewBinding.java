/*
 * ButterKnife binder for GameWolfBlewDialog. It finds btnConfirm and btnGiveUp as Buttons in the
 * bound view and throws if either is missing. unbind clears both and the target, so a second call
 * throws.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameWolfBlewDialog_ViewBinding implements Unbinder {
  private GameWolfBlewDialog target;

  public GameWolfBlewDialog_ViewBinding(GameWolfBlewDialog target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @Override
  public void unbind() {
    GameWolfBlewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnGiveUp = null;
  }
}
