/*
 * Connects the tvContent field of a GameReplayInfoAdapter.ContentViewHolder to the view with id
 * tvContent through ButterKnife's Utils.findRequiredViewAsType, which throws if that view is
 * absent or not a TextView, and nulls the field again on unbind.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameReplayInfoAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private GameReplayInfoAdapter.ContentViewHolder target;

  public GameReplayInfoAdapter$ContentViewHolder_ViewBinding(GameReplayInfoAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReplayInfoAdapter.ContentViewHolder target = this.target;
    // Calling unbind a second time lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
