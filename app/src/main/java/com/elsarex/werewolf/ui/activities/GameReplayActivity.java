/*
 * Shows a replay of a finished game chosen by the "game_id" intent extra. initViews shows that id
 * and requests the replay. onSuccess parses the "home/replay" JSON, fills a fixed 12-slot player
 * list through GameUtils.mapTalkIconIndex, and keeps the action list. It then posts work to the
 * RecyclerView that builds both lists' layout managers and adapters and sets the header texts. The
 * player and action lists are static, so all instances of this activity share them.
 */
package com.elsarex.werewolf.ui.activities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.GameReplay;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.GameReplayAdapter;
import com.elsarex.werewolf.ui.adapter.GameReplayInfoAdapter;
import com.elsarex.werewolf.util.DeviceUtils;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameReplayActivity extends BaseActivity implements View.OnClickListener, ApiCallback {
    @BindView(R.id.btnBack)
    ImageView btnBack;

    private int gameId;
    /**
     * Taken from the replay response and used to map seat numbers to grid positions.
     */
    private int gameType;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.infoRecyclerView)
    RecyclerView infoRecyclerView;

    @BindView(R.id.tvGameId)
    TextView tvGameId;
    @BindView(R.id.tvRoomId)
    TextView tvRoomId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;

    /**
     * Static and shared; cleared and refilled with 12 placeholders on every replay response.
     */
    private static List<GameReplay.ReplayUser> replayUsers = new ArrayList<>();
    /**
     * Static; each response replaces the list object itself rather than its contents.
     */
    private static List<GameReplay.ReplayAction> replayActions = new ArrayList<>();

    private GameReplayAdapter replayAdapter;
    private GameReplayInfoAdapter infoAdapter;

    /**
     * Must run after both lists are filled, because each adapter receives the list object when it
     * is created. Height for the items starts from the screen height, with the navigation bar
     * added on devices with soft keys, and reserves 120 dp.
     */
    private void setupReplayViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        screenHeight = DeviceUtils.hasSoftKeys(this) ? screenHeight + DeviceUtils.getNavigationBarHeight(context)
                : screenHeight;
        int height = ScreenUtils.getAvailableHeight(screenHeight, ScreenUtils.dpToPx(this, 120));
        int itemHeight = ScreenUtils.getItemHeight(this, height);
        // Six columns: positions 3 to 8 span 3 columns, two per row, and the rest span 2, three
        // per row. The 12 slots form rows of 3, 2, 2, 2 and 3.
        GridLayoutManager linearlayoutmanager = new GridLayoutManager(this, 6);
        linearlayoutmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i>=3 && i<=8) {
                    return 3;
                }
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(linearlayoutmanager);
        replayAdapter = new GameReplayAdapter(this, replayUsers, itemHeight);
        // Change animations are off, so item updates redraw in place without the default
        // cross-fade.
        mRecyclerView.setAdapter(replayAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        infoRecyclerView.setLayoutManager(linearManager);
        infoAdapter = new GameReplayInfoAdapter(this, replayActions);
        infoRecyclerView.setAdapter(infoAdapter);
        ((SimpleItemAnimator) infoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onSuccess(String result, String requestCode) {
        if (requestCode.equals("home/replay")) {
            final GameReplay replay = JSON.parseObject(result, GameReplay.class);

            gameType = replay.getGame_type();

            replayUsers.clear();
            // Twelve empty placeholders give every grid position an item even when fewer players
            // took part. Slots without a mapped player stay empty.
            for (int i = 0; i < 12; i++) {
                GameReplay.ReplayUser replayUser = new GameReplay.ReplayUser();
                replayUsers.add(replayUser);
            }
            List<GameReplay.ReplayUser> users = replay.getUserList();
            for (int i = 0; i < users.size(); i++) {
                // The seat number and game type together decide the slot. The resulting k must be
                // in 0..11, or get(k) throws.
                int k = GameUtils.mapTalkIconIndex(users.get(i).getSeat_number(), gameType);
                replayUsers.get(k).setUser_id(users.get(i).getUser_id());
                replayUsers.get(k).setAvatar(users.get(i).getAvatar());
                replayUsers.get(k).setIs_alive(users.get(i).getIs_alive());
                replayUsers.get(k).setIs_online(users.get(i).getIs_online());
                replayUsers.get(k).setNickname(users.get(i).getNickname());
                replayUsers.get(k).setRole_id(users.get(i).getRole_id());
                replayUsers.get(k).setSeat_number(users.get(i).getSeat_number());
            }

            replayActions = replay.getActionList();

            // View.post queues the setup on the UI thread after the views are attached, whichever
            // thread delivered this callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setupReplayViews();
                    // Adding an empty string turns the value into text, so setText never treats it
                    // as a string resource id.
                    tvRoomId.setText(replay.getRoom_id()+"");
                    tvTime.setText(replay.getBegin_time());
                    tvDuration.setText(replay.getTime_span());
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_replay;
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void initViews() {
        // Bundle.getInt returns 0 when "game_id" is missing, and that 0 is then shown and
        // requested.
        gameId = getIntent().getExtras().getInt("game_id");
        tvGameId.setText(gameId+"");
        btnBack.setOnClickListener(this);
        // The result arrives through onSuccess with request code "home/replay"; onFailure does
        // nothing.
        WerewolfApi.replay(this, gameId);
    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(View view) {
        // Only btnBack registers this listener, so the other view ids never reach this method.
        switch (view.getId()) {
            case R.id.btnBack: {
                finish();
            }
                break;
        }
    }
}
