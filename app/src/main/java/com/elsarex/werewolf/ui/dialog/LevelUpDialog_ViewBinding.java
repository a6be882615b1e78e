/*
 * Fills LevelUpDialog's imgHead, tvLevel and rlLevelUp fields from the inflated layout and nulls
 * them on unbind, so the dialog then holds no view references.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class LevelUpDialog_ViewBinding implements Unbinder {
    private LevelUpDialog target;

    public LevelUpDialog_ViewBinding(LevelUpDialog target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or is another view type, so a layout change fails
        // here rather than at first use.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.rlLevelUp = Utils.findRequiredViewAsType(source, R.id.rlLevelUp, "field 'rlLevelUp'", RelativeLayout.class);
    }

    public void unbind() {
        LevelUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind hits the exception above.
            this.target = null;
            target.imgHead = null;
            target.tvLevel = null;
            target.rlLevelUp = null;
        }
    }
}
