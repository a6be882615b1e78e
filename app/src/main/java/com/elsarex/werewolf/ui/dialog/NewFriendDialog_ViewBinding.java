/*
 * Fills NewFriendDialog's imgHead, tvName, btnConfirm and btnGiveUp fields from the inflated
 * layout and nulls them on unbind. The dialog attaches its own click listeners after this runs.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class NewFriendDialog_ViewBinding implements Unbinder {
    private NewFriendDialog target;

    public NewFriendDialog_ViewBinding(NewFriendDialog target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or is another view type, so a layout change fails
        // here rather than at first use.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.btnGiveUp = Utils.findRequiredViewAsType(source, R.id.btnGiveUp, "field 'btnGiveUp'", Button.class);
    }

    public void unbind() {
        NewFriendDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind hits the exception above.
            this.target = null;
            target.imgHead = null;
            target.tvName = null;
            target.btnConfirm = null;
            target.btnGiveUp = null;
        }
    }
}
