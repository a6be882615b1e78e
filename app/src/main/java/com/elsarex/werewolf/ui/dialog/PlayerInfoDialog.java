/*
 * Shows one in-game player's card: avatar, nickname, UID and a row of tag buttons whose set
 * depends on layoutType. Player data is read from BaseGameActivity.players at playerIndex. Tapping
 * a tag goes through onClick to toggleTag, which writes the tag into that player, posts
 * CHANGE_SIGN and closes the dialog. onCreate also wires the avatar, report, profile and
 * add-friend actions and starts a user-info query. Both API results come back to onSuccess, which
 * may turn the add-friend button off.
 */
package com.elsarex.werewolf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.activities.uc.PhotoActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;
import com.elsarex.werewolf.util.ResourceUtils;
import com.elsarex.werewolf.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PlayerInfoDialog extends Dialog implements View.OnClickListener, ApiCallback {

    ImageView avatarView;
    TextView nicknameView;
    TextView uidView;
    TextView addFriendView;
    TextView shenView;
    TextView langView;
    TextView yuView;
    TextView lieView;
    TextView haoView;
    TextView wuView;
    TextView shouView;
    TextView minView;
    private Context context;
    /**
     * The player's tag when the dialog was built. It is used to highlight the matching button and
     * to decide whether a tap clears or replaces the tag.
     */
    private String roleTag;
    private int playerIndex;
    /**
     * Selects the layout in onCreate: 1 to 4 each inflate a different layout with its own set of
     * tag buttons.
     */
    private int layoutType;
    LinearLayout reportView;
    TextView personInfoView;
    TextView bailangView;

    public PlayerInfoDialog(Context context, String roleTag, int playerIndex, int layoutType) {
        super(context, R.style.dialog_game);
        this.context = context;
        this.roleTag = roleTag;
        this.playerIndex = playerIndex;
        this.layoutType = layoutType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hao:
                toggleTag("hao");
                break;
            case R.id.tv_shen:
                toggleTag("shen");
                break;
            case R.id.tv_lang:
                toggleTag("lang");
                break;
            case R.id.tv_lie:
                toggleTag("lie");
                break;
            case R.id.tv_wu:
                toggleTag("wu");
                break;
            case R.id.tv_shou:
                toggleTag("shou");
                break;
            case R.id.tv_yu:
                toggleTag("yu");
                break;
            case R.id.tv_min:
                toggleTag("min");
                break;
            case R.id.tv_bailang:
                toggleTag("bailang");
                break;
        }
    }

    /**
     * Tapping the tag already set clears it to "". Any other tag replaces it, so a player holds at
     * most one tag. Both paths post CHANGE_SIGN and then close the dialog.
     */
    private void toggleTag(String tag) {
        // roleTag is not reread from the player. Every tag tap also closes the dialog, so within
        // one dialog the value cannot drift from what was set.
        if (!TextUtils.isEmpty(roleTag) && roleTag.equals(tag)) {
            BaseGameActivity.players.get(playerIndex).setTag("");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGE_SIGN));
        } else {
            BaseGameActivity.players.get(playerIndex).setTag(tag);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANGE_SIGN));
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v;
        // Only the tag views present in each layout are looked up and given listeners. Layout 1
        // has 6 tags, layout 2 has 7 (wu and lie instead of shou), layout 3 has 8, and layout 4
        // adds bailang for 9.
        switch (layoutType) {
            case 1://6人局
                v = getLayoutInflater().inflate(R.layout.dialog_person_info_ingame6, null);
                setContentView(v);
                yuView = (TextView) v.findViewById(R.id.tv_yu);
                shouView = (TextView) v.findViewById(R.id.tv_shou);
                minView = (TextView) v.findViewById(R.id.tv_min);
                langView = (TextView) v.findViewById(R.id.tv_lang);
                shenView = (TextView) v.findViewById(R.id.tv_shen);
                haoView = (TextView) v.findViewById(R.id.tv_hao);
                yuView.setOnClickListener(this);
                shouView.setOnClickListener(this);
                minView.setOnClickListener(this);
                langView.setOnClickListener(this);
                shenView.setOnClickListener(this);
                haoView.setOnClickListener(this);
                break;
            case 2://9人局
                v = getLayoutInflater().inflate(R.layout.dialog_person_info_ingame9, null);
                setContentView(v);
                yuView = (TextView) v.findViewById(R.id.tv_yu);
                wuView = (TextView) v.findViewById(R.id.tv_wu);
                minView = (TextView) v.findViewById(R.id.tv_min);
                langView = (TextView) v.findViewById(R.id.tv_lang);
                lieView = (TextView) v.findViewById(R.id.tv_lie);
                shenView = (TextView) v.findViewById(R.id.tv_shen);
                haoView = (TextView) v.findViewById(R.id.tv_hao);
                yuView.setOnClickListener(this);
                wuView.setOnClickListener(this);
                minView.setOnClickListener(this);
                langView.setOnClickListener(this);
                lieView.setOnClickListener(this);
                shenView.setOnClickListener(this);
                haoView.setOnClickListener(this);
                break;
            case 3:
                v = getLayoutInflater().inflate(R.layout.dialog_person_info_ingame, null);
                setContentView(v);
                yuView = (TextView) v.findViewById(R.id.tv_yu);
                wuView = (TextView) v.findViewById(R.id.tv_wu);
                shouView = (TextView) v.findViewById(R.id.tv_shou);
                minView = (TextView) v.findViewById(R.id.tv_min);
                langView = (TextView) v.findViewById(R.id.tv_lang);
                lieView = (TextView) v.findViewById(R.id.tv_lie);
                shenView = (TextView) v.findViewById(R.id.tv_shen);
                haoView = (TextView) v.findViewById(R.id.tv_hao);
                yuView.setOnClickListener(this);
                wuView.setOnClickListener(this);
                shouView.setOnClickListener(this);
                minView.setOnClickListener(this);
                langView.setOnClickListener(this);
                lieView.setOnClickListener(this);
                shenView.setOnClickListener(this);
                haoView.setOnClickListener(this);
                break;
            case 4:
                v = getLayoutInflater().inflate(R.layout.dialog_person_info_ingame_white, null);
                setContentView(v);
                yuView = (TextView) v.findViewById(R.id.tv_yu);
                wuView = (TextView) v.findViewById(R.id.tv_wu);
                shouView = (TextView) v.findViewById(R.id.tv_shou);
                minView = (TextView) v.findViewById(R.id.tv_min);
                langView = (TextView) v.findViewById(R.id.tv_lang);
                lieView = (TextView) v.findViewById(R.id.tv_lie);
                shenView = (TextView) v.findViewById(R.id.tv_shen);
                haoView = (TextView) v.findViewById(R.id.tv_hao);
                bailangView = (TextView) v.findViewById(R.id.tv_bailang);
                yuView.setOnClickListener(this);
                wuView.setOnClickListener(this);
                shouView.setOnClickListener(this);
                minView.setOnClickListener(this);
                langView.setOnClickListener(this);
                lieView.setOnClickListener(this);
                shenView.setOnClickListener(this);
                haoView.setOnClickListener(this);
                bailangView.setOnClickListener(this);
                break;
            default:
                v = null;
                break;
        }

        // These views are looked up in whichever layout was inflated and used without null checks,
        // so every layout must contain all of these ids.
        avatarView = (ImageView) v.findViewById(R.id.avatarIv);
        nicknameView = (TextView) v.findViewById(R.id.nicknameTv);
        uidView = (TextView) v.findViewById(R.id.uidTv);
        addFriendView = (TextView) v.findViewById(R.id.addFriendTv);
        personInfoView = (TextView) v.findViewById(R.id.btnPersonInfo);
        reportView = (LinearLayout) v.findViewById(R.id.llReport);

        // playerIndex must be a valid index into BaseGameActivity.players. The same user object
        // feeds every click handler below.
        final RoomData.UserListBean user = BaseGameActivity.players.get(playerIndex).getUser();
        GlideUtils.loadHeadImage(context, user.getAvatar(), avatarView);
        nicknameView.setText(user.getNickname());
        uidView.setText("UID " + user.getUser_id());

        // The highlighted button is found by resource name. For example, roleTag "lie" resolves
        // through ResourceUtils.getId to tv_lie, which is then drawn white on the green rounded
        // background.
        if (roleTag != null && !roleTag.equals("")) {
            TextView tv = (TextView) findViewById(ResourceUtils.getId(context, "tv_" + roleTag));
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setBackground(context.getResources().getDrawable(R.drawable.rounded_bg_green));
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PhotoActivity receives a one-element list holding this user's avatar URL, with
                // the extra "id" set to 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(user.getAvatar());
                Intent i = new Intent(context, PhotoActivity.class);
                i.putStringArrayListExtra("list", list);
                i.putExtra("id", 0);
                context.startActivity(i);
            }
        });

        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomReportDialog reportDialog = new RoomReportDialog(context, user.getUser_id());
                reportDialog.show();
            }
        });

        personInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, UcOtherActivity.class);
                i.putExtra("userId", user.getUser_id());
                context.startActivity(i);
            }
        });

        addFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is passed as the callback, so the result arrives in onSuccess under
                // the api name "home/applyFriends".
                WerewolfApi.applyFriend(PlayerInfoDialog.this, context, user.getUser_id());
            }
        });

        // Both drawables are loaded before the branch. setBounds is needed because
        // setCompoundDrawables uses the drawable's current bounds, unlike the IntrinsicBounds
        // variant, and would otherwise draw nothing.
        Drawable ok = context.getResources().getDrawable(R.mipmap.icon_add_friend);
        Drawable no = context.getResources().getDrawable(R.mipmap.icon_add_friend_disable);

        // On the player's own card the button is made unclickable with the disabled icon and a
        // self label. For anyone else it stays active.
        if (BaseGameActivity.selfPlayer.getUser().getUser_id() != user.getUser_id()) {
            addFriendView.setClickable(true);
            ok.setBounds(0, 0, ok.getMinimumWidth(), ok.getMinimumHeight());
            addFriendView.setCompoundDrawables(null, ok, null, null);
            addFriendView.setText("添加好友");
        } else {
            addFriendView.setClickable(false);
            no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());
            addFriendView.setCompoundDrawables(null, no, null, null);
            addFriendView.setText("自己");
        }
        // The id goes out as a string. The answer, handled in onSuccess, can override the
        // clickable state chosen just above when the two users are already friends.
        WerewolfApi.queryUserInfo(this, user.getUser_id() + "");
    }

    @Override
    public void onSuccess(String response, String apiName) {
        // The api name tells the two requests apart, because this dialog is the callback for both
        // applyFriend and queryUserInfo.
        if (apiName.equals("home/applyFriends")) {
            // The toast is posted through the view so that it runs on the UI thread.
            addFriendView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(context, "发送请求成功！");
                }
            });
        } else if (apiName.equals("home/queryUserInfo")) {
            FriendItem cv = JSON.parseObject(response, FriendItem.class);
            // Only relationship 1 changes the button, to disabled with an already-friends label.
            // Any other value keeps the state set in onCreate.
            if (cv.getRelationship() == 1) {//好友
                Drawable no = context.getResources().getDrawable(R.mipmap.icon_add_friend_disable);
                addFriendView.setClickable(false);
                no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());
                addFriendView.setCompoundDrawables(null, no, null, null);
                addFriendView.setText("已是好友");
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
