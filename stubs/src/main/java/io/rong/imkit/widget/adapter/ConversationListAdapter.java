package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit's conversation list rows: the other side's name with the unread
 * count, the latest message's summary, and a tap that opens the conversation (a gathered row: the
 * list of its type's conversations).
 */
public class ConversationListAdapter extends BaseAdapter {
    private final List<UIConversation> conversations = new ArrayList<>();

    /**
     * This stub ignores the context and builds rows from the parent's context in getView, whereas
     * IMKit's adapter keeps the context to inflate its rows.
     */
    public ConversationListAdapter(Context context) {
    }

    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 16, 24, 16);
            TextView title = new TextView(parent.getContext());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(title);
            row.addView(new TextView(parent.getContext()));
            view = row;
        }
        bindView(view, position, getItem(position));
        return view;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, final UIConversation data) {
        UserInfo info = RongIM.getInstance().findUserInfo(data.getConversationTargetId());
        final String name = info != null ? info.getName() : data.getConversationTargetId();
        int unread = data.getUnReadMessageCount();
        ViewGroup row = (ViewGroup) v;
        ((TextView) row.getChildAt(0)).setText(unread > 0 ? name + " (" + unread + ")" : name);
        MessageContent content = data.getLatestMessage().getContent();
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(content);
        ((TextView) row.getChildAt(1)).setText(summary);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getConversationGatherState()) {
                    RongIM.getInstance().startSubConversationList(view.getContext(), data.getConversationType());
                } else {
                    RongIM.getInstance().startConversation(view.getContext(), data.getConversationType(),
                            data.getConversationTargetId(), name);
                }
            }
        });
    }
}
