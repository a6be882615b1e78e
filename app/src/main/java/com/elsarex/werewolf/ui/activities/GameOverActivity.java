/*
 * Shows the end-of-game screen from a GameOver object passed in the intent, choosing one of two
 * layouts by its winner value. It writes the current user's coin and experience rewards and lists
 * players whose win flag is 1 ahead of those whose flag is 0. Each player fills a numbered slot
 * with name, avatar, role icon, seat icon and a button that appreciates that player through
 * WerewolfApi. The screen closes on the back button or two minutes after initViews runs.
 */
package com.elsarex.werewolf.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameOver;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.dialog.LevelUpDialog;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;
import com.elsarex.werewolf.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameOverActivity extends BaseActivity implements ApiCallback {
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    private GameOver gameOver;
    private String roomId;

    @Override
    public void onSuccess(String response, String url) {
        // The appreciate request reports here with url "game/appreciate"; no response handling is
        // done for it.
        if (url.equals("game/appreciate")) {
        }
    }

    @OnClick(R.id.btnBack)
    public void click() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // gameOver and roomId are stored here, and initViews and the appreciate buttons read them,
        // so they depend on this method having already run.
        gameOver = (GameOver) getIntent().getExtras().getSerializable("gameOver");
        roomId = getIntent().getExtras().getString("room_id");
        return gameOver.getWinner() == 1 ? R.layout.dialog_game_over_bad : R.layout.dialog_game_over;
    }

    @Override
    protected void cleanup() {

    }


    @Override
    protected void initViews() {
        List<RoomData.UserListBean> userlist = gameOver.getUserlist();
        for (int i = 0; i < gameOver.getRewardInfo().size(); i++) {
            // Every reward entry whose user id matches the current user updates the texts, so with
            // duplicates the last one's values remain, and each matching entry with levelUp shows
            // its own LevelUpDialog. With no match the texts stay as the layout defines them.
            if (gameOver.getRewardInfo().get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                tvCoin.setText("金币 + " + gameOver.getRewardInfo().get(i).getScore());
                tvExperience.setText("经验 + " + gameOver.getRewardInfo().get(i).getExperience());
                if (gameOver.getRewardInfo().get(i).isLevelUp()) {
                    new LevelUpDialog(this, gameOver.getRewardInfo().get(i)).show();
                }
            }
        }


        // Winners first, then losers
        List<RoomData.UserListBean> list = new ArrayList<>();
        // Two passes keep the incoming order within each group; a player whose is_win is neither 0
        // nor 1 is left out of the list and gets no slot.
        for (int i = 0; i < userlist.size(); i++) {
            if (userlist.get(i).getIs_win() == 1) {
                list.add(userlist.get(i));
            }
        }
        for (int i = 0; i < userlist.size(); i++) {
            if (userlist.get(i).getIs_win() == 0) {
                list.add(userlist.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Slots are numbered from 1, so list index 0 uses views tv1, img1, imgRole1, imgNum1
            // and btn1, index 1 uses tv2 and so on; the layout needs a full set for each listed
            // player.
            int j = i + 1;
            final TextView textView = (TextView) findViewById(ResourceUtils.getId(this, "tv" + j));
            ImageView imageView = (ImageView) findViewById(ResourceUtils.getId(this, "img" + j));
            ImageView imgRole = (ImageView) findViewById(ResourceUtils.getId(this, "imgRole" + j));

            ImageView imgNum = (ImageView) findViewById(ResourceUtils.getId(this, "imgNum" + j));
            Button btn = (Button) findViewById(ResourceUtils.getId(this, "btn" + j));

            textView.setText(list.get(i).getNickname());
            GlideUtils.loadImage(this, list.get(i).getAvatar(), imageView);
            // Role ids 1 to 7 each pick their large role icon; any other id leaves imgRole as the
            // layout set it.
            switch (list.get(i).getRole_id()) {
                case 1:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_wolf_big, imgRole);
                    break;

                case 2:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_farmer_big, imgRole);
                    break;
                case 3:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_prophe_big, imgRole);
                    break;
                case 4:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_guard_big, imgRole);
                    break;
                case 5:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_hunter_big, imgRole);
                    break;
                case 6:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_witch_big, imgRole);
                    break;
                case 7:
                    GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_wolfking_big, imgRole);
                    break;
            }

            // Seat numbers are 1-based, so seat 1 uses numberIcons[0] and seat 9 uses
            // numberIcons[8].
            GlideUtils.loadResourceImage(this, GameUtils.numberIcons[list.get(i).getSeat_number() - 1], imgNum);

            if (list.get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                // INVISIBLE hides the current user's own button while keeping its space in the
                // layout, so the other slots stay aligned.
                btn.setVisibility(View.INVISIBLE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }

            // Copied into a final local so the click listener created in this iteration keeps this
            // player's id.
            final int userId = list.get(i).getUser_id();
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the button first means one appreciation per button, and the
                    // selected icon shows it was sent.
                    view.setEnabled(false);
                    view.setBackground(getResources().getDrawable(R.mipmap.icon_like_selected));
                    WerewolfApi.appreciateUser(GameOverActivity.this, userId, roomId);
                }
            });
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        Timer timer = new Timer();
        // 2 * 60 * 1000 = 120000 ms, so the screen finishes itself two minutes after setup even if
        // the user does nothing.
        timer.schedule(timerTask, 2 * 60 * 1000);
    }

    @Override
    public void onFailure() {
    }
}
