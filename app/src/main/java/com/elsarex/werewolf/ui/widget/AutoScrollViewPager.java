/*
 * A single Runnable reposts itself after every turn, so one started chain keeps running until the
 * view detaches; startAutoScroll first removes any pending run, so repeated calls never stack
 * chains.
 */
package com.elsarex.werewolf.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every interval ms once startAutoScroll is called, back to
 * the first after the last. It stops when the view leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // At page 2 of 3, (2 + 1) % 3 gives 0; with no adapter or a single page nothing
                // turns, but the task keeps rescheduling itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new value takes effect at the next scheduling.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
