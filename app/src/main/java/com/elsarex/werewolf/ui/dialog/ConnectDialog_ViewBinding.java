/*
 * Wires ConnectDialog's btn to onViewClicked through ButterKnife's DebouncingOnClickListener,
 * which drops clicks that arrive in quick succession, and unhooks it in unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class ConnectDialog_ViewBinding implements Unbinder {
  private ConnectDialog target;

  /**
   * Kept so unbind can remove the click listener; without it the button would still call into the
   * dialog.
   */
  private View btnView;

  public ConnectDialog_ViewBinding(final ConnectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
