/*
 * Shows a notice dialog built from a BannerData.DialogInfoBean, with the bean's content rendered
 * as HTML. The bean's source field picks the button image and what a click does. Source "0" gives
 * a button that only closes the dialog. Source "1" gives a go-to button that opens WebActivity
 * with the bean's title and URL when a URL is present, and otherwise also just closes.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.BannerData;
import com.elsarex.werewolf.ui.activities.WebActivity;

public class GameHomeNoticeDialog extends Dialog {
    private Context context;
    private BannerData.DialogInfoBean dialogInfo;

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public GameHomeNoticeDialog(Context context, BannerData.DialogInfoBean dialogInfo) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.dialogInfo = dialogInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_home_notice);
        ButterKnife.bind(this);

        // The content is parsed as HTML, so any tags in it are rendered as formatting rather than
        // shown as text.
        tvContent.setText(Html.fromHtml(dialogInfo.getContent()));
        // Any source other than "0" or "1" leaves the button with its layout background and no
        // click listener, so tapping it does nothing.
        if (dialogInfo.getSource().equals("0")) {
            btn.setBackgroundResource(R.mipmap.img_i_know);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else if (dialogInfo.getSource().equals("1")) {
            btn.setBackgroundResource(R.mipmap.img_click_go_to);
            if (!TextUtils.isEmpty(dialogInfo.getUrl())){
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title and url are passed as extras under those keys, and the dialog
                        // closes after the activity is started.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("title",dialogInfo.getTitle()).putExtra("url",dialogInfo.getUrl()));
                        dismiss();
                    }
                });
            }else {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

    }

}
