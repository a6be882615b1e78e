/*
 * Shows a web page: initViews puts the intent's "title" extra in the header, falling back to 详情,
 * and loads the "url" extra into a ProgressWebView. The back button finishes the activity.
 */
package com.elsarex.werewolf.ui.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.widget.ProgressWebView;

import java.util.HashMap;

public final class WebActivity extends BaseActivity implements OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        final ImageView backButton = (ImageView) this.findCachedView(R.id.btnBack);
        backButton.setOnClickListener(this);
        // getExtras() is null when the intent carries no extras, so callers must put at least one
        // extra before starting this activity.
        String title = getIntent().getExtras().getString("title", "详情");
        final TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
        titleView.setText(title);
        final ProgressWebView webView = (ProgressWebView) this.findCachedView(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void cleanup() {}

    /**
     * Only the back button is registered with this listener, so any click here finishes the
     * activity.
     */
    @Override
    public void onClick(final View view) {
        finish();
    }

    private HashMap viewCache;

    public View findCachedView(int layoutId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(layoutId);
        if (view == null) {
            view = this.findViewById(layoutId);
            this.viewCache.put(layoutId, view);
        }
        return view;
    }

}
