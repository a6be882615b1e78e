// Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener), a library no registry
// serves. Written from the app's calls only.
package com.flyco.tablayout.listener;

/**
 * Told when a tab of a SlidingTabLayout is tapped: onTabSelect for another tab, onTabReselect for
 * the one already shown.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
