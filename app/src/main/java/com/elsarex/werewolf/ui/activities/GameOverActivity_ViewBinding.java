/*
 * Finds GameOverActivity's two reward texts and its back button in the given view tree, and unbind
 * later clears them. Construct once per bind, then call unbind once, after binding.
 */
package com.elsarex.werewolf.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class GameOverActivity_ViewBinding implements Unbinder {
  private GameOverActivity target;

  private View btnBackView;

  /**
   * Binds the two reward texts and sends btnBack taps to click(), which finishes the activity.
   * btnBack has no field, so only this binding holds it.
   */
  public GameOverActivity_ViewBinding(final GameOverActivity target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.tvExperience, "field 'tvExperience'", TextView.class);
    View view;
    // findRequiredView throws if btnBack is absent from the layout, and its message names the
    // 'click' method.
    view = Utils.findRequiredView(source, com.elsarex.werewolf.R.id.btnBack, "method 'click'");
    this.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    GameOverActivity target = this.target;
    // A second unbind call throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvExperience = null;

    // Removing the listener drops its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
