/*
 * Connects the tvTitle field of a GameReplayInfoAdapter.TitleViewHolder to the view with id
 * tvTitle through ButterKnife's Utils.findRequiredViewAsType, which throws if that view is absent
 * or not a TextView, and nulls the field again on unbind.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameReplayInfoAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private GameReplayInfoAdapter.TitleViewHolder target;

  public GameReplayInfoAdapter$TitleViewHolder_ViewBinding(GameReplayInfoAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReplayInfoAdapter.TitleViewHolder target = this.target;
    // Calling unbind a second time lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
