/*
 * Fills each row of a game list with room number and type, an avatar, a minute count, a visitor
 * count and a lock icon for password-protected rooms. Tapping a row enters that room through
 * ChatRoomManager. convert casts each BaseQuickAdapter item to WatchGame and passes it to
 * fillGame.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.home.WatchGame;
import com.elsarex.werewolf.util.ChatRoomManager;

public class WatchGameAdapter extends BaseQuickAdapter {

    public WatchGameAdapter(Context mContext) {
        super(R.layout.item_watch_game);
        this.mContext = mContext;
    }

    protected void fillGame(BaseViewHolder game, final WatchGame item) {

        TextView tvTime = (TextView) game.getView(R.id.tvTime);
        TextView tvNum = (TextView) game.getView(R.id.tvNum);
        ImageView img = (ImageView) game.getView(R.id.img);
        TextView tvName = (TextView) game.getView(R.id.tvName);
        RelativeLayout rlItem = (RelativeLayout) game.getView(R.id.rlItem);
        ImageView imgLock = (ImageView) game.getView(R.id.imgLock);
        if (item.getIs_setpassword() == 1) {
            imgLock.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock's space, so the row layout stays the same
            // with or without a password.
            imgLock.setVisibility(View.INVISIBLE);
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is passed as a string; the other arguments are the same for every
                // row.
                ChatRoomManager.enterRoom(mContext, 0, item.getRoom_id() + "", "", 0);
            }
        });
        // Example: room 12 with room type "A" reads "12房(A)".
        tvName.setText(item.getRoom_id() + "房(" + item.getRoom_type() + ")");
        GlideUtils.loadHeadImage(mContext, item.getAvatar(), img);
        tvTime.setText(item.getMinute() + "分钟");
        tvNum.setText(item.getVistor_count() + "人");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillGame(helper, (WatchGame) item);
    }
}
