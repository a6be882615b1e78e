package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;

import io.rong.imlib.RongIMClient;

/**
 * Stand-in kit part: a fragment that shows stored messages and loads them again, while it is
 * resumed, each time they change.
 */
abstract class ReloadingFragment extends Fragment {
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    abstract void reload();

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addObserver(observer);
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeObserver(observer);
    }
}
