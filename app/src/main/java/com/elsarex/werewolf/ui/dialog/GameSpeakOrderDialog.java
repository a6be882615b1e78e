/*
 * Asks the player to pick the speaking order under a countdown and sends the pick to the server
 * when the dialog closes. Each of the two buttons sets choice and dismisses the dialog. A
 * background thread updates the prompt every second and dismisses the dialog when time runs out.
 * onDismiss then calls chooseSpeakOrder with the channel, game, choice and seat. The type field
 * only selects the button images, and the empty API callbacks ignore the response.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;

public class GameSpeakOrderDialog extends Dialog implements DialogInterface.OnDismissListener, ApiCallback {
    private Context context;
    private Handler handler = new Handler();
    private int countdown;
    /**
     * Values 1 and 2 select the two image pairs; any other value keeps the layout's backgrounds.
     */
    private int type;
    /**
     * Stays 0 when no button was pressed; the left button sets 2 and the right button sets 1.
     */
    private int choice = 0;
    /**
     * Passed through unchanged to chooseSpeakOrder.
     */
    private int seat;

    @BindView(R.id.btnLeft) Button btnLeft;
    @BindView(R.id.btnRight) Button btnRight;
    @BindView(R.id.text) TextView text;

    public GameSpeakOrderDialog(Context context, int countdown, int type, int seat) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdown = countdown;
        this.type = type;
        this.seat = seat;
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
        setContentView(R.layout.dialog_speak_order);
        ButterKnife.bind(this);


        setCancelable(false);
        new Thread(new SpeakOrderCountdown()).start();
        if (type == 1) {
            btnLeft.setBackgroundResource(R.mipmap.btn_speak_order);
            btnRight.setBackgroundResource(R.mipmap.btn_speak_reserve);
        } else if (type == 2) {
            btnLeft.setBackgroundResource(R.mipmap.btn_yellow_die_left);
            btnRight.setBackgroundResource(R.mipmap.btn_yellow_die_right);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 2;
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = 1;
                dismiss();
            }
        });
        // Registered here so that a dismiss from either a button or the countdown reaches
        // onDismiss and sends the choice.
        setOnDismissListener(this);
    }

    // Sends the chosen order; choice stays 0 if the countdown ran out
    @Override
    public void onDismiss(DialogInterface dialog) {
        WerewolfApi.chooseSpeakOrder(this, BaseGameActivity.channelName, BaseGameActivity.gameId,choice,seat);
    }

    // Ticks once per second on a background thread, then dismisses the dialog
    class SpeakOrderCountdown implements Runnable {
        @Override
        public void run() {
            // With countdown 10, the prompt counts from 10 down to 1, and the timeout dismiss is
            // posted after about 10 seconds. By then a button may already have closed the dialog.
            while(countdown > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        text.setText("请决定发言顺序("+countdown+")");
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
