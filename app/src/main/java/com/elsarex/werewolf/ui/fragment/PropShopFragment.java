/*
 * Shows the mall's purchasable props in a list. initViews builds the list with a layout manager
 * that tolerates index errors, sets a bundled font on the title and registers for EventBus, and
 * initData asks the server for the mall. onSuccess hands a home/queryMall response to PropAdapter,
 * and a REFRESH_PROP event repeats that same request so other screens can trigger a reload.
 * Failures leave the current list untouched.
 */
package com.elsarex.werewolf.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.MallProp;
import com.elsarex.werewolf.model.home.MallPropList;
import com.elsarex.werewolf.ui.activities.base.BaseFragment;
import com.elsarex.werewolf.ui.adapter.PropAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mall prop list. It loads through initData and reloads on REFRESH_PROP.
 */
public final class PropShopFragment extends BaseFragment implements ApiCallback {
    private PropAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private HashMap cache;
    /**
     * Empty list handed to PropAdapter as its starting data; rows come later through updateData.
     */
    private ArrayList<MallProp> mallProps = new ArrayList<MallProp>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onSuccess(String result, String key) {
        // Only an exact key match updates the list; any other key is ignored.
        if("home/queryMall".equals(key)) {
            MallPropList list = JSON.parseObject(result, MallPropList.class);
            this.adapter.updateData(list.getMallInfo());
        }

    }

    @Override
    protected void initViews() {
        FragmentActivity hostActivity = this.getActivity();
        // getActivity is null when the fragment is not attached; the layout manager needs a
        // context, so this stops early with a NullPointerException.
        if(hostActivity == null) {
            throw new NullPointerException();
        }

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(hostActivity);
        View root = this.rootView;
        RecyclerView recyclerView = null;
        if(root != null) {
            recyclerView = (RecyclerView)root.findViewById(R.id.mRecyclerView);
        }

        root = this.rootView;
        TextView titleView = null;
        if(root != null) {
            titleView = (TextView)root.findViewById(R.id.title);
        }

        root = this.rootView;
        SwipeRefreshLayout swipeLayout = null;
        if(root != null) {
            swipeLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipeRefreshLayout);
        }

        this.refreshLayout = swipeLayout;
        // The font is loaded from app assets each time initViews runs; createFromAsset throws if
        // the asset is missing.
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(), "zt.ttf");
        if(titleView != null) {
            titleView.setTypeface(font);
        }

        if(recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }

        if(recyclerView != null) {
            // Tells RecyclerView that changes to the item rows do not change its own size, so it
            // can skip relaying itself out on updates.
            recyclerView.setHasFixedSize(true);
        }

        this.adapter = new PropAdapter(this.mallProps, this.getActivity());
        if(recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The response comes back to onSuccess under the home/queryMall key.
        WerewolfApi.queryMall(this);
    }

    public void clearCache() {
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(MessageEvent event) {
        // REFRESH_PROP reloads the mall; all other types are ignored.
        switch(event.getType()) {
            case MessageEvent.REFRESH_PROP:
                WerewolfApi.queryMall(this);
                break;
            default:
                break;
        }

    }

    // Swallows the index errors RecyclerView can raise while laying out changed data
    public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // When the exception is caught it is only logged and the pass ends without
                // rethrowing, so the app keeps running with whatever was laid out.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

}
