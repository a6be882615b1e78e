/*
 * Shows a replayed game's action log as a RecyclerView list of title rows and content rows, one
 * per ReplayAction. Each action's message_type is returned as its view type, so onCreateViewHolder
 * builds a TitleViewHolder for 0 and a ContentViewHolder for any other value. onBindViewHolder
 * repeats the same test to choose which bind method to call. Title rows carry a moon or sun icon
 * chosen by game step, and content rows carry an icon chosen by role id. Both holders read the
 * adapter's shared actions list and context at bind time.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.GameReplay;

import java.util.List;

/**
 * desc:  游戏对局回放  ---Info
 */
public class GameReplayInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameReplay.ReplayAction> actions;
    private Context context;

    public GameReplayInfoAdapter(Context context, List<GameReplay.ReplayAction> actions) {
        this.actions = actions;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever int the data carries becomes its own view type, so different non-zero message
        // types are pooled separately by RecyclerView even though all of them inflate
        // item_replay_content.
        return actions.get(position).getMessage_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must stay in step with onCreateViewHolder: the cast holds only because type 0 was built
        // as a TitleViewHolder and every other type as a ContentViewHolder.
        if (actions.get(position).getMessage_type() == 0) {
            ((TitleViewHolder) holder).bindTitle(position);
        } else {
            ((ContentViewHolder) holder).bindContent(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replay_title, parent, false));
        } else {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_replay_content, parent, false));
        }
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTitle(int position) {
            GameReplay.ReplayAction action = actions.get(position);
            tvTitle.setText(action.getMessage());
            // An odd game_step shows the moon icon and an even one the sun icon; a negative odd
            // step gives -1 here and so takes the sun branch.
            if (action.getGame_step() % 2 == 1) {
                Drawable ivIndentification = context.getResources().getDrawable(R.mipmap.icon_moon_normal);
                // setCompoundDrawables draws with the drawable's own bounds, so the 36 by 36 pixel
                // bounds must be set first or the icon takes up no space.
                ivIndentification.setBounds(0, 0, 36, 36);
                tvTitle.setCompoundDrawables(ivIndentification, null, null, null);
            } else {
                Drawable ivIndentification = context.getResources().getDrawable(R.mipmap.icon_sun_normal);
                ivIndentification.setBounds(0, 0, 36, 36);
                tvTitle.setCompoundDrawables(ivIndentification, null, null, null);
            }

        }
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindContent(int position) {
            GameReplay.ReplayAction action = actions.get(position);
            // Each carriage return becomes a line feed, so a message whose lines end in a carriage
            // return followed by a line feed gets two line feeds and shows a blank line between
            // them.
            tvContent.setText(action.getMessage().replaceAll("\\r", "\n"));
            Drawable ivIndentification;
            // Cleared first because the holder may be recycled from a row that had an icon; role
            // ids with no case below, such as 2, are then left with no icon.
            tvContent.setCompoundDrawables(null, null, null, null);
            // Role ids 1 and 3 to 7 each load their own identification icon, and 100 loads
            // img_game_head_judge, all at 60 by 60 pixels.
            switch (action.getRole_id()) {
                case 1:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_wolf);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 3:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_prophe);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 4:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_guard);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 5:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_hunter);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 6:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_witch);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 7:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.icon_identification_wolfking);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;
                case 100:
                    ivIndentification = context.getResources().getDrawable(R.mipmap.img_game_head_judge);
                    ivIndentification.setBounds(0, 0, 60, 60);
                    tvContent.setCompoundDrawables(ivIndentification, null, null, null);
                    break;

            }
        }
    }
}
