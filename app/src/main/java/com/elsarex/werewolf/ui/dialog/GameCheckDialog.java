/*
 * Shows the seer's check result for one player, with their avatar, seat-number image, a good or
 * bad icon and a text line, and closes after a countdown. The caller passes the avatar, seat and
 * role type directly, and onCreate draws them, then starts a background thread that sleeps one
 * second per tick and posts dismiss through a Handler made with the dialog. The dialog cannot be
 * cancelled.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.util.GameUtils;

public class GameCheckDialog extends Dialog {

    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;
    @BindView(R.id.imgRole)
    ImageView imgRole;

    private Context context;
    private Handler handler = new Handler();
    /** 倒计时 */
    private int countdownSeconds;
    private String avatarUrl;
    private int seatNumber;
    private int roleType;

    /**
     * seatNumber is 1-based. roleType picks only between two outcomes, as onCreate shows.
     */
    public GameCheckDialog(Context context, int countdownSeconds, String avatarUrl, int seatNumber, int roleType) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdownSeconds = countdownSeconds;
        this.avatarUrl = avatarUrl;
        this.seatNumber = seatNumber;
        this.roleType = roleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_result);
        ButterKnife.bind(this);
        setCancelable(false);

        GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
        // Seat 1 maps to numberIcons[0]; there is no guard, so an out-of-range seat throws here.
        GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber - 1], imgNum);
        // Only roleType 1 counts as a wolf; every other value, including 0 and unknown ones, shows
        // the good-guy icon and text.
        if (roleType == 1) {
            GlideUtils.loadResourceImage(context, R.mipmap.icon_badguy, imgRole);
            tvResult.setText(seatNumber + "号玩家狼人");
        } else {
            GlideUtils.loadResourceImage(context, R.mipmap.icon_goodguy, imgRole);
            tvResult.setText(seatNumber + "号玩家好人");
        }

        new Thread(new CountdownRunnable()).start();

    }

    /**
     * No visible tick. For 3 seconds it sleeps three times and then posts dismiss; 0 or less
     * dismisses at once.
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                countdownSeconds--;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

}
