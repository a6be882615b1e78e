/*
 * Asks for a room password and enters the room once four characters are typed. onCreate binds the
 * views, raises the keyboard and sends input to ChatRoomManager.enterRoom in two ways: the IME
 * Done action, which also checks the length, and a text watcher. Both paths then dismiss, and
 * dismiss hides the keyboard first. onSuccess handles only the beforegame/joinRoomLogic reply and
 * shows its message in tvNotice.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.KeyboardUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.widget.PwdEditText;

public class RoomJoinPwdDialog extends Dialog implements ApiCallback {
    private Context context;
    private int roomId;
    private RoomData roomData;

    public RoomJoinPwdDialog(@NonNull Context context, int roomId) {
        super(context, R.style.dialog_game);
        this.roomId = roomId;
        this.context = context;
    }

    @BindView(R.id.et)
    PwdEditText et;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    @Override
    public void onSuccess(String response, String url) {
        if ("beforegame/joinRoomLogic".equals(url)) {
            // roomData holds the last parsed reply; if parsing gives null, a fixed notice is shown
            // instead.
            roomData = JSON.parseObject(response, RoomData.class);
            if (roomData == null) {
                tvNotice.setText("房间信息为空");
            } else {
                // Error codes 2 and 0 both clear the input and show the server's message; any
                // other code leaves the field and the notice unchanged.
                if (roomData.getErrCode() == 2) {
                    et.setText("");
                    tvNotice.setText(roomData.getErrMsg());
                } else if (roomData.getErrCode() == 0) {
                    et.setText("");
                    tvNotice.setText(roomData.getErrMsg());
                }
            }
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while et is still attached, then the dialog closes; the close
        // button, the Done action and the text watcher all close through here.
        KeyboardUtils.hideKeyboard(et, context);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_joinpwd);
        ButterKnife.bind(this);
        // The keyboard is raised right after binding, because et is null until ButterKnife.bind
        // has run.
        KeyboardUtils.showKeyboard(et, context);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Example: with 3 characters, Done shows the toast and the dialog stays open;
                    // with 4, the room id goes out as a string, so 1024 becomes "1024".
                    if (et.getText().length() == 4) {
                        ChatRoomManager.enterRoom(context, 0,roomId + "", et.getText().toString(), 0);
                        dismiss();
                    } else {
                        ToastUtils.showShort(context, "请输入4位数字密码");
                    }
                    // Both branches return false, which leaves the Done key's default handling in
                    // place.
                    return false;
                }
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entry happens on the edit that makes the length exactly 4; deleting back to 3
                // does not enter.
                if (s.length() == 4) {
                    ChatRoomManager.enterRoom(context, 0,roomId + "", et.getText().toString(), 0);
                    dismiss();
                }
            }
        });

    }


}
