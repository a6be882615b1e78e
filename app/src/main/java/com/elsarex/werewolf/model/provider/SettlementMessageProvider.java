/*
 * Renders text messages as one of three mutually exclusive layouts chosen from the JSON in the
 * message's extra. The layout is a game-result card when operate_type is 110, an image info card
 * when the extra parses as MessageGameInfo, or the parent's plain text otherwise. onItemClick
 * makes the same choice to open GameReplayActivity or the card's web link, and any exception falls
 * back to the parent's behavior.
 */
package com.elsarex.werewolf.model.provider;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageGameInfo;
import com.elsarex.werewolf.model.MessageGameResult;
import com.elsarex.werewolf.ui.activities.GameReplayActivity;
import com.elsarex.werewolf.ui.activities.WebActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.message.TextMessage;

/**
 * 游戏战绩分享消息
 */
@ProviderTag(messageContent = TextMessage.class)
public class SettlementMessageProvider extends TextMessageItemProvider {
	@Override
	public void bindView(View v, int position, TextMessage content, UIMessage message) {
		// All three areas are reset first because a reused row view may still show its previous
		// message's layout.
		RelativeLayout rlItem = (RelativeLayout) v.findViewById(R.id.rlItem);
		rlItem.setVisibility(View.GONE);
		RelativeLayout rlItemInfo = (RelativeLayout) v.findViewById(R.id.rlItemInfo);
		rlItemInfo.setVisibility(View.GONE);
		AutoLinkTextView text = (AutoLinkTextView) v.findViewById(android.R.id.text1);
		text.setVisibility(View.VISIBLE);
		TextView tvGameResult = (TextView) v.findViewById(R.id.tvGameResult);
		TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
		TextView tvRole = (TextView) v.findViewById(R.id.tvRole);
		TextView tvGameType = (TextView) v.findViewById(R.id.tvGameType);
		TextView tvExperience = (TextView) v.findViewById(R.id.tvExperience);
		// Found through the IM kit's resource id, not the app's R.
		TextView tvCoin = (TextView) v.findViewById(io.rong.imkit.R.id.tvCoin);
		TextView tvContent = (TextView) v.findViewById(R.id.tvContent);

		ImageView imgInfo = (ImageView) v.findViewById(R.id.imgInfo);
		TextView tvInfo = (TextView) v.findViewById(R.id.tvInfo);

		try {
			// A null extra makes toString throw, and a bad parse throws too; the final catch turns
			// both into the parent's rendering.
			MessageGameResult messageGameResult = JSON.parseObject(content.getExtra().toString(), MessageGameResult.class);
			if (messageGameResult.getOperate_type() == 110) {
				rlItem.setVisibility(View.VISIBLE);
				rlItemInfo.setVisibility(View.GONE);
				text.setVisibility(View.GONE);
				tvGameResult.setText(messageGameResult.getObject_data().getTitle());
				tvTime.setText(messageGameResult.getObject_data().getEnd_time());

				// setCompoundDrawables uses each drawable's bounds as they are, so both icons are
				// sized to 60 by 60 pixels first.
				Drawable experience = v.getContext().getResources().getDrawable(R.drawable.ic_over_experience);
				Drawable coin = v.getContext().getResources().getDrawable(R.drawable.ic_over_coin);
				experience.setBounds(0, 0, 60, 60);
				coin.setBounds(0, 0, 60, 60);
				tvExperience.setCompoundDrawables(experience, null, null, null);
				// Appending an empty string turns the int into text; passing the int alone would
				// make setText treat it as a string resource id.
				tvExperience.setText(messageGameResult.getObject_data().getExperience() + "");

				tvCoin.setCompoundDrawables(coin, null, null, null);
				tvCoin.setText(messageGameResult.getObject_data().getScore() + "");
				tvContent.setText(messageGameResult.getObject_data().getContent());

				// game_type 1 to 4 and role_id 1 to 7 map to fixed labels; any other value sets
				// nothing and the old text stays.
				switch (messageGameResult.getObject_data().getGame_type()) {
					case 1:
						tvGameType.setText("6人娱乐局");
						break;
					case 2:
						tvGameType.setText("9人轻松局");
						break;
					case 3:
						tvGameType.setText("12人守卫局");
						break;
					case 4:
						tvGameType.setText("12人白狼王局");
						break;
				}
				switch (messageGameResult.getObject_data().getRole_id()) {
					case 1:
						tvRole.setText("狼人");
						break;
					case 2:
						tvRole.setText("村民");
						break;
					case 3:
						tvRole.setText("预言家");
						break;
					case 4:
						tvRole.setText("守卫");
						break;
					case 5:
						tvRole.setText("猎人");
						break;
					case 6:
						tvRole.setText("女巫");
						break;
					case 7:
						tvRole.setText("白狼王");
						break;
				}
			} else {
				// The same extra is parsed again; a non-null result shows the info card with its
				// image loaded through GlideUtils.
				MessageGameInfo messageGameInfo = JSON.parseObject(content.getExtra().toString(), MessageGameInfo.class);
				if (messageGameInfo != null) {
					rlItem.setVisibility(View.GONE);
					rlItemInfo.setVisibility(View.VISIBLE);
					text.setVisibility(View.GONE);
					GlideUtils.loadImage(v.getContext(), messageGameInfo.getImage(), imgInfo);
					tvInfo.setText(content.getContent().toString());
				} else {
					super.bindView(v, position, content, message);
					super.bindView(v, position, content, message);
				}
			}
		} catch (Exception e) {
			super.bindView(v, position, content, message);
		}
	}

	@Override
	public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
		try {
			MessageGameResult messageGameResult = JSON.parseObject(content.getExtra().toString(), MessageGameResult.class);
			// This must match the 110 test in bindView so the card shown and the screen opened
			// agree.
			if (messageGameResult.getOperate_type() == 110) {
				int game_id = messageGameResult.getObject_data().getGame_id();
				view.getContext().startActivity(new Intent(view.getContext(), GameReplayActivity.class).putExtra("game_id", game_id));
			} else {
				MessageGameInfo messageGameInfo = JSON.parseObject(content.getExtra().toString(), MessageGameInfo.class);
				if (messageGameInfo != null) {
					String linkUrl = messageGameInfo.getLinkUrl();
					// Links that fail isWebUrl are ignored, and the click does nothing.
					if (isWebUrl(linkUrl)) {
						view.getContext().startActivity(new Intent(view.getContext(), WebActivity.class).putExtra("url", linkUrl));
					}
				} else {
					super.onItemClick(view, position, content, message);
					super.onItemClick(view, position, content, message);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null extra, hands the click to the parent.
			super.onItemClick(view, position, content, message);
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
