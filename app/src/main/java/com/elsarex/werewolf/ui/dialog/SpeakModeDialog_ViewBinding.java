/*
 * Binds SpeakModeDialog's radio group and its two buttons by id and clears them in unbind. Lookups
 * throw if an id is missing or has the wrong type.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class SpeakModeDialog_ViewBinding implements Unbinder {
  private SpeakModeDialog target;

  public SpeakModeDialog_ViewBinding(SpeakModeDialog target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbClick = Utils.findRequiredViewAsType(source, R.id.rbClick, "field 'rbClick'", RadioButton.class);
    target.rbTouch = Utils.findRequiredViewAsType(source, R.id.rbTouch, "field 'rbTouch'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SpeakModeDialog target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.rbClick = null;
    target.rbTouch = null;
  }
}
