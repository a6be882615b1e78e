/*
 * Common base for the app's screens. onCreate sets a portrait, title-less window, inflates
 * getLayoutId, binds ButterKnife, makes the status bar translucent on KitKat and later, records
 * the activity in the static activityStack and finally calls initViews. onDestroy runs cleanup and
 * then drops the entry, and resume and pause are reported to MobclickAgent. The shared list lets
 * finishAllExceptHome reach activities other than the current one. A back press on HomeActivity
 * goes through a two-second double-press exit.
 */
package com.elsarex.werewolf.ui.activities.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * onCreate adds every activity and onDestroy removes it. finishAllExceptHome removes entries,
     * and exitApp clears the list.
     */
    public static List<Activity> activityStack = new ArrayList();
    public Context context;
    /**
     * Time in milliseconds of the last back press on the home screen; 0 means there has been none
     * yet.
     */
    private long lastBackTime = 0L;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void cleanup();


    /**
     * Empties the shared list and finishes only this activity; the other activities are not
     * finished here.
     */
    public void exitApp() {
        BaseActivity.activityStack.clear();
        this.finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean translucent) {
        Window window = this.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (translucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    private void exitOnDoubleBack() {
        // Example: with lastBackTime 0, a press at 10000 ms shows the toast and stores 10000. A
        // second press at 11500 ms gives 1500, which is not over 2000, so exitApp runs. A press at
        // 12500 ms would show the toast again instead.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }


    /**
     * 结束除首页以外的所有Activity
     */
    public static void finishAllExceptHome() {
        // Runs from the end so that remove(i) only shifts entries already visited.
        // getLocalClassName returns the name relative to the app package, which is why the
        // comparison uses the short form.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (!activityStack.get(i).getLocalClassName().equals("ui.activities.HomeActivity")) {
                activityStack.get(i).finish();
                activityStack.remove(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.getLocalClassName().equals("ui.activities.HomeActivity")) {
            exitOnDoubleBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features can't be requested once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Bound after setContentView so the annotated views exist. initViews runs last so
        // subclasses see bound views.
        ButterKnife.bind(this);
        this.context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 沉浸式状态栏
            setStatusBarTranslucent(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager.setStatusBarTintResource(android.R.color.transparent);
            tintManager.setStatusBarTintEnabled(true);
        }
        activityStack.add(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // cleanup runs while this activity is still in activityStack.
        cleanup();
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
