/*
 * ButterKnife binder for GameVoteResultDialog. It finds img and img_die as ImageViews in the bound
 * view and throws if either is missing. unbind clears both and the target, so a second unbind
 * throws.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameVoteResultDialog_ViewBinding implements Unbinder {
  private GameVoteResultDialog target;

  public GameVoteResultDialog_ViewBinding(GameVoteResultDialog target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgDie = Utils.findRequiredViewAsType(source, R.id.img_die, "field 'imgDie'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameVoteResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgDie = null;
  }
}
