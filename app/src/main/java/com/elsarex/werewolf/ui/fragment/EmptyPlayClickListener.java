/*
 * Shared click listener that closes every activity except the home one when its view is tapped.
 */
package com.elsarex.werewolf.ui.fragment;

import android.view.View;

import com.elsarex.werewolf.ui.activities.base.BaseActivity;

final class EmptyPlayClickListener implements View.OnClickListener {
    public static final EmptyPlayClickListener INSTANCE = new EmptyPlayClickListener();

    @Override
    public final void onClick(View it) {
        BaseActivity.finishAllExceptHome();
    }
}
