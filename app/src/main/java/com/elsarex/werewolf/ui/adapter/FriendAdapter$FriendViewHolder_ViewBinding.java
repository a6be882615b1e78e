/*
 * Wires the friend row holder to its views: the nickname and room text, the head image and the
 * clickable row container, each looked up by id in the inflated row. unbind nulls all four fields
 * and drops the holder so the row views can be freed. Calling it twice throws.
 */
package com.elsarex.werewolf.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class FriendAdapter$FriendViewHolder_ViewBinding implements Unbinder {
    private FriendAdapter.FriendViewHolder target;

    public FriendAdapter$FriendViewHolder_ViewBinding(FriendAdapter.FriendViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is
        // not the expected class.
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.itemFriend = Utils.findRequiredViewAsType(source, R.id.itemFriend, "field 'itemFriend'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FriendAdapter.FriendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNickName = null;
        target.tvRoom = null;
        target.imgHead = null;
        target.itemFriend = null;
    }
}
