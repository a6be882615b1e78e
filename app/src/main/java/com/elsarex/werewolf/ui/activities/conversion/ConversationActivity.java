/*
 * Chat screen opened from a Uri. initViews reads targetId and an optional title from the Uri
 * query. The right button opens UcOtherActivity for that id, and the back button finishes the
 * activity.
 */
package com.elsarex.werewolf.ui.activities.conversion;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.activities.uc.UcOtherActivity;

import java.util.HashMap;

public final class ConversationActivity extends BaseActivity implements OnClickListener {

    private String targetId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.conversation;
    }

    @Override
    protected void initViews() {
        // The intent must carry a data Uri; without one, getData() returns null and the query
        // lookup fails.
        Uri data = this.getIntent().getData();
        String targetIdParam = data.getQueryParameter("targetId");
        this.targetId = targetIdParam;
        Uri titleData = this.getIntent().getData();
        String title = titleData.getQueryParameter("title");
        // An empty or missing title leaves the header text from the layout.
        if (!TextUtils.isEmpty(title)) {
            final TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
            titleView.setText(title);
        }
        // For targetId "1" the right button is hidden, but it still receives the click listener
        // below.
        if ("1".equals(this.targetId)) {
            final ImageView rightButton = (ImageView) this.findCachedView(R.id.btnRight);
            rightButton.setVisibility(View.GONE);
        }
        final ImageView backButton = (ImageView) this.findCachedView(R.id.btnBack);
        backButton.setOnClickListener(this);
        ((ImageView) this.findCachedView(R.id.btnRight)).setOnClickListener(this);
    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(final View view) {
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.btnBack) {
            this.finish();
        } else if (id != null && id == R.id.btnRight) {
            Intent intent = new Intent(this, UcOtherActivity.class);
            // targetId must be a decimal integer, so "42" becomes 42; any other text makes
            // parseInt throw NumberFormatException. A missing query parameter leaves targetId
            // null, which also throws.
            intent.putExtra("userId", Integer.parseInt(this.targetId));
            this.startActivity(intent);
        }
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
