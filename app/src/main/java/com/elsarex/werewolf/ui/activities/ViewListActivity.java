/*
 * Shows a tabbed list of games to watch, with three tabs and one WatchGameFragment per tab inside
 * a ViewPager that is tied to a SlidingTabLayout. BaseActivity.onCreate calls initViews, which
 * sets up the header and then calls setupTabs. setupTabs builds the fragment list in the same
 * order as tabTitles, so index i in both lists refers to the same page. TabPagerAdapter reads both
 * outer lists directly, so they must stay aligned. Views are looked up through findCachedView,
 * which memoizes findViewById per id.
 */
package com.elsarex.werewolf.ui.activities;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.fragment.WatchGameFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewListActivity extends BaseActivity implements OnClickListener, ApiCallback {

    /**
     * Tab labels in display order. getPageTitle indexes this array by pager position, so it must
     * stay parallel to fragments.
     */
    private final String[] tabTitles = new String[] { "12人局" , "9人局" , "6人局" };
    private final ArrayList<Fragment> fragments = new ArrayList();
    private TabPagerAdapter pagerAdapter;

    /**
     * 配置TAB
     */
    public final void setupTabs() {
        final String[] titleArray = this.tabTitles;
        int i = 0;
        // Walks the titles in order and appends one fragment for each recognised title. An
        // unrecognised title adds nothing and leaves fragments shorter than tabTitles. Each call
        // appends again, so this runs once, from initViews.
        for (int count = titleArray.length; i < count; i++) {
            final String title = titleArray[i];
            switch (title) {
                case "12人局": {
                    fragments.add(WatchGameFragment.FACTORY.newInstance(3));
                    break;
                }
                case "9人局": {
                    fragments.add(WatchGameFragment.FACTORY.newInstance(2));
                    break;
                }
                case "6人局": {
                    fragments.add(WatchGameFragment.FACTORY.newInstance(1));
                    break;
                }
                default:
                    break;
            }
        }
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        pagerAdapter = new TabPagerAdapter(supportFragmentManager);
        final ViewPager viewPager = (ViewPager) this.findCachedView(R.id.vp);
        viewPager.setAdapter(pagerAdapter);
        final SlidingTabLayout tab = (SlidingTabLayout) this.findCachedView(R.id.tab);
        final ViewPager pager = (ViewPager) this.findCachedView(R.id.vp);
        final FragmentActivity listener = this;
        final String[] titles = tabTitles;
        final ArrayList<Fragment> fragments = this.fragments;
        // Gives the tab layout the same pager, titles and fragment list, so tabs and pages share
        // indices.
        tab.setViewPager(pager, titles, listener, fragments);
        final SlidingTabLayout tabLayout = (SlidingTabLayout) this.findCachedView(R.id.tab);
        tabLayout.setOnTabSelectListener(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_list;
    }

    @Override
    protected void initViews() {
        final TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
        titleView.setText("观战列表");
        final ImageView backButton = (ImageView) this.findCachedView(R.id.btnBack);
        backButton.setOnClickListener(this);
        final ImageView shadowView = (ImageView) this.findCachedView(R.id.imgShadow);
        shadowView.setVisibility(View.GONE);
        this.setupTabs();
    }

    @Override
    public void onSuccess(String s, String requestType) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void cleanup() {

    }

    @Override
    public void onClick(final View v) {
        // Boxing the id lets a null view fall through with no action. Only the back button
        // finishes the activity.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.btnBack) {
            finish();
        }
    }

    public View findCachedView(int layoutId) {
        // The cache is created on first use. A null result from findViewById is stored too, but
        // get then returns null again, so such an id is looked up anew on every call.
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

    /**
     * Pages come from the outer fragments list and titles from tabTitles. getCount uses the
     * fragment count, so a title without a fragment is never shown.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    private HashMap viewCache;
}
