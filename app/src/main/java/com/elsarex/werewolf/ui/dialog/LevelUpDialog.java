/*
 * Level-up popup that shows the signed-in user's avatar from AppPreferences and the level carried
 * by the RewardInfo, and closes when rlLevelUp is tapped.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class LevelUpDialog extends Dialog {
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.rlLevelUp)
    RelativeLayout rlLevelUp;
    private Context context;
    /**
     * Must be non-null, since onCreate reads its level.
     */
    private RewardInfo rewardInfo;

    public LevelUpDialog(Context context, RewardInfo rewardInfo) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.rewardInfo = rewardInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_level_up);
        // Binding after setContentView is required, because the bound views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        String imgHeadUrl = AppPreferences.getInstance().getUserAvatar();
        GlideUtils.loadHeadImage(context, imgHeadUrl, imgHead);
        // A level of 5 shows as "Lv·5".
        tvLevel.setText("Lv·" + rewardInfo.getLevel());
        // A tap on rlLevelUp dismisses; cancelability is left at the Dialog default.
        rlLevelUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
