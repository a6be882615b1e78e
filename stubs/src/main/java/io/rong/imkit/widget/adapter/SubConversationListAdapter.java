package io.rong.imkit.widget.adapter;

import android.content.Context;

/**
 * Stand-in for RongCloud IMKit's sub-conversation list rows (the conversations of one type); they
 * look like the conversation list's.
 */
public class SubConversationListAdapter extends ConversationListAdapter {

    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
