/*
 * Friend-request popup built from a pushed message. It shows the requester's nickname and avatar,
 * and confirm sends an accept through WerewolfApi. The dialog closes with a toast when the server
 * answers. Give up only closes the dialog and sends nothing. The dialog is its own API callback,
 * so the answer returns through onSuccess.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameMsgData;
import com.elsarex.werewolf.util.ToastUtils;

public class NewFriendDialog extends Dialog implements ApiCallback {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnGiveUp)
    Button btnGiveUp;

    private Context context;
    private String jsonData;
    /**
     * Taken from the message's user_id in onCreate; fastjson yields 0 when that key is absent.
     */
    private int userId;

    public NewFriendDialog(Context context, String jsonData) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.jsonData = jsonData;
    }

    //ApiCallback
    @Override
    public void onSuccess(String json, String path) {
        if (path.equals("home/applyFriendsFeedback")) {
            // Posting through a view runs the toast and dismiss on the main thread, whatever
            // thread delivers the callback.
            btnConfirm.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(context, "成功添加");
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_friend);
        ButterKnife.bind(this);
        // The message is parsed twice: first into GameMsgData, then its data part, turned to text,
        // into a JSONObject.
        JSONObject data = JSON.parseObject(JSON.parseObject(jsonData, GameMsgData.class).getData().toString());
        tvName.setText(data.getString("nickname"));
        String imgHeadUrl = data.getString("avatar");
        GlideUtils.loadHeadImage(context, imgHeadUrl, imgHead);
        userId = data.getIntValue("user_id");

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WerewolfApi.applyFriendFeedback(NewFriendDialog.this, userId, 1);
            }
        });
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
