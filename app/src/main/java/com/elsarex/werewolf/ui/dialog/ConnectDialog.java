/*
 * Cancelable dialog holding a room id. Its single button, wired through the ButterKnife @OnClick
 * binding, enters that room via ChatRoomManager and then closes the dialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.util.ChatRoomManager;

public class ConnectDialog extends Dialog {
    private int roomId;
    private Context context;

    public ConnectDialog(Context context, int roomId) {
        super(context, R.style.dialog_game);
        this.roomId = roomId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_reconnect);
        ButterKnife.bind(this);

        setCancelable(true);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The room id is passed as a string, and the other arguments are fixed values.
        ChatRoomManager.enterRoom(context, 0, "" + roomId, "", 0);
        dismiss();
    }
}
