/*
 * Tests of the seat mapping in GameUtils and Player, of how GameAdapter binds one seat tile, and
 * of BaseGameActivity's static room state, all run without the game server. Seats are numbered
 * from 1 per game type, while the grid always has 12 tiles, indexed 0 to 11. mapTalkIconIndex
 * turns a seat into a tile; mapIconIndex and Player's seat number turn a tile back into a seat.
 * Several tests write BaseGameActivity's statics (gameType, players, isSetPassword) and the stored
 * user id directly, so each sets them before the code under test reads them.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsarex.werewolf.AppTestBase;
import com.elsarex.werewolf.R;
import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.activities.GameNineActivity;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.adapter.GameAdapter;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.GameUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the seat jobs rest on: seat numbers and grid tiles per game type, seat markers, room state. */
public class SeatRulesTest extends AppTestBase {

    /**
     * SELF is stored as the current user's id, so a tile for user 7 is drawn as the viewer's own
     * seat. The assertions below draw role 1 with wolf art and role 2 with farmer art.
     */
    private static final int SELF = 7, WOLF = 1, VILLAGER = 2;

    @Test
    public void everySeatOfEachBoardHasItsOwnTileAndTheTileNamesItsSeat() {
        // Game type and seat count pairs: type 1 has 6 seats, type 2 has 9, and types 3 and 4 have
        // 12, which is also the grid's tile count.
        int[][] boards = {{1, 6}, {2, 9}, {3, 12}, {4, 12}};
        for (int[] board : boards) {
            int type = board[0];
            Set<Integer> tiles = new HashSet<>();
            for (int seat = 1; seat <= board[1]; seat++) {
                int tile = GameUtils.mapTalkIconIndex(seat, type);
                // Each seat must land on a tile in 0..11, and no two seats of one board may share
                // a tile. tiles.add returns false on a duplicate, which fails the assertion.
                assertTrue(tile >= 0 && tile < 12 && tiles.add(tile));
                // The mapping must round-trip both through mapIconIndex and through a Player built
                // on that tile. For type 1, seat 3 must give 3 back both ways.
                assertEquals(seat, GameUtils.mapIconIndex(tile, type));
                assertEquals(seat, new Player(tile, type).getSeatNumber());
            }
            // The reverse check: any tile no seat maps to must give seat 0. A six-seat board
            // therefore leaves six tiles without a seat.
            for (int tile = 0; tile < 12; tile++) {
                assertEquals("type " + type + " tile " + tile, tiles.contains(tile),
                        new Player(tile, type).getSeatNumber() != 0);
            }
        }
    }

    /**
     * Builds a seated, online player whose tile is always that of seat 2 on a type-1 board, so
     * only the user id and role vary between calls.
     */
    private static Player player(int userId, int role) {
        RoomData.UserListBean user = new RoomData.UserListBean();
        user.setUser_id(userId);
        user.setNickname("p" + userId);
        user.setRole_id(role);
        user.setIs_online(1);
        Player player = new Player(GameUtils.mapTalkIconIndex(2, 1), 1);
        player.setUser(user);
        return player;
    }

