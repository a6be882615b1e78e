/*
 * Lists room users, each row showing an avatar and a nickname, and reports taps as a
 * SHOW_VISITOR_INFO event on the default EventBus. bind reads the list from the constructor
 * directly, and the adapter offers no way to replace it. A receiver of the event can map the
 * posted position back to a user only through this same list.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.RoomData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller; the position posted on a tap indexes into this list.
     */
    private List<RoomData.UserListBean> users;

    public VisitorAdapter(List<RoomData.UserListBean> users, Context context) {

        this.users = users;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VisitorViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row itself.
        return new VisitorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popitem_visitor, parent, false));
    }

    public class VisitorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgHead)
        ImageView imgHead;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.item)
        LinearLayout item;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SHOW_VISITOR_INFO carries the row position, not user data, so it only identifies a
                    // user against this adapter's current list.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SHOW_VISITOR_INFO, getAdapterPosition()));
                }
            });
        }

        public void bind(int position) {
            RoomData.UserListBean data = users.get(position);
            GlideUtils.loadHeadImage(context, data.getAvatar(), imgHead);
            tvNickName.setText(data.getNickname());
        }
    }
}
