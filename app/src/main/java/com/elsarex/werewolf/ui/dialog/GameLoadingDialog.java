/*
 * Shows a loading dialog with a message supplied by the caller that the user cannot close, so
 * whoever shows it must also dismiss it.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class GameLoadingDialog extends Dialog {
    private String message;

    @BindView(R.id.text)
    TextView text;

    public GameLoadingDialog(Context context, String message) {
        super(context, R.style.dialog_game);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_loading);
        ButterKnife.bind(this);

        // text is only set by ButterKnife.bind above, so this line must stay after that call.
        text.setText(message);
        setCancelable(false);
    }

}
