/*
 * Shows a two-button popup in the game dialog style. Confirming posts a GAME_WOLF_BLEW event to
 * the default EventBus, carrying the stored user id and the current BaseGameActivity.gameId, and
 * then closes the popup. Nothing is returned to the code that opened it; other code learns of the
 * choice through that event.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.GameWolfBlew;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.AppPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirmation popup. Confirm posts an event and closes; give-up only closes.
 */
public class GameWolfBlewDialog extends Dialog{
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;

    private Context context;

    public GameWolfBlewDialog(Context context) {
        super(context, R.style.dialog_game);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_wolfblew);
        // Binding looks btnConfirm and btnGiveUp up in the inflated layout, so it must follow
        // setContentView.
        ButterKnife.bind(this);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GAME_WOLF_BLEW must match what subscribers on the default EventBus check for. The
                // stored user id and BaseGameActivity.gameId are read at click time.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GAME_WOLF_BLEW,
                        new GameWolfBlew(AppPreferences.getInstance().getUserId(),BaseGameActivity.gameId)));
                dismiss();
            }
        });

        // Giving up posts no event, so subscribers see nothing when the player backs out.
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
