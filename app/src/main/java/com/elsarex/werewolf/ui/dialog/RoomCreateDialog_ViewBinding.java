/*
 * Fills all thirteen view fields of RoomCreateDialog from its layout and clears them on unbind.
 * The dialog attaches its own listeners in onCreate, so this class sets and removes none.
 */
package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.widget.PwdEditText;

public class RoomCreateDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private RoomCreateDialog target;

    public RoomCreateDialog_ViewBinding(RoomCreateDialog target, View source) {
        this.target = target;
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        // et is typed as the app's PwdEditText, so the layout must use that widget class at this
        // id or binding throws.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", PwdEditText.class);
        target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switchVideo, "field 'switchVideo'", ToggleButton.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        // Both radio groups are bound. The dialog's listener on radioGroup reacts to the 12, 9 and
        // 6 buttons, and its listener on rgType reacts to guard and white.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioBtn12 = Utils.findRequiredViewAsType(source, R.id.radioBtn12, "field 'radioBtn12'", RadioButton.class);
        target.radioBtn9 = Utils.findRequiredViewAsType(source, R.id.radioBtn9, "field 'radioBtn9'", RadioButton.class);
        target.radioBtn6 = Utils.findRequiredViewAsType(source, R.id.radioBtn6, "field 'radioBtn6'", RadioButton.class);
        target.img_board_bg = Utils.findRequiredViewAsType(source, R.id.img_board_bg, "field 'img_board_bg'", ImageView.class);
        target.radioBtnGuard = Utils.findRequiredViewAsType(source, R.id.radioBtnGuard, "field 'radioBtnGuard'", RadioButton.class);
        target.radioBtnWhite = Utils.findRequiredViewAsType(source, R.id.radioBtnWhite, "field 'radioBtnWhite'", RadioButton.class);
        // radioBtnStandard is bound even though the dialog only changes its visibility, showing it
        // for 9 and 6 and hiding it for 12.
        target.radioBtnStandard = Utils.findRequiredViewAsType(source, R.id.radioBtnStandard, "field 'radioBtnStandard'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    }

    public void unbind() {
        RoomCreateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is copied into a local before the field is nulled, and the view fields are
            // cleared through that local.
            this.target = null;
            target.btn = null;
            target.et = null;
            target.switchVideo = null;
            target.rlVideo = null;
            target.radioGroup = null;
            target.radioBtn12 = null;
            target.radioBtn9 = null;
            target.radioBtn6 = null;
            target.img_board_bg = null;
            target.radioBtnGuard = null;
            target.radioBtnWhite = null;
            target.radioBtnStandard = null;
            target.rgType = null;
        }
    }
}
