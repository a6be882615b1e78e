/*
 * Shows a web page full screen. initViews sets the fullscreen window flag and loads the "url"
 * extra into a ProgressWebView, which it finds through findCachedView. Each time the window
 * regains focus on API 19 and above, the system bars are hidden again in sticky immersive mode.
 */
package com.elsarex.werewolf.ui.activities;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.widget.ProgressWebView;

import java.util.HashMap;

/**
 * Full-screen web page with no title bar. The page comes from the "url" extra.
 */
public final class WebFullActivity extends BaseActivity implements OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_full;
    }

    @Override
    protected void initViews() {
        // Value and mask are both FLAG_FULLSCREEN, so only that window flag changes.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ProgressWebView webView = (ProgressWebView) this.findCachedView(R.id.webview);
        webView.loadUrl(this.getIntent().getStringExtra("url"));
    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(final View view) {
        // No id check is made, so a click from any view wired to this listener finishes the
        // activity.
        this.finish();
    }

    /**
     * Reapplied each time the window regains focus, and only on API 19 and above.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            // HIDE_NAVIGATION and FULLSCREEN hide both bars. The LAYOUT flags keep content laid
            // out as if the bars were absent, and IMMERSIVE_STICKY lets a swipe show them only
            // briefly.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public View findCachedView(int layoutId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(layoutId);
        // A null lookup is stored but still counts as a miss, so it is retried on the next call.
        if (view == null) {
            view = this.findViewById(layoutId);
            this.viewCache.put(layoutId, view);
        }
        return view;
    }

    private HashMap viewCache;
}
