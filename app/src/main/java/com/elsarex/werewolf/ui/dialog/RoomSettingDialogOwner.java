/*
 * Lets the room owner view and change room settings. The constructor stores the current password,
 * lock flag, video flag, game type and network state. onCreate binds the views and sets the labels
 * and both switches from those values, and only then attaches the switch listeners. Toggling video
 * calls WerewolfApi.switchCamera and toggling the lock calls updateRoomInfo, both with this dialog
 * as the callback, so the replies come back into onSuccess or onFailure. The speak-mode row, the
 * feedback entries and the manual row behave as in RoomSettingDialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.ui.activities.FeedBackActivity;
import com.elsarex.werewolf.ui.activities.WebFullActivity;
import com.elsarex.werewolf.ui.widget.PwdEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Room settings for the owner. The password and video switches call the server, and results go on
 * with GAME_MATCH_STATE_CHANGED and SWITCHCAMERA.
 */
public class RoomSettingDialogOwner extends Dialog implements ApiCallback {
    @BindView(R.id.switchPwd)
    ToggleButton switchPwd;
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
    /**
     * Starts with the constructor's value and is overwritten by the password switch; onSuccess
     * then sends whatever value it holds.
     */
    private int pwdFlag = 1;
    private String password = "";
    /**
     * Handed to FeedBackActivity as the network_state extra.
     */
    private String networkState = "";
    private int gameType;
    /**
     * Here only a videoFlag of 1 shows video on, so a value of 2 shows it off.
     */
    private int videoFlag;

    public RoomSettingDialogOwner(@NonNull Context context, String password, String networkState, int gameType, int pwdFlag, int videoFlag) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.password = password;
        this.networkState = networkState;
        this.gameType = gameType;
        this.pwdFlag = pwdFlag;
        this.videoFlag = videoFlag;

    }

    @Override
    public void onSuccess(String response, String url) {
        // GAME_MATCH_STATE_CHANGED carries the lock flag just set: 1 with a password, 0 without.
        if (url.equals("beforegame/updateRoomInfo")) {
            ToastUtils.showShort(context, "设置成功");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_MATCH_STATE_CHANGED, pwdFlag));
            dismiss();
        } else if (url.equals("game/switchCamera")) {
            ToastUtils.showShort(context, "设置成功");
            // SWITCHCAMERA carries 1 only when the is_opencamera lookup on the reply gives 1;
            // otherwise it carries 0. The switch state is not consulted.
            if (JSON.parseObject(response.toString()).getIntValue("is_opencamera") == 1) {
                //开启摄像头
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SWITCHCAMERA, 1));
                dismiss();

            } else {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SWITCHCAMERA, 0));
                dismiss();
            }
        }
    }

    @Override
    public void onFailure() {
        // A failure from either request closes the dialog after the toast and posts no event.
        ToastUtils.showShort(context, "设置失败，请重试");
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_setting_owner);
        ButterKnife.bind(this);
        et.setText(password);
        et.setEnabled(false);

        if (AppPreferences.getInstance().getSpeakMode() == 0) {
            tvSpeakMode.setText("长按发言");
        } else {
            tvSpeakMode.setText("点击发言");
        }
        // Both switches are set before their listeners are attached below, so these initial
        // setChecked calls send no request.
        if (videoFlag == 1) {
            switchVideo.setChecked(true);
        } else {
            switchVideo.setChecked(false);
        }
        // pwdFlag 1 (a password is set) shows switchPwd checked.
        if (pwdFlag == 0) {
            //公开
            switchPwd.setChecked(false);
        } else {
            switchPwd.setChecked(true);
        }
        //是否打开视频
        switchVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // buttonView.isChecked() matches isChecked here: 1 is sent when the switch is on
                // and 0 when it is off, for BaseGameActivity.channelName.
                if (buttonView.isChecked()) {
                    WerewolfApi.switchCamera(RoomSettingDialogOwner.this, BaseGameActivity.channelName, 1);

                } else {
                    WerewolfApi.switchCamera(RoomSettingDialogOwner.this, BaseGameActivity.channelName, 0);
                }
            }
        });


        //改变密码开关
        switchPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Locking needs exactly four characters in et. Because et is disabled in onCreate,
                // its text is the password passed to the constructor. Example: with the password
                // "12", the toast is shown and nothing is sent, although pwdFlag has already been
                // set to 1.
                if (switchPwd.isChecked()) {
                    //插入密码
                    pwdFlag = 1;
                    if (et.getText().toString().length() == 4) {
                        password = et.getText().toString();
                        // The new flag goes to the server for the current channel, and the reply
                        // is handled in onSuccess.
                        WerewolfApi.updateRoomInfo(RoomSettingDialogOwner.this, BaseGameActivity.channelName, pwdFlag, "");
                    } else {
                        ToastUtils.showShort(context, "请输入4位数字密码");
                    }


                } else {
                    //关闭密码
                    pwdFlag = 0;
                    WerewolfApi.updateRoomInfo(RoomSettingDialogOwner.this, BaseGameActivity.channelName, pwdFlag, "");
                }
                // The dialog closes on every toggle, whether or not a request was sent.
                dismiss();
            }
        });


        rlSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SpeakModeDialog opens before this dialog closes.
                new SpeakModeDialog(context).show();
                dismiss();
            }
        });

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, FeedBackActivity.class).putExtra("network_state", networkState));
            }
        });

        //游戏类型
        switch (gameType) {
            // Only types 1 to 3 change the manual label; any other value keeps the text from the
            // layout.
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
                        // Type 2 maps to class 2 and the other two swap, so type 1 opens class 3;
                        // any other type starts nothing.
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
     * Bound to tv_feedback in the ViewBinding through a debounced listener; does the same as
     * tapping the feedback row.
     */
    @OnClick(R.id.tv_feedback)
    public void onViewClicked() {
        dismiss();
        context.startActivity(new Intent(context, FeedBackActivity.class).putExtra("network_state", networkState));
    }
}
