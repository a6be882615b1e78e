/*
 * Shows a player's profile card in the game room, built from a RoomData.UserListBean: avatar,
 * gender icon, nickname, UID, location text, play count, win rate and like count. onCreate fills
 * the views and wires the click handlers. It then sets the kick and add-friend buttons from two
 * checks: whether the local player (BaseGameActivity.selfPlayer) owns the room, and whether the
 * card shows the local player. Last, it asks the server for the relationship through
 * WerewolfApi.queryUserInfo. Replies arrive in onSuccess, which routes on the API path: a kick
 * dismisses the card, a friend request shows a toast, and the user-info reply can switch
 * add-friend to its already-friends state.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.activities.uc.PhotoActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;
import com.elsarex.werewolf.util.DeviceUtils;
import com.elsarex.werewolf.util.ToastUtils;

import java.util.ArrayList;

public class GameUserInfoDialog extends Dialog implements ApiCallback {
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgGender)
    ImageView imgGender;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvUID)
    TextView tvUID;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPlayCount)
    TextView tvPlayCount;
    @BindView(R.id.tvWinProbability)
    TextView tvWinProbability;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.btnAddFriend)
    TextView btnAddFriend;
    @BindView(R.id.btnPersonInfo)
    TextView btnPersonInfo;
    @BindView(R.id.btnGetOut)
    TextView btnGetOut;
    @BindView(R.id.llGetOut)
    LinearLayout llGetOut;
    @BindView(R.id.llReport)
    LinearLayout llReport;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.rlBg)
    RelativeLayout rlBg;

    /**
     * Used to load drawables, show toasts and start the photo, profile and report screens, so it
     * must stay valid while the card is open.
     */
    private Context context;
    private RoomData.UserListBean user;
    /**
     * When true, onCreate forces the kick button off after the owner check, whatever the local
     * player's role. The two-argument constructor leaves it false.
     */
    private boolean disableGetOut;

    public GameUserInfoDialog(Context context, RoomData.UserListBean user) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.user = user;
    }

    public GameUserInfoDialog(Context context, RoomData.UserListBean user, boolean disableGetOut) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.user = user;
        this.disableGetOut = disableGetOut;
    }

    /**
     * Opens UcOtherActivity for the shown player with the id under the "userId" extra. Both llInfo
     * and btnPersonInfo call it.
     */
    private void openUserProfile() {
        Intent intent = new Intent(context, UcOtherActivity.class);
        intent.putExtra("userId", user.getUser_id());
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(String data, String apiString) {
        if (apiString.equals("beforegame/kickRoom")) {
            dismiss();
        } else if(apiString.equals("home/applyFriends")){
            // View.post queues the toast on the UI thread, so it shows whichever thread delivers
            // the callback.
            btnAddFriend.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(context,"发送请求成功！");
                }
            });
        }else if(apiString.equals("home/queryUserInfo")){
            FriendItem friendItem = JSON.parseObject(data,FriendItem.class);
            // Relationship 1 is the only value acted on; any other value keeps the add-friend
            // state that onCreate set. This reply arrives after onCreate, so it overrides that
            // state.
            if(friendItem.getRelationship()==1){
                //是好友
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_add_friend_disable);
                btnAddFriend.setClickable(false);
                // setCompoundDrawables draws with the drawable's own bounds. They are set to its
                // minimum size first, because a drawable with empty bounds does not show; the same
                // applies to every icon below.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnAddFriend.setCompoundDrawables(null, drawable, null, null);
                btnAddFriend.setText("已是好友");
            }
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);

        GlideUtils.loadHeadImage(context, user.getAvatar(), imgHead);
        // Sex 1 shows the male icon and 2 the female icon. Any other value leaves imgGender
        // without a background.
        if (user.getSex() == 1) {
            imgGender.setBackground(context.getResources().getDrawable(R.mipmap.icon_male));
        } else if (user.getSex() == 2) {
            imgGender.setBackground(context.getResources().getDrawable(R.mipmap.icon_female));
        }
        tvNickName.setText(user.getNickname());
        tvUID.setText("UID " + user.getUser_id());
        // The empty-string prefix turns the number into text. setText with a bare int would treat
        // it as a string resource id.
        tvPlayCount.setText("" + user.getPlay_number());
        // DeviceUtils.getPercentage builds the win-rate text from the win count and the play
        // count.
        tvWinProbability.setText(DeviceUtils.getPercentage(Integer.valueOf(user.getWin_number()),
                Integer.valueOf(user.getPlay_number())));
        tvLikeCount.setText("" + user.getFabulous());

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo viewer gets a one-item list holding only the avatar URL.
                ArrayList<String> totalPhotos = new ArrayList<>();
                totalPhotos.add(user.getAvatar());

                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putStringArrayListExtra("list", totalPhotos);
                intent.putExtra("id", 0);
                context.startActivity(intent);
            }
        });

        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RoomReportDialog(context,user.getUser_id()).show();
            }
        });

        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile();
            }
        });

        btnPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile();
            }
        });

        // When the location is null or empty, tvDistance keeps the text from the layout.
        if(!TextUtils.isEmpty(user.getLocation_id()))
            tvDistance.setText(user.getLocation_id());

        btnGetOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kicks the player from the channel held in BaseGameActivity.channelName. On
                // success, onSuccess dismisses the card.
                WerewolfApi.kickFromRoom(GameUserInfoDialog.this, user.getUser_id(), BaseGameActivity.channelName);
            }
        });

        btnAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfApi.applyFriend(GameUserInfoDialog.this,context,user.getUser_id());
            }
        });

        // All four icons are loaded here; only the ones picked below get bounds and are shown.
        Drawable addFriendIcon = context.getResources().getDrawable(R.mipmap.icon_add_friend);
        Drawable addFriendDisabledIcon = context.getResources().getDrawable(R.mipmap.icon_add_friend_disable);

        Drawable kickIcon = context.getResources().getDrawable(R.mipmap.icon_exit_room);
        Drawable kickDisabledIcon = context.getResources().getDrawable(R.mipmap.icon_exit_room_disable);

        // The kick button is active only when the local player has is_owner 1 and the card shows
        // someone else. These setClickable calls must come after setOnClickListener, because
        // setting a listener makes a view clickable again.
        if(BaseGameActivity.selfPlayer.getUser().getIs_owner()==1){
            if(user.getUser_id()!=BaseGameActivity.selfPlayer.getUser().getUser_id()){
                btnGetOut.setClickable(true);
                kickIcon.setBounds(0, 0, kickIcon.getMinimumWidth(), kickIcon.getMinimumHeight());
                btnGetOut.setCompoundDrawables(null, kickIcon, null, null);
            }else {
                btnGetOut.setClickable(false);
                kickDisabledIcon.setBounds(0, 0, kickDisabledIcon.getMinimumWidth(), kickDisabledIcon.getMinimumHeight());
                btnGetOut.setCompoundDrawables(null, kickDisabledIcon, null, null);
            }
        }else {
            btnGetOut.setClickable(false);
            kickDisabledIcon.setBounds(0, 0, kickDisabledIcon.getMinimumWidth(), kickDisabledIcon.getMinimumHeight());
            btnGetOut.setCompoundDrawables(null, kickDisabledIcon, null, null);
        }
        // On the local player's own card, add-friend is disabled and labelled 自己 (self), and the
        // header switches to the self background. On anyone else's card it is enabled and labelled
        // 添加好友 (add friend).
        if(BaseGameActivity.selfPlayer.getUser().getUser_id()!=user.getUser_id()){
            btnAddFriend.setClickable(true);
            addFriendIcon.setBounds(0, 0, addFriendIcon.getMinimumWidth(), addFriendIcon.getMinimumHeight());
            btnAddFriend.setCompoundDrawables(null, addFriendIcon, null, null);
            btnAddFriend.setText("添加好友");
        }else {
            btnAddFriend.setClickable(false);
            addFriendDisabledIcon.setBounds(0, 0, addFriendDisabledIcon.getMinimumWidth(), addFriendDisabledIcon.getMinimumHeight());
            btnAddFriend.setCompoundDrawables(null, addFriendDisabledIcon, null, null);
            btnAddFriend.setText("自己");
            rlBg.setBackgroundResource(R.mipmap.bg_info_up_self);
        }
        // Runs after the owner rule so it can override it. For example, an owner viewing another
        // player with disableGetOut true still gets a disabled kick button.
        if(disableGetOut){
            btnGetOut.setClickable(false);
            kickDisabledIcon.setBounds(0, 0, kickDisabledIcon.getMinimumWidth(), kickDisabledIcon.getMinimumHeight());
            btnGetOut.setCompoundDrawables(null, kickDisabledIcon, null, null);
        }

        // Sent after the buttons are set, so the reply in onSuccess can turn add-friend into 已是好友
        // (already friends) on top of that state.
        WerewolfApi.queryUserInfo(this,""+user.getUser_id());

    }

}
