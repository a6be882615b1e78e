/*
 * Conversation list adapter that binds every row as the base adapter does, but gives the system
 * conversation whose target id is "2" a click handler that opens NewFriendActivity.
 */
package com.elsarex.werewolf.ui.adapter.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elsarex.werewolf.ui.activities.NewFriendActivity;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class NewFriendConversationAdapter extends ConversationListAdapter {
    private Context context;
    
    public NewFriendConversationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // Both branches call super.bindView; only the extra listener differs.
        if (data.getConversationType() == Conversation.ConversationType.SYSTEM&&data.getConversationTargetId().equals("2")) {
            super.bindView(v, position, data);

            // Set after super.bindView, so this listener replaces any click listener already on
            // the row view.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewFriendActivity.class));
                }
            });
        } else {
            super.bindView(v, position, data);
        }
    }
}
