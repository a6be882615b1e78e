/*
 * Binds CommonLoadingDialog's tv field to the required view with that id and clears it on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class CommonLoadingDialog_ViewBinding implements Unbinder {
  private CommonLoadingDialog target;

  public CommonLoadingDialog_ViewBinding(CommonLoadingDialog target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches a second unbind.
    this.target = null;

    target.tv = null;
  }
}
