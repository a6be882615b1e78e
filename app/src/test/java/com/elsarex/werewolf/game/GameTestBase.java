package com.elsarex.werewolf.game;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.AppTestBase;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.GameUtils;

/** A game screen's seats, as the player sees them. */
public abstract class GameTestBase extends AppTestBase {

    /** The tile of a seat (1..N), found where the seat grid draws it. */
    protected static View seat(Activity game, int seatNumber) {
        RecyclerView grid = game.findViewById(R.id.recyclerView);
        int position = GameUtils.mapTalkIconIndex(seatNumber, BaseGameActivity.gameType);
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    protected static String nameOnSeat(Activity game, int seatNumber) {
        return ((TextView) seat(game, seatNumber).findViewById(R.id.userName)).getText().toString();
    }

    protected static void tapSeat(Activity game, int seatNumber) {
        seat(game, seatNumber).findViewById(R.id.item).performClick();
    }
}
