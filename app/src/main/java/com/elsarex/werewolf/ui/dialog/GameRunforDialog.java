/*
 * Offers the player a run for sheriff with a countdown. onCreate starts a background thread that
 * updates the run-for button label every second through a Handler and dismisses the dialog when
 * the count reaches zero. Pressing run-for sends a campaign request; giving up or timing out sends
 * nothing. The API callbacks are empty, so the result of the request is not acted on.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;

public class GameRunforDialog extends Dialog implements ApiCallback {
    private Context context;
    /**
     * Created with the dialog, so it posts to the looper of the thread that constructs the dialog;
     * label updates and the final dismiss run there.
     */
    private Handler handler = new Handler();
    private int countdown;

    @BindView(R.id.btnRunFor)
    Button btnRunFor;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;

    public GameRunforDialog(Context context, int countdown) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdown = countdown;
    }

    @Override
    public void onSuccess(String response, String url) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_runfor_sheriff);
        ButterKnife.bind(this);


        setCancelable(false);
        // Started before the listeners are set. The thread keeps running after a button press and
        // still posts dismiss when it finishes.
        new Thread(new RunForCountdown()).start();
        btnRunFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then sends campaign with 1 for the current channel and game.
                dismiss();
                WerewolfApi.campaign(GameRunforDialog.this, BaseGameActivity.channelName, BaseGameActivity.gameId, 1);
            }
        });

        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Ticks once per second on a background thread, then dismisses the dialog
    class RunForCountdown implements Runnable {
        @Override
        public void run() {
            // With countdown 3, the label shows 3, 2 and 1 one second apart, and dismiss is posted
            // about 3 seconds in. A countdown of 0 or less dismisses at once.
            while(countdown > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        btnRunFor.setText("竞选("+countdown+")");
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
