/*
 * Runs the timed role-card purchase screen at game start: a three-column grid of the cards in
 * GameStartData, the player's coin balance and a seconds counter. onCreate registers with the
 * default EventBus. Purchase results arrive on the main thread as GAME_BUY_ROLE events, which
 * rewrite card states, refresh the adapter and store the new balance. A background thread counts
 * down one second per tick, posts each number to tvSecond, and finally posts a runnable that
 * dismisses the dialog and unregisters it from EventBus. That runnable is the only place it is
 * unregistered.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.model.GameStartData;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.game.GameRoleCard;
import com.elsarex.werewolf.ui.adapter.BuyRoleAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameBuyRoleDialog extends Dialog {

    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.roleView)
    RecyclerView roleView;

    private BuyRoleAdapter adapter;
    private Context context;
    private Handler handler = new Handler();
    /** 游戏开始信息 */
    private GameStartData startData;
    /** 卡片信息 */
    private List<GameRoleCard> roleCards;
    /** 倒计时（秒） */
    private int countdownSeconds;

    public GameBuyRoleDialog(Context context, GameStartData startData, int countdownSeconds) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.startData = startData;
        this.countdownSeconds = countdownSeconds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_role);
        ButterKnife.bind(this);
        setCancelable(false);
        // Registered here and unregistered only in the countdown's closing runnable, so
        // onMessageEvent receives events for the whole countdown.
        EventBus.getDefault().register(this);

        // Three cards per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        roleView.setLayoutManager(layoutManager);
        roleCards = startData.getRoleCardList();
        adapter = new BuyRoleAdapter(context, roleCards);
        // Stable ids plus disabled change animations let a state change redraw each card in place,
        // without the default crossfade between old and new item views.
        adapter.setHasStableIds(true);
        roleView.setHasFixedSize(true);
        roleView.setAdapter(adapter);
        ((SimpleItemAnimator) roleView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts from the locally stored score; onMessageEvent replaces it with the server's
        // balanceScore after a successful buy.
        tvCoin.setText(AppPreferences.getInstance().getScore() + "");
        new Thread(new CountdownRunnable()).start();
    }

    /**
     * 处理买牌结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only GAME_BUY_ROLE is handled; every other event type is ignored.
        switch (event.getType()) {
            case MessageEvent.GAME_BUY_ROLE:
                //买牌
                JSONObject purchase = JSON.parseObject(event.getData().toString());
                // Status 1 marks the card whose id equals roleCardId with state 1 and moves each
                // other card still in state 0 to state 3; cards in other states keep them. Cards
                // with states [0, 0, 2] and a purchase of the first card end as [1, 3, 2].
                if (purchase.getIntValue("resultStatus") == 1) {
                    //购买成功
                    for (int i = 0; i < roleCards.size(); i++) {
                        if (roleCards.get(i).getCommodity_id() == purchase.getIntValue("roleCardId")) {
                            roleCards.get(i).setState(1);
                        } else {
                            if (roleCards.get(i).getState() == 0) {
                                roleCards.get(i).setState(3);
                            }
                        }
                    }
                    adapter.setItems(roleCards);
                    //更新余额
                    int balanceScore = purchase.getIntValue("balanceScore");
                    // The balance is written both to the label and to AppPreferences, so later
                    // dialogs that read the stored score see it.
                    tvCoin.setText("" + balanceScore);
                    AppPreferences.getInstance().setScore(balanceScore);
                } else if (purchase.getIntValue("resultStatus") == 2) {
                    //购买失败
                    for (int i = 0; i < roleCards.size(); i++) {
                        // On status 2 only the card matching the commodity_id key becomes state 2;
                        // this branch reads a different key from the success branch, which reads
                        // roleCardId. Any other status changes nothing.
                        if (roleCards.get(i).getCommodity_id() == purchase.getIntValue("commodity_id")) {
                            roleCards.get(i).setState(2);
                        }
                    }
                    adapter.setItems(roleCards);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Shows the remaining seconds in tvSecond, reading the shared counter when each posted
     * runnable runs. For 10 it shows 10 down to 1 over about ten seconds, then closes.
     */
    class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            while (countdownSeconds > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSecond.setText("" + countdownSeconds);
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                countdownSeconds--;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    // Unregistering here stops purchase events from reaching a dismissed dialog.
                    EventBus.getDefault().unregister(GameBuyRoleDialog.this);
                }
            });
        }
    }

}
