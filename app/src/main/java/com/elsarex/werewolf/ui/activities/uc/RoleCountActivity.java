/*
 * Shows role statistics for the current user. initViews sets the title and back button and
 * requests the statistics, and onSuccess parses the reply into RecordStatistics and passes its
 * list of WinProbability entries to showRoleCounts. The RecyclerView is set up only when that data
 * arrives, with a linear layout, dividers and a RoleCountAdapter over the list.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.RecordStatistics;
import com.elsarex.werewolf.model.WinProbability;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.RoleCountAdapter;
import com.elsarex.werewolf.ui.widget.DividerDecoration;
import com.elsarex.werewolf.util.AppPreferences;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RoleCountActivity extends BaseActivity implements View.OnClickListener, ApiCallback {

    /**
     * Stays null until the first successful reply.
     */
    private RoleCountAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_count;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewCached(R.id.tvTitle)).setText("角色统计");
        ((ImageView) findViewCached(R.id.btnBack)).setOnClickListener(this);
        WerewolfApi.recordStatistics(this, AppPreferences.getInstance().getUserId(), 3);        //player_amount  12：3 9：2 6：1
    }

    @Override
    protected void cleanup() {

    }

    /**
     * Each call builds a new RoleCountAdapter over the given list and attaches it, replacing
     * whatever adapter the RecyclerView had.
     */
    private final void showRoleCounts(List<? extends WinProbability> result) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setHasFixedSize(true);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).addItemDecoration(new DividerDecoration(this.context));
        adapter = new RoleCountAdapter(result, this);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        Integer id;
        id = v != null ? Integer.valueOf(v.getId()) : null;
        // A null view or any other id is ignored.
        if (id != null && id == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void onSuccess(String result, String call) {
        // The call key is not compared, so every successful reply is parsed as RecordStatistics; a
        // null result or call fails fast first.
        Intrinsics.checkParameterIsNotNull(result, "result");
        Intrinsics.checkParameterIsNotNull(call, "key");
        RecordStatistics recordStatistics = JSON.parseObject(result, RecordStatistics.class);
        List<WinProbability> odds = recordStatistics.getRecord_Statistics();
        // A reply without the statistics list fails here instead of reaching the adapter.
        Intrinsics.checkExpressionValueIsNotNull(odds, "recordStatistics.record_Statistics");
        this.showRoleCounts(odds);
    }

    @Override
    public void onFailure() {

    }


    private HashMap viewCache;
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
