package io.rong.imkit.fragment;

import android.net.Uri;

/**
 * Stand-in for RongCloud IMKit's sub-conversation list: the conversation list narrowed to the type
 * the activity's data URI names (?type=system).
 */
public class SubConversationListFragment extends ConversationListFragment {

    @Override
    void reload() {
        Uri data = getActivity().getIntent().getData();
        adapter.setConversations(conversations(data == null ? null : data.getQueryParameter("type")));
    }
}
