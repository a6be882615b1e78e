/*
 * Connects the four view fields of an InviteAdapter.FriendViewHolder (the nickname and room texts,
 * the head image and the clickable row) to the views with the same ids. It uses ButterKnife's
 * Utils.findRequiredViewAsType, which throws if any view is absent or has another type. unbind
 * clears the holder reference first and then nulls each field, so the views are no longer held
 * through the holder.
 */
package com.elsarex.werewolf.ui.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsarex.werewolf.R;

public class InviteAdapter$FriendViewHolder_ViewBinding implements Unbinder {
  private InviteAdapter.FriendViewHolder target;

  public InviteAdapter$FriendViewHolder_ViewBinding(InviteAdapter.FriendViewHolder target,
      View source) {
    this.target = target;

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.itemFriend = Utils.findRequiredViewAsType(source, R.id.itemFriend, "field 'itemFriend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAdapter.FriendViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.tvRoom = null;
    target.imgHead = null;
    target.itemFriend = null;
  }
}
