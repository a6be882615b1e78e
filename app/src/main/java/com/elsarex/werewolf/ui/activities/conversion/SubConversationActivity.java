/*
 * Hosts the messaging library's SubConversationListFragment, backed by a SubConversationAdapter,
 * in the rong_content container. It then reads the "type" query parameter of the intent Uri to set
 * the header and wire the back button.
 */
package com.elsarex.werewolf.ui.activities.conversion;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.a.SubConversationAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;

import java.util.HashMap;

/**
 * Describe :子会话列表
 */
public final class SubConversationActivity extends BaseActivity implements OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_sublist;
    }

    @Override
    protected void initViews() {
        SubConversationListFragment fragment = new SubConversationListFragment();
        fragment.setAdapter(new SubConversationAdapter(RongContext.getInstance()));
        // The fragment is added in code. commit only schedules the transaction, so the list
        // appears after this method returns.
        FragmentTransaction transation = this.getSupportFragmentManager().beginTransaction();
        transation.add(R.id.rong_content, fragment);
        transation.commit();
        Intent intent = this.getIntent();
        // With no data Uri or no type parameter, the title stays as laid out and the back button
        // gets no listener.
        if (intent.getData() != null) {
            Uri data = intent.getData();
            String type = data.getQueryParameter("type");
            if (type != null) {
                // Only type "system" changes the title; any other non-null type just wires the
                // back button.
                if ("system".equals(type)) {
                    final TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
                    titleView.setText("官方助手");
                }
                final ImageView backButton = (ImageView) this.findCachedView(R.id.btnBack);
                backButton.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(final View view) {
        // A null view, or any id other than btnBack, does nothing.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.btnBack) {
            this.finish();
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
