/*
 * Fills NetNoticeDialog's tvNetChange and view fields from its layout and nulls both on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class NetNoticeDialog_ViewBinding implements Unbinder {
    private NetNoticeDialog target;

    public NetNoticeDialog_ViewBinding(NetNoticeDialog target, View source) {
        this.target = target;
        target.tvNetChange = Utils.findRequiredViewAsType(source, R.id.tvNetChange, "field 'tvNetChange'", TextView.class);
        // Looked up as a plain View, since the field needs no cast.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    public void unbind() {
        NetNoticeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a second unbind throws above.
            this.target = null;
            target.tvNetChange = null;
            target.view = null;
        }
    }
}
