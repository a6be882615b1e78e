/*
 * Shows chat messages with TestMessage content as room invitations in the IM kit's conversation
 * view and handles clicks on them. newView inflates the row and attaches a ViewHolder, and
 * bindView fills it from the message text and the JSON in its extra. A click uses the same JSON to
 * enter a room; a long click opens a copy, delete and optional recall menu. The context field is
 * written only in newView and read in onItemClick, so a click relies on newView having run first.
 */
package com.elsarex.werewolf.model.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.ClipboardManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.model.TestMessage;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = TestMessage.class, showReadState = true)
public class InviteMessageProvider extends IContainerItemProvider.MessageProvider<TestMessage> {

	private static final String TAG = "TestMessageItemProvider";
	/**
	 * Context from the latest newView call, later passed to ChatRoomManager.enterRoom.
	 */
	private Context context;

	@Override
	public void bindView(final View v, int position, final TestMessage content, final UIMessage message) {
		// The tag is the holder set in newView, so this cast requires a view built there.
		ViewHolder holder = (ViewHolder) v.getTag();
		holder.message.setText(content.getContent());
		holder.message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
			@Override
			public boolean onLinkClick(String link) {
				// The app-wide listener gets the link first; the fallback below runs only if the
				// listener is absent or returns false.
				RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
				boolean result = false;
				if (listener != null) {
					result = listener.onMessageLinkClick(v.getContext(), link);
				}

				if (listener == null || !result) {
					String lowerLink = link.toLowerCase();
					if (lowerLink.startsWith("http") || lowerLink.startsWith("https")) {
						// Uses the webview action in this app's own package and passes the
						// original, not lowercased, link.
						Intent intent = new Intent("io.rong.imkit.intent.action.webview");
						intent.setPackage(v.getContext().getPackageName());
						intent.putExtra("url", link);
						v.getContext().startActivity(intent);
						result = true;
					}
				}
				return result;
			}
		}));

		// If parsing yields null, reading it below throws NullPointerException, which the empty
		// catch swallows, leaving desc as it was.
		JSONObject extra = JSON.parseObject(content.getExtra());
		try {
			// getIntValue gives 0 for a missing key, so any room_type outside 1 to 4 sets no text
			// and desc keeps its previous content.
			switch (extra.getIntValue("room_type")) {
				case 1:
					holder.desc.setText("诚邀您加入6人入门局");
					break;
				case 2:
					holder.desc.setText("诚邀您加入9人轻松局");
					break;
				case 3:
					holder.desc.setText("诚邀您加入12人守卫局");
					break;
				case 4:
					holder.desc.setText("诚邀您加入12人白狼王局");
					break;
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	public Spannable getContentSummary(TestMessage data) {
		if (data == null)
			return null;

		String content = data.getContent();
		if (content != null) {
			if (content.length() > 100) {
				content = content.substring(0, 100);
			}
			return new SpannableString(AndroidEmoji.ensure(content));
		}

		return null;
	}

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_invite_message, null);
		ViewHolder holder = new ViewHolder();
		holder.message = (TextView) view.findViewById(R.id.text1);
		holder.desc = (TextView) view.findViewById(R.id.type);
		view.setTag(holder);
		this.context = context;
		return view;
	}

	@Override
	public void onItemClick(final View view, int position, TestMessage content, final UIMessage message) {
		// Only a null parse result stops the click; a missing room_id or passwd reaches enterRoom
		// as null.
		JSONObject extra = JSON.parseObject(content.getExtra());
		if (extra == null)
			return;
		ChatRoomManager.enterRoom(context, 0, extra.getString("room_id"), extra.getString("passwd"), 0);

	}

	@Override
	public void onItemLongClick(final View view, int position, final TestMessage content, final UIMessage message) {
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.longClick = true;

		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();

			if (text != null && text instanceof Spannable)
				Selection.removeSelection((Spannable) text);
		}
		long deltaTime = RongIM.getInstance().getDeltaTime();
		long normalTime = System.currentTimeMillis() - deltaTime;

		boolean enableMenu = false;
		String deleteString;
		String copyString;
		// Copy and delete appear in both branches below, so this flag, true only for messages
		// neither sending nor failed, gates only the recall item.
		if (!message.getSentStatus().equals(Message.SentStatus.SENDING) && !message.getSentStatus().equals(Message.SentStatus.FAILED))
			enableMenu = true;

		String recallString;
		int messageRecallInterval = -1;
		boolean enableMessageRecall = false;

		// A missing resource prints the trace and leaves recall off or the interval at -1, and an
		// interval of -1 fails the time test for any non-negative elapsed time.
		try {
			enableMessageRecall = RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_message_recall);
			messageRecallInterval = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_recall_interval);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		String[] items;

		// Recall needs a delivered message from the current user, outside the five excluded
		// conversation types, within the interval in seconds: with 120 the limit is 120000 ms, so
		// a message sent 90 s ago qualifies and one sent 150 s ago does not.
		if (enableMenu && enableMessageRecall && (normalTime - message.getSentTime()) <= messageRecallInterval * 1000
				&& message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
				&& !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
				&& !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
				&& !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
				&& !message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
				&& !message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
			recallString = view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall);
			copyString = view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy);
			deleteString = view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete);
			// This order fixes the indexes handled below: 0 copy, 1 delete, 2 recall.
			items = new String[]{copyString, deleteString, recallString};
		} else {
			copyString = view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy);
			deleteString = view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete);
			items = new String[]{copyString, deleteString};
		}

		OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
			@Override
			public void onOptionsItemClicked(int which) {
				if (which == 0) {
					ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(content.getContent());
				} else if (which == 1) {
					RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
				} else if (which == 2) {
					RongIM.getInstance().recallMessage(message.getMessage(), getPushContent(view.getContext(), message));
				}
			}
		}).show();
	}

	/**
	 * Per-row view cache stored as the row's tag; newView fills message and desc.
	 */
	private static class ViewHolder {

		TextView message;
		boolean longClick;
		TextView desc;
		ImageView img;
	}
}
