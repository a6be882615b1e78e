/*
 * Non-cancelable game dialog offering an antidote on a target player, with a countdown on the
 * button. A background thread lowers the shared countdown field once a second and posts button
 * text updates, then a final dismiss, to handler. Pressing the antidote button sends a
 * GameOperateUpload through WerewolfApi.useAntidote, plays a sound and dismisses at once. The
 * response later reaches onSuccess, which posts GAME_ANTIDOTE_SOMEBODY with now_seat. When status
 * is not 1 the button is disabled and no seat image shows.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.GameOperateUpload;
import com.elsarex.werewolf.ui.widget.AudioPlayer;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

public class GameAntidoteDialog extends Dialog implements ApiCallback {
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.imgNum)
    ImageView imgNum;
    @BindView(R.id.btnAntidote)
    Button btnAntidote;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;
    private Context context;
    private int targetUserId;
    private int countdown;
    private String avatarUrl;
    private int seatNumber;
    private int gameId;
    private String roomId;
    /**
     * Created with the dialog, so posted runnables run on the looper of the constructing thread,
     * which must be the UI thread for the view updates to be allowed.
     */
    private Handler handler = new Handler();
    private int status;//1 展示号码牌和头像 0只展示文字

    /**
     * Counts down from the constructor's value, one step per second. Example: countdown 3 shows 3,
     * 2, 1 over about three seconds and then dismisses; a value of 0 or less posts the dismiss
     * right away.
     */
    class AntidoteCountdown implements Runnable {
        @Override
        public void run() {
            while (countdown > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads countdown when the post runs, not when it was queued.
                        btnAntidote.setText("解救(" + countdown + ")");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Decremented on the background thread. An interruption is caught and the loop
                // keeps counting.
                countdown--;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted even if a button has already closed the dialog.
                    GameAntidoteDialog.this.dismiss();
                }
            });
        }
    }

    public GameAntidoteDialog(Context context, int targetUserId, int countdown, int seatNumber, String avatarUrl, int status, String roomId, int gameId) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.targetUserId = targetUserId;
        this.countdown = countdown;
        this.avatarUrl = avatarUrl;
        this.seatNumber = seatNumber;
        this.status = status;
        this.gameId = gameId;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(String result, String path) {
        // Parsed before the path check, so every response given to this callback is parsed as
        // JSON.
        JSONObject root = JSON.parseObject(result);
        if (path.equals("game/userAntidote")) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_ANTIDOTE_SOMEBODY, root.getIntValue("now_seat")));
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_witch_antidote);
        ButterKnife.bind(this);
        setCancelable(false);
        if (status == 1) {
            btnAntidote.setClickable(true);
            btnAntidote.setEnabled(true);
            GlideUtils.loadHeadImage(context, avatarUrl, imgHead);
            // numberIcons is indexed from 0, so seat 1 maps to the first icon; status 1 therefore
            // needs a seatNumber of at least 1.
            GlideUtils.loadResourceImage(context, GameUtils.numberIcons[seatNumber - 1], imgNum);
        } else {
            imgNum.setVisibility(View.GONE);
            btnAntidote.setClickable(false);
            btnAntidote.setEnabled(false);
        }

        // Started on every onCreate, whatever the status.
        new Thread(new AntidoteCountdown()).start();

        btnAntidote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameOperateUpload upload = new GameOperateUpload();
                upload.setGame_id(gameId);
                upload.setRoom_id(roomId);
                upload.setUser_id(AppPreferences.getInstance().getUserId());
                upload.setTarge_user_id(targetUserId);
                WerewolfApi.useAntidote(GameAntidoteDialog.this, upload);
                AudioPlayer.getInstance().play("antidote.mp3");
                // Dismisses without waiting for the response, so onSuccess runs after the dialog
                // is gone.
                GameAntidoteDialog.this.dismiss();
            }
        });

        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameAntidoteDialog.this.dismiss();
            }
        });
    }
}
