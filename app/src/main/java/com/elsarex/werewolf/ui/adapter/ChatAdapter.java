/*
 * Shows the game-room chat log in a RecyclerView, picking a row layout and holder for each message
 * from its msg_type. getItemViewType returns that type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder to the class it expects so it can fill itself from
 * the shared messages list. Join rows show plain text, vote rows turn a JSON vote summary into
 * seat badges, and the other rows show an avatar, a name, a seat and text. The list is read on
 * every bind and click, so replacing it must go through setMessages for the rows to redraw.
 */
package com.elsarex.werewolf.ui.adapter;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameMessage;
import com.elsarex.werewolf.model.VoteData;
import com.elsarex.werewolf.ui.activities.WebFullActivity;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes made to the list elsewhere show only after a notify call.
     */
    private List<GameMessage> messages;
    private Context context;

    public ChatAdapter(Context context,List<GameMessage> messages){
        this.messages=messages;
        this.context=context;
    }

    /**
     * Swaps in a new list and redraws every row, since notifyDataSetChanged carries no finer
     * change detail.
     */
    public void setMessages(List<GameMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so RecyclerView reuses a holder only for rows
        // of the same message type. That keeps the casts in onBindViewHolder matching.
        return messages.get(position).getMsg_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must mirror onCreateViewHolder: type 0 gets a JoinViewHolder, 4 a VoteViewHolder, and 1,
        // 2, 5 and 8 a ChatViewHolder. A new type needs matching cases in both switches.
        switch (getItemViewType(position)){
            case 0:
                ((JoinViewHolder)holder).bind(position);
                break;
            case 4:
                ((VoteViewHolder)holder).bind(position);
                break;
            default:
                ((ChatViewHolder)holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 0:
                holder= new JoinViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_game_message_join,parent,false));
                break;
            case 1:
            // Types 1, 5 and 8 share the left-hand layout, and ChatViewHolder.bind tells them
            // apart.
            case 5:
                holder=new ChatViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_game_message_left,parent,false));
                break;
            case 2:
                holder=new ChatViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_game_message_right,parent,false));
                break;
            case 4:
                holder=new VoteViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_game_message_vote,parent,false));
                break;
            case 8:
                holder=new ChatViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_game_message_left,parent,false));
                break;
        }

        return holder;
    }

    /**
     * Row for player and judge messages: avatar, name, seat badge and text, filled per message
     * type in bind.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tvRole)
        TextView tvRole;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.llImg)
        LinearLayout llImg;
        @BindView(R.id.tvSeat)
        TextView tvSeat;

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The listener is set once per holder, so it reads the position at click time rather
            // than a captured one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is NO_POSITION (-1) while the row is being removed or
                    // laid out again. Checking it first keeps messages.get from running with -1.
                    // Only messages flagged isClick open the page, the rules of the room's game
                    // type. As in the room settings, rule page numbers run in reverse (type 1 is
                    // class 3).
                    if (getAdapterPosition()!=RecyclerView.NO_POSITION&& messages.get(getAdapterPosition()).isClick()){
                        context.startActivity(new Intent(context, WebFullActivity.class)
                                .putExtra("url",String.format("http://app.example/rules/index.html#/menu/rules_detail?class=%1$s", 4 - BaseGameActivity.gameType)));
                    }
                }
            });
        }

        public void bind(int position){
            final GameMessage gameMessage=messages.get(position);
            // Visibility is reset on each bind because a recycled holder may have hidden the seat
            // for a judge message.
            tvSeat.setVisibility(View.VISIBLE);
            // Seat number 100 shows the label 观 instead of a number; seat 7, for example, shows
            // "7".
            if (gameMessage.getSeatNumber()==100){
                tvSeat.setText("观");
            }else{
                tvSeat.setText(gameMessage.getSeatNumber()+"");
            }
            // Types 1 and 2 show the sender's avatar, nickname and text. Types 5 and 8 show the
            // judge image and the title 法官, with no seat.
            switch (messages.get(position).getMsg_type()){
                case 1:
                    GlideUtils.loadHeadImage(context,gameMessage.getAvatar(),img);
                    tvRole.setText(gameMessage.getNickname());
                    tvContent.setText(gameMessage.getMessage());
                    break;
                case 2:
                    GlideUtils.loadHeadImage(context,gameMessage.getAvatar(),img);
                    tvRole.setText(gameMessage.getNickname());
                    tvContent.setText(gameMessage.getMessage());
                    break;
                case 5:
                    GlideUtils.loadHeadResource(context, R.mipmap.img_game_head_judge,img);
                    tvRole.setText("法官");
                    tvSeat.setVisibility(View.GONE);
                    tvContent.setText(gameMessage.getMessage());
                    break;
                case 8:
                    GlideUtils.loadHeadResource(context, R.mipmap.img_game_head_judge,img);
                    tvRole.setText("法官");
                    tvSeat.setVisibility(View.GONE);
                    // Html.fromHtml turns the message's tags into styled text, while type 5 sets
                    // the raw string.
                    tvContent.setText(Html.fromHtml(gameMessage.getMessage()));
                    break;
            }
        }
    }

    public class JoinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        public JoinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position){
            GameMessage gameMessage=messages.get(position);
            tvContent.setText(gameMessage.getMessage());
        }
    }

    /**
     * Row for type 4 messages, whose text is a JSON vote summary drawn as one line per vote
     * target.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll)
        LinearLayout ll;

        public VoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position){
            // Clearing first matters because holders are recycled. Without it, the previous row's
            // vote lines would stay above the new ones.
            ll.removeAllViews();
            // fastjson maps the message JSON onto VoteData; a missing or empty result list leaves
            // the row blank.
            VoteData voteData= JSON.parseObject(messages.get(position).getMessage(),VoteData.class);
            if (voteData.getVote_result()==null||voteData.getVote_result().size()==0){
                return;
            }
            for (VoteData.VoteResultBean voteResultBean:voteData.getVote_result()){
                // One line per target, inflated without a parent and then added to ll.
                View view=LinearLayout.inflate(context, R.layout.view_game_message_vote,null);
                ll.addView(view);
                TextView tvTarge=view.findViewById(R.id.tv_targe);
                WrapLayout wrap=view.findViewById(R.id.wrapLayout);
                // The target seat arrives as a string. "0" shows 弃 and "-1" shows 退 on grey; any
                // other value shows the seat number on red, so "3" shows 3.
                if (voteResultBean.getTarge_seat_number().equals("0")){
                    tvTarge.setBackgroundResource(R.mipmap.bg_vote_grey);
                    tvTarge.setText("弃");
                }else if (voteResultBean.getTarge_seat_number().equals("-1")){
                    tvTarge.setBackgroundResource(R.mipmap.bg_vote_grey);
                    tvTarge.setText("退");
                }else{
                    tvTarge.setBackgroundResource(R.mipmap.bg_vote_red);
                    tvTarge.setText(voteResultBean.getTarge_seat_number());
                }
                // Each voter seat gets a badge in the wrap layout, and the badge whose seat
                // matches now_seat gets a different background.
                for (Integer s:voteResultBean.getSeat_numbers()){
                    View vb=LinearLayout.inflate(context,R.layout.view_vote_bg,null);
                    TextView tvSeat=vb.findViewById(R.id.tv_seat);
                    tvSeat.setText(s+"");
                    if (s==voteData.getNow_seat()){
                        tvSeat.setBackgroundResource(R.mipmap.bg_vote_police);
                    }
                    wrap.addView(vb);
                }
            }
        }
    }
}
