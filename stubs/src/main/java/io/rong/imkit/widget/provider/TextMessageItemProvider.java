package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud IMKit's text message row. Its layout is the app's rc_item_text_message when
 * the app has one (the text in @android:id/text1), else a lone AutoLinkTextView.
 */
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        int layout = context.getResources().getIdentifier("rc_item_text_message", "layout", context.getPackageName());
        if (layout != 0) {
            return LayoutInflater.from(context).inflate(layout, group, false);
        }
        TextView text = new AutoLinkTextView(context);
        text.setId(android.R.id.text1);
        return text;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        ((TextView) v.findViewById(android.R.id.text1)).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return data.getContent() == null ? null : new SpannableString(data.getContent());
    }

    /** A plain text row does nothing on a tap. */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
