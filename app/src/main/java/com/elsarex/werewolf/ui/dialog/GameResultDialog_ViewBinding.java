/*
 * Binds a GameResultDialog's two ImageViews, img and imgDie, from source and clears them on
 * unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameResultDialog_ViewBinding implements Unbinder {
  private GameResultDialog target;

  public GameResultDialog_ViewBinding(GameResultDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The layout id is img_die while the field is imgDie, so renaming either one means editing
    // this lookup; the quoted name only labels the error.
    target.imgDie = Utils.findRequiredViewAsType(source, R.id.img_die, "field 'imgDie'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameResultDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgDie = null;
  }
}
