/*
 * Shows any user's profile page. initViews reads the userId extra, builds the record tabs, then
 * sends the user-info request and, only for someone other than the signed-in user, the
 * relationship query. Each reply comes back through onSuccess, which branches on the request path
 * to fill in the header, the gender and online icons, the distance text and the add-friend
 * button's visibility. The ViewPager and the tab strip both read the shared fragments list and the
 * roundOptions array by the same index. findCachedView stores each looked-up view in viewCache so
 * later lookups reuse it.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.fragment.RecordFragment;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.DeviceUtils;
import com.elsarex.werewolf.util.ToastUtils;
import com.elsarex.werewolf.model.RecordStatistics;
import com.elsarex.werewolf.model.User;
import com.elsarex.werewolf.model.home.FriendItem;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.NotImplementedError;

/**
 * Profile page of any user. It shows their details, distance and per-table-size record tabs, plus
 * an add-friend button for other users.
 */
public final class UcOtherActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, ApiCallback {
    /**
     * These labels are the tab titles and also the cases setupRecordTabs switches on. The adapter
     * and the tab layout read this array in step with fragments, so both must keep the same order
     * and length.
     */
    private final String[] roundOptions = new String[]{"12人局", "9人局", "6人局"};
    /**
     * Filled by setupRecordTabs. Index i holds the record fragment for the label roundOptions[i].
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private UcOtherActivity.TabPagerAdapter pagerAdapter;
    /**
     * The profiled user's id, read from the intent. Comparing it with the stored signed-in id
     * picks between own-profile and other-profile behaviour.
     */
    private int userId;
    /**
     * The profiled user's position, parsed from the info reply. It is used only as the first point
     * of the distance calculation.
     */
    private double latitude;
    private double longitude;
    /**
     * Maps view ids to views. findCachedView creates it on first use.
     */
    private HashMap viewCache;

    /**
     * Builds one RecordFragment per entry in roundOptions, in array order: 12, 9, 6 map to types
     * 3, 2, 1. The last argument is 1 for the signed-in user's own profile and 0 otherwise. It
     * appends to fragments, so it must run once.
     */
    public final void setupRecordTabs() {
        // The two branches differ only in the last newInstance argument. Both loops walk
        // roundOptions in the same order.
        if (this.userId == AppPreferences.getInstance().getUserId()) {
            String[] options = this.roundOptions;
            int index = 0;

            for (int count = options.length; index < count; ++index) {
                String option = options[index];
                // The string switch compares labels with equals. A label with no case adds no
                // fragment, so fragments would then be shorter than roundOptions.
                switch (option) {
                    case "6人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 1, 1));
                        break;
                    case "9人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 2, 1));
                        break;
                    case "12人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 3, 1));
                        break;
                    default:
                        break;
                }
            }
        } else {
            String[] options = this.roundOptions;
            int index = 0;

            for (int count = options.length; index < count; ++index) {
                String option = options[index];
                switch (option) {
                    case "6人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 1, 0));
                        break;
                    case "9人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 2, 0));
                        break;
                    case "12人局":
                        this.fragments.add(RecordFragment.FACTORY.newInstance(this.userId, 3, 0));
                        break;
                    default:
                        break;
                }
            }
        }

        // The adapter reads fragments directly, so it is built only after the loop has filled the
        // list.
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        this.pagerAdapter = new UcOtherActivity.TabPagerAdapter(supportFragmentManager);
        ((ViewPager) this.findCachedView(R.id.vp)).setAdapter(this.pagerAdapter);
        ((SlidingTabLayout) this.findCachedView(R.id.tab)).setViewPager((ViewPager) this.findCachedView(R.id.vp), this.roundOptions, this, this.fragments);
        ((SlidingTabLayout) this.findCachedView(R.id.tab)).setOnTabSelectListener(null);
    }

