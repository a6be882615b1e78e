/*
 * Looks up the vote-message holder's ll container in the inflated row and assigns it. unbind drops
 * both the holder reference and the container.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class ChatAdapter$VoteViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.VoteViewHolder target;

    public ChatAdapter$VoteViewHolder_ViewBinding(ChatAdapter.VoteViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming field 'll' if the layout has no such id or the view is
        // not a LinearLayout.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.VoteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
