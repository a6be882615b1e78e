/*
 * Signs the user in through WeChat or QQ authorization, or opens RegisterActivity for phone
 * sign-up. A platform button click records the source code ("3" for WeChat, "2" for QQ), registers
 * platformListener and starts authorization. On completion, loginWithPlatform sends the platform
 * profile as an "otherlogin" request, and onSuccess stores the returned user in AppPreferences and
 * opens HomeActivity. source must be set by a click before the listener fires, since
 * loginWithPlatform reads it.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.ApiRequest;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.util.LogUtil;
import com.elsarex.werewolf.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements ApiCallback {

    /**
     * Source code sent with the login request: "3" after the WeChat button, "2" after the QQ
     * button. It stays null until one of them is clicked.
     */
    private String source;

    /**
     * Completion passes the authorized platform on to loginWithPlatform.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtil.d("onComplete:");
            loginWithPlatform(platform);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    private void loginWithPlatform(Platform platform) {

        Map<String, String> param = new HashMap<>();

        param.put("nickname", platform.getDb().getUserName());
        if (source.equals("2")) {
            // For QQ, the avatar URL has its second-to-last character replaced by "10"; for
            // example, an icon ending "/40" becomes "/100". An icon shorter than two characters
            // makes replace throw.
            StringBuilder sb = new StringBuilder(platform.getDb().getUserIcon());
            sb.replace(sb.length() - 2, sb.length() - 1, "10");
            param.put("avatar", sb.toString());
        } else {
            param.put("avatar", platform.getDb().getUserIcon());
        }

        param.put("token", platform.getDb().getUserId());
        // Maps gender "m" to "1", "f" to "2", and anything else to "3". equals is called on the
        // literals, so a null gender does not throw and falls into "3".
        if ("m".equals(platform.getDb().getUserGender())) {
            param.put("sex", "1");
        } else if ("f".equals(platform.getDb().getUserGender())) {
            param.put("sex", "2");
        } else {
            param.put("sex", "3");
        }
        param.put("source", source);
        new ApiRequest("otherlogin", this, param).execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btnWechat, R.id.btnPhone, R.id.btnQQ})
    public void onViewClicked(View view) {
        Platform platform;
        switch (view.getId()) {
            case R.id.btnWechat:
                platform = ShareSDK.getPlatform(Wechat.NAME);

                source = "3";

                platform.setPlatformActionListener(platformListener);

                platform.authorize();

                break;
            case R.id.btnPhone:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btnQQ:
                platform = ShareSDK.getPlatform(QQ.NAME);

                source = "2";

                platform.setPlatformActionListener(platformListener);

                platform.authorize();

                break;
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void cleanup() {

    }

    private void openHome() {

        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the login screen, so Back from HomeActivity does not return to it.
        finish();
    }

    @Override
    public void onSuccess(String response, String method) {
        LogUtil.d("onNext:");
        // Handles only the "otherlogin" response, the one loginWithPlatform requests.
        if (method.equals("otherlogin")) {

            // Every field of the parsed user is copied into AppPreferences before leaving the screen.
            User user = JSON.parseObject(response, User.class);

            AppPreferences.getInstance().setUserId(user.getUser_id());
            AppPreferences.getInstance().setUserName(user.getNickname());
            AppPreferences.getInstance().setUserAvatar(user.getAvatar());
            AppPreferences.getInstance().setGender(user.getSex());
            AppPreferences.getInstance().setLevel(user.getLevel());
            AppPreferences.getInstance().setWinCount(user.getWin_number());
            AppPreferences.getInstance().setPlayCount(user.getPlay_number());
            AppPreferences.getInstance().setLike(user.getFabulous());

            openHome();
        }
    }

    @Override
    public void onFailure() {
        LogUtil.d("onError:");
    }
}
