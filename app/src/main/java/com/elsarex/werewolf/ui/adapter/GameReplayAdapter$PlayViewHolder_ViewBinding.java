/*
 * Connects each view field of a GameReplayAdapter.PlayViewHolder to the child view with the
 * matching id in the row's view, and clears those fields again on unbind. The constructor resolves
 * all eleven views in one pass through ButterKnife's Utils.findRequiredViewAsType, which throws
 * when an id is absent or the view has another type, so a layout missing any of them fails when
 * the holder is created. The binding keeps a reference to its holder until unbind runs, and unbind
 * may run only once.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameReplayAdapter$PlayViewHolder_ViewBinding implements Unbinder {
  private GameReplayAdapter.PlayViewHolder target;

  public GameReplayAdapter$PlayViewHolder_ViewBinding(GameReplayAdapter.PlayViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", RelativeLayout.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.imgState, "field 'imgState'", ImageView.class);
    // The layout id img_role is spelled differently from the field imgRole, as is rl_num below;
    // renaming either side means changing this lookup too.
    target.imgRole = Utils.findRequiredViewAsType(source, R.id.img_role, "field 'imgRole'", ImageView.class);
    target.imgDie = Utils.findRequiredViewAsType(source, R.id.imgDie, "field 'imgDie'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.tvSheriff = Utils.findRequiredViewAsType(source, R.id.tvSheriff, "field 'tvSheriff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReplayAdapter.PlayViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.userName = null;
    target.imgNum = null;
    target.item = null;
    target.llItem = null;
    target.imgState = null;
    target.imgRole = null;
    target.imgDie = null;
    target.rlItem = null;
    target.rlNum = null;
    target.tvSheriff = null;
  }
}
