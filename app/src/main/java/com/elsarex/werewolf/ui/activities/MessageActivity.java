/*
 * Both pages are built once in initViews and held in a fixed array that the pager adapter indexes
 * by position: position 0 is the conversation list and 1 the friend list, matching tabTitles. The
 * conversation fragment gets its custom adapter and its URI before it is attached to the pager.
 */
package com.elsarex.werewolf.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseActivity;
import com.elsarex.werewolf.ui.adapter.a.NewFriendConversationAdapter;
import com.elsarex.werewolf.ui.fragment.FriendFragment;
import com.flyco.tablayout.SlidingTabLayout;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * Message centre: the IM conversation list (the system conversations in one row, which opens their
 * list, or NewFriendActivity when the friend requests' is the latest) and the friend list. The extra
 * "friend" = 1 opens on the friends tab; btnRight searches for a user to add.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Titles follow pager order, and their count has to match the fragments array because the tab
     * layout labels pages by index.
     */
    private final String[] tabTitles = new String[]{"消息", "好友"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("消息中心");
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnRight).setOnClickListener(this);

        ConversationListFragment conversations = new ConversationListFragment();
        conversations.setAdapter(new NewFriendConversationAdapter(this));
        conversations.setUri(Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversationlist")
                .appendQueryParameter("system", "true").build());
        final Fragment[] fragments = {conversations, new FriendFragment()};
        ViewPager pager = findViewById(R.id.vp);
        // getItem always returns the same prebuilt instances, so the pager never gets a second
        // fragment for a page.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        SlidingTabLayout tab = findViewById(R.id.tab);
        tab.setViewPager(pager, tabTitles);
        // Without the extra, the default 0 opens the conversation tab.
        tab.setCurrentTab(getIntent().getIntExtra("friend", 0));
    }

    @Override
    protected void cleanup() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        } else if (view.getId() == R.id.btnRight) {
            // Search stacks on top, so back returns to the message centre.
            startActivity(new Intent(this, SearchFriendActivity.class));
        }
    }
}
