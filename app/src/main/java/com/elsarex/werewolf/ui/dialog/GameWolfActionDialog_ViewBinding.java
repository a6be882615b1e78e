/*
 * ButterKnife binder for GameWolfActionDialog. It finds tvCountDown as a TextView and throws if it
 * is missing. unbind clears it and the target, so a second unbind throws.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameWolfActionDialog_ViewBinding implements Unbinder {
  private GameWolfActionDialog target;

  public GameWolfActionDialog_ViewBinding(GameWolfActionDialog target, View source) {
    this.target = target;

    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    GameWolfActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
  }
}
