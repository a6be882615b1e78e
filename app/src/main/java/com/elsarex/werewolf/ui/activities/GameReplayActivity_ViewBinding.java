/*
 * Connects GameReplayActivity to its inflated layout by assigning seven views, including both
 * RecyclerViews and the header texts. No click handlers are bound here because the activity
 * attaches its own listener to btnBack in initViews. unbind nulls every field it assigned and
 * throws if called again. The activity reads these fields in initViews and in the posted setup, so
 * binding must come before either.
 */
package com.elsarex.werewolf.ui.activities;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameReplayActivity_ViewBinding implements Unbinder {
  private GameReplayActivity target;

  public GameReplayActivity_ViewBinding(GameReplayActivity target, View source) {
    this.target = target;

    // Each lookup requires the id in the layout and the expected view type, and fails with the
    // quoted field name otherwise.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.infoRecyclerView = Utils.findRequiredViewAsType(source, R.id.infoRecyclerView, "field 'infoRecyclerView'", RecyclerView.class);
    target.tvGameId = Utils.findRequiredViewAsType(source, R.id.tvGameId, "field 'tvGameId'", TextView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameReplayActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.infoRecyclerView = null;
    target.tvGameId = null;
    target.tvRoomId = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.btnBack = null;
  }
}
