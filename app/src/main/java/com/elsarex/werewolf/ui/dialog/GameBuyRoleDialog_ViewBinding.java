/*
 * Fills the three view fields of GameBuyRoleDialog from a root view and clears them on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class GameBuyRoleDialog_ViewBinding implements Unbinder {
  private GameBuyRoleDialog target;

  /**
   * tvCoin is looked up through the imported R class, the other two through the app's own R. Each
   * lookup needs a view of the stated type at that id.
   */
  public GameBuyRoleDialog_ViewBinding(GameBuyRoleDialog target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.roleView = Utils.findRequiredViewAsType(source, com.elsarex.werewolf.R.id.roleView, "field 'roleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameBuyRoleDialog target = this.target;
    // unbind runs once; after target is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvSecond = null;
    target.roleView = null;
  }
}
