/*
 * Shows a single role-card image for a role type, either until the user cancels it or for a fixed
 * number of seconds. The constructors pick the image through setRoleImage, which reads
 * witchNineMode, and may store a dismiss delay. onCreate later puts the chosen image in the view
 * and, when a delay is set, schedules one guarded dismiss. A delay of zero instead leaves the
 * dialog cancelable with no timer.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;

public class GameDialog extends Dialog {

    @BindView(R.id.img)
    ImageView img;

    private Context context;
    /**
     * Seconds before the dialog closes itself; 0, the default, means it never closes itself.
     */
    private int dismissDelaySeconds;
    private int imageResId;
    /** 是否 9号女巫 */
    private boolean witchNineMode = false;

    public GameDialog(Context context, int roleType) {
        super(context, R.style.dialog_game);
        this.context = context;
        setRoleImage(roleType);
    }

    public GameDialog(Context context, int roleType, int dismissDelaySeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        setRoleImageWithDelay(roleType, dismissDelaySeconds);
    }

    /**
     * witchNineMode has to be set before setRoleImage runs, because case 6 reads it to choose the
     * image.
     */
    public GameDialog(Context context, int roleType, boolean witchNineMode) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.witchNineMode = witchNineMode;
        setRoleImage(roleType);
    }

    /**
     * Maps roleType to a drawable. Types 0 and 2 share the farmer card, and type 6 picks between
     * two witch cards by witchNineMode. Any type outside 0 to 7 leaves imageResId at 0.
     */
    public void setRoleImage(int roleType) {
        imageResId = 0;
        switch (roleType) {
            case 0:
                imageResId = R.mipmap.game_img_card_farmer;
                break;
            case 1:
                imageResId = R.mipmap.game_img_card_wolf;
                break;
            case 2:
                imageResId = R.mipmap.game_img_card_farmer;
                break;
            case 3:
                imageResId = R.mipmap.game_img_card_prophe;
                break;
            case 4:
                imageResId = R.mipmap.game_img_wolf_guard;
                break;
            case 5:
                imageResId = R.mipmap.game_img_card_hunter;
                break;
            case 6:
                if (witchNineMode) {
                    imageResId = R.mipmap.game_img_card_witch_9;
                }else{
                    imageResId = R.mipmap.game_img_card_witch;
                }
                break;
            case 7:
                imageResId = R.mipmap.game_img_card_wolfking;
                break;
        }
    }

    /**
     * Sets the delay before the image, though the order does not matter here. Because only
     * onCreate applies either value, calls after the first show do not reach the view.
     */
    public void setRoleImageWithDelay(int roleType, int dismissDelaySeconds) {
        this.dismissDelaySeconds = dismissDelaySeconds;
        setRoleImage(roleType);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role);
        ButterKnife.bind(this);
        // Applies the image chosen by the constructor.
        img.setImageResource(imageResId);

        // With dismissDelaySeconds = 3 the runnable fires after 3000 ms. The isShowing check makes
        // it do nothing if the dialog was already closed.
        if (dismissDelaySeconds == 0) {
            setCancelable(true);
        } else {
            setCancelable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, dismissDelaySeconds * 1000);
        }

    }

}
