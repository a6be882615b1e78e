/*
 * Shows a game-styled kicked notice from dialog_game_kicked that cannot be cancelled, so tapping
 * its btn is the only way this code closes it.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsarex.werewolf.R;

public class KickedDialog extends Dialog {
    public KickedDialog(Context context) {
        super(context, R.style.dialog_game);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_kicked);
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        setCancelable(false);
    }
    @OnClick(R.id.btn)
    public void onViewClicked() {
        dismiss();
    }
}
