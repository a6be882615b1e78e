/*
 * Shows a non-cancelable vote-result card that closes itself after a set number of seconds. With a
 * user it shows that player's avatar. Without one it hides imgDie and shows the image that the
 * constructor picked from resultType through setResultImage.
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

public class GameVoteResultDialog extends Dialog {
    private Context context;
    private RoomData.UserListBean user;
    private int resultImage;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_die)
    ImageView imgDie;

    /**
     * Seconds before the card closes itself; the constructor always overwrites the initial 5.
     */
    private int autoDismissSeconds = 5;

    public GameVoteResultDialog(Context context,int resultType,RoomData.UserListBean user,int autoDismissSeconds){
        super(context, R.style.dialog_game);
        this.context=context;
        this.user=user;
        this.autoDismissSeconds = autoDismissSeconds;
        setResultImage(resultType);
    }

    /**
     * Maps resultType 1, 2 and 3 to drawables. Any other value leaves resultImage as it was, which
     * is 0 if it was never set. onCreate reads it only once, so calls after the card is created
     * don't change it.
     */
    public void setResultImage(int resultType){
        switch (resultType){
            case 1:
                resultImage = R.mipmap.img_vote_none;
                break;
            case 2:
                resultImage = R.mipmap.ic_game_out;
                break;
            case 3:
                resultImage = R.mipmap.bg_dialog_drew;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        ButterKnife.bind(this);

        // imgDie stays visible only when an avatar is shown.
        if (user != null) {
            GlideUtils.loadHeadImage(context, user.getAvatar(), img);
        }else{
            imgDie.setVisibility(View.GONE);
            img.setImageResource(resultImage);
        }

        setCancelable(false);
        // The delay is in milliseconds, so 5 seconds becomes 5000. The isShowing check skips
        // dismiss if the card was already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing())
                    dismiss();
            }
        }, autoDismissSeconds*1000);
    }

}
