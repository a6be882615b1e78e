/*
 * Shows a list of friends, with each row's views found on its holder at bind time.
 * BaseQuickAdapter calls convert for each item, and convert casts the item and passes it to
 * bindFriend. bindFriend fills the avatar, room label, nickname and sex icon. It then attaches
 * listeners that close over that friend: a tap opens a private RongIM conversation, a long press
 * asks before posting a DELETE_FRIEND event, and the room label enters that friend's room through
 * ChatRoomManager.
 */
package com.elsarex.werewolf.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.util.ChatRoomManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * Friend list built on BaseQuickAdapter with the item_friend layout. Every item must be a
 * FriendItem.
 */
public class FriendNewAdapter extends BaseQuickAdapter {
    /**
     * Used for Glide loads, drawable lookup, the delete dialog, the conversation and room entry.
     */
    private Context context;

    public FriendNewAdapter(Context context) {
        // Hands the row layout to the base adapter, which inflates it for each row.
        super(R.layout.item_friend);
        this.context = context;
    }

    /**
     * Listeners are attached again on every bind and capture this friend directly, so no adapter
     * position lookup is needed.
     */
    protected void bindFriend(BaseViewHolder holder, final FriendItem friend) {
        // The views are fetched from the holder on every bind instead of being kept in fields.
        ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
        TextView tvRoom = (TextView) holder.getView(R.id.tvRoom);
        TextView tvNickName = (TextView) holder.getView(R.id.tvNickName);
        RelativeLayout itemFriend = (RelativeLayout) holder.getView(R.id.itemFriend);
        GlideUtils.loadHeadImage(context, friend.getAvatar(), imgHead);
        // A room id of 0 means no room, and GONE removes the label so it takes no space. Example:
        // roomId 1203 shows "1203". Both branches set the visibility, so a recycled row never
        // keeps the last friend's state.
        if (friend.getRoomId() != 0) {
            tvRoom.setVisibility(View.VISIBLE);
            tvRoom.setText(friend.getRoomId() + "");
        } else
            tvRoom.setVisibility(View.GONE);

        tvNickName.setText(friend.getNickname());
        // Sex 1 and 2 get a 36×36 px icon with 20 px padding. Other values clear the icon left by
        // a recycled row.
        if (friend.getSex() == 1) {
            Drawable male = context.getResources().getDrawable(R.mipmap.icon_male);
            male.setBounds(0, 0, 36, 36);
            tvNickName.setCompoundDrawables(null, null, male, null);
            tvNickName.setCompoundDrawablePadding(20);
        } else if (friend.getSex() == 2) {
            Drawable female = context.getResources().getDrawable(R.mipmap.icon_female);
            female.setBounds(0, 0, 36, 36);
            tvNickName.setCompoundDrawables(null, null, female, null);
            tvNickName.setCompoundDrawablePadding(20);
        } else {
            tvNickName.setCompoundDrawables(null, null, null, null);
        }
        // The user id is turned into a string to key the private conversation, and the nickname is
        // passed along with it.
        itemFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, friend.getTargetUserId() + "", friend.getNickname());
            }
        });
        // Asks for confirmation first. Nothing is deleted here, because deletion is left to
        // whoever receives the posted event.
        itemFriend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("您确定要删除该好友吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends DELETE_FRIEND with this friend's target user id once the user
                                // confirms.
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETE_FRIEND, friend.getTargetUserId()));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel has no action of its own. The dialog simply closes.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                // Returning true consumes the long press, so a normal click does not follow it.
                return true;
            }
        });
        // The label can only be tapped while visible, which means roomId is nonzero. The room id
        // goes in as a string, and the other arguments are fixed.
        tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.enterRoom(context, 0, friend.getRoomId() + "", "", 0);
            }
        });
    }

    /**
     * The base adapter passes an untyped Object here, so the cast is the only thing that ties
     * items to FriendItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type fail this cast with ClassCastException.
        bindFriend(helper, (FriendItem) item);
    }
}
