/*
 * Binds the ten views of a TaskAdapter.TaskViewHolder row, from the reward text and claim button
 * to the progress bar, section header and type icon, and clears them again. Each lookup in the
 * constructor checks the view's id and type. A layout missing any of these ids therefore fails
 * when the holder is created, not when the view is first used. unbind nulls all ten fields and the
 * target, and a second call throws.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    private TaskAdapter.TaskViewHolder target;

    public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
        this.target = target;

        // The quoted name only labels the error thrown when the view is missing or has another
        // type.
        target.tvRewords = Utils.findRequiredViewAsType(source, R.id.tvRewords, "field 'tvRewords'", TextView.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
        target.imgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn, "field 'imgBtn'", ImageView.class);
        target.pbTask = Utils.findRequiredViewAsType(source, R.id.pbTask, "field 'pbTask'", ProgressBar.class);
        target.llTask = Utils.findRequiredViewAsType(source, R.id.llTask, "field 'llTask'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskAdapter.TaskViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRewords = null;
        target.tvTask = null;
        target.tvDescribe = null;
        target.imgBtn = null;
        target.pbTask = null;
        target.llTask = null;
        target.tvProgress = null;
        target.header = null;
        target.title = null;
        target.imgType = null;
    }
}
