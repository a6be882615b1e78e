/*
 * Lists games open for watching, paged and filtered by gameType. Factory creates the fragment with
 * its gameType; initViews builds the list, adapter, refresh and load-more listeners, empty view
 * and EventBus registration; initData asks for the current page. Only responses keyed
 * home/watchGameList are applied: page 1 replaces the rows, later pages append, and the server's
 * final-page flag turns load-more off. page is the shared counter moved by refresh, load-more and
 * failure.
 */
package com.elsarex.werewolf.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import com.alibaba.fastjson.JSON;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.home.WatchGame;
import com.elsarex.werewolf.model.home.WatchGameList;
import com.elsarex.werewolf.ui.activities.base.BaseFragment;
import com.elsarex.werewolf.ui.adapter.WatchGameAdapter;
import com.elsarex.werewolf.ui.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public final class WatchGameFragment extends BaseFragment implements ApiCallback {
    private WatchGameAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private HashMap cache;
    /**
     * Shared Factory, the only code here that sets gameType; a fragment made through the
     * no-argument constructor requests gameType 0.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Static accessors let outside code read or change page; setting it sends no request by
     * itself.
     */
    public static final int getPage(WatchGameFragment fragment) {
        return fragment.page;
    }

    public static final void setPage(WatchGameFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void setGameType(WatchGameFragment fragment, int gameType) {
        fragment.gameType = gameType;
    }

    private int page = 1;
    /**
     * A plain field, not saved in the arguments, so it is 0 after the system recreates the
     * fragment.
     */
    private int gameType;
    private ArrayList<WatchGame> watchGames = new ArrayList<WatchGame>();
    private final Integer zero = Integer.valueOf(0);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_match;
    }

    @Override
    public void onSuccess(String result, String key) {
        // Only this key is handled; the spinner stop and the list update both sit inside the
        // check.
        if("home/watchGameList".equals(key)) {
            if(this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }

            WatchGameList data = JSON.parseObject(result, WatchGameList.class);
            // Page 1 replaces the rows; any later page appends to them.
            if(this.page == 1) {
                if(this.adapter != null) {
                    this.adapter.setNewData(data.getWatchgamelist());
                }
            } else {
                // Ends the load-more footer before the new rows are added.
                this.adapter.loadMoreComplete();
                this.adapter.addData(data.getWatchgamelist());
            }

            int isFinal = data.getIs_final();
            // Once the server flags the last page, load-more is turned off so scrolling stops
            // raising page.
            if(isFinal == 1) {
                this.adapter.setEnableLoadMore(false);
            }
        }

    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        View root = this.rootView;
        RecyclerView recyclerView = null;
        if(root != null) {
            recyclerView = (RecyclerView)root.findViewById(R.id.mRecyclerView);
        }

        root = this.rootView;
        this.refreshLayout = root != null?(SwipeRefreshLayout)root.findViewById(R.id.swipeRefreshLayout):null;
        if(recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        if(recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        if(recyclerView != null) {
            recyclerView.addItemDecoration(new DividerDecoration(this.activity));
        }

        this.adapter = new WatchGameAdapter(this.getActivity());
        if(recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        if(this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A refresh starts over from page 1 so onSuccess replaces the rows.
                    WatchGameFragment.this.page = 1;
                    WatchGameFragment.this.initData();
                }
            });
        }

        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // page rises before the request, e.g. 1 becomes 2 and initData asks for page 2; a
                // failure brings it back to 1.
                WatchGameFragment.this.page = WatchGameFragment.this.page + 1;
                WatchGameFragment.this.initData();
            }
        }, recyclerView);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View emptyView = inflater.inflate(R.layout.empty_view, null);
        this.adapter.setEmptyView(emptyView);
        // initViews runs only for the first view, so this registers once, paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // gameType and page choose the request; the response returns under the home/watchGameList
        // key.
        WerewolfApi.watchGameList(this, this.gameType, this.page);
    }

    public void clearCache() {
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onFailure() {
        // Failure stops the spinner; a failed load-more ends its state and steps page back.
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }

        if(this.page > 1 && this.adapter != null) {
            // Example: load-more raised page to 4 and the request failed, so page returns to 3 and
            // the next load-more asks for 4 again.
            this.page = this.page - 1;
            this.adapter.loadMoreFail();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache whenever the view is destroyed.
        this.clearCache();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(MessageEvent event) {
        // No event type is handled; the method is what lets initViews register with EventBus.
    }

    public static final class Factory {
        private Factory() {
        }

        public final WatchGameFragment newInstance(int gameType) {
            // gameType is set right after construction and before the fragment is returned, so any
            // later initData sees it.
            WatchGameFragment fragment = new WatchGameFragment();
            WatchGameFragment.setGameType(fragment, gameType);
            return fragment;
        }
    }
}
