/*
 * Shows room settings that can only be viewed here: the password in a disabled field, the video
 * switch state, the speak mode and a game-manual entry. The values arrive through the constructor
 * and are written into the views in onCreate after binding; only the speak mode is read from
 * AppPreferences. The speak-mode row opens SpeakModeDialog, and the feedback row and tv_feedback
 * both start FeedBackActivity with the network state. onSuccess and onFailure each close the
 * dialog after a toast, and onSuccess does so only for the beforegame/updateRoomInfo reply.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.ui.activities.FeedBackActivity;
import com.elsarex.werewolf.ui.activities.WebFullActivity;
import com.elsarex.werewolf.ui.widget.PwdEditText;

public class RoomSettingDialog extends Dialog implements ApiCallback {
    @BindView(R.id.et)
    PwdEditText et;
    @BindView(R.id.switchVideo)
    ToggleButton switchVideo;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rlSpeak)
    RelativeLayout rlSpeak;
    @BindView(R.id.tvSpeakMode)
    TextView tvSpeakMode;
    @BindView(R.id.tv_gameType)
    TextView tv_gameType;      //游戏类型
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    private Context context;
    private int pwdFlag = 1;
    private String password = "";
    /**
     * Handed to FeedBackActivity as the network_state extra.
     */
    private String networkState;
    private int gameType;    //游戏类型
    /**
     * A videoFlag of 0 shows the video switch off; any other value shows it on.
     */
    private int videoFlag;

    public RoomSettingDialog(@NonNull Context context, String password, String networkState, int gameType, int videoFlag) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.password = password;
        this.networkState = networkState;
        this.gameType = gameType;
        this.videoFlag = videoFlag;
    }

    @Override
    public void onSuccess(String response, String url) {
        // Replies for any other url leave the dialog open.
        if (url.equals("beforegame/updateRoomInfo")) {
            ToastUtils.showShort(context, "设置成功");
            dismiss();
        }
    }

    @Override
    public void onFailure() {
        // Any failure closes the dialog after the toast, so the user has to reopen it to retry.
        ToastUtils.showShort(context, "设置失败，请重试");
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_setting);
        ButterKnife.bind(this);
        et.setText(password);
        // The field is disabled, so the password is shown but cannot be edited.
        et.setEnabled(false);

        if (videoFlag == 0) {
            //关闭视频
            switchVideo.setChecked(false);
        } else {
            //打开视频
            switchVideo.setChecked(true);
        }


        // A stored speak mode of 0 labels the row long-press to speak; any other value labels it
        // tap to speak.
        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            tvSpeakMode.setText("长按发言");
        } else {
            tvSpeakMode.setText("点击发言");
        }

        rlSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SpeakModeDialog is shown before this dialog closes, so it replaces the settings
                // dialog.
                new SpeakModeDialog(context).show();
                dismiss();
            }
        });

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts; tv_feedback runs the same
                // steps.
                dismiss();
                context.startActivity(new Intent(context, FeedBackActivity.class).putExtra("network_state", networkState));
            }
        });

        //游戏类型
        switch (gameType) {
            // Game types 1, 2 and 3 label the 6-, 9- and 12-player manual. Any other value leaves
            // the layout's default text.
            case 1:
                tv_gameType.setText("6人局游戏手册");
                break;
            case 2:
                tv_gameType.setText("9人局游戏手册");
                break;
            case 3:
                tv_gameType.setText("12人局游戏手册");
                break;
        }
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //规则页的编号与房间类型顺序相反
                switch (gameType) {
                    case 1:
                        // Example: gameType 1 opens rules page class 3 in WebFullActivity and
                        // gameType 3 opens class 1; any other type starts nothing.
                        context.startActivity(new Intent(context, WebFullActivity.class).putExtra("url", String.format("http://rules.game.example/rules/index.html#/menu/rules_detail?class=%1$s", 3)));
                        break;
                    case 2:
                        context.startActivity(new Intent(context, WebFullActivity.class).putExtra("url", String.format("http://rules.game.example/rules/index.html#/menu/rules_detail?class=%1$s", 2)));
                        break;
                    case 3:
                        context.startActivity(new Intent(context, WebFullActivity.class).putExtra("url", String.format("http://rules.game.example/rules/index.html#/menu/rules_detail?class=%1$s", 1)));
                        break;
                }
            }
        });
    }

    /**
     * Bound by ButterKnife to tv_feedback, with the same result as tapping rlFeedback.
     */
    @OnClick(R.id.tv_feedback)
    public void onViewClicked() {
        dismiss();
        context.startActivity(new Intent(context, FeedBackActivity.class).putExtra("network_state", networkState));
    }
}
