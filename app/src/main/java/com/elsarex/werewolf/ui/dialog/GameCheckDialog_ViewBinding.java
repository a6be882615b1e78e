/*
 * Fills the four view fields of GameCheckDialog from a root view and clears them on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameCheckDialog_ViewBinding implements Unbinder {
  private GameCheckDialog target;

  /**
   * Every id has to map to a view of the stated type under source, or the lookup fails naming the
   * quoted field.
   */
  public GameCheckDialog_ViewBinding(GameCheckDialog target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", ImageView.class);
    target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameCheckDialog target = this.target;
    // Target is cleared first, so unbind works only once and throws if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.imgHead = null;
    target.imgNum = null;
    target.imgRole = null;
  }
}