    @Override
    public void onSuccess(String response, String url) {
        // url is the request path given back to the callback. Each branch parses the response body
        // as the model for that request.
        if ("home/getuserinfo".equals(url)) {
            User user = JSON.parseObject(response, User.class);
            // Header fields come straight from the parsed user. The UID gets a "UID " prefix, the
            // likes a "赞" suffix and the level a "LV·" prefix, so a level of 5 shows "LV·5".
            GlideUtils.loadHeadImage(this.context, user.getAvatar(), (ImageView) this.findCachedView(R.id.imgHead));
            ((TextView) this.findCachedView(R.id.tvName)).setText(user.getNickname());
            ((TextView) this.findCachedView(R.id.tvUID)).setText("UID " + user.getUser_id());
            ((TextView) this.findCachedView(R.id.tvLikeCount)).setText(String.valueOf(user.getFabulous()) + "赞");
            ((TextView) this.findCachedView(R.id.tvLevel)).setText("LV·" + user.getLevel());
            // Sex codes other than 1 or 2 leave imgGender as the layout set it.
            if (user.getSex() == 1) {
                ((ImageView) this.findCachedView(R.id.imgGender)).setImageResource(R.mipmap.icon_male);
            } else if (user.getSex() == 2) {
                ((ImageView) this.findCachedView(R.id.imgGender)).setImageResource(R.mipmap.icon_female);
            }

            // Only is_online equal to 1 counts as online. Every other value, 0 included, shows the
            // offline icon.
            if (user.getIs_online() == 1) {
                ((ImageView) this.findCachedView(R.id.imgOnline)).setImageResource(R.mipmap.ic_user_online);
            } else {
                ((ImageView) this.findCachedView(R.id.imgOnline)).setImageResource(R.mipmap.ic_user_offline);
            }

            // If either coordinate is missing, only "火星" is shown, with no distance.
            if (user.getLn() != null && user.getLa() != null) {
                // Both strings must be non-empty before they are parsed. For example, ln "116.4"
                // and la "39.9" give longitude 116.4 and latitude 39.9. The device's own position
                // is read from AppPreferences for the second point.
                if (!TextUtils.isEmpty(user.getLn()) && !TextUtils.isEmpty(user.getLa())) {
                    String ln = user.getLn();
                    this.longitude = Double.parseDouble(ln);
                    String la = user.getLa();
                    this.latitude = Double.parseDouble(la);
                } else {
                    // Empty coordinates fall back to 0,0, and the distance is still computed from
                    // there.
                    this.latitude = 0.0D;
                    this.longitude = 0.0D;
                }

                // Without a location id, "火星" stands in front of the distance.
                if (TextUtils.isEmpty(user.getLocation_id())) {
                    ((TextView) this.findCachedView(R.id.tvDistance)).setText("火星 " + DeviceUtils.calculateDistance(this.latitude, this.longitude, AppPreferences.getInstance().getLatitude(), AppPreferences.getInstance().getLongitude()).toString());
                } else {
                    ((TextView) this.findCachedView(R.id.tvDistance)).setText(user.getLocation_id() + ' ' + DeviceUtils.calculateDistance(this.latitude, this.longitude, AppPreferences.getInstance().getLatitude(), AppPreferences.getInstance().getLongitude()).toString());
                }
            } else {
                ((TextView) this.findCachedView(R.id.tvDistance)).setText("火星");
            }
        } else if ("home/recordStatistics".equals(url)) {
            RecordStatistics info = JSON.parseObject(response, RecordStatistics.class);
        } else if ("home/queryUserInfo".equals(url)) {
            // initViews sends queryUserInfo only when the profile belongs to someone else, so on
            // one's own profile this branch is not reached and the button stays hidden.
            FriendItem friendInfo = JSON.parseObject(response, FriendItem.class);
            // Relationship 1 hides the button. Every other value shows it.
            if (friendInfo.getRelationship() == 1) {
                ((Button) this.findCachedView(R.id.btnAddFriend)).setVisibility(View.GONE);
            } else {
                ((Button) this.findCachedView(R.id.btnAddFriend)).setVisibility(View.VISIBLE);
            }
        } else if ("home/applyFriends".equals(url)) {
            ((Button) this.findCachedView(R.id.btnAddFriend)).post(new Runnable() {
                // post queues the toast on the button's UI thread, so it runs on the main thread.
                @Override
                public final void run() {
                    ToastUtils.showShort(UcOtherActivity.this, "发送请求成功！");
                }
            });
        }

    }

    /**
     * Failures are ignored. The views keep whatever the layout or an earlier reply set.
     */
    @Override
    public void onFailure() {
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up through findCachedView, including vp and
        // tab, which setupRecordTabs uses.
        return R.layout.activity_uc_other;
    }

    @Override
    protected void initViews() {
        ((ImageView) this.findCachedView(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UcOtherActivity.this.finish();
            }
        });
        // A missing "userId" extra gives 0.
        this.userId = this.getIntent().getIntExtra("userId", 0);
        // The tabs are built before the user info request goes out. The fragments only need
        // userId.
        this.setupRecordTabs();
        // The activity is passed in as the callback, so the reply arrives in onSuccess.
        WerewolfApi.loadUserInfo(this, this.userId);
        // On one's own profile, the add-friend button is hidden and no relationship query is made.
        if (this.userId == AppPreferences.getInstance().getUserId()) {
            ((Button) this.findCachedView(R.id.btnAddFriend)).setVisibility(View.GONE);
        } else {
            // The id is sent as a string here, while the other calls take the int.
            WerewolfApi.queryUserInfo(this, String.valueOf(this.userId));
        }

        ((Button) this.findCachedView(R.id.btnAddFriend)).setOnClickListener(this);
        // Level and UID use the "number.ttf" asset font.
        Typeface number = Typeface.createFromAsset(this.context.getAssets(), "number.ttf");
        ((TextView) this.findCachedView(R.id.tvLevel)).setTypeface(number);
        ((TextView) this.findCachedView(R.id.tvUID)).setTypeface(number);
    }

    @Override
    protected void cleanup() {
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        // Sends a friend request to the profile's user. The toast appears once "home/applyFriends"
        // succeeds.
        if (id != null && id == R.id.btnAddFriend) {
            // The activity is passed twice, so the reply reaches this activity's onSuccess or
            // onFailure.
            WerewolfApi.applyFriend(this, this, this.userId);
        }

    }

    @Override
    public void onTabSelect(int position) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void onTabReselect(int position) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * The int id is boxed to an Integer key. A non-null view is found once with findViewById and
     * then reused. A null result is stored but treated as a miss, so that id is looked up again on
     * every call.
     */
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if(view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Serves fragments and roundOptions by the same index. Its count follows fragments.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is a page index from 0 to getCount() - 1, and it indexes fragments
            // directly.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragments, not roundOptions. The two match only while every
            // label adds a fragment.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles share the fragment index. For example, position 0 gives "12人局", the tab whose
            // fragment was built with type 3.
            return roundOptions[position];
        }
    }
}
