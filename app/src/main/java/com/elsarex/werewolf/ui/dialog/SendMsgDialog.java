/*
 * Bottom-anchored, full-width input sheet for typing a chat message in a game room. onCreate sizes
 * the window, binds et through ButterKnife and opens the keyboard after 100 ms. A tap on sendView
 * runs sendMessage, and any tap on sendView or view hides the keyboard and dismisses. sendMessage
 * rejects empty text with a toast. Otherwise it posts a local copy with msg_type 2 as
 * CHANNEL_MESSAGE over EventBus, and sends a copy with msg_type 1 to roomId through
 * ChatRoomManager, wrapped in a GameMsgData with operate_type 100 as JSON.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.GameMessage;
import com.elsarex.werewolf.model.GameMsgData;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.KeyboardUtils;
import com.elsarex.werewolf.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SendMsgDialog extends Dialog {

    @BindView(R.id.et)
    EditText et;
    private Context context;
    private String roomId;
    /**
     * senderType and seatNumber are copied unchanged into both outgoing messages.
     */
    private int senderType;
    private int seatNumber;

    public SendMsgDialog(Context context, String roomId, int senderType, int seatNumber) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.roomId = roomId;
        this.senderType = senderType;
        this.seatNumber = seatNumber;
    }

    private void sendMessage() {

        // Whitespace-only text is not empty here and is sent as is. After an empty-text toast,
        // onClick still dismisses the dialog.
        if (TextUtils.isEmpty(et.getText().toString())) {
            ToastUtils.showShort(getContext(), "请输入内容");
        } else {

            GameMessage gameMessage = new GameMessage();
            gameMessage.setMsg_type(2);
            gameMessage.setAvatar(AppPreferences.getInstance().getUserAvatar());
            gameMessage.setNickname(AppPreferences.getInstance().getUserName());
            gameMessage.setSender_type(senderType);
            gameMessage.setSeatNumber(seatNumber);
            gameMessage.setMessage(et.getText().toString());
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_MESSAGE, gameMessage));

            // A fresh object is built so that switching msg_type to 1 does not alter the instance
            // already handed to EventBus subscribers.
            gameMessage = new GameMessage();
            gameMessage.setMsg_type(2);
            gameMessage.setAvatar(AppPreferences.getInstance().getUserAvatar());
            gameMessage.setNickname(AppPreferences.getInstance().getUserName());
            gameMessage.setSender_type(senderType);
            gameMessage.setSeatNumber(seatNumber);
            gameMessage.setMessage(et.getText().toString());

            gameMessage.setMsg_type(1);

            GameMsgData msgData = new GameMsgData();
            msgData.setOperate_type(100);
            msgData.setMessage(gameMessage);

            // fastjson turns the wrapper and its nested message into a single JSON string for the
            // room.
            ChatRoomManager.sendChatMessage(roomId, JSON.toJSONString(msgData));
        }
    }

    @OnClick({R.id.sendView, R.id.view})
    public void onClick(View view) {
        // Both ids share this handler. SendMsgDialog_ViewBinding passes the clicked view, so getId
        // picks the branch.
        switch (view.getId()) {
            case R.id.sendView:
                sendMessage();//发送消息
                KeyboardUtils.hideKeyboard(et, context);
                dismiss();
                break;
            case R.id.view: //点击键盘外部区域,关闭键盘
                KeyboardUtils.hideKeyboard(et, context);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sendmsg);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window takes the full display width and sits at the bottom of the screen.
        layoutParams.width = display.getWidth(); //设置宽度
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // ADJUST_RESIZE shrinks the window above the keyboard so the input stays visible.
        // STATE_HIDDEN stops the keyboard from opening by itself, leaving that to the delayed call
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);

        // The 100 ms delay makes showKeyboard run after onCreate returns, once the window has been
        // set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(et, context);
            }
        }, 100);
    }
}
