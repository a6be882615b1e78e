/*
 * Lets the user choose the voice speak mode stored in AppPreferences: 0 for rbTouch and 1 for
 * rbClick. onCreate checks the button that matches the saved value, with any value other than 0
 * showing rbClick, and only then attaches the group listener. A change logs an analytics event,
 * saves the mode, posts CHANGESPEAKMODE and closes the dialog 500 ms later with a toast.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class SpeakModeDialog extends Dialog {

    @BindView(R.id.rbTouch)
    RadioButton rbTouch;
    @BindView(R.id.rbClick)
    RadioButton rbClick;
    @BindView(R.id.rg)
    RadioGroup rg;

    private Context context;

    public SpeakModeDialog(Context context) {
        super(context, R.style.dialog_game);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speak_mode);
        ButterKnife.bind(this);

        // The initial check is set before the listener is attached, so restoring the saved mode
        // does not log, save or post anything.
        if (AppPreferences.getInstance().getSpeakMode() == 0) {//长按
            rbTouch.setChecked(true);
        } else {
            rbClick.setChecked(true);
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup reports only actual changes. Tapping the mode that is already
                // selected does nothing, and the dialog stays open.
                switch (checkedId) {
                    case R.id.rbClick://通话模式切换为点击
                        HashMap<String, String> map = new HashMap<>();
                        map.put("speakMode", "click");
                        // The analytics event is "speakMode" with one key, speakMode, set to
                        // "click" here and "longPress" in the other branch.
                        MobclickAgent.onEvent(context, "speakMode", map);
                        AppPreferences.getInstance().setSpeakMode(1);
                        // CHANGESPEAKMODE is posted only after the preference is saved, so subscribers
                        // reading AppPreferences see the new mode.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGESPEAKMODE));
                        // The toast and dismiss run 500 ms later on a Handler of the current
                        // thread, after the preference and event are already done.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(context, "设置成功");
                                dismiss();
                            }
                        }, 500);
                        break;
                    case R.id.rbTouch://通话模式切换为长按
                        map = new HashMap<>();
                        map.put("speakMode", "longPress");
                        MobclickAgent.onEvent(context, "speakMode", map);
                        AppPreferences.getInstance().setSpeakMode(0);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGESPEAKMODE));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(context, "设置成功");
                                dismiss();
                            }
                        }, 500);
                        break;
                }
            }
        });
    }
}
