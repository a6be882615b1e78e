/*
 * Lists friends so the user can invite one into a room, sending the invite as a RongIMClient
 * private message when a row is tapped. The room id, type and password are fixed in the
 * constructor and copied into every invite, together with the current user's id from
 * AppPreferences. Each FriendViewHolder sets its click listener once at creation and looks up the
 * friend at tap time through getAdapterPosition, so taps still match the right friend after
 * setFriends replaces the list. When the send succeeds, the hosting activity is finished.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.TestMessage;
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.util.AppPreferences;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * desc:  发送邀请
 */
public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by setFriends; both the click listener and bindFriend index into
     * whichever list is current.
     */
    private List<FriendItem> friends;
    private Context context;
    private String roomId;
    private int roomType;
    /**
     * Passed through unchanged into each invite's extra data under the key passwd.
     */
    private String password;

    public InviteAdapter(List<FriendItem> friends, Context context, String roomId, int roomType, String password) {
        this.friends = friends;
        this.context = context;
        this.roomId = roomId;
        this.roomType = roomType;
        this.password = password;
    }

    //发送消息邀请进房间
    private void sendInvite(Conversation.ConversationType conversationType, String targetId, String content, int roomType, String roomId, String password, int userId) {
        // Room details travel in the message's extra field as a JSON string with the keys
        // room_type, user_id, room_id and passwd, while content holds the visible text.
        JSONObject extra = new JSONObject();
        extra.put("room_type", roomType);
        // user_id is sent as a string, so 42 becomes "42", while room_type stays a number.
        extra.put("user_id", userId + "");
        extra.put("room_id", roomId);
        extra.put("passwd", password);

        TestMessage testMessage = TestMessage.obtain(content);
        testMessage.setExtra(extra.toJSONString());

        // Of the three callbacks only onSuccess acts, so after an error the screen stays open.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, testMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调

            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功的回调
                ((BaseActivity) context).finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });
    }

    public void setFriends(List<FriendItem> friends) {
        this.friends = friends;
        // Rebinds every row, since no finer-grained change information is available.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FriendViewHolder) holder).bindFriend(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
            // Set once per holder rather than in bindFriend, so the listener must look up its
            // friend on each click instead of capturing one.
            itemFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder has no adapter position right now, as during
                    // layout changes, and the click is then dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        FriendItem item = friends.get(getAdapterPosition());
                        //开始发送消息 --- 邀请
                        sendInvite(Conversation.ConversationType.PRIVATE, item.getTargetUserId() + "",
                                "我正在" + roomId + "房，快来一起玩耍吧", roomType, roomId,
                                password, AppPreferences.getInstance().getUserId());
                    }
                }
            });
        }

        public void bindFriend(int position) {
            // Hidden on every bind; nothing in this adapter shows it.
            tvRoom.setVisibility(View.INVISIBLE);

            FriendItem item = friends.get(position);

            GlideUtils.loadHeadImage(context, item.getAvatar(), imgHead);
            tvNickName.setText(item.getNickname());
            // Sex 1 adds icon_male and sex 2 adds icon_female to the right of the name, at 36 by
            // 36 pixels with 20 pixels of padding. Any other value clears the drawables, so a
            // recycled row loses its previous icon.
            if (item.getSex() == 1) {
                Drawable sex = context.getResources().getDrawable(R.mipmap.icon_male);
                sex.setBounds(0, 0, 36, 36);
                tvNickName.setCompoundDrawables(null, null, sex, null);
                tvNickName.setCompoundDrawablePadding(20);
            } else if (item.getSex() == 2) {
                Drawable sex = context.getResources().getDrawable(R.mipmap.icon_female);
                sex.setBounds(0, 0, 36, 36);
                tvNickName.setCompoundDrawables(null, null, sex, null);
                tvNickName.setCompoundDrawablePadding(20);
            } else {
                tvNickName.setCompoundDrawables(null, null, null, null);
            }
        }
    }

}
