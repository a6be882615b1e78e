/*
 * Lays out the seats of a replayed game as RecyclerView rows, one per ReplayUser in the list
 * handed to the constructor. getItemViewType and onCreateViewHolder pick one of two row layouts by
 * position, and each PlayViewHolder then binds the user at its position through bindUser. bindUser
 * first calls applyLayout to set the row's gravity and height from its position. It then hides
 * every overlay and only afterwards reveals the seat number, avatar, name, role and death mark
 * that the user's data calls for. The list is held by reference, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameReplay;
import com.elsarex.werewolf.ui.playerstate.PlayerStateUtil;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.ScreenUtils;

import java.util.List;

/**
 * desc:  游戏对局回放  ---adapter
 */
public class GameReplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by the inner holders at bind time and never copied, so edits made by the
     * caller reach the rows on their next bind.
     */
    private List<GameReplay.ReplayUser> users;
    /**
     * Row height in dp; applyLayout converts it to pixels with ScreenUtils.dpToPx on every bind.
     */
    private int itemHeight;
    private Context context;

    public GameReplayAdapter(Context context, List<GameReplay.ReplayUser> users, int itemHeight) {
        this.users = users;
        this.itemHeight = itemHeight;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2, 4, 6, 8 and 11 get view type 1, which onCreateViewHolder inflates from
        // item_game_user_right; every other position, including any past 11, gets type 0 and
        // item_game_user.
        if (position == 2 || position == 4 || position == 6 || position == 8 || position == 11) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlayViewHolder) holder).bindUser(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_user_right, parent, false));
        } else {
            return new PlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_user, parent, false));
        }
    }


    /**
     * Inner rather than static so that bindUser and its helpers can read users, context and
     * itemHeight of the enclosing adapter.
     */
    public class PlayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.imgNum)
        ImageView imgNum;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.llItem)
        RelativeLayout llItem;
        @BindView(R.id.imgState)
        ImageView imgState;
        @BindView(R.id.img_role)
        ImageView imgRole;
        @BindView(R.id.imgDie)
        ImageView imgDie;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.rl_num)
        RelativeLayout rlNum;
        @BindView(R.id.tvSheriff)
        TextView tvSheriff;

        public PlayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Rows are recycled, so every view that an earlier user may have changed is reset before
         * the branches below set it again.
         */
        public void bindUser(int position) {
            // Runs first so gravity and height match this row's position even when the holder last
            // showed another position.
            applyLayout();
            GameReplay.ReplayUser user = users.get(position);
            imgState.setVisibility(View.VISIBLE);
            imgRole.setVisibility(View.INVISIBLE);
            imgDie.setVisibility(View.INVISIBLE);

            img.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.INVISIBLE);
            rlNum.setVisibility(View.INVISIBLE);

            imgState.setVisibility(View.INVISIBLE);


            //底部阴影
            rlItem.setBackgroundResource(R.mipmap.bg_item_game_user_shadow);
            // The locked background is the default; it stays when the seat is empty and is
            // replaced below when the seat number is non-zero.
            item.setBackgroundResource(R.mipmap.bg_item_lock);

            // A seat number of 0 marks an empty seat: the row keeps the lock background, and its
            // avatar, name, number and state views stay hidden.
            if (user.getSeat_number() != 0) {
                img.setVisibility(View.VISIBLE);
                userName.setVisibility(View.VISIBLE);
                rlNum.setVisibility(View.VISIBLE);
                imgState.setVisibility(View.VISIBLE);


                item.setBackgroundResource(R.mipmap.bg_item_game_user);

                // Seat numbers start at 1 while numberIcons is indexed from 0, so seat 3 loads
                // numberIcons[2].
                GlideUtils.loadResourceImage(context, GameUtils.numberIcons[user.getSeat_number() - 1], imgNum);

                // Avatar, name, role and death mark are filled only when
                // PlayerStateUtil.hasReplayUser accepts the user; otherwise only the seat number
                // and the user background are set here.
                if (PlayerStateUtil.hasReplayUser(user)) {
                    //底部阴影
                    rlItem.setBackgroundResource(R.mipmap.bg_item_game_user_shadow);
                    //头像
                    GlideUtils.loadHeadImage(context, user.getAvatar(), img);


                    //设置nickname
                    userName.setText(user.getNickname());
                    userName.setTextColor(context.getResources().getColor(R.color.sys_text_color));


                    //绑定角色
                    bindRole(user);

                    //绑定死亡 和 灭亡
                    if (user.getIs_alive() == 1) {
                        imgDie.setVisibility(View.INVISIBLE);
                    } else {
                        imgDie.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //绑定角色图标和背景
        private void bindRole(GameReplay.ReplayUser user) {
            imgState.setVisibility(View.INVISIBLE);
            imgRole.setVisibility(View.VISIBLE);
            switch (user.getRole_id()) {
                case 1:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_wolf_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                    break;
                case 2:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_farmer_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_farmer);
                    break;
                case 3:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_prophe_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_prophe);
                    break;
                case 4:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_guard_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_guard);
                    break;
                case 5:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_hunter_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_hunter);
                    break;
                case 6:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_witch_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_witch);
                    break;
                case 7:
                    GlideUtils.loadResourceImage(context, R.mipmap.icon_wolf_mark_wolfking_big, imgRole);
                    item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                    break;
            }
        }


        //按座位设置对齐方式和高度
        private void applyLayout() {
            int pos = getAdapterPosition();
            // Positions 0, 3, 5, 7 and 9 align content left and centred vertically, 1 at the top
            // centre and 10 at the bottom centre. All others, including the right-layout positions
            // 2, 4, 6, 8 and 11, align right.
            if (pos == 0 || pos == 3 || pos == 5 || pos == 7 || pos == 9) {
                llItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                if (pos == 1) {
                    llItem.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                } else if (pos == 10) {
                    llItem.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                } else {
                    llItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }
            // A new LayoutParams is built on every bind, so the margin given to positions 1 and 10
            // does not carry over to a recycled holder at another position; the height is
            // itemHeight converted by ScreenUtils.dpToPx.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, itemHeight));
            if (pos == 1 || pos == 10) {
                // This margin is a raw pixel value, since LayoutParams margins are not converted
                // from dp.
                params.leftMargin = 15;
            }
            llItem.setLayoutParams(params);
        }
    }
}
