/*
 * Displays the dialog_no_sheriff layout as a dialog the user cannot cancel, and removes it after
 * secondsLeft seconds. A background thread started in onCreate counts secondsLeft down once per
 * one-second sleep. When the count reaches zero, or when it starts at zero or below, the thread
 * posts dismiss to handler, which runs it on the thread that created the dialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class NoSheriffCountdownDialog extends Dialog {

    private int secondsLeft;
    private Handler handler = new Handler();
    private Context context;


    public NoSheriffCountdownDialog(Context context, int secondsLeft) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.secondsLeft = secondsLeft;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_sheriff);
        ButterKnife.bind(this);
        this.setCancelable(false);
        new Thread(new NoSheriffCountdownTask()).start();
    }

    class NoSheriffCountdownTask implements Runnable {

        @Override
        public void run() {
            while (secondsLeft > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });


                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Interruption is logged and ignored, and secondsLeft is still decremented, so
                    // an interrupt shortens one step without ending the countdown.
                    e.printStackTrace();
                }
                secondsLeft--;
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
