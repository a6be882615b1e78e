/*
 * Wires KickedByOtherDialog's btnConfirm field to the Button with id btnConfirm in the given view
 * tree, and clears that field again on unbind.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class KickedByOtherDialog_ViewBinding implements Unbinder {
    private KickedByOtherDialog target;

    public KickedByOtherDialog_ViewBinding(KickedByOtherDialog target, View source) {
        this.target = target;
        // Throws if the id is missing or is not a Button, so the dialog's layout must contain it.
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    }

    public void unbind() {
        KickedByOtherDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnConfirm = null;
        }
    }
}
