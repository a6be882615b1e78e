/*
 * Fills MatchChooseDialog's btnGuard, rlWhiteKing and rlClose fields from the inflated layout and
 * nulls them on unbind, so the dialog then holds no view references.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class MatchChooseDialog_ViewBinding implements Unbinder {
    private MatchChooseDialog target;

    public MatchChooseDialog_ViewBinding(MatchChooseDialog target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or is another view type, so a layout change fails
        // here rather than at first use.
        target.btnGuard = Utils.findRequiredViewAsType(source, R.id.btnGuard, "field 'btnGuard'", ImageView.class);
        target.rlWhiteKing = Utils.findRequiredViewAsType(source, R.id.rlWhiteKing, "field 'rlWhiteKing'", RelativeLayout.class);
        target.rlClose = Utils.findRequiredViewAsType(source, R.id.rlClose, "field 'rlClose'", RelativeLayout.class);
    }

    public void unbind() {
        MatchChooseDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind hits the exception above.
            this.target = null;
            target.btnGuard = null;
            target.rlWhiteKing = null;
            target.rlClose = null;
        }
    }
}
