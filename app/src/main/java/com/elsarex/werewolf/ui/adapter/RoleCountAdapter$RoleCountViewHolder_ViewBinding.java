/*
 * Connects a RoleCountAdapter.RoleCountViewHolder to the role label, win text and role image in
 * its row, and later releases them. The constructor finds each view by id and checks its type,
 * throwing when one is absent. unbind nulls those three fields and drops the holder, and calling
 * it twice throws.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class RoleCountAdapter$RoleCountViewHolder_ViewBinding implements Unbinder {
    private RoleCountAdapter.RoleCountViewHolder target;

    public RoleCountAdapter$RoleCountViewHolder_ViewBinding(RoleCountAdapter.RoleCountViewHolder target, View source) {
        this.target = target;

        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
        target.tvWin = Utils.findRequiredViewAsType(source, R.id.tvWin, "field 'tvWin'", TextView.class);
        target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleCountAdapter.RoleCountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRole = null;
        target.tvWin = null;
        target.imgRole = null;
    }
}
