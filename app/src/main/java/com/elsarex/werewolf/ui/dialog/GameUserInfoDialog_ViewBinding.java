/*
 * ButterKnife binder for GameUserInfoDialog. The constructor finds the view for each @BindView
 * field by id in the source view and casts it to the field's type; unbind clears those references
 * again. ButterKnife.bind(this) in the dialog's onCreate runs it after setContentView, so each of
 * these ids must exist in dialog_person_info.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameUserInfoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GameUserInfoDialog target;

  public GameUserInfoDialog_ViewBinding(GameUserInfoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, and its
    // message names the field. A layout change that drops or retypes one of these views therefore
    // fails at bind time.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.imgGender, "field 'imgGender'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvUID = Utils.findRequiredViewAsType(source, R.id.tvUID, "field 'tvUID'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tvPlayCount, "field 'tvPlayCount'", TextView.class);
    target.tvWinProbability = Utils.findRequiredViewAsType(source, R.id.tvWinProbability, "field 'tvWinProbability'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.btnAddFriend = Utils.findRequiredViewAsType(source, R.id.btnAddFriend, "field 'btnAddFriend'", TextView.class);
    target.btnPersonInfo = Utils.findRequiredViewAsType(source, R.id.btnPersonInfo, "field 'btnPersonInfo'", TextView.class);
    target.btnGetOut = Utils.findRequiredViewAsType(source, R.id.btnGetOut, "field 'btnGetOut'", TextView.class);
    target.llGetOut = Utils.findRequiredViewAsType(source, R.id.llGetOut, "field 'llGetOut'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method null the field before clearing the views. A
    // repeated call then finds null and throws IllegalStateException.
    GameUserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's hold on its views.
    target.imgHead = null;
    target.imgGender = null;
    target.tvNickName = null;
    target.tvUID = null;
    target.tvDistance = null;
    target.tvPlayCount = null;
    target.tvWinProbability = null;
    target.tvLikeCount = null;
    target.btnAddFriend = null;
    target.btnPersonInfo = null;
    target.btnGetOut = null;
    target.llGetOut = null;
    target.llReport = null;
    target.llInfo = null;
    target.rlBg = null;
  }
}
