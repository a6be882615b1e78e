/*
 * Binds a ChatAdapter.ChatViewHolder by finding each of its view ids in the given row view and
 * storing the views in the holder's fields. The binding keeps the holder, so it can clear those
 * fields later. unbind reverses the constructor's work and relies on the constructor having stored
 * the holder first.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

/**
 * Fills ChatViewHolder's five view fields from the item view by id. They stay set until unbind.
 */
public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ChatViewHolder target;

    public ChatAdapter$ChatViewHolder_ViewBinding(ChatAdapter.ChatViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at construction if the row layout lacks the id or the view
        // has another class. The quoted field name goes into that error.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.llImg, "field 'llImg'", LinearLayout.class);
        target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tvSeat, "field 'tvSeat'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ChatViewHolder target = this.target;
        // unbind works once. Clearing target below makes a second call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the holder from holding on to the row's views after unbind.
        target.img = null;
        target.tvRole = null;
        target.tvContent = null;
        target.llImg = null;
        target.tvSeat = null;
    }
}
