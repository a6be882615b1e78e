/*
 * Sub-conversation list adapter that binds rows exactly as SubConversationListAdapter does and
 * adds no behaviour of its own.
 */
package com.elsarex.werewolf.ui.adapter.a;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;

public class SubConversationAdapter extends SubConversationListAdapter{
    public SubConversationAdapter(Context context) {
        super(context);
    }
    @Override
    protected void bindView(View view, int position, UIConversation data) {
        super.bindView(view,position,data);
    }
}
