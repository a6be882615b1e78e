/*
 * Shows role cards that can be bought during a game. Each row sets its button and shadow from the
 * card's state and picks an image from its commodity id. Tapping the button or the image sends a
 * seizeRole request for that card's commodity id, using the channel and game id held as statics on
 * BaseGameActivity. The holder is its own ApiCallback, and a successful "game/seizeRole" reply is
 * posted on EventBus as GAME_BUY_ROLE for a subscriber elsewhere to act on. Both click paths are
 * throttled by ClickThrottle.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.game.GameRoleCard;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.ClickThrottle;
import com.elsarex.werewolf.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyRoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which is kept as given, not copied.
     */
    private List<GameRoleCard> items = new ArrayList<>();
    private Context context;


    public BuyRoleAdapter(Context context, List<GameRoleCard> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<GameRoleCard> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so a row's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyRoleViewHolder buyRoleViewHolder = (BuyRoleViewHolder) holder;
        buyRoleViewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buy_role, parent, false);
        return new BuyRoleViewHolder(layout);
    }


    public class BuyRoleViewHolder extends RecyclerView.ViewHolder implements ApiCallback {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.btn)
        Button btn;
        @BindView(R.id.imgShadow)
        ImageView imgShadow;


        /**
         * Click listeners are attached once per holder, not per bind, and read the adapter
         * position at click time, so they follow the row the holder currently shows.
         */
        public BuyRoleViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps return early, so one burst of clicks sends at most one
                    // request.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    // NO_POSITION means the row was removed or is waiting for layout.
                    // items.get(-1) would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    LogUtil.log("setOnClickListener", getAdapterPosition() + "");
                    // The commodity id becomes a string by joining it to "". The reply comes back
                    // to this holder's onSuccess or onFailure.
                    WerewolfApi
                            .seizeRole(BuyRoleViewHolder.this, "" + items.get(getAdapterPosition())
                                            .getCommodity_id(),
                                    BaseGameActivity.channelName, BaseGameActivity.gameId);


                }
            });
            // Sends the same request as the button. The image is never disabled by bind, so this
            // path stays open in every state.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    LogUtil.log("setOnClickListener", getAdapterPosition() + "");
                    WerewolfApi
                            .seizeRole(BuyRoleViewHolder.this, "" + items.get(getAdapterPosition())
                                    .getCommodity_id(), BaseGameActivity.channelName, BaseGameActivity.gameId);
                }
            });
        }

        /**
         * Maps the card state to the row's look. 0 shows the price with no shadow. 1 blanks the
         * text, sets the already-bought background and disables the button. 2 does the same with
         * the all-taken background and shows the shadow. 3 shows the price on a disabled
         * background. Any other state leaves the views as the last bind set them.
         */
        public void bind(int position) {
            GameRoleCard mallRole = items.get(position);

            switch (mallRole.getState()) {
                case 0:
                    btn.setText(mallRole.getPayment_amount() + "");
                    imgShadow.setVisibility(View.GONE);
                    break;
                case 1:
                    btn.setText("");
                    btn.setBackgroundResource(R.mipmap.btn_buy_already);
                    btn.setEnabled(false);
                    imgShadow.setVisibility(View.GONE);
                    break;
                case 2:
                    btn.setText("");
                    btn.setBackgroundResource(R.mipmap.btn_loot_all);
                    btn.setEnabled(false);
                    imgShadow.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    imgShadow.setVisibility(View.GONE);
                    btn.setText(mallRole.getPayment_amount() + "");
                    btn.setBackgroundResource(R.mipmap.btn_buy_disable);
                    btn.setEnabled(false);

                    break;
            }

            // Picks the role picture by commodity id. Ids 1/8/14, 2/9/15, 3/10/16, 4/11/17 and
            // 5/12/18 share an image per group, 6/19 share one, and 20 has its own. State 1
            // chooses the "_1" variant; for example, id 9 in state 1 gets img_buy_wolf_1. Unlisted
            // ids such as 7 or 13 keep the previous image.
            switch (mallRole.getCommodity_id()) {
                case 1:
                case 8:
                case 14:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_farmer_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_farmer);
                    }
                    break;
                case 2:
                case 9:
                case 15:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_wolf_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_wolf);
                    }
                    break;
                case 3:
                case 10:
                case 16:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_prophe_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_prophe);
                    }
                    break;
                case 4:
                case 11:
                case 17:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_witch_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_witch);
                    }
                    break;
                case 5:
                case 12:
                case 18:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_hunter_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_hunter);
                    }
                    break;
                case 6:
                case 19:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_guard_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_guard);
                    }
                    break;
                case 20:
                    if (mallRole.getState() == 1) {
                        img.setImageResource(R.mipmap.img_buy_wolfking_1);
                    } else {
                        img.setImageResource(R.mipmap.img_buy_wolfking);
                    }
                    break;

            }
        }

        @Override
        public void onSuccess(String response, String suffix) {
            // Only the "game/seizeRole" response is passed on, posted as GAME_BUY_ROLE carrying the
            // raw response string.
            if (suffix.equals("game/seizeRole")) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_BUY_ROLE, response));
            }
        }

        @Override
        public void onFailure() {

        }

    }
}
