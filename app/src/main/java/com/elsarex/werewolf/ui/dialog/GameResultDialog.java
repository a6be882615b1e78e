/*
 * Shows a result dialog that cannot be cancelled and closes itself after a delay. If a user is
 * given, that user's avatar is loaded into the image. Otherwise the image comes from the result
 * code and the img_die view is hidden.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.RoomData;

public class GameResultDialog extends Dialog {
    /**
     * This default is always replaced by the constructor argument.
     */
    private int delaySeconds = 5;
    private Context context;
    private int imageRes;
    private RoomData.UserListBean user;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_die)
    ImageView imgDie;

    public GameResultDialog(Context context, int result, RoomData.UserListBean user, int delaySeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.user = user;
        this.delaySeconds = delaySeconds;
        setResultImage(result);
    }

    /**
     * Results 1 and 3 map to the same image and 2 maps to another; any other value leaves imageRes
     * unchanged. The image is read only in onCreate, so a later call has no visible effect.
     */
    public void setResultImage(int result) {
        switch (result) {
            case 1:
                imageRes = R.mipmap.img_wolf_saftnight;
                break;
            case 2:
                imageRes = R.mipmap.ic_game_out;
                break;
            case 3:
                imageRes = R.mipmap.img_wolf_saftnight;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        ButterKnife.bind(this);

        if (user != null){
            GlideUtils.loadHeadImage(context, user.getAvatar(), img);
        }else {
            img.setImageResource(imageRes);
            imgDie.setVisibility(View.GONE);
        }

        setCancelable(false);
        // The delay is in milliseconds, so delaySeconds 5 gives 5000 ms. The isShowing check skips
        // the dismiss if the dialog was already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delaySeconds * 1000);
    }

}
