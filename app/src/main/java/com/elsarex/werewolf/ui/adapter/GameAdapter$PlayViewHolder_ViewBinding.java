/*
 * Binds the views of a GameAdapter.PlayViewHolder by id and later clears them. The constructor
 * looks up each id in the inflated row and stores the cast view in the holder's field of the same
 * name. unbind nulls those same fields and can succeed only once per binding.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.SquareProgressBar;

/**
 * ButterKnife.bind finds this class by the holder's binary class name plus the _ViewBinding
 * suffix, so the dollar sign of the nested class is part of the name it looks for.
 */
public class GameAdapter$PlayViewHolder_ViewBinding implements Unbinder {
  private GameAdapter.PlayViewHolder target;

  /**
   * Each lookup is required. If an id is absent from the inflated layout, or the view there has
   * another type, the call throws and the holder is never built. Every layout bound to
   * PlayViewHolder has to contain all the ids listed below.
   */
  public GameAdapter$PlayViewHolder_ViewBinding(GameAdapter.PlayViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field only in the exception message when the lookup fails.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.micImg = Utils.findRequiredViewAsType(source, R.id.micImg, "field 'micImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", RelativeLayout.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.imgState, "field 'imgState'", ImageView.class);
    target.imgPrepared = Utils.findRequiredViewAsType(source, R.id.imgPrepared, "field 'imgPrepared'", ImageView.class);
    target.imgRole = Utils.findRequiredViewAsType(source, R.id.img_role, "field 'imgRole'", ImageView.class);
    target.squar = Utils.findRequiredViewAsType(source, R.id.squar, "field 'squar'", SquareProgressBar.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
    target.imgDie = Utils.findRequiredViewAsType(source, R.id.imgDie, "field 'imgDie'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.tvKill = Utils.findRequiredViewAsType(source, R.id.tv_kill, "field 'tvKill'", TextView.class);
    target.tvTp = Utils.findRequiredViewAsType(source, R.id.tv_tp, "field 'tvTp'", TextView.class);
    target.tvSheriff = Utils.findRequiredViewAsType(source, R.id.tvSheriff, "field 'tvSheriff'", TextView.class);
    target.tvCampaign = Utils.findRequiredViewAsType(source, R.id.tvCampaign, "field 'tvCampaign'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.imgOffline = Utils.findRequiredViewAsType(source, R.id.imgOffline, "field 'imgOffline'", ImageView.class);
    target.imgNotSpeak = Utils.findRequiredViewAsType(source, R.id.imgNotSpeak, "field 'imgNotSpeak'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, so a
    // second unbind call throws instead of running again.
    GameAdapter.PlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; holder code that runs
    // after this finds these fields null.
    target.img = null;
    target.micImg = null;
    target.userName = null;
    target.imgNum = null;
    target.item = null;
    target.llItem = null;
    target.imgState = null;
    target.imgPrepared = null;
    target.imgRole = null;
    target.squar = null;
    target.btnAction = null;
    target.imgDie = null;
    target.rlItem = null;
    target.rlNum = null;
    target.tvKill = null;
    target.tvTp = null;
    target.tvSheriff = null;
    target.tvCampaign = null;
    target.imgTag = null;
    target.imgOffline = null;
    target.imgNotSpeak = null;
  }
}
