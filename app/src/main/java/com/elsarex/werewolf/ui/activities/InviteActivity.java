/*
 * Shows the user's friend list in a pull-to-refresh RecyclerView and passes room details from the
 * launching intent to the adapter. initViews wires the views and starts the first friends query;
 * WerewolfApi reports back through onSuccess or onFailure. onSuccess appends the parsed friends
 * and stops the refresh spinner. The loading flag is set by onRefresh and cleared by both
 * callbacks, so a pull during a pending refresh neither clears the list nor sends another query.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.elsarex.werewolf.model.home.FriendItem;
import com.elsarex.werewolf.model.home.FriendList;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.InviteAdapter;
import com.elsarex.werewolf.ui.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.text.StringsKt;

public final class InviteActivity
  extends BaseActivity
  implements SwipeRefreshLayout.OnRefreshListener, ApiCallback
{
  private InviteAdapter adapter;
  private ArrayList<FriendItem> friends = new ArrayList<>();
  private boolean loading;
  /**
   * Maps view ids to views found by findCachedView; the map is created lazily on first use.
   */
  private HashMap viewCache;
  
  /**
   * Appends the elements of list in order, then redraws the whole list with notifyDataSetChanged.
   * Each response therefore extends what is already shown; an empty list only triggers a redraw.
   */
  private final void addFriends(List<? extends FriendItem> list)
  {
    int size = list.size();
    int j = 0;
    while (j < size)
    {
      this.friends.add(list.get(j));
      j += 1;
    }
    this.adapter.notifyDataSetChanged();
  }
  
  private final void loadFriends()
  {
    WerewolfApi.queryFriends(this, 1);
  }
  
  /**
   * Calls findViewById only on the first request for an id and returns the stored view afterwards.
   * A missing id stores null, so it is looked up again on the next call.
   */
  public View findCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_invite;
  }
  
  @Override
  protected void initViews()
  {
    ((TextView)findCachedView(com.elsarex.werewolf.R.id.tvTitle)).setText("邀请好友");
    ((ImageView)findCachedView(com.elsarex.werewolf.R.id.btnBack)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View v)
      {
        InviteActivity.this.finish();
      }
    });
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
    ((RecyclerView)findCachedView(com.elsarex.werewolf.R.id.mRecyclerView)).setLayoutManager(layoutManager);
    ((RecyclerView)findCachedView(com.elsarex.werewolf.R.id.mRecyclerView)).setHasFixedSize(true);
    ((RecyclerView)findCachedView(com.elsarex.werewolf.R.id.mRecyclerView)).addItemDecoration(new DividerDecoration(this.context));
    // Reads roomId, roomType and passwd from the intent extras, so the activity must be started
    // with an extras bundle. A missing roomType reads as 0.
    this.adapter = new InviteAdapter(this.friends, this, getIntent().getExtras().getString("roomId"), getIntent().getExtras().getInt("roomType"), getIntent().getExtras().getString("passwd"));
    ((RecyclerView)findCachedView(com.elsarex.werewolf.R.id.mRecyclerView)).setAdapter(this.adapter);
    ((SwipeRefreshLayout)findCachedView(com.elsarex.werewolf.R.id.swipe_refresh)).setOnRefreshListener(this);
    loadFriends();
  }
  
  @Override
  protected void cleanup()
  {
  }
  
  @Override
  public void onFailure()
  {
    // Clearing loading lets the next pull query again. The list keeps what it held, which is
    // nothing after a failed refresh.
    this.loading = false;
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)findCachedView(com.elsarex.werewolf.R.id.swipe_refresh);
    refreshLayout.setRefreshing(false);
  }
  
  @Override
  public void onRefresh()
  {
    // Ignore pull-to-refresh while a request is still running
    if (!this.loading)
    {
      this.loading = true;
      // Emptying the list first makes the response replace, rather than extend, the previous
      // friends. The adapter is notified only when addFriends runs.
      this.friends.clear();
      loadFriends();
      return;
    }
  }
  
  @Override
  public void onSuccess(String response, String method)
  {
    // A case-sensitive substring match on the method name, so other responses delivered to this
    // callback are ignored.
    if (StringsKt.contains(method, "home/queryFriends", false))
    {
      ArrayList<FriendItem> friendList = JSON.parseObject(response, FriendList.class).getFriendList();
      addFriends(friendList);
      this.adapter.setFriends(this.friends);
      this.loading = false;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)findCachedView(com.elsarex.werewolf.R.id.swipe_refresh);
      refreshLayout.setRefreshing(false);
    }
  }
  
  public final class WrapContentLinearLayoutManager
    extends LinearLayoutManager
  {
    public WrapContentLinearLayoutManager(Context context)
    {
      super(context);
    }
    
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
      // Logs instead of crashing when the data set changes during a layout pass
      try
      {
        super.onLayoutChildren(recycler, state);
      }
      catch (IndexOutOfBoundsException e)
      {
        Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
      }
    }
  }
}
