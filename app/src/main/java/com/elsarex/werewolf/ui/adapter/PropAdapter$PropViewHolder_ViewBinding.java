/*
 * Wires a PropAdapter.PropViewHolder to its row views and clears those references again. The
 * constructor finds each view by id in the source view and checks it against the field's type,
 * failing if one is missing. unbind later nulls the same four fields, so it can only follow the
 * constructor.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class PropAdapter$PropViewHolder_ViewBinding implements Unbinder {
    private PropAdapter.PropViewHolder target;

    public PropAdapter$PropViewHolder_ViewBinding(PropAdapter.PropViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
        target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropAdapter.PropViewHolder target = this.target;
        // Each binding can be cleared once; a second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescribe = null;
        target.tvUnitPrice = null;
        target.item = null;
    }
}
