package com.elsarex.werewolf.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elsarex.werewolf.R;

public class GameMatchNoticeDialog_ViewBinding implements Unbinder {
  private GameMatchNoticeDialog target;

  public GameMatchNoticeDialog_ViewBinding(GameMatchNoticeDialog target, View source) {
    this.target = target;

    target.btn = butterknife.a.b.a(source, R.id.btn, "field 'btn'", Button.class);
    target.tvNotice = butterknife.a.b.a(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    GameMatchNoticeDialog target = this.target;
    // Target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.tvNotice = null;
  }
}
