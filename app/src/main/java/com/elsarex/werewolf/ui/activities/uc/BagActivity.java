/*
 * Shows the user's bag: the coin count from stored preferences, a back button, a button that leads
 * to the shop, and a list of owned props. initViews binds the views, hands an empty list to
 * BagAdapter, then sends the package query with this activity as callback. onSuccess later parses
 * the reply into a UserPackage and replaces the adapter's items. Views are looked up through
 * findViewCached, which keeps each found view in a map keyed by its id.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.home.MallProp;
import com.elsarex.werewolf.model.home.UserPackage;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.BagAdapter;
import com.elsarex.werewolf.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class BagActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Starts empty so the adapter has a list to show before the package query returns.
     */
    private ArrayList<MallProp> mallProps = new ArrayList();
    private BagAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bag;
    }

    @Override
    protected void initViews() {

        ((TextView) findViewCached(R.id.tvTitle)).setText("我的背包");
        // The number font from assets is used only for the coin count, and the count itself is the
        // score stored locally, not a value from the package query.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "number.ttf");
        ((TextView) findViewCached(R.id.tvCoins)).setTypeface(face);
        ((TextView) findViewCached(R.id.tvCoins)).setText(String.valueOf(AppPreferences.getInstance().getScore()));
        ((ImageView) findViewCached(R.id.btnBack)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.btnGoBuy)).setOnClickListener(this);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setHasFixedSize(true);
        this.adapter = new BagAdapter(mallProps, this);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setAdapter(this.adapter);

        // Sent last, after the adapter exists, because onSuccess writes into the adapter.
        WerewolfApi.queryPackage(this);
    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(View v) {
        Integer id;
        id = v != null ? Integer.valueOf(v.getId()) : null;
        // v may be null, so the id is boxed and null-checked; a null view or an unknown id does
        // nothing.
        if (id != null && id == R.id.btnBack) {
            finish();
        } else {
            if (id != null && id == R.id.btnGoBuy) {
                Intent intent = new Intent(this, UcShopActivity.class);
                // The shop is opened with extra "buy" set to 1, and this screen finishes so back
                // from the shop does not return here.
                intent.putExtra("buy", 1);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onSuccess(String result, String call) {
        // Replies for any other call key are ignored.
        if (Intrinsics.areEqual(call, "home/queryPackage")) {
            // 处理 home/queryPackage
            UserPackage userPackage = JSON.parseObject(result, UserPackage.class);
            assert adapter != null;
            adapter.setItems(userPackage.getUser_package());
        }
    }

    @Override
    public void onFailure() {

    }

    public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
        // Swallows the index errors RecyclerView may throw while laying out a changing list
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Fails fast on a null state before any layout work starts.
            Intrinsics.checkParameterIsNotNull(state, "state");
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is logged and not rethrown, so that layout pass ends early instead
                // of crashing the app.
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }
    }

    private HashMap viewCache;
    /**
     * Looks a view up once and keeps it in viewCache, so a later call with the same id returns the
     * stored view. A lookup that finds nothing stores null, so the next call searches again.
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
}
