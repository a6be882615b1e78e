/*
 * Explains whether the room is open to matching. The notice text is chosen from roomStatus when
 * the dialog is created, and the single button only closes the dialog.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class GameMatchNoticeDialog extends Dialog {
    private Context context;
    /**
     * Fixed at construction and read only in onCreate.
     */
    private int roomStatus;

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    public GameMatchNoticeDialog(Context context, int roomStatus) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.roomStatus = roomStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_notice);
        ButterKnife.bind(this);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 1 means the room is closed to matching
        if (roomStatus == 1) {
            tvNotice.setText("当前房间处于『关闭』状态，其他玩家不可进入房间；\n点击『开放房间』可开放房间匹配。");
        } else {
            tvNotice.setText("当前房间处于『开放』状态，其他玩家可进入房间；\n点击『房间上锁』可关闭房间匹配。");
        }
    }

}
