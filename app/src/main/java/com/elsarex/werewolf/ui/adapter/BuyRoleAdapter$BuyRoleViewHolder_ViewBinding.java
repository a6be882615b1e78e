/*
 * Fills the button, role image and shadow image of a role-purchase row holder from its item view,
 * and nulls them on unbind.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class BuyRoleAdapter$BuyRoleViewHolder_ViewBinding implements Unbinder {
    private BuyRoleAdapter.BuyRoleViewHolder target;

    public BuyRoleAdapter$BuyRoleViewHolder_ViewBinding(
            BuyRoleAdapter.BuyRoleViewHolder buyRoleViewHolder, View view) {
        this.target = buyRoleViewHolder;
        // Each lookup throws if its id is absent or has the wrong widget type.
        buyRoleViewHolder.btn = Utils.findRequiredViewAsType(view, R.id.btn, "field 'btn'", Button.class);
        buyRoleViewHolder.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
        buyRoleViewHolder.imgShadow = Utils
                .findRequiredViewAsType(view, R.id.imgShadow, "field 'imgShadow'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is cleared at the end, so a second unbind returns here and does nothing.
        if (target == null) {
            return;
        }
        target.btn = null;
        target.img = null;
        target.imgShadow = null;
        target = null;
    }
}
