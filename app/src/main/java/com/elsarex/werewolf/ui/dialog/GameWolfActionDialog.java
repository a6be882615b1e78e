/*
 * Shows a non-cancelable countdown that closes itself at zero. A thread running CountDownRunnable
 * loops: it posts the current value to tvCountDown through a Handler, sleeps a second and
 * decrements countDown, and at zero it posts dismiss. onStop interrupts that thread while time
 * remains, and onStart starts a new one from the remaining count. countDown and stopped are
 * therefore shared between the UI thread and the counting thread.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class GameWolfActionDialog extends Dialog{
    private Context context;
    private int countDown;

    @BindView(R.id.tvCountDown)
    TextView tvCountDown;

    /**
     * Created with the dialog on that thread's Looper; all view work from the counting thread is
     * posted here.
     */
    private Handler handler = new Handler();

    private Thread countDownThread;
    private boolean stopped;

    public GameWolfActionDialog(Context context,int countDown) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.countDown = countDown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wolf_action);
        ButterKnife.bind(this);

        setCancelable(false);
        countDownThread = new Thread(new CountDownRunnable());
        countDownThread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, stopped is false, so no second thread starts beside the one from
        // onCreate.
        if (stopped) {
            stopped = false;
            countDownThread = new Thread(new CountDownRunnable());
            countDownThread.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Interrupts only while count remains, so a finished countdown is not restarted by
        // onStart.
        if (countDownThread != null && countDown > 0) {
            countDownThread.interrupt();
            stopped = true;
        }
    }

    /**
     * A decor view without a window token is no longer attached, so posts that arrive after that
     * must not touch the views.
     */
    private boolean isAttached() {
        return getWindow() != null && getWindow().getDecorView().getWindowToken() != null;
    }

    class CountDownRunnable implements Runnable{
        @Override
        public void run() {
            final Thread self = Thread.currentThread();
            // Example with countDown 3: it shows 3, sleeps and drops to 2; shows 2, drops to 1;
            // shows 1, drops to 0. The loop then exits and dismiss is posted about three seconds
            // after start. With 0 the loop is skipped and dismiss is posted at once.
            while (countDown > 0 && !self.isInterrupted()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A post that runs after the window is gone stops the counting thread
                        // instead of updating the text.
                        if (!isAttached()) {
                            self.interrupt();
                            return;
                        }
                        tvCountDown.setText(""+countDown);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                countDown--;
            }
            // An interrupt that arrives outside sleep, such as from the detached check, also ends
            // the thread without posting dismiss.
            if (self.isInterrupted()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAttached()) {
                        dismiss();
                    }
                }
            });

        }
    }
}
