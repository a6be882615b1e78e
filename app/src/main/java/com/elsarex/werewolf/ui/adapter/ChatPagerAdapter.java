package com.elsarex.werewolf.ui.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.elsarex.werewolf.ui.fragment.ChatFragment;

/**
 * Always two pages, and each page index is passed straight to ChatFragment.newInstance as its
 * chatMode.
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {
    public ChatPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ChatFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
