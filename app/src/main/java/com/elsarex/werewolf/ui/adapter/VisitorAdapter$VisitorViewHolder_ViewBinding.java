/*
 * Attaches a VisitorAdapter.VisitorViewHolder to its avatar image, nickname text and clickable row
 * container, and detaches it again. The constructor resolves each view by id with a type check and
 * throws if one is missing. unbind nulls the three fields and forgets the holder, and a repeated
 * call throws.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class VisitorAdapter$VisitorViewHolder_ViewBinding implements Unbinder {
    private VisitorAdapter.VisitorViewHolder target;

    public VisitorAdapter$VisitorViewHolder_ViewBinding(VisitorAdapter.VisitorViewHolder target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorAdapter.VisitorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
        target.tvNickName = null;
        target.item = null;
    }
}
