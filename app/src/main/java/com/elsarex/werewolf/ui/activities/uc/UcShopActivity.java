/*
 * Shows a two-tab shop screen, task centre and prop shop, above a coin counter read from
 * AppPreferences. setupTabs builds one fragment per title, hands them to a ViewPager adapter and a
 * SlidingTabLayout, and picks the starting tab from the intent's "buy" extra. The coin text is set
 * once in initViews and rewritten whenever a REFRESH_PROP MessageEvent arrives on EventBus.
 * initViews registers with EventBus and cleanup unregisters, so the two calls must stay paired.
 * Views are reached through a lazy id-to-view cache rather than repeated findViewById calls.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.fragment.PropShopFragment;
import com.elsarex.werewolf.ui.fragment.TaskCenterFragment;
import com.elsarex.werewolf.util.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UcShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order here sets both tab order and fragment order, and setupTabs matches these exact
     * strings, so a title changed here but not in its switch adds no fragment and shifts later
     * tabs.
     */
    private final String[] mTitles = new String[]{"任务中心", "道具商城"};

    /**
     * Filled once by setupTabs; pager position n maps straight to element n.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList();

    private ShopPagerAdapter mAdapter;
    /**
     * Created on first use by findCachedViewById; maps a view id to the View found for it.
     */
    private HashMap viewCache;

    private final void setupTabs() {
        String[] strArr = this.mTitles;
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            // A title matching neither case adds nothing, which would leave mFragments shorter
            // than mTitles.
            switch (strArr[i]) {
                case "任务中心":
                    mFragments.add(new TaskCenterFragment());
                    break;
                case "道具商城":
                    mFragments.add(new PropShopFragment());
                    break;
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mAdapter = new ShopPagerAdapter(supportFragmentManager);
        ((ViewPager) findCachedViewById(R.id.vp)).setAdapter(this.mAdapter);
        ((SlidingTabLayout) findCachedViewById(R.id.tab))
                .setViewPager((ViewPager) findCachedViewById(R.id.vp), this.mTitles, this, this.mFragments);
        // getExtras() returns null when the intent has no extras, so the chained call throws and
        // the catch picks tab 0. When extras exist but lack "buy", getInt returns its default 0.
        // For example, "buy" = 1 opens the prop shop tab.
        try {
            ((SlidingTabLayout) findCachedViewById(R.id.tab))
                    .setCurrentTab(getIntent().getExtras().getInt("buy", 0));
        } catch (NullPointerException e) {
            // No extras were passed: open the first tab
            ((SlidingTabLayout) findCachedViewById(R.id.tab)).setCurrentTab(0);
        }
        ((SlidingTabLayout) findCachedViewById(R.id.tab)).setOnTabSelectListener(null);
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored too, but because get then returns null, the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uc_shop;
    }

    @Override
    protected void initViews() {
        // The font is loaded from assets every time initViews runs and is applied only to the coin
        // counter.
        Typeface type = Typeface.createFromAsset(this.context.getAssets(), "number.ttf");
        ((TextView) findCachedViewById(R.id.tvCoins)).setTypeface(type);
        ((TextView) findCachedViewById(R.id.tvCoins))
                .setText(String.valueOf(AppPreferences.getInstance().getScore()));
        ((ImageView) findCachedViewById(R.id.btnBack)).setOnClickListener(this);
        setupTabs();
        // Must be balanced by the unregister in cleanup. EventBus throws if the same object
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void cleanup() {
        // Balances the register call in initViews, so this object stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button uses this activity as its click listener, and it closes the screen;
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Runs on the main thread because it writes to a TextView. Only REFRESH_PROP rereads the score
     * from AppPreferences into tvCoins; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.REFRESH_PROP:
                ((TextView) findCachedViewById(R.id.tvCoins))
                        .setText(String.valueOf(AppPreferences.getInstance().getScore()));
                return;
            default:
                return;
        }
    }

    /**
     * Serves the prebuilt fragments and titles by position. getItem also sends the "taskCenter"
     * analytics event through MobclickAgent for either page before returning; position 0 is the
     * task centre and any other position is the prop shop.
     */
    private final class ShopPagerAdapter extends FragmentPagerAdapter {
        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Map map;
            if (position == 0) {
                map = new HashMap();
                map.put("taskCenter", "task");
                MobclickAgent.onEvent(UcShopActivity.this, "taskCenter");
            } else {
                map = new HashMap();
                map.put("taskCenter", "prop");
                MobclickAgent.onEvent(UcShopActivity.this, "taskCenter");
            }
            // Returns the stored instance rather than a new one. FragmentPagerAdapter calls
            // getItem only when its FragmentManager holds no fragment for that position yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles with the same position as mFragments, so both lists must have the
            // same length.
            return mTitles[position];
        }
    }
}
