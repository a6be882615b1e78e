/*
 * Attaches KickedDialog's onViewClicked handler to the view with id btn and detaches it on unbind;
 * no fields of the dialog are set.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class KickedDialog_ViewBinding implements Unbinder {
    private KickedDialog target;

    /**
     * Kept only so unbind can remove the listener it set.
     */
    private View btnView;

    public KickedDialog_ViewBinding(final KickedDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
        btnView = view;
        // The debouncing listener ignores further taps until the main thread handles its next
        // post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    public void unbind() {
        if (target == null) {
            // A second unbind ends here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            btnView.setOnClickListener(null);
            btnView = null;

        }
    }
}
