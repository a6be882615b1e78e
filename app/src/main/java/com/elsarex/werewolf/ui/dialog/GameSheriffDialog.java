/*
 * Announces the elected sheriff by showing the avatar, a seat-number icon and a line of text. A
 * background thread then waits countdown seconds and dismisses the dialog through a Handler. The
 * user cannot close it early.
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

public class GameSheriffDialog extends Dialog {
    private Context context;
    /**
     * Posts to the looper of the thread that constructs the dialog, which is where the final
     * dismiss runs.
     */
    private Handler handler = new Handler();
    private int countdown;
    private String avatarUrl;
    private int seatNumber;

    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;

    public GameSheriffDialog(Context context, int countdown, String avatarUrl, int seatNumber) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdown = countdown;
        this.avatarUrl = avatarUrl;
        this.seatNumber = seatNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sheriff_result);
        ButterKnife.bind(this);


        setCancelable(false);
        GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
        // seatNumber is 1-based: seat 1 uses numberIcons[0], so seatNumber must be at least 1 and
        // within the icon table.
        GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber-1], imgNum);
        // Uses the same 1-based seat number as the icon, shown as given in the result text.
        tvResult.setText(seatNumber + "号当选警长");

        new Thread(new SheriffCountdown()).start();
    }

    // Waits one second per tick on a background thread, then dismisses the dialog
    class SheriffCountdown implements Runnable {
        @Override
        public void run() {
            // The post on each tick does nothing, so only the sleeps matter. A countdown of 4
            // closes the dialog after about 4 seconds, and 0 or less closes it at once.
            while(countdown > 0) {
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
                countdown--;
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
