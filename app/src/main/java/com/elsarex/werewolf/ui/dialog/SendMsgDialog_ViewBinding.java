/*
 * Binds SendMsgDialog's input field and its two tap targets. et is looked up by id, and both
 * R.id.view and R.id.sendView get debounced listeners that call target.onClick with the tapped
 * view. unbind clears et and removes both listeners, and throws if called a second time.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class SendMsgDialog_ViewBinding implements Unbinder {
  private SendMsgDialog target;

  private View viewOutside;

  private View viewSend;

  public SendMsgDialog_ViewBinding(final SendMsgDialog target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'onClick'");
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendView, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog.
    viewOutside.setOnClickListener(null);
    viewOutside = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
