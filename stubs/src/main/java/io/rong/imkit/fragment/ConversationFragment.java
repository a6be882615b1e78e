package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.ImHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's conversation screen, placed by the app's layout. It lists the
 * messages of the conversation the activity's data URI names (rong://<package>/conversation/<type>
 * ?targetId=..), oldest first, each row drawn by the provider registered for its content; showing
 * them marks them read. A private conversation has a line to send a text.
 */
public class ConversationFragment extends ReloadingFragment {
    private ConversationType type;
    private String targetId;
    private ListView list;
    private final List<Message> messages = new ArrayList<>();

    @Override
    void reload() {
        messages.clear();
        // Every stored message of the conversation is read at once in this stub, whereas IMKit
        // loads a conversation's history a page at a time.
        for (Message message : ImHub.messagesOf(RongIMClient.getInstance().getCurrentUserId())) {
            // Content with no registered provider is left out of this stub's list, whereas IMKit
            // still shows such a message as an unknown-message row.
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)
                    && provider(message) != null) {
                messages.add(message);
            }
        }
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        list.setSelection(messages.size() - 1);
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        type = ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        targetId = data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(inflater.getContext());
        list.setAdapter(new MessageAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                provider(message).onItemClick(view, position, message.getContent(), new UIMessage(message));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                provider(message).onItemLongClick(view, position, message.getContent(), new UIMessage(message));
                return true;
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (type == ConversationType.PRIVATE) {
            LinearLayout bar = new LinearLayout(inflater.getContext());
            final EditText input = new EditText(inflater.getContext());
            Button send = new Button(inflater.getContext());
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(input.getText())) {
                        RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(input.getText().toString()),
                                null, null, null);
                        input.setText("");
                    }
                }
            });
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(send);
            root.addView(bar);
        }
        return root;
    }

    private static IContainerItemProvider.MessageProvider provider(Message message) {
        return RongIM.getMessageTemplate(message.getContent().getClass());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        /** Each row is made anew, as rows of different providers differ. */
        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider provider = provider(message);
            View view = provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, message.getContent(), new UIMessage(message));
            return view;
        }
    }
}
