/*
 * Looks up a GameMatchNoticeDialog's button and notice text in source and stores them on the
 * dialog; unbind sets both back to null. It has the same shape as the other notice bindings, but
 * the text id here is tvNotice rather than tvContent.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameMatchNoticeDialog_ViewBinding implements Unbinder {
  private GameMatchNoticeDialog target;

  public GameMatchNoticeDialog_ViewBinding(GameMatchNoticeDialog target, View source) {
    this.target = target;

    // Throws if source lacks btn or if that view is not a Button.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    GameMatchNoticeDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tvNotice = null;
  }
}
