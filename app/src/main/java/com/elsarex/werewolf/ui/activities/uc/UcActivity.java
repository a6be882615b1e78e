/*
 * Personal center screen that shows the user's avatar, name, UID, win rate, play, like, friend and
 * coin counts, level and an experience bar. It routes taps to the screens for editing, records,
 * role statistics, bag, friends, feedback and settings. Each onResume asks the server for the
 * current user, so the page refreshes on every return, and onSuccess parses the reply and posts
 * the view updates to the UI thread. The experience bar is then filled by a ProgressAnimator
 * thread that shares animatedProgress and experience with this activity through their getters and
 * setters.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.ui.activities.FeedBackActivity;
import com.elsarex.werewolf.ui.activities.MessageActivity;
import com.elsarex.werewolf.ui.activities.SettingActivity;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.DeviceUtils;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UcActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Denominator of the bar animation: animatedProgress runs from 0 to this value, and the bar
     * shows that fraction of experience.
     */
    private float animationLimit = 500.0F;
    /**
     * Written by the animator thread and read by the Runnables it posts; reset to 0 before each
     * animation.
     */
    private float animatedProgress;
    /**
     * Target value of the bar, taken from the user's experience on each reply.
     */
    private int experience;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uc;
    }

    @Override
    protected void initViews() {
        ((ImageView) findViewCached(R.id.btnBack)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.imgHead)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlFeedback)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlSetting)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlRoleCount)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlRecordQuery)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.btnGoMain)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlMyBag)).setOnClickListener(this);
        ((LinearLayout) findViewCached(R.id.llFriend)).setOnClickListener(this);

        // The number font from assets is applied to the level, experience text, coin total and
        // UID.
        Typeface numberFace = Typeface.createFromAsset(this.context.getAssets(), "number.ttf");
        ((TextView) findViewCached(R.id.tvLevel)).setTypeface(numberFace);
        ((TextView) findViewCached(R.id.tvProgress)).setTypeface(numberFace);
        ((TextView) findViewCached(R.id.tvTotalCoin)).setTypeface(numberFace);
        ((TextView) findViewCached(R.id.tvUID)).setTypeface(numberFace);

        ((Button) findViewCached(R.id.btnEdit)).setOnClickListener(this);

    }

    @Override
    protected void cleanup() {

    }

    private final void openEditProfile() {
        Intent it = new Intent(this, UcEditActivity.class);
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        Integer id;
        id = v != null ? Integer.valueOf(v.getId()) : null;
        // Each branch checks id for null first; a null view or an unlisted id does nothing. No
        // branch other than btnBack finishes this activity, so back from the opened screens
        // returns here.
        if (id != null && id == R.id.btnBack) {
            finish();
        } else {
            if (id != null && id == R.id.btnEdit) {
                openEditProfile();
            } else if (id != null && id == R.id.btnGoMain) {
                Intent otherIt = new Intent(this, UcOtherActivity.class);
                // Opens the public profile page for the user's own id.
                otherIt.putExtra("userId", AppPreferences.getInstance().getUserId());
                startActivity(otherIt);
            } else {
                Intent messageIntent;
                if (id != null && id == R.id.rlFeedback) {
                    startActivity(new Intent(this, FeedBackActivity.class));
                } else if (id != null && id == R.id.rlSetting) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else if (id != null && id == R.id.rlRecordQuery) {
                    startActivity(new Intent(this, RecordQueryActivity.class));
                } else if (id != null && id == R.id.rlRoleCount) {
                    startActivity(new Intent(this, RoleCountActivity.class));
                } else if (id != null && id == R.id.rlMyBag) {
                    startActivity(new Intent(this, BagActivity.class));
                } else if (id != null && id == R.id.llFriend) {
                    messageIntent = new Intent(this, MessageActivity.class);
                    // Extra "friend" set to 1 is passed to MessageActivity for the friend entry.
                    messageIntent.putExtra("friend", 1);
                    startActivity(messageIntent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just on creation, so changes made in the screens opened from
        // here show when the user comes back.
        WerewolfApi.loadUserInfo(this, AppPreferences.getInstance().getUserId());
    }

    @Override
    public void onSuccess(String result, String call) {
        // Only the getuserinfo reply is handled; other call keys are ignored.
        if (Intrinsics.areEqual(call, "home/getuserinfo")) {
            // 处理 home/getuserinfo
            Ref.ObjectRef userRef = new Ref.ObjectRef();
            User user = JSON.parseObject(result, User.class);
            // The view updates are posted to the avatar view's queue, so they run on the UI
            // thread.
            userRef.element = user;

            (findViewCached(R.id.imgHead)).post(new Runnable() {

                @Override
                public final void run() {
                    GlideUtils.loadCircleImage(context, user.getAvatar(), (ImageView) findViewCached(R.id.imgHead), 4, R.color.white);
                    ((TextView) findViewCached(R.id.tvName)).setText(user.getNickname());

                    ((TextView) findViewCached(R.id.tvUID)).setText("UID " + user.getUser_id());

                    ((TextView) findViewCached(R.id.tvWinProbability)).setText(
                            DeviceUtils.getPercentage(((User) userRef.element).getWin_number(), ((User) userRef.element).getPlay_number())
                    );
                    ((TextView) findViewCached(R.id.tvPlayCount)).setText(String.valueOf(((User) userRef.element).getPlay_number()));
                    ((TextView) findViewCached(R.id.tvLikeCount)).setText(String.valueOf(((User) userRef.element).getFabulous()));
                    ((TextView) findViewCached(R.id.tvFriendCount)).setText(String.valueOf(((User) userRef.element).getFriend_num()));
                    ((TextView) findViewCached(R.id.tvTotalCoin)).setText(String.valueOf(((User) userRef.element).getScore()));
                    ((TextView) findViewCached(R.id.tvLevel)).setText("Lv" + String.valueOf(((User) userRef.element).getLevel()));
                    ((TextView) findViewCached(R.id.tvProgress))
                            .setText(String.valueOf(((User) userRef.element).getExperience()) + "/" +
                                    String.valueOf(((User) userRef.element).getUp_experience()));

                    ((ProgressBar) findViewCached(R.id.pb)).setMax(((User) userRef.element).getUp_experience());
                    // The bar's maximum is up_experience and the animation target is experience,
                    // so a user with 300 of 1000 ends with the bar at 30 percent.
                    UcActivity.this.setExperience(((User) userRef.element).getExperience());
                    // Resetting to 0 restarts the fill from empty on each reply.
                    UcActivity.this.setAnimatedProgress(0.0F);
                    (new Thread(new UcActivity.ProgressAnimator())).start();
                    // Sex 1 picks the male icon and 2 the female icon; any other value leaves the
                    // gender image unchanged.
                    if (((User) userRef.element).getSex() == 1) {
                        GlideUtils.loadResourceImage(context, R.mipmap.icon_male, (ImageView) findViewCached(R.id.imgGender));
                    } else if (((User) userRef.element).getSex() == 2) {
                        GlideUtils.loadResourceImage(context, R.mipmap.icon_female, (ImageView) findViewCached(R.id.imgGender));
                    }
                }
            });
        }

    }

    @Override
    public void onFailure() {
    }


    private HashMap viewCache;
    /**
     * Looks each id up once and keeps the view in viewCache; a lookup that finds nothing stores
     * null and is repeated next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Fills the experience bar step by step, 20 units every 20 ms
    public final class ProgressAnimator implements Runnable {

        @Override
        public void run() {
            // With the limit of 500 and steps of 20, the loop runs for animatedProgress 0, 20,
            // ..., 500 and posts 26 updates. Because the test is <=, the last step posted is at
            // 500, the full fraction.
            while (UcActivity.this.getAnimatedProgress() <= UcActivity.this.getAnimationLimit()) {
                ((ImageView) findViewCached(R.id.imgHead)).post(new Runnable() {
                    // The posted Runnable reads animatedProgress when it runs on the UI thread,
                    // not when it was posted. Example: experience 300 at step 100 gives (int)(100
                    // / 500 * 300) = 60.
                    @Override
                    public final void run() {
                        ((ProgressBar) findViewCached(R.id.pb))
                                .setProgress((int)(UcActivity.this.getAnimatedProgress() / UcActivity.this.getAnimationLimit() * (float) UcActivity.this.getExperience()));
                    }
                });

                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace; the loop keeps going.
                    e.printStackTrace();
                }

                // The increment comes after the sleep, so each step is posted before the value
                // moves on.
                UcActivity.this.setAnimatedProgress(UcActivity.this.getAnimatedProgress() + 20);
            }

        }
    }

    protected final float getAnimatedProgress() {
        return this.animatedProgress;
    }

    protected final void setAnimatedProgress(float progress) {
        this.animatedProgress = progress;
    }

    protected final void setExperience(int experience) {
        this.experience = experience;
    }

    public float getAnimationLimit() {
        return animationLimit;
    }

    public int getExperience() {
        return experience;
    }

}
