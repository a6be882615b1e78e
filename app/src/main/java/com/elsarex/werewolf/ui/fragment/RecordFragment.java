/*
 * Shows a paged list of played games. Factory creates the fragment and sets its owner, grade
 * filter and query mode; initViews builds the list, adapter, refresh and load-more listeners and
 * an empty view; initData requests the current page. page is the shared state: refresh sets it to
 * 1, load-more raises it, onSuccess uses it to choose between replacing and appending rows, and
 * onFailure steps it back after a failed load-more.
 */
package com.elsarex.werewolf.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import com.alibaba.fastjson.JSON;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.GameList;
import com.elsarex.werewolf.ui.activities.base.BaseFragment;
import com.elsarex.werewolf.ui.adapter.RecordQueryAdapter;
import com.elsarex.werewolf.ui.widget.DividerDecoration;
import com.elsarex.werewolf.util.AppPreferences;

import java.util.HashMap;

/**
 * Paged game records for ownerId, filtered by gradeType (3 for 12 players, 2 for 9, 1 for 6).
 * Pull-to-refresh reloads page 1 and load-more requests the next page. queryMode goes to the
 * adapter: 0 shows plain rows, any other value lets rows open a replay.
 */
@SuppressLint("ValidFragment")
public final class RecordFragment extends BaseFragment implements View.OnClickListener, ApiCallback {
    private SwipeRefreshLayout refreshLayout;
    private RecordQueryAdapter adapter;
    private int ownerId;
    private int gradeType;
    private int queryMode;
    private HashMap cache;
    /**
     * Shared Factory, the only code here that sets ownerId, gradeType and queryMode.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Static accessors let outside code read or change page; setting it sends no request by
     * itself.
     */
    public static final int getPage(RecordFragment fragment) {
        return fragment.page;
    }

    public static final void setPage(RecordFragment fragment, int page) {
        fragment.page = page;
    }

    public static final void setOwnerId(RecordFragment fragment, int ownerId) {
        fragment.ownerId = ownerId;
    }

    public static final void setGradeType(RecordFragment fragment, int gradeType) {
        fragment.gradeType = gradeType;
    }

    public static final void setQueryMode(RecordFragment fragment, int queryMode) {
        fragment.queryMode = queryMode;
    }

    /**
     * Starting at 1 makes the first response replace the rows rather than append to them.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onSuccess(String result, String key) {
        // The spinner stops on every response, before parsing.
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }

        // Every response is parsed as GameList whatever its key, since initData sends only this
        // one query.
        GameList list = JSON.parseObject(result, GameList.class);
        // Page 1, from a refresh or the first load, replaces the rows; later pages end the
        // load-more footer and append, e.g. scrolling to the end sets page 2 and its rows go to
        // addData.
        if(this.page == 1) {
            if(this.adapter != null) {
                this.adapter.setNewData(list.getGamelist());
            }
        } else {
            this.adapter.loadMoreComplete();
            this.adapter.addData(list.getGamelist());
        }

        int isFinal = list.getIs_final(); // 0:否 1:是
        // Once the server flags the last page, load-more is turned off so scrolling stops raising
        // page.
        if(isFinal == 1) {
            this.adapter.setEnableLoadMore(false);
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

        // queryMode is read here, so it must be set before initViews, as Factory does.
        this.adapter = new RecordQueryAdapter(this.getActivity(), this.queryMode);
        if(recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        if(this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A refresh starts over from page 1 so onSuccess replaces the rows.
                    RecordFragment.this.page = 1;
                    RecordFragment.this.initData();
                }
            });
        }

        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                // page rises before the request, e.g. 2 becomes 3 and initData asks for page 3; if
                // that fails, onFailure brings it back to 2.
                RecordFragment.this.page = RecordFragment.this.page + 1;
                RecordFragment.this.initData();
            }
        }, recyclerView);
        LayoutInflater inflater;
        // The user's own empty record list offers a button to go and play
        if(this.ownerId == AppPreferences.getInstance().getUserId()) {
            inflater = LayoutInflater.from(this.activity);
            View emptyView = inflater.inflate(R.layout.empty_view_play, null);
            ((Button)emptyView.findViewById(R.id.btnPlay)).setOnClickListener(EmptyPlayClickListener.INSTANCE);
            this.adapter.setEmptyView(emptyView);
        } else {
            inflater = LayoutInflater.from(this.activity);
            // Other users' empty record lists show the plain empty view, with no play button.
            View emptyView = inflater.inflate(R.layout.empty_view, null);
            this.adapter.setEmptyView(emptyView);
        }

    }

    @Override
    protected void initData() {
        // ownerId, gradeType and page choose the request; ownerId and gradeType are set only
        // through Factory.
        WerewolfApi.queryPlayGames(this, this.ownerId, this.gradeType, this.page);
    }

    public void clearCache() {
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onFailure() {
        // Failure stops the spinner; a failed load-more steps page back so it can be retried.
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }

        if(this.page > 1 && this.adapter != null) {
            // Example: load-more raised page to 3 and the request failed, so page returns to 2 and
            // the next load-more asks for 3 again.
            this.page = this.page - 1;
            this.adapter.loadMoreFail();
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache whenever the view is destroyed.
        this.clearCache();
    }


    /**
     * Sets plain fields, not Bundle arguments, so a fragment the system recreates has ownerId,
     * gradeType and queryMode all 0.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The fields are set right after construction and before the fragment is returned, so any
         * later initViews or initData sees them.
         */
        public final RecordFragment newInstance(int ownerId, int gradeType, int queryMode) {
            RecordFragment fragment = new RecordFragment();
            RecordFragment.setOwnerId(fragment, ownerId);
            RecordFragment.setGradeType(fragment, gradeType);
            RecordFragment.setQueryMode(fragment, queryMode);
            return fragment;
        }
    }
}
