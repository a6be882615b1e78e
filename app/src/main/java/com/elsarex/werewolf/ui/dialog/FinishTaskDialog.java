/*
 * Reward popup shown with the user's avatar. A reward with a non-zero commodity id appears as an
 * add-time item with its commodity amount; any other reward appears as coins with its score. The
 * amount uses a typeface loaded from the zt.ttf asset, and tapping rlFinishTask closes the dialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.RewardInfo;
import com.elsarex.werewolf.util.AppPreferences;

public class FinishTaskDialog extends Dialog {
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.rlFinishTask)
    RelativeLayout rlFinishTask;
    @BindView(R.id.imgType)
    ImageView imgType;
    private RewardInfo reward;
    private Context context;

    public FinishTaskDialog(Context context, RewardInfo reward) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.reward = reward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finish_task);
        ButterKnife.bind(this);

        GlideUtils.loadHeadImage(context, AppPreferences.getInstance().getUserAvatar(), imgHead);
        // Typeface.createFromAsset reads the font file on each onCreate and throws if zt.ttf is
        // not among the assets.
        Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "zt.ttf");
        tvCoin.setTypeface(mtypeface);

        // Only a commodity id of 0 selects the coin icon and score; any other value, including a
        // negative one, selects the item.
        if (reward.getCommodityId() != 0) {
            imgType.setBackgroundResource(R.mipmap.ic_task_addtime);
            tvCoin.setText("" + reward.getCommodityAmount());
        } else {
            imgType.setBackgroundResource(R.mipmap.ic_task_coin);
            tvCoin.setText("" + reward.getScore());
        }

        rlFinishTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
