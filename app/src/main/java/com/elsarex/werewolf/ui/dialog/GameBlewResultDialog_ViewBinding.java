/*
 * Fills the three view fields of GameBlewResultDialog from a root view and clears them on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameBlewResultDialog_ViewBinding implements Unbinder {
  private GameBlewResultDialog target;

  /**
   * Every lookup needs its id to resolve to a view of the stated type, and reports the quoted
   * field name if it doesn't.
   */
  public GameBlewResultDialog_ViewBinding(GameBlewResultDialog target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    GameBlewResultDialog target = this.target;
    // Clearing target first makes unbind work once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgNum = null;
    target.tvResult = null;
  }
}
