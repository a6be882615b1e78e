/*
 * Shows a non-cancelable dialog with a dead player's avatar, a seat-number image and an antidote
 * button whose label counts down, then closes itself when the count runs out. onCreate binds the
 * layout views, loads both images and starts a background thread running CountdownRunnable. That
 * thread sleeps one second per tick and hands each label update and the final dismiss to a Handler
 * made with the dialog, so view changes run on the thread that built the dialog. The give-up
 * button dismisses at once.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.util.GameUtils;

public class GameAntidoteDieDialog extends Dialog {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;
    @BindView(R.id.btnAntidote)
    Button btnAntidote;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;

    private Context context;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog; the countdown thread touches views only through it.
     */
    private Handler handler = new Handler();
    /** 倒计时 */
    private int countdownSeconds;
    private String avatarUrl;
    private int seatNumber;

    public GameAntidoteDieDialog(Context context, int countdownSeconds, int seatNumber, String avatarUrl) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countdownSeconds = countdownSeconds;
        this.avatarUrl = avatarUrl;
        this.seatNumber = seatNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_witch_die);
        // Has to follow setContentView, because the generated binding finds the views in the
        // content just set and fails if one of them is absent.
        ButterKnife.bind(this);
        setCancelable(false);
        btnAntidote.setClickable(true);

        GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
        try{
            // seatNumber is 1-based and numberIcons 0-based, so seat 3 uses numberIcons[2]. Any
            // exception, such as an out-of-range seat, is swallowed and the number image stays
            // empty.
            GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber - 1], imgNum);
        } catch (Exception e){
        }
        new Thread(new CountdownRunnable()).start();
        btnAntidote.setClickable(false);


        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * With countdownSeconds = 3 the loop posts labels for 3, 2 and 1, sleeping a second after
     * each, then posts dismiss, so the dialog closes about three seconds after onCreate. A value
     * of 0 or less skips the loop and dismisses at once. Dismissing early with the give-up button
     * does not stop this thread, which still posts its updates and a last dismiss.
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
