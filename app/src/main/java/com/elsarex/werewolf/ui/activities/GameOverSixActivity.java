/*
 * Shows the end-of-game results for a six-seat game. The reward lines, level-up dialog,
 * winner-first slot filling, like buttons and two-minute auto close work as in the nine-seat
 * screen, with six-seat layouts. getLayoutId sets gameOver and roomId from the intent extras, and
 * initViews depends on both. Each like tap sends WerewolfApi.appreciateUser with this activity as
 * the callback.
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

public class GameOverSixActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvExperience)
    TextView tvExperience;

    /**
     * Assigned in getLayoutId; initViews would fail on null if that assignment had not happened.
     */
    private GameOver gameOver;
    private String roomId;

    @Override
    public void onSuccess(String result, String requestCode) {
        if (requestCode.equals("game/appreciate")) {

        }
    }

    @OnClick(R.id.btnBack)
    public void click() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Intent.getExtras is null when no extras were sent, so both "gameOver" and "room_id" must
        // be present.
        gameOver = (GameOver) getIntent().getExtras().getSerializable("gameOver");
        roomId = getIntent().getExtras().getString("room_id");
        // Only winner == 1 picks dialog_game_over_bad6; every other value picks dialog_game_over6.
        return gameOver.getWinner() == 1 ? R.layout.dialog_game_over_bad6
                : R.layout.dialog_game_over6;
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void initViews() {
        List<RoomData.UserListBean> userList = gameOver.getUserlist();

        // Each reward entry is compared with the stored user id. A match overwrites both texts,
        // and a later match replaces an earlier one. With no match, the texts stay as the layout
        // defines them.
        for (int i = 0; i < gameOver.getRewardInfo().size(); i++) {
            if (gameOver.getRewardInfo().get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                tvCoin.setText("金币 + " + gameOver.getRewardInfo().get(i).getScore());
                tvExperience.setText("经验 + " + gameOver.getRewardInfo().get(i).getExperience());
                if (gameOver.getRewardInfo().get(i).isLevelUp()) {
                    LevelUpDialog levelUpDialog = new LevelUpDialog(this, gameOver.getRewardInfo().get(i));
                    levelUpDialog.show();
                }
            }
        }
        // 胜方在前，负方在后
        List<RoomData.UserListBean> users = new ArrayList<>();
        // The first pass collects is_win == 1 and the second is_win == 0, keeping list order
        // within each group. Entries with any other value get no slot.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getIs_win() == 1) {
                users.add(userList.get(i));
            }
        }
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getIs_win() == 0) {
                users.add(userList.get(i));
            }
        }
        // Views for position i come from names with suffix i+1, for example i=2 uses tv3 and btn3.
        // So the six-seat layout must define a full set for each player position.
        for (int i = 0; i < users.size(); i++) {
            TextView textView = (TextView) findViewById(ResourceUtils.getId(this, "tv" + (i + 1)));
            ImageView imageView = (ImageView) findViewById(ResourceUtils.getId(this, "img" + (i + 1)));
            ImageView imageViewRole = (ImageView) findViewById(ResourceUtils.getId(this, "imgRole" + (i + 1)));
            ImageView imageViewNum = (ImageView) findViewById(ResourceUtils.getId(this, "imgNum" + (i + 1)));
            Button button = (Button) findViewById(ResourceUtils.getId(this, "btn" + (i + 1)));
            textView.setText(users.get(i).getNickname());
            GlideUtils.loadHeadImage(this, users.get(i).getAvatar(), imageView);
            // Unknown role ids fall to default and load no role icon.
            switch (users.get(i).getRole_id()) {
                case 1: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_wolf_big, imageViewRole);break;
                case 2: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_farmer_big, imageViewRole);break;
                case 3: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_prophe_big, imageViewRole);break;
                case 4: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_guard_big, imageViewRole);break;
                case 5: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_hunter_big, imageViewRole);break;
                case 6: GlideUtils.loadResourceImage(this, R.mipmap.icon_wolf_mark_witch_big, imageViewRole);break;
                default:break;
            }
            // seat_number - 1 indexes the number icons, so seat 6 uses numberIcons[5]. A seat
            // outside 1..numberIcons.length throws.
            GlideUtils.loadResourceImage(this, GameUtils.numberIcons[users.get(i).getSeat_number() - 1], imageViewNum);
            // The current user's own button is hidden but still takes up space in the slot.
            if (users.get(i).getUser_id() == AppPreferences.getInstance().getUserId()) {
                button.setVisibility(View.INVISIBLE);
            } else {
                button.setVisibility(View.VISIBLE);
            }

            // Copied into a final local so the anonymous listener sends the id of this slot's
            // player.
            final int userIdTemp = users.get(i).getUser_id();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After one tap the button stays disabled with the selected drawable, so each
                    // player can be liked once per screen.
                    view.setEnabled(false);
                    view.setBackground(getResources().getDrawable(R.mipmap.icon_like_selected));
                    WerewolfApi.appreciateUser(GameOverSixActivity.this, userIdTemp, roomId);
                }
            });
        }

        // Independent of btnBack, this one-shot task finishes the activity after the scheduled
        // delay.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        Timer timer = new Timer();
        //指定两分钟之后执行task任务
        timer.schedule(timerTask, 120000);
    }

    @Override
    protected void cleanup() {

    }
}
