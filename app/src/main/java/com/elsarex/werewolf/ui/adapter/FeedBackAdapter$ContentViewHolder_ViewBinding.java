/*
 * Finds the feedback cell's img and imgDelete views in the row and assigns them to the holder.
 * unbind nulls both fields and the holder reference, and a second unbind throws.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class FeedBackAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private FeedBackAdapter.ContentViewHolder target;

    public FeedBackAdapter$ContentViewHolder_ViewBinding(FeedBackAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // of another type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeedBackAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.imgDelete = null;
    }
}
