/*
 * Shows which player blew themselves up, with their avatar, a seat-number image and a text line,
 * and closes itself after a countdown. The player is given only by user id, so onCreate first
 * resolves the avatar and seat from the shared BaseGameActivity.players list, then loads the
 * images and starts a background countdown thread. That thread sleeps one second per tick and
 * posts the final dismiss through a Handler made with the dialog. The dialog cannot be cancelled
 * by the user.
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
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.GameUtils;

public class GameBlewResultDialog extends Dialog {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private Context context;
    /** 自爆的玩家 */
    private int userId;
    /** 玩家的信息 */
    private String avatarUrl;
    private int seatNumber;


    /**
     * Posts to the looper of the constructing thread, so the dismiss sent from the countdown
     * thread runs there.
     */
    private Handler handler = new Handler();
    /** 倒计时 */
    private int countdownSeconds;

    /**
     * userId is the self-destructing player's user id; it is resolved through
     * indexOfPlayerByUserId.
     */
    public GameBlewResultDialog(Context context, int userId, int countdownSeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.userId = userId;
        this.countdownSeconds = countdownSeconds;
    }

    /**
     * Looks the player up twice by the same user id in the static players list, once for the
     * avatar and once for the seat; the list has to hold this user when onCreate runs.
     */
    private void loadPlayerInfo() {
        avatarUrl = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userId, BaseGameActivity.players)).getUser()
                .getAvatar();
        seatNumber = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userId, BaseGameActivity.players)).getSeatNumber();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blew_result);
        ButterKnife.bind(this);
        setCancelable(false);

        // Must run before the loads below, which read avatarUrl and seatNumber.
        loadPlayerInfo();

        GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
        // Seat 1 maps to numberIcons[0]. Nothing guards this index, so a seat outside the array
        // throws out of onCreate.
        GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber - 1], imgNum);
        tvResult.setText(seatNumber + "号玩家自爆");

        new Thread(new CountdownRunnable()).start();

    }

    /**
     * Shows no visible tick. For countdownSeconds = 5 it sleeps five times, for about five
     * seconds, then posts dismiss; 0 or less dismisses at once.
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
