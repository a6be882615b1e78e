/*
 * Binds the join-message holder's tvContent field to its TextView in the row view. unbind clears
 * that field so the holder stops referencing the view, and it may run only once.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class ChatAdapter$JoinViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.JoinViewHolder target;

    public ChatAdapter$JoinViewHolder_ViewBinding(ChatAdapter.JoinViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.JoinViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
