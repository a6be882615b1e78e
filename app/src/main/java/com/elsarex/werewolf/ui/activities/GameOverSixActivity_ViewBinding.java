/*
 * Connects GameOverSixActivity to its layout. The constructor assigns the two reward TextViews and
 * routes btnBack clicks to click() through a debouncing listener. unbind nulls the fields,
 * detaches the listener, and refuses to run twice.
 */
package com.elsarex.werewolf.ui.activities;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class GameOverSixActivity_ViewBinding implements Unbinder {
  private GameOverSixActivity target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View viewBtnBack;

  public GameOverSixActivity_ViewBinding(final GameOverSixActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.tvExperience, "field 'tvExperience'", TextView.class);
    view = Utils.findRequiredView(source, com.elsarex.werewolf.R.id.btnBack, "method 'click'");
    viewBtnBack = view;
    // Repeated taps close together are dropped by the debouncing listener before they reach
    // click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameOverSixActivity target = this.target;
    // The cleared target marks this binding as used; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvExperience = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
