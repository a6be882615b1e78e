/*
 * Binds a GameSpeakOrderDialog's two buttons and text view from source, and unbind sets all three
 * back to null. Lookups run btnLeft, btnRight, then text. The first id that is missing from source
 * or holds another widget type throws and names its quoted field.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class GameSpeakOrderDialog_ViewBinding implements Unbinder {
  private GameSpeakOrderDialog target;

  public GameSpeakOrderDialog_ViewBinding(GameSpeakOrderDialog target, View source) {
    this.target = target;

    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    GameSpeakOrderDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are cleared together, so none of them may be read after unbind.
    target.btnLeft = null;
    target.btnRight = null;
    target.text = null;
  }
}
