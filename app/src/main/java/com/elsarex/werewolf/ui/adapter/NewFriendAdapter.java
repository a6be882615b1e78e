/*
 * Shows incoming friend requests in a BaseQuickAdapter list built on the item_new_friend layout.
 * For each FriendItem, convert hands off to bindFriend, which fills in the avatar, nickname and
 * sex icon and wires the agree button. Tapping agree does not act here: it posts an AGREE_FRIEND
 * MessageEvent carrying the friend's target user id on the default EventBus for a subscriber to
 * handle.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.FriendItem;

import org.greenrobot.eventbus.EventBus;

public class NewFriendAdapter extends BaseQuickAdapter {
    public NewFriendAdapter(Context mContext) {
        super(R.layout.item_new_friend);
        // mContext is the context field of BaseQuickAdapter; bindFriend uses it for image loading
        // and resources.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // The adapter is raw-typed, so every data item must be a FriendItem or this cast throws.
        bindFriend(helper, (FriendItem) o);
    }

    protected void bindFriend(BaseViewHolder helper, final FriendItem friend) {
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvAgree = helper.getView(R.id.tvAgree);
        ImageView imgHead = helper.getView(R.id.imgHead);
        RelativeLayout itemFriend = helper.getView(R.id.itemFriend);

        itemFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Listeners are set again on every bind and capture that bind's friend, so a recycled row
        // posts the id of the friend it currently shows.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意添加好友
                int userId = friend.getTargetUserId();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.AGREE_FRIEND, userId));
            }
        });
        GlideUtils.loadHeadImage(mContext, friend.getAvatar(), imgHead);
        tvNickName.setText(friend.getNickname());
        // Sex 1 and 2 add the male or female icon at 36 by 36 pixels; any other value clears it so
        // a recycled row shows no stale icon.
        if (friend.getSex() == 1) {
            Drawable sex = mContext.getResources().getDrawable(R.mipmap.icon_male);
            sex.setBounds(0, 0, 36, 36);
            tvNickName.setCompoundDrawables(null, null, sex, null);
            tvNickName.setCompoundDrawablePadding(20);
        } else if (friend.getSex() == 2) {
            Drawable sex = mContext.getResources().getDrawable(R.mipmap.icon_female);
            sex.setBounds(0, 0, 36, 36);
            tvNickName.setCompoundDrawables(null, null, sex, null);
            tvNickName.setCompoundDrawablePadding(20);
        } else {
            tvNickName.setCompoundDrawables(null, null, null, null);
        }
    }
}
