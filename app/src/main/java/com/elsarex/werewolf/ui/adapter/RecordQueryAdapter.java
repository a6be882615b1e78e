/*
 * Fills each row of a game-record list with the game's start time, result, game type and an icon
 * for the role played. queryMode is fixed at construction and decides whether rows lead anywhere.
 * With 0 the arrow is hidden and taps do nothing; with any other value the arrow shows and a tap
 * opens GameReplayActivity with the game id. BaseQuickAdapter calls convert once per row, and
 * convert casts the item to GameListData before filling.
 */
package com.elsarex.werewolf.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.imagerloader.GlideUtils;
import com.elsarex.werewolf.model.GameListData;
import com.elsarex.werewolf.ui.activities.GameReplayActivity;

public class RecordQueryAdapter extends BaseQuickAdapter {

    /**
     * 0 marks rows as not replayable; every other value enables replay.
     */
    private int queryMode = 0;

    public RecordQueryAdapter(Context mContext, int queryMode) {
        super(R.layout.item_uc_record);
        // Sets the base adapter's mContext field, which the click handler, colour lookups and
        // image loading below rely on.
        this.mContext = mContext;
        this.queryMode = queryMode;
    }

    protected void fillRecord(final BaseViewHolder record, final GameListData game) {


        TextView tvTime = (TextView) record.getView(R.id.tvTime);
        TextView tvGameResult = (TextView) record.getView(R.id.tvGameResult);
        TextView tvGameType = (TextView) record.getView(R.id.tvGameType);
        ImageView imgRole = (ImageView) record.getView(R.id.imgRole);
        final RelativeLayout rlItem = (RelativeLayout) record.getView(R.id.rlItem);
        final ImageView arrow = (ImageView) record.getView(R.id.arrow);
        // A new listener is set on every fill and replaces the one left from the row's previous
        // record, so a recycled row opens its current game.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queryMode != 0) {
                    Intent intent = new Intent(mContext, GameReplayActivity.class);
                    intent.putExtra("game_id", game.getGame_id());
                    mContext.startActivity(intent);
                }
            }
        });

        if (queryMode == 0) {
            arrow.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }

        // Role ids 1 to 7 each pick an icon; any other id leaves imgRole unchanged.
        switch (game.getRole_id()) {
            case 1:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_wolf, imgRole);
                break;
            case 2:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_farmer, imgRole);
                break;
            case 3:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_prophe, imgRole);
                break;
            case 4:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_guard, imgRole);
                break;
            case 5:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_hunter, imgRole);
                break;
            case 6:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_witch, imgRole);
                break;
            case 7:
                GlideUtils.loadHeadResource(mContext, R.mipmap.img_query_white_wolf_king, imgRole);
                break;
        }

        tvTime.setText(game.getStart_data());
        // Only 1 and 0 set the result text and colour; any other value leaves both as the row last
        // had them.
        if (game.getIs_win() == 1) {
            tvGameResult.setText("胜利");
            tvGameResult.setTextColor(mContext.getResources().getColor(R.color.h3));
        } else if (game.getIs_win() == 0) {
            tvGameResult.setText("失败");
            tvGameResult.setTextColor(mContext.getResources().getColor(R.color.h2));
        }

        // Types 1 to 4 map to fixed labels; other values keep the previous text.
        switch (game.getGame_type()) {
            case 1:
                tvGameType.setText("插麦局");
                break;
            case 2:
                tvGameType.setText("标准局");
                break;
            case 3:
                tvGameType.setText("守卫局");
                break;
            case 4:
                tvGameType.setText("白狼王局");
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Throws ClassCastException if the data list holds anything other than GameListData.
        fillRecord(helper, (GameListData) item);
    }
}
