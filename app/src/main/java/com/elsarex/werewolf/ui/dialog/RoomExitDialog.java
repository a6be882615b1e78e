package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog for leaving the room. Only Confirm raises EXIT_ROOM; Give Up only closes the
 * dialog.
 */
public class RoomExitDialog extends Dialog {
    private Context context;

    public RoomExitDialog(@NonNull Context context) {
        super(context, R.style.dialog_game);
        this.context = context;
    }

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_room);
        // bind must come before the listeners below, or btnConfirm and btnGiveUp are still null.
        ButterKnife.bind(this);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closing before the event bus
                // call with EXIT_ROOM.
                dismiss();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EXIT_ROOM));
            }
        });
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
