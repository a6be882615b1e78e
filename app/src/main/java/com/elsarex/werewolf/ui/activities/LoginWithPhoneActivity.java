/*
 * The activity is both the click listener for its four controls and the API callback. The login
 * button validates the two fields and calls WerewolfApi.login with this screen as the callback.
 * onSuccess, matched on the tag, parses the reply into a User and copies its profile into
 * AppPreferences before switching screens. A failed call changes nothing, so the screen stays as
 * the user typed it.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.activities.uc.ResetPwdActivity;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.ToastUtils;

/**
 * Signs in with a phone number and password. The "login" reply is stored in AppPreferences as
 * RegisterActivity stores it, then HomeActivity opens as the only screen of a new task.
 */
public class LoginWithPhoneActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("手机登录");
        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);
    }

    @Override
    protected void cleanup() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // Registration replaces this screen instead of stacking on it, so back from
            // RegisterActivity does not return here.
            case R.id.tvRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.tvForget:
                // Password reset stacks on top of this screen, so back returns here.
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.btn:
                // Fields are checked as RegisterActivity checks them: emptiness only.
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // The phone is checked before the password, so with both empty only the phone
                // message shows, and no request is sent until both fields are filled.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(context, "请输入正确的手机格式");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(context, "密码不能为空");
                } else {
                    WerewolfApi.login(this, phone, password);
                }
                break;
        }
    }

    @Override
    public void onSuccess(String response, String tag) {
        // Replies with any other tag are ignored.
        if (tag.equals("login")) {
            User user = JSON.parseObject(response, User.class);
            // Every profile field is saved before the next screen is started, so the values are
            // already stored when HomeActivity is created.
            AppPreferences.getInstance().setUserId(user.getUser_id());
            AppPreferences.getInstance().setUserName(user.getNickname());
            AppPreferences.getInstance().setUserAvatar(user.getAvatar());
            AppPreferences.getInstance().setGender(user.getSex());
            AppPreferences.getInstance().setLevel(user.getLevel());
            AppPreferences.getInstance().setWinCount(user.getWin_number());
            AppPreferences.getInstance().setPlayCount(user.getPlay_number());
            AppPreferences.getInstance().setLike(user.getFabulous());
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops every earlier activity of the task, including any
            // sign-in screens below, so back from HomeActivity does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure() {
    }
}
