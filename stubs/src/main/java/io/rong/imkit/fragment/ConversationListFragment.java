package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMKit's conversation list: the signed-in user's conversations, pinned
 * ones first, then the latest first. A type its URI marks "true" (?system=true) shows as one row.
 */
public class ConversationListFragment extends ReloadingFragment {
    ConversationListAdapter adapter;
    private Uri uri;

    @Override
    void reload() {
        // With no URI, or for a type the URI leaves out, every conversation type still shows in
        // this stub, whereas IMKit's list shows only the conversation types its URI names.
        adapter.setConversations(conversations(null));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(inflater.getContext());
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        return list;
    }

    /** The conversations of the given type ("system", ...), or of every type for null. */
    List<UIConversation> conversations(String type) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        Map<String, List<Message>> byTarget = new LinkedHashMap<>();
        for (Message message : ImHub.messagesOf(user)) {
            if (type == null || message.getConversationType().name().equals(type.toUpperCase(Locale.US))) {
                String key = message.getConversationType() + (gathered(message.getConversationType()) ? ""
                        : ":" + message.getTargetId());
                if (!byTarget.containsKey(key)) {
                    byTarget.put(key, new ArrayList<Message>());
                }
                byTarget.get(key).add(message);
            }
        }
        List<UIConversation> conversations = new ArrayList<>();
        for (List<Message> messages : byTarget.values()) {
            int unread = 0;
            for (Message message : messages) {
                unread += ImHub.isUnread(message) ? 1 : 0;
            }
            Message latest = messages.get(messages.size() - 1);
            conversations.add(new UIConversation(latest, unread, gathered(latest.getConversationType())));
        }
        Collections.sort(conversations, new Comparator<UIConversation>() {
            @Override
            public int compare(UIConversation a, UIConversation b) {
                boolean aTop = RongIMClient.getInstance().isTop(a.getConversationType(), a.getConversationTargetId());
                boolean bTop = RongIMClient.getInstance().isTop(b.getConversationType(), b.getConversationTargetId());
                if (aTop != bTop) {
                    return aTop ? -1 : 1;
                }
                return Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime());
            }
        });
        return conversations;
    }

    private boolean gathered(ConversationType type) {
        return uri != null && "true".equals(uri.getQueryParameter(type.name().toLowerCase(Locale.US)));
    }
}
