/*
 * Lists the user's friends in a RecyclerView, one row each with avatar, nickname, a sex icon and,
 * when set, a room number. Tapping a row opens a private RongIM conversation, and tapping the room
 * number enters that room through ChatRoomManager. A long press asks for confirmation and then
 * posts a delete-friend event on the default EventBus for another component to act on. Rows read
 * the friends list given to the constructor by position, both at bind and at click time.
 */
package com.elsarex.werewolf.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.util.ChatRoomManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so callers that change the list must notify the adapter.
     */
    private List<FriendItem> friends;
    private Context context;

    public FriendAdapter(Context context, List<FriendItem> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FriendViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row gets a FriendViewHolder and the cast in
        // onBindViewHolder holds.
        return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvRoom)
        TextView tvRoom;
        @BindView(R.id.imgHead)
        ImageView imgHead;
        @BindView(R.id.itemFriend)
        RelativeLayout itemFriend;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The conversation is keyed by the friend's target user id as a string and titled with
            // the nickname.
            itemFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the tap while the row has no adapter position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, friends.get(getAdapterPosition()).getTargetUserId() + "", friends.get(getAdapterPosition()).getNickname());
                }
            });
            itemFriend.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true even here, so the long press counts as handled and no click
                    // follows.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return true;
                    final FriendItem friend = friends.get(getAdapterPosition());
                    // The negative button does nothing beyond closing, which AlertDialog does on
                    // any button press.
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("您确定要删除该好友吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The friend is taken when the dialog opened, not when "确定"
                                    // is pressed. The event carries DELETE_FRIEND and the friend's
                                    // target user id.
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETE_FRIEND, friend.getTargetUserId()));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                    return true;
                }
            });
            tvRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the friend's room id as a string, along with the fixed values 0, an
                    // empty string and 0.
                    ChatRoomManager.enterRoom(context, 0, friends.get(getAdapterPosition()).getRoomId()+"", "", 0);
                }
            });
        }

        public void bind(int position) {
            // Reset to INVISIBLE on each bind because a recycled holder may still show another
            // friend's room. INVISIBLE keeps the label's space in the layout.
            tvRoom.setVisibility(View.INVISIBLE);
            FriendItem friendItem = friends.get(position);
            GlideUtils.loadHeadImage(context, friendItem.getAvatar(), imgHead);
            // A room id of 0 leaves the label hidden; room 1203, for example, shows "1203".
            if (friendItem.getRoomId() != 0) {
                tvRoom.setVisibility(View.VISIBLE);
                tvRoom.setText(friendItem.getRoomId() + "");
            }
            tvNickName.setText(friendItem.getNickname());
            // Sex 1 puts the male icon and 2 the female icon right of the nickname, at 36 by 36
            // pixels with 20 pixels of padding. Any other value clears the icon, which a recycled
            // row may still hold.
            if (friendItem.getSex() == 1) {
                Drawable male = context.getResources().getDrawable(R.mipmap.icon_male);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                male.setBounds(0, 0, 36, 36);
                tvNickName.setCompoundDrawables(null, null, male, null);
                tvNickName.setCompoundDrawablePadding(20);
            } else if (friendItem.getSex() == 2) {
                Drawable female = context.getResources().getDrawable(R.mipmap.icon_female);
                female.setBounds(0, 0, 36, 36);
                tvNickName.setCompoundDrawables(null, null, female, null);
                tvNickName.setCompoundDrawablePadding(20);
            } else {
                tvNickName.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
