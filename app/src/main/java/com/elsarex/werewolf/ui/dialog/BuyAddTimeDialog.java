/*
 * Dialog for buying a quantity of a mall prop with the gold score stored in AppPreferences. count
 * holds the chosen quantity, and the add and decrease buttons and typing into etCount all change
 * it. The etCount watcher recomputes the total and caps count at what the score covers, and
 * tvTotalPrice shows unit price times quantity. The buy button sends count to
 * WerewolfApi.buyCommodity. onSuccess then stores the returned balance, posts a REFRESH_PROP event
 * and dismisses.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.BuyPropResult;
import com.elsarex.werewolf.model.home.MallProp;
import com.elsarex.werewolf.ui.widget.RotateTextView;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BuyAddTimeDialog extends Dialog implements View.OnClickListener, ApiCallback {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCountTop)
    RotateTextView tvCountTop;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btnAdd)
    ImageView btnAdd;
    @BindView(R.id.btnDecrease)
    ImageView btnDecrease;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    private Context context;
    private MallProp prop;
    /**
     * Starts at 1, and onCreate shows this value before the watcher is attached.
     */
    private int count = 1;

    public BuyAddTimeDialog(Context context, MallProp prop) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.prop = prop;
    }

    /**
     * Returns the largest quantity the current score pays for, rounded down, and 1 when the score
     * is 0. Example: score 35 and unit price 10 give floor(3.5) = 3.
     */
    private int maxAffordableCount() {
        int score = AppPreferences.getInstance().getScore();
        int max = score == 0 ? 1 : (int) Math.floor((double) score / prop.getPayment_amount());
        return max;
    }

    @Override
    public void onSuccess(String result, String path) {
        // Only the buyCommodity response is handled. The new balance is stored, and REFRESH_PROP
        // carries the text in etCount, not count.
        if (path.equals("home/buyCommodity")) {
            BuyPropResult root = JSON.parseObject(result, BuyPropResult.class);
            AppPreferences.getInstance().setScore(root.getBalanceGold());
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_PROP, etCount.getText() + ""));
            ToastUtils.showShort(context, "购买成功");
            dismiss();
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // Strict comparison: one more unit is allowed only while its total stays below the
                // score. With price 10 and score 35, going from 2 to 3 (30) is allowed, but going
                // from 3 to 4 (40) shows a toast and keeps count at 3.
                if ((count+1) * prop.getPayment_amount() < AppPreferences.getInstance().getScore()) {
                    count++;
                    etCount.setText(count + "");
                    tvTotalPrice.setText(prop.getPayment_amount() * count + "");
                } else {
                    ToastUtils.showShort(context, "金币不够");
                }
                // Runs on both branches and keeps the cursor at the end of the text.
                etCount.setSelection(etCount.getText().toString().length());
                break;
            case R.id.btnDecrease:
                // This button never takes the quantity below 1.
                if (count > 1) {
                    count--;
                    etCount.setText(count + "");
                    tvTotalPrice.setText(prop.getPayment_amount() * count + "");
                    etCount.setSelection(etCount.getText().toString().length());
                }
                break;
            case R.id.btnBuy:
                // Sends count. After typed input, the watcher may have replaced it with
                // maxAffordableCount() while etCount still shows the typed number.
                WerewolfApi.buyCommodity(this, prop.getCommodity_id(), count);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prop_shop);
        ButterKnife.bind(this);

        tvName.setText(prop.getCommodity_name());
        tvCountTop.setText("已有\n" + prop.getCommodity_amount() + "张");
        tvCountTop.setDegrees(45);
        etCount.setText(count + "");
        tvUnitPrice.setText(prop.getPayment_amount() + "");
        tvTotalPrice.setText(prop.getPayment_amount() * count + "");

        btnAdd.setOnClickListener(this);
        btnDecrease.setOnClickListener(this);
        btnBuy.setOnClickListener(this);

        // Attached after etCount is first set to "1", so that initial text does not run this
        // check.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = 1;
                try {
                    // Empty or non-numeric text throws here before num is assigned, so num stays 1
                    // in the check below.
                    num = Integer.valueOf(editable.toString());
                    count = num;
                } catch (NumberFormatException e) {
                    count = 1;
                    // Setting the text inside afterTextChanged fires this watcher again with "1".
                    etCount.setText("1");
                    tvTotalPrice.setText(prop.getPayment_amount() + "");
                    etCount.setSelection(etCount.getText().toString().length());
                }
                // Same strict rule as btnAdd. Example: price 10, score 35 and a typed 5 give 50,
                // which fails, so the total shows 10 * 3 = 30 and count becomes 3 while the field
                // still reads 5.
                if (num * prop.getPayment_amount() < AppPreferences.getInstance().getScore()) {
                    tvTotalPrice.setText(num * prop.getPayment_amount() + "");
                    etCount.setSelection(etCount.getText().toString().length());
                } else {
                    ToastUtils.showShort(context, "金币不足");
                    tvTotalPrice.setText(prop.getPayment_amount() * maxAffordableCount() + "");
                    etCount.setSelection(etCount.getText().toString().length());
                    count = maxAffordableCount();
                }
            }
        });
        etCount.setSelection(etCount.getText().toString().length());
    }
}
