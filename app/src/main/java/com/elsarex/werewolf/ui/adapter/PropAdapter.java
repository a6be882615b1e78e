/*
 * Shows MallProp shop items in a RecyclerView, one row per item with name, remark and payment
 * amount, and opens a BuyAddTimeDialog for the tapped item. The holders share the adapter's list:
 * bind reads it by position and the click handler by adapter position. Replacing the list through
 * updateData therefore changes what both of them see.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.home.MallProp;
import com.elsarex.werewolf.ui.dialog.BuyAddTimeDialog;

import java.util.List;

public class PropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MallProp> items;

    /**
     * Keeps the given list reference rather than a copy, then redraws every row; later edits to
     * that list show only after another notify call.
     */
    public void updateData(List<MallProp> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PropAdapter(List<MallProp> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor or updateData was given a null list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PropViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        return new PropViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prop_shop, parent, false));
    }

    public class PropViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.item)
        RelativeLayout item;

        public PropViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is reported while the row is being removed or re-laid out, so
                    // such clicks are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        new BuyAddTimeDialog(context, items.get(getAdapterPosition())).show();
                    }
                }
            });
        }

        public void bind(int position) {
            MallProp data = items.get(position);
            tvName.setText(data.getCommodity_name());
            tvDescribe.setText(data.getRemark());
            // Appending an empty string turns the amount into text, so setText receives a
            // CharSequence rather than a number.
            tvUnitPrice.setText(data.getPayment_amount() + "");
        }
    }
}
