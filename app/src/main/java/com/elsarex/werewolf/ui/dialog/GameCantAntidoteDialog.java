/*
 * Tells the witch that the antidote cannot be used, showing a disabled antidote button whose label
 * counts down, and closes itself when the count ends or when the give-up button is pressed. A
 * background thread ticks once a second and posts label updates and the final dismiss through a
 * Handler made with the dialog.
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

public class GameCantAntidoteDialog extends Dialog {

    @BindView(R.id.btnAntidote)
    Button btnAntidote;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;

    private Context context;
    private Handler handler = new Handler();
    /** 倒计时 */
    private int countdownSeconds;

    public GameCantAntidoteDialog(Context context, int countdownSeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdownSeconds = countdownSeconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cant_witch_antidote);
        ButterKnife.bind(this);
        setCancelable(false);
        // The button stays unclickable the whole time; it serves only to show the countdown.
        btnAntidote.setClickable(false);

        new Thread(new CountdownRunnable()).start();

        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * For countdownSeconds = 4 the label reads 4, 3, 2 and 1 over about four seconds before
     * dismiss is posted. The thread keeps running after an early give-up.
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        btnAntidote.setText("解救(" + countdownSeconds + ")");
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
