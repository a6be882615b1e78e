/*
 * Announces the one or two players eliminated, with the avatar and seat image of each and a
 * combined text line, and closes after a countdown. The players come as user ids, so onCreate
 * first resolves avatars and seats from the shared BaseGameActivity.players list. It shows the
 * right-hand slot when there are exactly two ids, then starts a background thread that sleeps one
 * second per tick. That thread posts a dismiss which runs only while the dialog is still showing.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.GameUtils;

import java.util.List;

public class GameDieDialog extends Dialog {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.frRight)
    FrameLayout frRight;
    @BindView(R.id.imgHeadRight)
    ImageView imgHeadRight;
    @BindView(R.id.imgNumRight)
    ImageView imgNumRight;

    /**
     * Ids in announcement order. The first fills the left slot and the second, if the list has
     * exactly two, fills the right one.
     */
    private Context context;
    /** 死亡的玩家 */
    private List<Integer> userIds;

    private String avatarUrlRight;
    private int seatNumberRight;
    /** 玩家的信息 */
    private String avatarUrl;
    private int seatNumber;

    private Handler handler = new Handler();
    /** 倒计时 */
    private int countdownSeconds;

    /**
     * userIds holds the eliminated players' user ids, resolved through indexOfPlayerByUserId.
     */
    public GameDieDialog(Context context, List<Integer> userIds, int countdownSeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.userIds = userIds;
        this.countdownSeconds = countdownSeconds;
    }

    /**
     * Needs at least one id, since get(0) throws on an empty list. With three or more ids, only
     * the first is resolved.
     */
    private void loadPlayerInfo() {
        avatarUrl = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userIds.get(0), BaseGameActivity.players)).getUser()
                .getAvatar();
        seatNumber = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userIds.get(0), BaseGameActivity.players)).getSeatNumber();

        // Only an exact size of two loads the right player; larger lists leave the right fields
        // unset.
        if (userIds.size() == 2) {

            avatarUrlRight = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userIds.get(1), BaseGameActivity.players)).getUser()
                    .getAvatar();
            seatNumberRight = BaseGameActivity.players.get(GameUtils.indexOfPlayerByUserId(userIds.get(1), BaseGameActivity.players)).getSeatNumber();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_die_result);
        ButterKnife.bind(this);
        setCancelable(false);

        loadPlayerInfo();

        GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
        // The seat is 1-based: seat 1 maps to numberIcons[0]. Out-of-range seats throw, as does
        // seatNumberRight below.
        GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber - 1], imgNum);
        tvResult.setText(seatNumber + "号 玩家出局");
        // The second setText replaces the single-seat line, so seats 2 and 5 read "2号 5号 玩家出局".
        if (userIds.size() == 2) {
            frRight.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadImage(context, avatarUrlRight, imgHeadRight);
            GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumberRight - 1], imgNumRight);
            tvResult.setText(seatNumber + "号 " + seatNumberRight + "号 玩家出局");
        }

        new Thread(new CountdownRunnable()).start();

    }

    /**
     * For countdownSeconds = 5 it sleeps five times, for about five seconds, then posts dismiss; 0
     * or less posts it at once.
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
                    // Guards against closing a dialog already closed by other code before the
                    // countdown ends.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

}
