/*
 * Shows a non-cancelable notice whose only way out is its confirm button. The button sends the
 * user to LoginActivity in a fresh task, clears the session and finishes the current screen.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.util.DeviceUtils;

public class KickedByOtherDialog extends Dialog{
    private Context context;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    public KickedByOtherDialog(Context context) {
        super(context, R.style.dialog_game);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kicked_by_other);
        ButterKnife.bind(this);

        // Back and outside taps are blocked, so the confirm handler is the only path out.
        setCancelable(false);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
                // Combined, they drop the existing back stack, so Back cannot return to the
                // earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The session is cleared after the login screen is launched. The next line casts
                // context to Activity to finish it, so the dialog must be built with an Activity
                // context, or the click throws ClassCastException.
                DeviceUtils.clearSession();
                ((Activity)context).finish();
            }
        });
    }
}
