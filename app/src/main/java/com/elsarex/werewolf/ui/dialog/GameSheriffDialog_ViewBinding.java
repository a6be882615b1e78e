/*
 * Binds a GameSheriffDialog's result text, avatar and seat-number image from source, and nulls
 * them on unbind. GameSheriffDialog.onCreate writes all three right after ButterKnife.bind: it
 * sets the text and loads both images through GlideUtils. Every id must therefore resolve, or the
 * dialog fails to open.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameSheriffDialog_ViewBinding implements Unbinder {
  private GameSheriffDialog target;

  public GameSheriffDialog_ViewBinding(GameSheriffDialog target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameSheriffDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.imgHead = null;
    target.imgNum = null;
  }
}
