/*
 * Fills a GameOpenNoticeDialog's btn and tvContent from the views under source, and unbind nulls
 * them. Lookups run btn first, so a missing btn throws before the text is looked up.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameOpenNoticeDialog_ViewBinding implements Unbinder {
  private GameOpenNoticeDialog target;

  public GameOpenNoticeDialog_ViewBinding(GameOpenNoticeDialog target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GameOpenNoticeDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the dialog holds no view references from this binding.
    target.btn = null;
    target.tvContent = null;
  }
}
