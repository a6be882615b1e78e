/*
 * Bottom-anchored, screen-wide notice of a network change. It closes itself after about two
 * seconds, or sooner on a tap of either view. The text is chosen from netType and then from
 * netStatus, and netStatus wins when both match. A background thread counts the seconds and hands
 * the final dismiss back to the handler's thread.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class NetNoticeDialog extends Dialog {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvNetChange)
    TextView tvNetChange;

    /**
     * Created with the constructing thread's Looper, so the dialog must be built on a thread that
     * has one, normally the main thread, and the countdown's posts run there.
     */
    private Handler handler = new Handler();
    private int countdownSeconds = 2;
    private int netType, netStatus;

    public NetNoticeDialog(Context context, int netStatus, int netType) {
        super(context, R.style.Theme_dialog);
        this.netStatus = netStatus;
        this.netType = netType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_notice);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ButterKnife.bind(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNetChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        new Thread(new CountdownRunnable()).start();

        switch (netType) {
            case 1:
                tvNetChange.setText("当前网络已切换至移动网络。");
                break;
            case 2:
                tvNetChange.setText("当前网络已切换至Wifi网络。");
                break;
        }
        // Checked after netType, so its message replaces the earlier one: netType 2 with netStatus
        // 6 shows the no-network line, not the Wifi one. Other values leave the text as it was, or
        // the layout's own text.
        switch (netStatus) {
            case 4:
            case 5:
                tvNetChange.setText("您当前网络情况差，其他玩家可能听不到您的正常发言。");
                break;
            case 6:
                tvNetChange.setText("您当前无网络，请确定您的网络可用。");
                break;
        }
    }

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
                    // With countdownSeconds at 2 the loop runs twice, so dismiss is posted after
                    // about two seconds.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace. The count still drops, so the dialog
                    // closes a little early.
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
