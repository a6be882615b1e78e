/*
 * Wires LoginActivity's three sign-in buttons to its onViewClicked handler via ButterKnife and
 * removes those listeners on unbind. The constructor throws if any of the three ids is missing
 * from source; unbind throws if called a second time.
 */
package com.elsarex.werewolf.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener set on each view; the activity has no field
   * for them.
   */
  private View btnWechatView;
  private View btnPhoneView;
  private View btnQQView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnWechat, "method 'onViewClicked'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhone, "method 'onViewClicked'");
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQQ, "method 'onViewClicked'");
    btnQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Copying to a local first lets target be nulled before cleanup, so a repeat call fails at the
    // null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnQQView.setOnClickListener(null);
    btnQQView = null;
  }
}
