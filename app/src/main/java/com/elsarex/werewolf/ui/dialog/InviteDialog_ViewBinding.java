/*
 * ButterKnife binder for InviteDialog. It finds btnGame and btnWeChat as LinearLayouts and
 * R.id.view as a plain View, and throws if any is missing. unbind clears them and the target, so a
 * second call throws. The field bound to btnWeChat is named btnWechat.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class InviteDialog_ViewBinding implements Unbinder {
  private InviteDialog target;

  public InviteDialog_ViewBinding(InviteDialog target, View source) {
    this.target = target;

    target.btnGame = Utils.findRequiredViewAsType(source, R.id.btnGame, "field 'btnGame'", LinearLayout.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btnWeChat, "field 'btnWechat'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    InviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGame = null;
    target.btnWechat = null;
    target.view = null;
  }
}
