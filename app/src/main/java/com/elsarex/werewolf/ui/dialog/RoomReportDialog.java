/*
 * Lets a player pick a report reason from a radio group and sends it through
 * WerewolfApi.reportUser, with this dialog as the callback. Confirm scans the group's children for
 * a checked button. onSuccess reacts only to the game/report reply, with a toast. Give Up closes
 * the dialog without sending anything.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.ToastUtils;

/**
 * Report dialog for the player targetUserId. The chosen reason is sent with the game's channel
 * name and type. The dialog closes only when game/report succeeds.
 */
public class RoomReportDialog extends Dialog implements ApiCallback {
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;
    private Context context;
    /**
     * Passed unchanged to reportUser as the reported player.
     */
    private int targetUserId;

    public RoomReportDialog(@NonNull Context context, int targetUserId) {
        super(context, R.style.dialog_game);
        this.targetUserId=targetUserId;
        this.context = context;
    }

    @Override
    public void onSuccess(String response, String url) {
        if (url.equals("game/report")) {
            ToastUtils.showShort(context, "举报成功！");
            dismiss();
        }
    }

    /**
     * A failure shows nothing and leaves the dialog open.
     */
    @Override
    public void onFailure() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_report);
        ButterKnife.bind(this);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason code is the child's position plus one, so checking the third button
                // sends 3; with nothing checked no request is made. The channel name and game type
                // are read from BaseGameActivity's static fields at click time, and every child
                // must be a RadioButton or the cast throws.
                for (int i = 0; i < radio.getChildCount(); i++) {
                    if (((RadioButton) radio.getChildAt(i)).isChecked()) {
                        WerewolfApi.reportUser(RoomReportDialog.this, targetUserId,i+1,"", BaseGameActivity.channelName,BaseGameActivity.gameType);
                    }
                }
            }
        });
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
