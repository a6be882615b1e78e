/*
 * A single click listener routes the three controls: back finishes, change password stacks
 * ResetPwdActivity over this screen so back returns here, and logout replaces the whole task.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.activities.uc.ResetPwdActivity;
import com.elsarex.werewolf.util.DeviceUtils;

/**
 * Settings: change the password (ResetPwdActivity) or log out, which ends the session and starts
 * LoginActivity as the only screen of a new task, as KickedByOtherDialog does.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("设置");
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.tvChangePwd).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);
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
            case R.id.tvChangePwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.btnLogout:
                // The login screen is started before the session is cleared, and finish then
                // closes this screen. CLEAR_TASK removes everything else in the task, so back from
                // login leaves the app. Afterwards the stored user id reads 0, as
                // AccountTest.logoutFromSettings checks.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                DeviceUtils.clearSession();
                finish();
                break;
        }
    }
}
