package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.widget.PwdEditText;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.ToastUtils;

//创建房间页面
public class RoomCreateDialog extends Dialog implements ApiCallback {
    /**
     * Room-creation form. The board size and its sub-type decide selectedGameType, which is sent
     * with the video flag when btn is tapped.
     */
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.et)
    PwdEditText et;
    @BindView(R.id.switchVideo)
    ToggleButton switchVideo;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioBtn12)
    RadioButton radioBtn12;
    @BindView(R.id.radioBtn9)
    RadioButton radioBtn9;
    @BindView(R.id.radioBtn6)
    RadioButton radioBtn6;
    @BindView(R.id.img_board_bg)
    ImageView img_board_bg;
    @BindView(R.id.radioBtnGuard)
    RadioButton radioBtnGuard;
    @BindView(R.id.radioBtnWhite)
    RadioButton radioBtnWhite;
    @BindView(R.id.radioBtnStandard)
    RadioButton radioBtnStandard;
    @BindView(R.id.rgType)
    RadioGroup rgType;
    private Context context;
    /**
     * Mirrors the checked choice: 3 for radioBtn12 with radioBtnGuard, 4 for radioBtnWhite, 2 for
     * radioBtn9, 1 for radioBtn6. The default 3 matches the buttons checked in onCreate.
     */
    private int selectedGameType = 3;
    /**
     * Set to 1 while switchVideo is on and 0 otherwise; it goes out as the last argument of
     * enterRoom.
     */
    private int videoEnabled;

    public RoomCreateDialog(Context context) {
        super(context, R.style.dialog_game);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_create);
        ButterKnife.bind(this);

        switchVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchVideo.isChecked()) {
                    videoEnabled = 1;
                } else {
                    videoEnabled = 0;
                }
            }
        });
        // A tap on rlVideo only shows a toast; it never flips switchVideo.
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(context, "暂不支持开启视频");
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedGameType is sent as text, so 3 becomes "3". This screen uses room code 100;
                // a typed password makes a locked room.
                ChatRoomManager.enterRoom(context, 100, selectedGameType + "", et.getText().toString(), videoEnabled);
                dismiss();
            }
        });

        // These are checked before any listener is attached, so neither listener runs for them.
        // The start state rests on the default selectedGameType and the layout's own board
        // background.
        radioBtn12.setChecked(true);
        radioBtnGuard.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Picking 12 resets the sub-type to guard, so selectedGameType becomes 3 even
                    // if white was chosen before.
                    case R.id.radioBtn12:
                        selectedGameType = 3;
                        img_board_bg.setBackgroundResource(R.mipmap.img_bg_roles12);
                        radioBtnGuard.setVisibility(View.VISIBLE);
                        radioBtnWhite.setVisibility(View.VISIBLE);
                        radioBtnStandard.setVisibility(View.GONE);
                        radioBtnGuard.setChecked(true);
                        radioBtnWhite.setChecked(false);
                        radioBtnGuard.setBackgroundResource(R.mipmap.ic_12_type_guard_selected);
                        radioBtnWhite.setBackgroundResource(R.mipmap.ic_12_type_whitewolf);
                        break;
                    // With 9 or 6 the guard and white options are hidden. selectedGameType follows
                    // the board, whatever rgType still shows as checked.
                    case R.id.radioBtn9:
                        selectedGameType = 2;
                        img_board_bg.setBackgroundResource(R.mipmap.img_bg_roles9);
                        radioBtnGuard.setVisibility(View.GONE);
                        radioBtnWhite.setVisibility(View.GONE);
                        radioBtnStandard.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioBtn6:
                        selectedGameType = 1;
                        img_board_bg.setBackgroundResource(R.mipmap.img_bg_roles6);
                        radioBtnGuard.setVisibility(View.GONE);
                        radioBtnWhite.setVisibility(View.GONE);
                        radioBtnStandard.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than guard and white fall to default and leave selectedGameType as it
                // was.
                switch (checkedId) {
                    case R.id.radioBtnGuard:
                        selectedGameType = 3;
                        radioBtnGuard.setBackgroundResource(R.mipmap.ic_12_type_guard_selected);
                        radioBtnWhite.setBackgroundResource(R.mipmap.ic_12_type_whitewolf);
                        img_board_bg.setBackgroundResource(R.mipmap.img_bg_roles12);
                        break;
                    case R.id.radioBtnWhite:
                        selectedGameType = 4;
                        radioBtnWhite.setBackgroundResource(R.mipmap.ic_12_type_whitewolf_selected);
                        radioBtnGuard.setBackgroundResource(R.mipmap.ic_12_type_guard);
                        img_board_bg.setBackgroundResource(R.mipmap.img_bg_roles_white);

                        break;

                    default:
                        break;
                }
            }
        });

    }


    //ApiCallback
    private RoomData roomData;

    @Override
    public void onSuccess(String json, String path) {
        // Only the creatRoomLogic path reacts. An empty parse shows a toast and keeps the dialog
        // open; otherwise CHANNEL_NEW_HOME carries the room data and the dialog closes.
        if (path.equals("beforegame/creatRoomLogic")) {
            roomData = JSON.parseObject(json, RoomData.class);
            if (roomData == null) {
                ToastUtils.showShort(context, "房间信息为空");
            } else {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_NEW_HOME, roomData));
                dismiss();
            }
        }
    }

    /**
     * Failure does nothing and leaves the dialog open.
     */
    @Override
    public void onFailure() {

    }
}
