/*
 * Binds GameAntidoteDialog's four view fields to required views in the source view and nulls them
 * in unbind, which throws IllegalStateException if the bindings were already cleared.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameAntidoteDialog_ViewBinding implements Unbinder {
  private GameAntidoteDialog target;

  public GameAntidoteDialog_ViewBinding(GameAntidoteDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or the view has another type, so
    // layout changes must keep these ids and classes.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.btnAntidote = Utils.findRequiredViewAsType(source, R.id.btnAntidote, "field 'btnAntidote'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @Override
  public void unbind() {
    GameAntidoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgNum = null;
    target.btnAntidote = null;
    target.btnGiveUp = null;
  }
}
