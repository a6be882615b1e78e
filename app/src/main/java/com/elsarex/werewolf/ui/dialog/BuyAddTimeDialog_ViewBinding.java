/*
 * Binds BuyAddTimeDialog's annotated view fields to views found in the given source view, and
 * unbind releases them. The constructor looks up each id with findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type. unbind clears target first, so a second call throws
 * IllegalStateException and no dialog reference is kept.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.RotateTextView;

public class BuyAddTimeDialog_ViewBinding implements Unbinder {
  private BuyAddTimeDialog target;

  public BuyAddTimeDialog_ViewBinding(BuyAddTimeDialog target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message when the id is
    // absent or the type does not match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountTop = Utils.findRequiredViewAsType(source, R.id.tvCountTop, "field 'tvCountTop'", RotateTextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", ImageView.class);
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", ImageView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'btnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    BuyAddTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.tvName = null;
    target.tvCountTop = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
    target.btnAdd = null;
    target.btnDecrease = null;
    target.etCount = null;
    target.btnBuy = null;
  }
}
