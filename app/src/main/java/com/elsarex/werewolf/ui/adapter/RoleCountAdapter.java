/*
 * Lists per-role win statistics, one row per WinProbability, each with a role name, a role image
 * and a line combining win probability and games played. The list given at construction is kept as
 * is and has no replacement method. A caller that edits that list has to notify the adapter
 * itself.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.WinProbability;

import java.util.List;

public class RoleCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The wildcard lets callers pass a list of any WinProbability subtype; the adapter only reads
     * from it.
     */
    private List<? extends WinProbability> probabilities;

    public RoleCountAdapter(List<? extends WinProbability> probabilities, Context context) {

        this.probabilities = probabilities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return probabilities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RoleCountViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleCountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uc_role_count, parent, false));
    }

    public class RoleCountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRole)
        TextView tvRole;
        @BindView(R.id.tvWin)
        TextView tvWin;
        @BindView(R.id.imgRole)
        ImageView imgRole;

        public RoleCountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            WinProbability data = probabilities.get(position);

            // Role ids 1 to 7 each set a label and a matching image; for any other id both views
            // keep what the recycled row showed before.
            switch (data.getRoleId()) {
                case 1:
                    tvRole.setText("狼人");
                    // Set as the background rather than the image source, so the drawable is
                    // stretched to the view's bounds.
                    imgRole.setBackgroundResource(R.mipmap.img_count_wolf);
                    break;
                case 2:
                    tvRole.setText("村民");
                    imgRole.setBackgroundResource(R.mipmap.img_count_farmer);
                    break;
                case 3:
                    tvRole.setText("预言家");
                    imgRole.setBackgroundResource(R.mipmap.img_count_prophe);
                    break;
                case 4:
                    tvRole.setText("守卫");
                    imgRole.setBackgroundResource(R.mipmap.img_count_guard);
                    break;
                case 5:
                    tvRole.setText("猎人");
                    imgRole.setBackgroundResource(R.mipmap.img_count_hunter);
                    break;
                case 6:
                    tvRole.setText("女巫");
                    imgRole.setBackgroundResource(R.mipmap.img_count_witch);
                    break;
                case 7:
                    tvRole.setText("白狼王");
                    imgRole.setBackgroundResource(R.mipmap.img_count_white_wolf_king);
                    break;
            }
            // For example, if getWinProbability yields "60%" and getCount yields 12, the text
            // reads "60% · 12" followed by the count unit.
            tvWin.setText(data.getWinProbability() + " · " + data.getCount() + "局");
        }
    }
}
