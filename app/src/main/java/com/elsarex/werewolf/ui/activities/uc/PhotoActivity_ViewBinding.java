/*
 * Connects a PhotoActivity to its views. The constructor stores the activity, fills its title
 * field, and gives the back and top-right views debouncing click listeners that both call the
 * activity's onClick. unbind undoes this once by clearing the field and both listeners; a second
 * call throws IllegalStateException.
 */
package com.elsarex.werewolf.ui.activities.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

/**
 * Binds the title view, and sends clicks on both tv_back and tv_top_right to the same onClick.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
    /**
     * A null value here marks the bindings as already cleared.
     */
    private PhotoActivity target;
    private View backView;
    private View topRightView;

    public PhotoActivity_ViewBinding(PhotoActivity target, View rootView) {
        this.target = target;
        // Throws if the root view has no such id or it is not a TextView.
        target.tvTtile = Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'tvTtile'", TextView.class);
        backView = Utils.findRequiredView(rootView, R.id.tv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The target tells the two views apart by id.
                target.onClick(clickedView);
            }
        });
        topRightView = Utils.findRequiredView(rootView, R.id.tv_top_right, "method 'onClick'");
        topRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target makes any later unbind fail at the check above.
        this.target = null;

        target.tvTtile = null;

        // Removing the listeners stops later clicks from reaching the activity.
        backView.setOnClickListener(null);
        backView = null;
        topRightView.setOnClickListener(null);
        topRightView = null;
    }
}
