/*
 * Copies six views found by id in source into a GameDieDialog's fields, then clears them on
 * unbind. Each lookup casts the view to the field's type, so the layout must hold every id with a
 * matching widget. After unbind the dialog must not read these fields.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameDieDialog_ViewBinding implements Unbinder {
  private GameDieDialog target;

  public GameDieDialog_ViewBinding(GameDieDialog target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws here, naming the quoted field, and the remaining
    // lookups are skipped.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.imgHeadRight = Utils.findRequiredViewAsType(source, R.id.imgHeadRight, "field 'imgHeadRight'", ImageView.class);
    target.imgNumRight = Utils.findRequiredViewAsType(source, R.id.imgNumRight, "field 'imgNumRight'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.frRight = Utils.findRequiredViewAsType(source, R.id.frRight, "field 'frRight'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the dialog's fields can still be nulled after this.target is
    // cleared.
    GameDieDialog target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgNum = null;
    target.imgHeadRight = null;
    target.imgNumRight = null;
    target.tvResult = null;
    target.frRight = null;
  }
}
