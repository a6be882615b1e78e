/*
 * Base fragment that inflates getLayoutId once, binds ButterKnife to it, runs initViews and then
 * initData, and hands back that same root view on later onCreateView calls. onCreate stores the
 * host activity and resources for subclasses to use.
 */
package com.elsarex.werewolf.ui.activities.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Describe :自定义Fragment，初始化 Context & Resources
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Resources resources;
    protected View rootView;

    private void initContext() {
        activity = this.getActivity();
        resources = this.getResources();
    }

    protected Activity getHostActivity() { return activity; }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initViews and initData run only on the first inflation. A recreated view hierarchy gets
        // the same rootView back with its existing state.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);

            initViews();
            initData();
        } else // 缓存的rootView需要判断是否已经被加过parent
        {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned for reattachment.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
