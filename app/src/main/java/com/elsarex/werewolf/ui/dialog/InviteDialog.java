/*
 * Shows a bottom sheet with two ways to invite others to a room. One opens InviteActivity with the
 * room id, type and password. The other shares through ShareManager a text built from the room id,
 * room type and optional password, plus an invite link carrying the room id and the current user's
 * id. The dialog itself is the click listener for both buttons and for the view that closes it.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.InviteActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ShareManager;

public class InviteDialog extends Dialog implements View.OnClickListener {
    private Context context;

    @BindView(R.id.btnGame)
    LinearLayout btnGame;
    @BindView(R.id.btnWeChat)
    LinearLayout btnWechat;
    @BindView(R.id.view)
    View view;

    /**
     * These three values go unchanged to InviteActivity, with the password under the "passwd"
     * extra, and into the share text.
     */
    private String roomId;
    private int roomType;
    private String password;

    public InviteDialog(Context context, String roomId, int roomType, String password) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.roomId = roomId;
        this.roomType = roomType;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGame:
                context.startActivity(new Intent(context, InviteActivity.class)
                        .putExtra("roomId", roomId)
                        .putExtra("roomType", roomType)
                        .putExtra("passwd", password));
                break;
            case R.id.btnWeChat:
                // roomType picks the description: 1 is a 6-player game, 2 a 9-player game, and 3
                // and 4 are 12-player games with different roles. Any other value keeps this
                // 12-player default.
                String roomDesc = "12人进阶局";
                switch (roomType) {
                    case 1:
                        roomDesc = "6人娱乐局";
                        break;
                    case 2:
                        roomDesc = "9人轻松局";
                        break;
                    case 3:
                        roomDesc = "12人守卫局";
                        break;
                    case 4:
                        roomDesc = "12人白狼王局";
                        break;
                }
                // TextUtils.isEmpty also treats null as empty, so a room without a password gets
                // the text without the password part. Otherwise the password is written into the
                // description. Both branches share the title, the image and the invite link.
                if (TextUtils.isEmpty(password)) {
                    ShareManager.getInstance().share(true, context, "邀你一起来玩乐饭游戏", "我在" + roomId + "房间，" + roomDesc + "，等你来哟～", "http://img.share.example/share.jpg", String.format("http://invite.share.example/rules/index.html#/invite?room_id=%1$s&user_id=%2$s", roomId, AppPreferences.getInstance().getUserId()));
                } else {
                    ShareManager.getInstance().share(true, context, "邀你一起来玩乐饭游戏", "我在" + roomId + "房间（密码" + password + "），" + roomDesc + "，等你来哟～", "http://img.share.example/share.jpg", String.format("http://invite.share.example/rules/index.html#/invite?room_id=%1$s&user_id=%2$s", roomId, AppPreferences.getInstance().getUserId()));
                }
                break;
            case R.id.view:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite);

        // Runs after setContentView, with the window holding its content. The window is set to the
        // full display width and to bottom gravity, so the sheet spans the screen at its lower
        // edge.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // The keyboard resizes the window instead of covering it and starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must follow setContentView because views are found in the content. The listeners
        // come after binding because the fields are null before it.
        ButterKnife.bind(this);
        btnGame.setOnClickListener(this);
        btnWechat.setOnClickListener(this);
        view.setOnClickListener(this);
    }

}
