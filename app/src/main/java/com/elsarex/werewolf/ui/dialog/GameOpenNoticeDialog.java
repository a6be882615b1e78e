/*
 * Shows plain text content in the same layout as GameHomeNoticeDialog. The button uses the image
 * from that dialog's source "0" case and only closes the dialog.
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

public class GameOpenNoticeDialog extends Dialog {
    private Context context;
    private String content;

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public GameOpenNoticeDialog(Context context, String content) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_home_notice);
        ButterKnife.bind(this);

        // Unlike GameHomeNoticeDialog, the content is set as plain text, so any HTML tags are
        // shown literally.
        tvContent.setText(content);
        btn.setBackgroundResource(R.mipmap.img_i_know);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
