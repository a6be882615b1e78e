/*
 * Fills the two button fields of GameCantAntidoteDialog from a root view and clears them on
 * unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameCantAntidoteDialog_ViewBinding implements Unbinder {
  private GameCantAntidoteDialog target;

  /**
   * Both ids have to resolve to Buttons under source, or the lookup fails naming the quoted field.
   */
  public GameCantAntidoteDialog_ViewBinding(GameCantAntidoteDialog target, View source) {
    this.target = target;

    target.btnAntidote = Utils.findRequiredViewAsType(source, R.id.btnAntidote, "field 'btnAntidote'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @Override
  public void unbind() {
    GameCantAntidoteDialog target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAntidote = null;
    target.btnGiveUp = null;
  }
}