    /** The tile the seat grid draws for this player. */
    private static View tile(Player player) {
        // A fresh Activity per call inflates a separate tile, so binding a later player cannot
        // change a tile already returned.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // With a one-player list, position 0 is always this player. The holder is created and
        // bound by hand, with no RecyclerView layout pass.
        GameAdapter adapter = new GameAdapter(screen, Collections.singletonList(player), 20, 1);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Returns 0 for a hidden marker and otherwise its drawable's resource id, so one assertEquals
     * checks both visibility and art.
     */
    private static int shown(View tile, int id) {
        ImageView view = tile.findViewById(id);
        return view.getVisibility() != View.VISIBLE ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean visible(View tile, int id) {
        return tile.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void beforeRolesATileShowsSeatOwnerAndReadiness() {
        // Own-seat art depends on the stored user id, as the bg_item_game_me check shows, so the
        // id is set before any tile is drawn.
        AppPreferences.getInstance().setUserId(SELF);
        // Tile 0 of a type-1 board has seat 0; such a tile hides the name and takes no clicks. A
        // real seat with no user instead shows "空座" (empty seat) and stays clickable.
        View locked = tile(new Player(0, 1));
        assertFalse(visible(locked, R.id.userName));
        assertFalse(locked.findViewById(R.id.item).isClickable());
        View empty = tile(new Player(GameUtils.mapTalkIconIndex(2, 1), 1));
        assertEquals("空座", ((TextView) empty.findViewById(R.id.userName)).getText().toString());
        assertTrue(empty.findViewById(R.id.item).isClickable());

        // With role 0, before roles are dealt, the owner and ready flags show as the state and
        // prepared markers. Another player without those flags shows neither, so shown returns 0.
        Player owner = player(SELF, 0);
        owner.getUser().setIs_owner(1);
        owner.getUser().setIs_ready(1);
        View own = tile(owner);
        assertEquals(R.mipmap.icon_game_owner, shown(own, R.id.imgState));
        assertEquals(R.mipmap.icon_game_prepared, shown(own, R.id.imgPrepared));
        assertEquals(R.mipmap.bg_item_game_me, shadowOf(own.findViewById(R.id.item).getBackground()).getCreatedFromResId());
        View other = tile(player(8, 0));
        assertEquals(0, shown(other, R.id.imgState));
        assertEquals(0, shown(other, R.id.imgPrepared));
    }

    @Test
    public void aRoleShowsToItsPlayerToFellowWolvesAndAfterASeersCheck() {
        AppPreferences.getInstance().setUserId(SELF);
        // Without any reveal flag, a role shows only on the viewer's own tile. Another player's
        // wolf role shows only after setShowRole(true), as for fellow wolves.
        assertEquals(R.mipmap.icon_wolf_mark_farmer_big, shown(tile(player(SELF, VILLAGER)), R.id.img_role));
        assertEquals(0, shown(tile(player(8, VILLAGER)), R.id.img_role));
        Player fellowWolf = player(8, WOLF);
        fellowWolf.setShowRole(true);
        assertEquals(R.mipmap.icon_wolf_mark_wolf_big, shown(tile(fellowWolf), R.id.img_role));
        assertEquals(0, shown(tile(player(8, WOLF)), R.id.img_role));

        Player checkedWolf = player(8, WOLF);
        // A seer's check result is drawn in imgState, not img_role: value 1 draws the bad-guy tag
        // and value 2 the good-guy tag.
        checkedWolf.setRole_show_for_prophe(1);
        assertEquals(R.mipmap.tag_bad_guy, shown(tile(checkedWolf), R.id.imgState));
        Player checkedGood = player(8, VILLAGER);
        checkedGood.setRole_show_for_prophe(2);
        assertEquals(R.mipmap.tag_good_guy, shown(tile(checkedGood), R.id.imgState));

        Player blewWolf = player(8, WOLF);
        // Die value 2 draws the death mark and reveals the wolf role even without setShowRole,
        // unlike the plain wolf tile above.
        blewWolf.setDie(2);
        View dead = tile(blewWolf);
        assertTrue(visible(dead, R.id.imgDie));
        assertEquals(R.mipmap.icon_wolf_mark_wolf_big, shown(dead, R.id.img_role));
    }

    @Test
    public void aLivingPlayerShowsActionVotesAndTag() {
        AppPreferences.getInstance().setUserId(SELF);
        Player target = player(8, VILLAGER);
        target.setShowAction(true);
        // Action type 1 draws the vote button art and is stored as the button's tag. The vote
        // count 3 shows as text, and tag "lang" draws ic_tag_lang.
        target.setAction_type(1);
        target.setVote(3);
        target.setTag("lang");
        View marked = tile(target);
        View action = marked.findViewById(R.id.btnAction);
        assertTrue(visible(marked, R.id.btnAction));
        assertEquals(R.mipmap.btn_action_vote, shadowOf(action.getBackground()).getCreatedFromResId());
        assertEquals(1, action.getTag());
        assertEquals("3", ((TextView) marked.findViewById(R.id.tv_tp)).getText().toString());
        assertEquals(R.drawable.ic_tag_lang, shown(marked, R.id.img_tag));

        // Once the player has acted, the button shows cancel art with tag 0. A vote of -2 shows
        // "弃" (abstain) instead of a number, and tag "langren" draws the same tag image as "lang".
        target.setAction(true);
        target.setVote(-2);
        target.setTag("langren");
        View acted = tile(target);
        assertEquals(R.mipmap.btn_cancel_normal, shadowOf(acted.findViewById(R.id.btnAction).getBackground()).getCreatedFromResId());
        assertEquals(0, acted.findViewById(R.id.btnAction).getTag());
        assertEquals("弃", ((TextView) acted.findViewById(R.id.tv_tp)).getText().toString());
        assertEquals(R.drawable.ic_tag_lang, shown(acted, R.id.img_tag));

        // Die value 1 hides the action button; with the tag null, the tag image is hidden too.
        target.setDie(1);
        target.setTag(null);
        View dead = tile(target);
        assertFalse(visible(dead, R.id.btnAction));
        assertFalse(visible(dead, R.id.img_tag));
    }

    @Test
    public void theStartButtonStateFollowsTheSeatsTakenAndTheLock() {
        int[][] boards = {{1, 6}, {2, 9}, {3, 12}, {4, 12}};
        for (int[] board : boards) {
            BaseGameActivity.gameType = board[0];
            List<Player> seats = new ArrayList<>();
            // Every tile gets a Player, seated or not, like the 12-tile grid. Only tiles reached
            // through mapTalkIconIndex get users below.
            for (int tile = 0; tile < 12; tile++) {
                seats.add(new Player(tile, board[0]));
            }
            BaseGameActivity.players = seats;
            // Seats 1 to count-1 are taken, leaving the last seat empty; for type 2 that is 8 of
            // 9.
            for (int seat = 1; seat < board[1]; seat++) {
                seats.get(GameUtils.mapTalkIconIndex(seat, board[0])).setUser(new RoomData.UserListBean());
            }
            // With a seat still free, the state is 3 for an unlocked room and 2 for a locked one.
            // Filling the last seat gives 1 even while locked.
            BaseGameActivity.isSetPassword = 0;
            assertEquals(3, BaseGameActivity.getRoomState());
            BaseGameActivity.isSetPassword = 1;
            assertEquals(2, BaseGameActivity.getRoomState());
            seats.get(GameUtils.mapTalkIconIndex(board[1], board[0])).setUser(new RoomData.UserListBean());
            assertEquals(1, BaseGameActivity.getRoomState());
        }
        // Game type 0 gives state 0, even though the type-4 table is still full and locked.
        BaseGameActivity.gameType = 0;
        assertEquals(0, BaseGameActivity.getRoomState());
    }

    @Test
    public void aRoomReloadKeepsEverySeatsTag() {
        // Type 2 has nine seats. initPlayers builds the static players list from users whose seat
        // numbers run from 1 to 9.
        BaseGameActivity.gameType = 2;
        List<RoomData.UserListBean> users = new ArrayList<>();
        for (int seat = 1; seat <= 9; seat++) {
            RoomData.UserListBean user = new RoomData.UserListBean();
            user.setUser_id(100 + seat);
            user.setSeat_number(seat);
            users.add(user);
        }
        BaseGameActivity.initPlayers(users);
        for (Player player : BaseGameActivity.players) {
            player.setTag("lang");
        }
        // The activity is built but not set up, and updatePlayers gets the same users again. Each
        // seated player's tag must survive this reload.
        Robolectric.buildActivity(GameNineActivity.class).get().updatePlayers(users);
        for (int seat = 1; seat <= 9; seat++) {
            assertEquals("seat " + seat, "lang",
                    BaseGameActivity.players.get(GameUtils.mapTalkIconIndex(seat, 2)).getTag());
        }
    }
}
