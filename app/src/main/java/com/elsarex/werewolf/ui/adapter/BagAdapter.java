/*
 * Lists the props the player owns. Each row shows the name, owned count and remark of the MallProp
 * at its position. setItems swaps the whole list and redraws every row. Each holder binds its
 * views with ButterKnife in its constructor and reads the outer items list on every bind.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.home.MallProp;

import java.util.List;

public class BagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so later edits to it only show after setItems or
     * a notify call. A null list makes getItemCount throw.
     */
    private List<MallProp> items;
    private Context context;


    public BagAdapter(List<MallProp> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<MallProp> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BagViewHolder.
        BagViewHolder bagViewHolder = (BagViewHolder) holder;
        bagViewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_bag, parent, false);
        return new BagViewHolder(layout);
    }


    public class BagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvCount)
        TextView tvCount;


        public BagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Reads the list at call time, so position must be within the current items.
            MallProp mallProp = items.get(position);
            tvName.setText(mallProp.getCommodity_name());
            // An amount of 3 shows "已拥有3张".
            tvCount.setText("已拥有" + mallProp.getCommodity_amount() + "张");
            tvDescribe.setText(mallProp.getRemark());
        }
    }
}
