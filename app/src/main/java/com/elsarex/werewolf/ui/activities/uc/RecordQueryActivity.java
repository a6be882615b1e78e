/*
 * Shows the user's game records in three tabs, one per table size, each tab a RecordFragment built
 * for the current user id. setupTabs attaches a FragmentPagerAdapter to the ViewPager and links
 * the SlidingTabLayout to it with tabTitles, so tab titles and pages share positions 0 to 2. The
 * back button finishes the activity.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.fragment.RecordFragment;
import com.elsarex.werewolf.util.AppPreferences;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class RecordQueryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: index i is both the tab label and the page getItem builds for position i.
     */
    private final String[] tabTitles = new String[]{"12人局", "9人局", "6人局"};

    private RecordQueryActivity.RecordPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_query;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewCached(R.id.tvTitle)).setText("战绩查询");
        ((ImageView) findViewCached(R.id.btnBack)).setOnClickListener(this);
        ((ImageView) findViewCached(R.id.imgShadow)).setVisibility(View.GONE);
        setupTabs();
    }

    @Override
    protected void cleanup() {

    }

    public final void setupTabs() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fails fast if the activity returns no fragment manager, before the adapter is built.
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        pagerAdapter = new RecordQueryActivity.RecordPagerAdapter(supportFragmentManager);
        ((ViewPager) findViewCached(R.id.vp)).setAdapter(pagerAdapter);
        ((SlidingTabLayout) findViewCached(R.id.tab)).setViewPager((ViewPager) findViewCached(R.id.vp), tabTitles);
        ((SlidingTabLayout) findViewCached(R.id.tab)).setOnTabSelectListener(null);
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

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment does not exist yet, so each
     * tab's fragment is built once and then reused by the fragment manager.
     */
    private final class RecordPagerAdapter extends FragmentPagerAdapter {

        // Tabs 12, 9 and 6 players map to the player amounts 3, 2 and 1
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 falls through to the 6-player fragment; the last
            // argument is 1 for every tab.
            return position == 0 ?
                    RecordFragment.FACTORY.newInstance(AppPreferences.getInstance().getUserId(), 3, 1) :
                    position == 1 ?
                            RecordFragment.FACTORY.newInstance(AppPreferences.getInstance().getUserId(), 2, 1) :
                            RecordFragment.FACTORY.newInstance(AppPreferences.getInstance().getUserId(), 1, 1);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match tabTitles, which getPageTitle indexes by position.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }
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
