/*
 * Lists the user's friends with pull-to-refresh and removes friends on request. initViews wires
 * the list, the refresh listener and EventBus registration, and onResume requests page 1 each time
 * the fragment resumes. Responses arrive in onSuccess, which tells them apart by request key: a
 * friends query replaces the adapter data, while a finished removal shows the spinner and reloads
 * page 1. A DELETE_FRIEND event is what starts a removal.
 */
package com.elsarex.werewolf.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.home.FriendList;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.ui.activities.base.BaseFragment;
import com.elsarex.werewolf.ui.adapter.FriendNewAdapter;
import com.elsarex.werewolf.ui.widget.DividerDecoration;

import java.util.HashMap;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FriendFragment extends BaseFragment implements ApiCallback {
    private FriendNewAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private HashMap cache;
    /**
     * Static entry used by the refresh listener; it requests whatever page is set, so callers set
     * page first.
     */
    public static final void refresh(FriendFragment fragment) {
        fragment.requestFriends();
    }

    /**
     * Every assignment in this class sets page to 1, so each friends request asks for the first
     * page.
     */
    private int page;

    public FriendFragment() {
        this.page = 1;
    }

    private final void requestFriends() {
        WerewolfApi.queryFriends(this, this.page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onSuccess(String result, String key) {
        // The spinner stops for any response, before the key is checked.
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }

        // Matching is by substring, so the key only needs to include this path.
        if(StringsKt.contains(key, "home/queryFriends", false)) {
            FriendList data = JSON.parseObject(result, FriendList.class);
            if(this.adapter != null) {
                // The whole list is replaced, since only page 1 is requested.
                this.adapter.setNewData(data.getFriendList());
            }
        } else if (StringsKt.contains(key, "home/removeRelationship", false)){
            if(this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(true);
            }

            // After a removal the list reloads from page 1 so the removed friend disappears from
            // it.
            this.page = 1;
            this.requestFriends();
        }
    }


    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        // rootView can be null, so each lookup and each later recyclerView step is guarded.
        View root = this.rootView;
        RecyclerView recyclerView = null;
        if(root != null) {
            recyclerView = (RecyclerView)root.findViewById(R.id.mRecyclerView);
        }

        root = this.rootView;
        SwipeRefreshLayout swipeLayout = null;
        if(root != null) {
            swipeLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipeRefreshLayout);
        }

        this.refreshLayout = swipeLayout;
        if(recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        if(recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        if(recyclerView != null) {
            recyclerView.addItemDecoration(new DividerDecoration(this.activity));
        }

        this.adapter = new FriendNewAdapter(this.getActivity());
        if(recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        if(this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    FriendFragment.this.page = 1;
                    refresh(FriendFragment.this);
                }
            });
        }

        // Registered here and unregistered in onDestroy, so DELETE_FRIEND events reach this
        // fragment between the two.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
    }

    public void clearCache() {
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    @Override
    public void onFailure() {
        if(this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onDestroy() {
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
        switch(event.getType()) {
            // DELETE_FRIEND removes a friend; the event data is sent as its toString text, so it must
            // not be null.
            case MessageEvent.DELETE_FRIEND:
                WerewolfApi.removeFriend(this, event.getData().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning to the screen; the
        // first load also comes from here, because initData is empty.
        this.page = 1;
        this.requestFriends();
    }
}
