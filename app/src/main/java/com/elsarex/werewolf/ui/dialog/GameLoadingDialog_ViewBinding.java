/*
 * Wires GameLoadingDialog's text field to the R.id.text view and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameLoadingDialog_ViewBinding implements Unbinder {
  private GameLoadingDialog target;

  public GameLoadingDialog_ViewBinding(GameLoadingDialog target, View source) {
    this.target = target;

    // Binding fails at once if the view is missing or is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    GameLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
