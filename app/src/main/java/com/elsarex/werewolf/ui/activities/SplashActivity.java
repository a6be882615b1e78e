/*
 * Exactly one route runs from initViews. Without a session the login screen opens at once and no
 * request is sent. With a session the screen waits for the splash callback, and both its success
 * and failure paths end in openHome.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.SplashData;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher. Without a session it opens LoginActivity. With one it loads the splash info,
 * leaves its ad as a sticky event for HomeActivity to open, and opens HomeActivity.
 */
public class SplashActivity extends BaseActivity implements ApiCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isSessionActive()) {
            WerewolfApi.loadSplashInfo(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void cleanup() {
    }

    @Override
    public void onSuccess(String response, String tag) {
        // Any success reply is parsed as SplashData, whatever its tag.
        SplashData splash = JSON.parseObject(response, SplashData.class);
        if (splash.getAdInfo() != null) {
            // Sticky posting keeps the ad, under event code 4009, for a subscriber that registers
            // after the home screen starts; a reply without an ad posts nothing.
            EventBus.getDefault().postSticky(new MessageEvent(4009, splash.getAdInfo()));
        }
        openHome();
    }

    // Without splash info the app still goes on to HomeActivity.
    @Override
    public void onFailure() {
        openHome();
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
