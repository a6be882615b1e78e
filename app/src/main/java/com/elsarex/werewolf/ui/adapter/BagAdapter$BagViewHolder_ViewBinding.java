/*
 * Fills the name, description and count TextViews of a bag row holder from its item view, and
 * clears them again on unbind.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class BagAdapter$BagViewHolder_ViewBinding implements Unbinder {
    private BagAdapter.BagViewHolder target;

    public BagAdapter$BagViewHolder_ViewBinding(BagAdapter.BagViewHolder bagViewHolder,
            View view) {
        this.target = bagViewHolder;
        // findRequiredViewAsType throws if the id is missing from the row layout or is not a
        // TextView, so a layout change fails here at bind time.
        bagViewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'",
                TextView.class);
        bagViewHolder.tvDescribe = Utils.findRequiredViewAsType(view, R.id.tvDescribe, "field 'tvDescribe'",
                TextView.class);
        bagViewHolder.tvCount = Utils.findRequiredViewAsType(view, R.id.tvCount, "field 'tvCount'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and returns, so repeated calls do nothing.
        if (target == null) {
            return;
        }
        target.tvName = null;
        target.tvDescribe = null;
        target.tvCount = null;
        target = null;
    }
}
