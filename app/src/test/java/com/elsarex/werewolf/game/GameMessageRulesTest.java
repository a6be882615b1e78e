/*
 * Tests handleGameMessage with no screen open. seenFrom rebuilds BaseGameActivity's static table
 * state for one viewer, message wraps data in the operate_type envelope and passes it in, and
 * actions reads back which action type each seat's Player shows. All this state is static and
 * shared, so each case calls seenFrom again before its next message. Deaths or the sheriff flag
 * are set directly on a Player between seenFrom and message. Each expected string lists seats 1 to
 * 9, and each digit shows which action the viewer may take on that seat.
 */
package com.elsarex.werewolf.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.elsarex.werewolf.model.Player;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.util.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of BaseGameActivity.handleGameMessage the action jobs rest on: which seats a phase
 * message marks with an action, and for whom.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMessageRulesTest {
    /** Nine seats: wolves in 1-3, seer 4, witch 5, hunter 6, villagers 7-9. */
    private static final int[] ROLES = {1, 1, 1, 3, 6, 5, 2, 2, 2};
    /**
     * Every seat as a target.
     */
    private static final String ALL = "[1,2,3,4,5,6,7,8,9]";
    /**
     * A night message: wolves and the guard may pick any seat, the seer any seat but 4, and the
     * farmer part has no targets.
     */
    private static final String NIGHT = "{\"game_step\":1,\"wolf\":{\"second\":30,\"target\":" + ALL + "},"
            + "\"prophet\":{\"second\":30,\"target\":[1,2,3,5,6,7,8,9]},\"guard\":{\"second\":30,\"target\":" + ALL + "},"
            + "\"farmer\":{\"second\":30}}";

    /**
     * Uses the standard nine roles in ROLES.
     */
    private static void seenFrom(int self) {
        seenFrom(self, ROLES);
    }

    /** The nine-seat table (seat n is user 100 + n) as the player in this seat sees it; 0 for a visitor. */
    private static void seenFrom(int self, int... roles) {
        // gameType 2 is the nine-seat game, and mapTalkIconIndex also uses it to find each seat's
        // Player.
        BaseGameActivity.gameType = 2;
        BaseGameActivity.currentUserId = 100 + self;
        // Fresh lists and a fresh self player on every call, so nothing from an earlier case
        // carries over.
        BaseGameActivity.players = new ArrayList<>();
        BaseGameActivity.userList = new ArrayList<>();
        BaseGameActivity.selfPlayer = new Player();
        List<RoomData.UserListBean> seated = new ArrayList<>();
        for (int seat = 1; seat <= roles.length; seat++) {
            RoomData.UserListBean user = new RoomData.UserListBean();
            user.setUser_id(100 + seat);
            user.setSeat_number(seat);
            user.setRole_id(roles[seat - 1]);
            seated.add(user);
        }
        // A visitor is user 100 in seat 100, listed in userList but not among the seated, so
        // current user 100 has no seat at the table.
        if (self == 0) {
            RoomData.UserListBean visitor = new RoomData.UserListBean();
            visitor.setUser_id(100);
            visitor.setSeat_number(100);
            BaseGameActivity.userList.add(visitor);
        }
        BaseGameActivity.initPlayers(seated);
    }

    private static void message(int operateType, String data) {
        BaseGameActivity.handleGameMessage("{\"operate_type\":" + operateType + ",\"data\":" + data + "}");
    }

    private static Player seat(int seat) {
        // The seat number is mapped through mapTalkIconIndex for this game type to get the
        // Player's index in players.
        return BaseGameActivity.players.get(GameUtils.mapTalkIconIndex(seat, BaseGameActivity.gameType));
    }

    /** The action marked on each seat, seat 1 first (0 = none). */
    private static String actions() {
        StringBuilder marks = new StringBuilder();
        for (int s = 1; s <= ROLES.length; s++) {
            // A seat counts only when isShowAction is set. For example, a wolf viewer after NIGHT
            // gives "2 2 2 2 2 2 2 2 2".
            marks.append(s > 1 ? " " : "").append(seat(s).isShowAction() ? seat(s).getAction_type() : 0);
        }
        return marks.toString();
    }

    @Test
    public void nightTargetsGoToTheLivingPlayerOfTheRole() {
        // The wolf in seat 1 gets action 2 on all nine seats, and the message sets gameStep to its
        // game_step of 1.
        seenFrom(1);
        message(13, NIGHT);
        assertEquals("2 2 2 2 2 2 2 2 2", actions());
        assertEquals(1, BaseGameActivity.gameStep);
        // The seer in seat 4 gets action 3 on the eight prophet targets and none on its own seat.
        seenFrom(4);
        message(13, NIGHT);
        assertEquals("3 3 3 0 3 3 3 3 3", actions());
        // Seat 7 is dealt role 4 here and gets action 4 on the whole guard list.
        seenFrom(7, 1, 1, 1, 3, 6, 5, 4, 2, 2);
        message(13, NIGHT);
        assertEquals("4 4 4 4 4 4 4 4 4", actions());
        // The villager in seat 8 gets nothing, and so does wolf seat 2 once it is dead.
        seenFrom(8);
        message(13, NIGHT);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
        seenFrom(2);
        seat(2).setDie(1);
        message(13, NIGHT);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());

        // The witch in seat 5 gets action 7 on her targets with is_poison 1; with is_poison 0, the
        // same kind of message gives none.
        seenFrom(5);
        message(40, "{\"is_poison\":1,\"witch\":{\"second\":20,\"target\":[1,2,3,4,6,7,8,9]}}");
        assertEquals("7 7 7 7 0 7 7 7 7", actions());
        seenFrom(5);
        message(40, "{\"is_poison\":0,\"witch\":{\"second\":20,\"target\":[1,2]}}");
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
    }

    @Test
    public void votesGoToLivingSeatedVoters() {
        String vote = "{\"vote_target\":[1,2,3],\"second\":30}";
        // A living seated voter in seat 7 gets action 1 on the three vote targets; a dead voter or
        // a visitor gets none.
        seenFrom(7);
        message(16, vote);
        assertEquals("1 1 1 0 0 0 0 0 0", actions());
        seenFrom(7);
        seat(7).setDie(1);
        message(16, vote);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
        seenFrom(0);
        message(16, vote);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());

        // Only seats in source_list vote for sheriff, so seat 8 gets action 8 on seats 4 and 5,
        // while candidate seat 4, not a source, gets nothing.
        String sheriffVote = "{\"source_list\":[7,8,9],\"target_list\":[4,5],\"second\":20}";
        seenFrom(8);
        message(37, sheriffVote);
        assertEquals("0 0 0 8 8 0 0 0 0", actions());
        seenFrom(4);
        message(37, sheriffVote);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
    }

    @Test
    public void lastShotsGoToTheDead() {
        String hunter = "{\"hunter\":{\"second\":15,\"target\":[1,2,3,4,5,7,8,9]}}";
        // For the hunter in seat 6, the message marks him dead and gives action 5 on his targets.
        // Another viewer sees the death too but gets no actions.
        seenFrom(6);
        message(43, hunter);
        assertNotEquals(0, seat(6).isDie());
        assertEquals("5 5 5 5 5 0 5 5 5", actions());
        seenFrom(7);
        message(43, hunter);
        assertNotEquals(0, seat(6).isDie());
        assertEquals("0 0 0 0 0 0 0 0 0", actions());

        String badge = "{\"target_list\":[2,3,4,5,6,7,8,9],\"second\":15}";
        // A living sheriff gets nothing. Once seat 1 is dead, action 9 goes to seats 2 to 9; a
        // dead non-sheriff gets nothing.
        seenFrom(1);
        seat(1).setSheriff(true);
        message(46, badge);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
        seat(1).setDie(1);
        message(46, badge);
        assertEquals("0 9 9 9 9 9 9 9 9", actions());
        seenFrom(2);
        seat(2).setDie(1);
        message(46, badge);
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
    }

    @Test
    public void theWhiteWolfKingShootsWhenHeFalls() {
        String king = "{\"whitewolf\":{\"second\":10,\"target\":[4,5,6,7,8,9]}}";
        // Seat 1 is dealt role 7. Message 61 sets seat 1's isDie to 2 and gives him alone action
        // 10 on seats 4 to 9; seat 4 sees the death but gets no actions.
        seenFrom(1, 7, 1, 1, 3, 6, 5, 2, 2, 2);
        message(61, king);
        assertEquals(2, seat(1).isDie());
        assertEquals("0 0 0 10 10 10 10 10 10", actions());
        seenFrom(4, 7, 1, 1, 3, 6, 5, 2, 2, 2);
        message(61, king);
        assertEquals(2, seat(1).isDie());
        assertEquals("0 0 0 0 0 0 0 0 0", actions());
    }

    @Test
    public void aWolfsPickShowsOnItsTileForTheLivingWolves() {
        // Message 501 has the wolf in seat 2 pick seat 7. A living wolf viewer, after NIGHT,
        // records it as seat 2's killer, and is_cancel 1 clears it back to 0. A dead wolf or a
        // villager never records the pick.
        String pick = "{\"now_seat\":2,\"die_seat\":7,\"is_cancel\":0}";
        seenFrom(1);
        message(13, NIGHT);
        message(501, pick);
        assertEquals(7, seat(2).getKiller());
        message(501, pick.replace("\"is_cancel\":0", "\"is_cancel\":1"));
        assertEquals(0, seat(2).getKiller());
        seenFrom(1);
        seat(1).setDie(1);
        message(501, pick);
        assertEquals(0, seat(2).getKiller());
        seenFrom(7);
        message(13, NIGHT);
        message(501, pick);
        assertEquals(0, seat(2).getKiller());
    }
}
