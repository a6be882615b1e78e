/*
 * Non-cancelable dialog that shows the message passed to its constructor in the tv text view. The
 * back press cannot close it, so whoever shows it must call dismiss.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class CommonLoadingDialog extends Dialog {
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Set in the constructor and applied in onCreate, after the views are bound.
     */
    private String message = "";

    public CommonLoadingDialog(Context context, String message) {
        super(context, R.style.dialog_game);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_loading);
        ButterKnife.bind(this);

        tv.setText(message);
        setCancelable(false);
    }
}
