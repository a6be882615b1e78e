/*
 * Full-screen match picker laid over a blurred capture of the calling activity. Each of the two
 * options vibrates for 100 ms, asks ChatRoomManager to enter a room with its own code, then
 * dismisses. The close area only dismisses.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.util.BlurUtils;
import com.elsarex.werewolf.util.ChatRoomManager;
import com.elsarex.werewolf.util.VibrateUtils;

public class MatchChooseDialog extends Dialog {
    @BindView(R.id.btnGuard)
    ImageView btnGuard;
    @BindView(R.id.rlWhiteKing)
    RelativeLayout rlWhiteKing;
    @BindView(R.id.rlClose)
    RelativeLayout rlClose;

    /**
     * Must be an Activity, because onCreate casts it for the blur and the vibration.
     */
    private Context context;

    public MatchChooseDialog(Context context) {
        super(context, R.style.Theme_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_match_choose);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both dimensions fill the screen, so the blurred backdrop covers all of it.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(params);//设置属性
        Activity activity = (Activity) context;
        // The screenshot is taken as the dialog is created, so it shows the activity as it looked
        // just before the dialog opened.
        getWindow().setBackgroundDrawable(new BitmapDrawable(BlurUtils.captureBlurredScreenshot(activity)));

        ButterKnife.bind(this);
        setCancelable(true);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnGuard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibrateUtils.vibrate(activity,100L);
                // Guard passes 3 here and white king passes 4 below in the code slot where
                // RoomCreateDialog passes 100. The empty strings and 0 fill the slots it uses for
                // game type, password and video flag.
                ChatRoomManager.enterRoom(context,3,"","",0);
                dismiss();
            }
        });

        rlWhiteKing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibrateUtils.vibrate(activity,100L);
                ChatRoomManager.enterRoom(context,4,"","",0);

                dismiss();
            }
        });
    }


}
