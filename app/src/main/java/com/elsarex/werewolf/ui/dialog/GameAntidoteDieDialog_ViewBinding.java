/*
 * Fills the four view fields of GameAntidoteDieDialog from a root view and clears them again on
 * unbind; ButterKnife.bind finds this class by its name and builds it from the dialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameAntidoteDieDialog_ViewBinding implements Unbinder {
  private GameAntidoteDieDialog target;

  /**
   * Each lookup needs a view with that id and type under source, and the quoted field name goes
   * into the error raised when one is missing.
   */
  public GameAntidoteDieDialog_ViewBinding(GameAntidoteDieDialog target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.btnAntidote = Utils.findRequiredViewAsType(source, R.id.btnAntidote, "field 'btnAntidote'", Button.class);
    target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
  }

  @Override
  public void unbind() {
    GameAntidoteDieDialog target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgNum = null;
    target.btnAntidote = null;
    target.btnGiveUp = null;
  }
}
