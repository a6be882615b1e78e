/*
 * Shows each seat of a game table as a RecyclerView row, drawing avatar, name, seat number, role
 * marks, vote and kill counts, a speaking timer and an action button from a shared list of Player
 * objects. Rows at positions 2, 4, 6, 8 and 11 use a separate right-side layout, and layoutItem
 * sets each row's gravity by position. bindData first resets every view, because holders are
 * recycled, then layers state on in a fixed order: seat, occupant, role, death, action, speaking.
 * Taps are not acted on here; the row and its action button post MessageEvent objects on the
 * default EventBus, reading the list at tap time, so the list given to setPlayers or updatePlayer
 * has to match what is on screen.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameSeatInfo;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.ui.playerstate.PlayerStateUtil;
import com.elsarex.werewolf.ui.widget.AudioPlayer;
import com.elsarex.werewolf.ui.widget.SquareProgressBar;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.ResourceUtils;
import com.elsarex.werewolf.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter keeps the list reference it is given; binding and click handling both index straight
 * into it.
 */
public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setPlayers and updatePlayer, and read both during binding and inside
     * the click listeners when a tap happens, so its order must match the adapter positions shown.
     */
    private List<Player> players;
    private Context context;
    private int viewMode = 1;
    /**
     * Row height in dp; layoutItem converts it to pixels each time a row is bound.
     */
    private int itemHeight;

    public GameAdapter(Context context, List<Player> players, int itemHeight, int viewMode) {
        this.players = players;
        this.itemHeight = itemHeight;
        this.context = context;
        this.viewMode = viewMode;
    }

    /**
     * Swaps the list reference and redraws every row, which suits seats being added, removed or
     * reordered.
     */
    public void setPlayers(List<Player> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference but rebinds only the row at index, so other rows keep their old
     * drawing until their own change is reported. For example, a vote change on index 3 passes 3
     * and only that row runs bindData again.
     */
    public void updatePlayer(List<Player> players, int index) {
        this.players = players;
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        // One row per Player entry, including entries with seat number 0, which bindData draws as
        // a locked slot.
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2, 4, 6, 8 and 11 get type 1, the right-side layout. bindData repeats this
        // same set to choose the progress bar type, so the two lists must change together.
        if (position == 2 || position == 4 || position == 6 || position == 8 || position == 11) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns PlayViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlayViewHolder) holder).bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts go into the same holder class, so each must carry every id the binding
        // requires.
        return viewType == 1 ? new PlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_user_right, parent, false))
                : new PlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_user, parent, false));
    }

    /**
     * Holds one row's views and the code that draws a Player onto them. Its private helpers are
     * called from bindData and assume bindData has already reset the views to their defaults.
     */
    public class PlayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCampaign)
        TextView tvCampaign;
        @BindView(R.id.btnAction)
        Button btnAction;
        @BindView(R.id.imgPrepared)
        ImageView imgPrepared;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.micImg)
        ImageView micImg;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.imgNum)
        ImageView imgNum;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.llItem)
        RelativeLayout llItem;
        @BindView(R.id.tvSheriff)
        TextView tvSheriff;
        @BindView(R.id.imgState)
        ImageView imgState;
        @BindView(R.id.img_role)
        ImageView imgRole;
        @BindView(R.id.tv_kill)
        TextView tvKill;
        @BindView(R.id.tv_tp)
        TextView tvTp;
        @BindView(R.id.squar)
        SquareProgressBar squar;
        @BindView(R.id.imgDie)
        ImageView imgDie;
        @BindView(R.id.rl_num)
        RelativeLayout rlNum;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.imgOffline)
        ImageView imgOffline;
        @BindView(R.id.imgNotSpeak)
        ImageView imgNotSpeak;

        public PlayViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: item and btnAction, which get listeners below, stay null
            // until this call fills them.
            ButterKnife.bind(this, itemView);
            // Registered once per holder, not per bind, so the handler looks up the current
            // adapter position and player when the tap happens instead of capturing them.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the item is being removed or the adapter is
                    // mid-update; taps at that point are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Tapping an empty seat asks to sit there. Tapping an occupied seat posts
                        // SHOW_INFO with the adapter position.
                        if (players.get(getAdapterPosition()).getUser() == null) {
                            // Scans the whole list to see whether the current user already sits
                            // anywhere; this decides whether the request moves an existing seat or
                            // takes a first one.
                            boolean isTake = false;
                            for (int i = 0; i < players.size(); i++) {
                                if (players.get(i).getUser() != null && players.get(i).getUser().getUser_id() == AppPreferences.getInstance().getUserId()) {
                                    isTake = true;
                                }
                            }
                            if (isTake) {
                                int toSeatNum = players.get(getAdapterPosition()).getSeatNumber();
                                // indexOfPlayerByUserId finds the user's own row so the event
                                // carries both seats. Example: a user on seat 3 taps an empty seat
                                // 7, posting fromSeatNum 3 and toSeatNum 7.
                                int fromSeatNum = players.get(GameUtils.indexOfPlayerByUserId(AppPreferences.getInstance().getUserId(), players)).getSeatNumber();

                                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_CHANGE_SEAT, new GameSeatInfo(fromSeatNum, toSeatNum)));
                            } else {
                                int toSeatNum = players.get(getAdapterPosition()).getSeatNumber();
                                // With no current seat, 100 is passed as the from-seat value where
                                // a real seat number would go.
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_CHANGE_SEAT, new GameSeatInfo(100, toSeatNum)));
                            }

                        } else {
                            // The info event carries the adapter position, not the seat number or
                            // user id.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.SHOW_INFO, getAdapterPosition()));
                        }
                    }
                }
            });
            // The button's tag, set by updateAction, selects the action; it is stored as an
            // Integer and read back through its string form.
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Every branch plays a sound and then posts an event with the row's user id,
                    // so a tap relies on the row having a user. Tags 2 and 10 share the kill
                    // sound, 1 and 8 share the vote sound, and tags 1, 2, 3, 4, 5, 7, 8 and 10 all
                    // post GAME_ACTION_IMMEDIATE; tag 9 posts the sheriff event instead.
                    switch (Integer.parseInt(btnAction.getTag().toString())) {
                        case 2:
                            AudioPlayer.getInstance().play("kill.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;

                        case 4:
                            AudioPlayer.getInstance().play("guard.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        case 7:
                            AudioPlayer.getInstance().play("poison.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        case 3:
                            AudioPlayer.getInstance().play("check.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        // Tag 0 is stored once the player has already acted. The cancel event
                        // depends on the action type: 9 posts GAME_ACTION_SHERIFF_CANCEL, any other
                        // type posts GAME_ACTION_IMMEDIATE_CANCEL.
                        case 0:
                            AudioPlayer.getInstance().play("cancel.mp3");
                            if (players.get(getAdapterPosition()).getAction_type() == 9) {
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_SHERIFF_CANCEL, players.get(getAdapterPosition()).getUser().getUser_id()));
                            } else {
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE_CANCEL, players.get(getAdapterPosition()).getUser().getUser_id()));
                            }
                            break;
                        case 9:
                            AudioPlayer.getInstance().play("transfer.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_SHERIFF, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;

                        case 5:
                            AudioPlayer.getInstance().play("shoot_btn.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        case 1:
                            AudioPlayer.getInstance().play("vote.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        case 10:
                            AudioPlayer.getInstance().play("kill.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;
                        // updateAction stores tag 1 for action type 8, so buttons it sets up for
                        // that type take case 1; both cases play the vote sound and post the same
                        // event.
                        case 8:
                            AudioPlayer.getInstance().play("vote.mp3");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ACTION_IMMEDIATE, players.get(getAdapterPosition()).getUser().getUser_id()));
                            break;

                        // An unknown tag makes the tap do nothing.
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * Sets the row content's gravity and a fixed height from the holder's current adapter
         * position. Positions 2, 4, 6, 8, 11 and anything above 11 fall to the right-aligned
         * branch.
         */
        private void layoutItem() {
            int position = getAdapterPosition();
            if (position == 0 || position == 3 || position == 5 || position == 7 || position == 9) {
                llItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (position == 1) {
                llItem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else if (position == 10) {
                llItem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            } else {
                llItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            // A new params object replaces the earlier one on every bind, so a holder reused at
            // another position does not keep an old margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, itemHeight));
            if (position == 1 || position == 10) {
                // The margin is a raw pixel count, unlike the height, which goes through dpToPx.
                params.leftMargin = 15;
            }
            llItem.setLayoutParams(params);
        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
         * it toggles.
         */
        private void updateSpeakIcon(Player player) {
            if (player.isShowSpeakIcon()) {
                imgNotSpeak.setVisibility(View.VISIBLE);
            } else {
                imgNotSpeak.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Maps a volume reading to an index from 0 to 5 for wolfTalkingIcons, using 40-unit
         * buckets from integer division. Example: volume 100 gives 100/40 = 2, which passes the >1
         * test but not >2, so level 1. Volumes below 80 give 0, and 240 or more give 5.
         */
        private int getVolumeLevel(int volume) {
            int result = 0;
            if (volume / 40 > 5) {
                result = 5;
            } else if (volume / 40 > 4) {
                result = 4;
            } else if (volume / 40 > 3) {
                result = 3;
            } else if (volume / 40 > 2) {
                result = 2;
            } else if (volume / 40 > 1) {
                result = 1;
            } else {
                result = 0;
            }
            return result;
        }

        /**
         * Draws a seat-number-0 entry as a locked slot that cannot be clicked, undoing the
         * clickable flag bindData just set. Every occupant view is hidden so nothing from an
         * earlier bind of this recycled holder shows through.
         */
        private void hideSeat() {
            img.setVisibility(View.INVISIBLE);
            item.setClickable(false);
            userName.setVisibility(View.INVISIBLE);
            rlNum.setVisibility(View.INVISIBLE);
            imgState.setVisibility(View.INVISIBLE);
            imgPrepared.setVisibility(View.INVISIBLE);
            rlItem.setBackgroundResource(R.mipmap.bg_item_game_user_shadow);
            item.setBackgroundResource(R.mipmap.bg_item_lock);
            btnAction.setVisibility(View.INVISIBLE);
            tvKill.setVisibility(View.INVISIBLE);
            tvTp.setVisibility(View.INVISIBLE);
            imgNotSpeak.setVisibility(View.INVISIBLE);
            squar.setVisibility(View.INVISIBLE);
        }

        /**
         * Any is_online value other than 1, including 0, shows the offline mark.
         */
        private void updateOffline(Player player) {
            if (player.getUser().getIs_online() == 1) {
                imgOffline.setVisibility(View.INVISIBLE);
            } else {
                imgOffline.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows the placeholder seat icon and a fixed label where the name would be. The row stays
         * clickable so a tap can ask for the seat.
         */
        private void showEmptySeat() {
            item.setBackgroundResource(R.mipmap.bg_item_game_user);
            rlItem.setBackgroundResource(R.mipmap.bg_item_game_user_shadow);
            GlideUtils.loadHeadResource(context, R.mipmap.icon_game_seat, img);
            userName.setText("空座");
            imgState.setVisibility(View.INVISIBLE);
            imgPrepared.setVisibility(View.INVISIBLE);
        }

        /**
         * Shows the killer count only when it is positive; zero or a negative value hides the
         * badge.
         */
        private void updateKill(Player player) {
            if (player.getKiller() > 0) {
                tvKill.setVisibility(View.VISIBLE);
                tvKill.setText(player.getKiller() + "");
            } else {
                tvKill.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * A positive vote shows the count, -2 shows a fixed one-character marker, and any other
         * value, such as 0 or -1, hides the badge. bindData calls this for every occupied seat,
         * before the role check.
         */
        private void updateVote(Player player) {
            if (player.getVote() > 0) {
                tvTp.setVisibility(View.VISIBLE);
                tvTp.setText(player.getVote() + "");
            } else if (player.getVote() == -2) {
                tvTp.setVisibility(View.VISIBLE);
                tvTp.setText("弃");
            } else {
                tvTp.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * A nonzero speak time starts the bar only if it is idle, so rebinding the row mid-turn
         * does not restart the countdown. When the bar is already running, the player's addTime
         * flag forces a restart with the new time. The flag is then cleared on the shared Player
         * so the next rebind does not restart it again.
         */
        private void updateSpeak(Player player) {
            if (player.getSpeakTime() != 0) {
                squar.setVisibility(View.VISIBLE);
                if (!squar.isRunning()) {
                    squar.start(player.getSpeakTime());
                } else {
                    if (player.isAddTime()) {
                        squar.start(player.getSpeakTime());
                        player.setAddTime(false);
                    }
                }
            } else {
                // Resetting as well as hiding clears any countdown left on a recycled holder.
                squar.setVisibility(View.INVISIBLE);
                squar.reset();
            }

            if (player.isSpeaking()) {
                micImg.setVisibility(View.VISIBLE);
                // The icon index comes from getVolumeLevel, which keeps it within 0 to 5.
                micImg.setImageResource(GameUtils.wolfTalkingIcons[getVolumeLevel(player.getVolume())]);
            } else {
                micImg.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Used when the player has no role: highlights the current user's own row and shows the
         * owner and ready marks.
         */
        private void updateColors(Player player) {
            if (PlayerStateUtil.isSelf(player)) {
                item.setBackgroundResource(R.mipmap.bg_item_game_me);
                userName.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                item.setBackgroundResource(R.mipmap.bg_item_game_user);
                userName.setTextColor(context.getResources().getColor(R.color.sys_text_color));
            }

            if (PlayerStateUtil.isOwner(player)) {
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_game_owner));
            } else {
                imgState.setVisibility(View.INVISIBLE);
                imgState.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_game_owner));
            }

            if (PlayerStateUtil.isReady(player)) {
                imgPrepared.setVisibility(View.VISIBLE);
                imgPrepared.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_game_prepared));
            } else {
                imgPrepared.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Chooses what the viewer may see of the occupant's role. It first hides the state and
         * ready marks. Then, per role id, it shows the full role icon with a colored background, a
         * good or bad tag in imgState, or only the plain background. Role ids not listed leave the
         * views as bindData reset them.
         */
        private void updateRole(Player player) {
            imgState.setVisibility(View.INVISIBLE);
            imgPrepared.setVisibility(View.INVISIBLE);
            switch (player.getUser().getRole_id()) {
                case 1:
                    // For roles 1 and 7 the icon shows to the player themself or when isShowRole
                    // is set. A role_show_for_prophe value of 1 takes priority and shows only the
                    // bad-guy tag.
                    if ((PlayerStateUtil.isSelf(player) || player.isShowRole()) && player.getRole_show_for_prophe() != 1) {
                        imgState.setVisibility(View.INVISIBLE);
                        imgRole.setVisibility(View.VISIBLE);
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_wolf_big));
                        item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                    } else {
                        if (player.getRole_show_for_prophe() == 1) {
                            imgState.setVisibility(View.VISIBLE);
                            imgState.setImageResource(R.mipmap.tag_bad_guy);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        } else {
                            imgState.setVisibility(View.INVISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        }
                    }
                    break;
                case 7:
                    if ((PlayerStateUtil.isSelf(player) || player.isShowRole()) && player.getRole_show_for_prophe() != 1) {
                        imgState.setVisibility(View.INVISIBLE);
                        imgRole.setVisibility(View.VISIBLE);
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_wolfking_big));
                        item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                    } else {
                        if (player.getRole_show_for_prophe() == 1) {
                            imgState.setVisibility(View.VISIBLE);
                            imgState.setImageResource(R.mipmap.tag_bad_guy);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        } else {
                            imgState.setVisibility(View.INVISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        }
                    }
                    break;
                case 3:
                    // Role 3 shows its icon only to the player themself. Other viewers see no tag,
                    // since this branch never reads role_show_for_prophe.
                    if (PlayerStateUtil.isSelf(player)) {
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_prophe_big));
                        imgRole.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_prophe);
                    } else {
                        imgState.setVisibility(View.INVISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_user);
                    }
                    break;

                case 6:
                    if (PlayerStateUtil.isSelf(player)) {
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_witch_big));
                        imgRole.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_witch);
                    } else {
                        // For roles 6, 5, 2 and 4, a role_show_for_prophe value of 2 shows the
                        // good-guy tag to other viewers.
                        if (player.getRole_show_for_prophe() == 2) {
                            imgState.setVisibility(View.VISIBLE);
                            imgState.setImageResource(R.mipmap.tag_good_guy);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        } else {
                            imgState.setVisibility(View.INVISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        }
                    }
                    break;

                case 5:
                    // Role 5 is hidden from others only while isDie is 0 or 4; any other value
                    // shows the hunter icon and background to every viewer.
                    if (player.isDie() == 0 || player.isDie() == 4) {
                        if (PlayerStateUtil.isSelf(player)) {
                            imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_hunter_big));
                            imgRole.setVisibility(View.VISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_hunter);
                        } else {
                            if (player.getRole_show_for_prophe() == 2) {
                                imgState.setVisibility(View.VISIBLE);
                                imgState.setImageResource(R.mipmap.tag_good_guy);
                                item.setBackgroundResource(R.mipmap.bg_item_game_user);
                            } else {
                                imgState.setVisibility(View.INVISIBLE);
                                item.setBackgroundResource(R.mipmap.bg_item_game_user);
                            }
                        }
                    } else {
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_hunter_big));
                        imgRole.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_hunter);
                    }
                    break;
                case 2:
                    if (PlayerStateUtil.isSelf(player)) {
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_farmer_big));
                        imgRole.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_farmer);
                    } else {
                        if (player.getRole_show_for_prophe() == 2) {
                            imgState.setVisibility(View.VISIBLE);
                            imgState.setImageResource(R.mipmap.tag_good_guy);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        } else {
                            imgState.setVisibility(View.INVISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        }
                    }
                    break;
                case 4:
                    if (PlayerStateUtil.isSelf(player)) {
                        imgState.setVisibility(View.INVISIBLE);
                        imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_guard_big));
                        imgRole.setVisibility(View.VISIBLE);
                        item.setBackgroundResource(R.mipmap.bg_item_game_guard);
                    } else {
                        if (player.getRole_show_for_prophe() == 2) {
                            imgState.setVisibility(View.VISIBLE);
                            imgState.setImageResource(R.mipmap.tag_good_guy);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        } else {
                            imgState.setVisibility(View.INVISIBLE);
                            item.setBackgroundResource(R.mipmap.bg_item_game_user);
                        }
                    }
                    break;
            }
        }

        /**
         * The campaign and sheriff badges are independent, so both can show at once.
         */
        private void updateCampaign(Player player) {
            if (player.isCampaign()) {
                tvCampaign.setVisibility(View.VISIBLE);
            } else {
                tvCampaign.setVisibility(View.INVISIBLE);
            }
            if (player.isSheriff()) {
                tvSheriff.setVisibility(View.VISIBLE);
            } else {
                tvSheriff.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * "".equals(null) is false, so a null tag still reaches the null test and is hidden before
         * getTag is dereferenced.
         */
        private void updateTag(Player player) {
            if ("".equals(player.getTag()) || player.getTag() == null) {
                imgTag.setVisibility(View.INVISIBLE);
            } else {
                imgTag.setVisibility(View.VISIBLE);
                String tag = player.getTag();
                if (tag.equals("langren")) {
                    tag = "lang";
                }
                // The tag text builds a drawable name: for example "langren" is shortened to
                // "lang", giving ic_tag_lang.
                imgTag.setImageResource(ResourceUtils.getDrawableIdByName(context, "ic_tag_" + tag));
            }
        }

        /**
         * Sets the action button's visibility, background and tag, which the click listener reads.
         * isDie values 1 and 2 hide it. Otherwise it shows only when isShowAction is true and
         * action_type is nonzero, with the tag equal to the type, except type 8, which stores 1.
         */
        private void updateAction(Player player) {
            if (player.isDie() == 1 || player.isDie() == 2) {
                btnAction.setVisibility(View.INVISIBLE);

            } else {
                if (player.isShowAction()) {
                    if (player.getAction_type() != 0) {
                        btnAction.setVisibility(View.VISIBLE);
                        switch (player.getAction_type()) {
                            case 1:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_vote);
                                btnAction.setTag(player.getAction_type());
                                break;

                            case 4:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_guard);
                                btnAction.setTag(player.getAction_type());
                                break;
                            case 7:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_poison);
                                btnAction.setTag(player.getAction_type());
                                break;

                            case 3:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_check);
                                btnAction.setTag(player.getAction_type());
                                break;

                            case 9:
                                btnAction.setBackgroundResource(R.mipmap.btn_transfer_sheriff);
                                btnAction.setTag(player.getAction_type());
                                break;

                            case 5:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_shot);
                                btnAction.setTag(player.getAction_type());
                                break;
                            case 2:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_kill);
                                btnAction.setTag(player.getAction_type());
                                break;
                            case 10:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_kill);
                                btnAction.setTag(player.getAction_type());
                                break;
                            case 8:
                                btnAction.setBackgroundResource(R.mipmap.btn_action_vote);
                                btnAction.setTag(1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        btnAction.setVisibility(View.INVISIBLE);
                    }
                } else {
                    btnAction.setVisibility(View.INVISIBLE);
                }

                // isAction overrides the tag with 0 and sets the cancel background after the
                // switch, so the next tap takes the cancel branch. It does not change visibility,
                // so a hidden button stays hidden with tag 0.
                if (player.isAction()) {
                    btnAction.setTag(0);
                    btnAction.setBackgroundResource(R.mipmap.btn_cancel_normal);
                }

            }
        }

        /**
         * Redraws one row. Every view is reset first because holders are recycled across
         * positions. The order after that matters, since updateRole, updateAction and the death
         * branch overwrite imgState, imgRole and item's background set by earlier steps.
         */
        public void bindData(final int position) {
            layoutItem();
            Player player = players.get(position);
            // Same position set as getItemViewType, so the right-side rows get progress bar type
            // 1.
            if (position == 2 || position == 4 || position == 6 || position == 8 || position == 11) {
                squar.setType(1);
            } else {
                squar.setType(0);
            }
            item.setVisibility(View.VISIBLE);
            item.setClickable(true);
            img.setVisibility(View.VISIBLE);
            img.setBackgroundResource(R.mipmap.icon_game_seat);
            rlNum.setVisibility(View.VISIBLE);
            imgState.setVisibility(View.VISIBLE);
            imgPrepared.setVisibility(View.INVISIBLE);
            tvKill.setVisibility(View.INVISIBLE);
            btnAction.setVisibility(View.INVISIBLE);
            tvCampaign.setVisibility(View.INVISIBLE);
            tvSheriff.setVisibility(View.INVISIBLE);
            imgDie.setVisibility(View.INVISIBLE);
            imgOffline.setVisibility(View.INVISIBLE);
            imgRole.setVisibility(View.INVISIBLE);
            imgNotSpeak.setVisibility(View.INVISIBLE);
            imgTag.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.VISIBLE);
            squar.setVisibility(View.INVISIBLE);
            micImg.setVisibility(View.INVISIBLE);
            userName.setTextColor(context.getResources().getColor(R.color.sys_text_color));
            // Seat number 0 takes the locked-slot path. Otherwise seat numbers count from 1, so
            // seat 5 reads numberIcons[4].
            if (player.getSeatNumber() == 0) {
                // 不显示座位
                hideSeat();
            } else {
                // 显示座位
                imgNum.setBackgroundResource(GameUtils.numberIcons[player.getSeatNumber() - 1]);
                // hasUser separates occupied seats from empty ones; only the occupied branch calls
                // getUser.
                if (PlayerStateUtil.hasUser(player)) {

                    // 显示占座状态
                    if (player.getUser().getUser_id() == AppPreferences.getInstance().getUserId()) {
                        rlItem.setBackgroundResource(R.mipmap.bg_item_game_me_shadow);
                    } else {
                        rlItem.setBackgroundResource(R.mipmap.bg_item_game_user_shadow);
                    }
                    GlideUtils.loadHeadImage(context, player.getUser().getAvatar(), img);
                    userName.setText(player.getUser().getNickname());
                    updateVote(player);
                    // hasRole chooses between the view with roles, tags, death and actions, and
                    // the view without a role, which updateColors draws.
                    if (PlayerStateUtil.hasRole(player)) {
                        // 显示角色状态
                        userName.setTextColor(context.getResources().getColor(R.color.sys_text_color));
                        updateTag(player);
                        updateRole(player);
                        updateCampaign(player);
                        // Offline, kill, action and not-speak marks are drawn only for living
                        // players; a dead row keeps the defaults from the reset above.
                        if (player.isDie() == 0) {
                            imgDie.setVisibility(View.INVISIBLE);
                            updateOffline(player);
                            // 活着
                            updateKill(player);
                            updateAction(player);
                            updateSpeakIcon(player);

                        } else {
                            // 死了
                            imgDie.setVisibility(View.VISIBLE);
                            imgOffline.setVisibility(View.INVISIBLE);
                            // isDie 2 replaces whatever updateRole drew with a wolf icon on the
                            // wolf background: role 7 gets its own icon, and every other role id
                            // gets the role 1 icon.
                            if (player.isDie() == 2) {
                                if (player.getUser().getRole_id() == 7) {
                                    imgState.setVisibility(View.INVISIBLE);
                                    imgRole.setVisibility(View.VISIBLE);
                                    imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_wolfking_big));
                                    item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                                } else {
                                    imgState.setVisibility(View.INVISIBLE);
                                    imgRole.setVisibility(View.VISIBLE);
                                    imgRole.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_wolf_mark_wolf_big));
                                    item.setBackgroundResource(R.mipmap.bg_item_game_wolf);
                                }
                            }
                        }
                    } else {
                        // 不显示角色状态
                        updateColors(player);
                    }
                } else {
                    // 空座
                    showEmptySeat();
                }
                // Runs for every numbered seat, empty ones included, so a speak time or speaking
                // flag on an empty Player entry still shows the timer or mic.
                updateSpeak(player);
            }

        }
    }
}
