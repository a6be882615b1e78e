/*
 * Fills the one image field of GameDialog from a root view and clears it on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameDialog_ViewBinding implements Unbinder {
  private GameDialog target;

  public GameDialog_ViewBinding(GameDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first one nulls target.
    GameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
