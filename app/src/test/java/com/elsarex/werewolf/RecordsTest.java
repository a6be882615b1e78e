/*
 * Plays games on the server through the base class's playGame and checks what the profile screens
 * make of them. It covers the record list per game size, the replay of one game, and the per-role
 * statistics. openProfile and openRecords walk from Home through the profile to the record query,
 * and rows are found by the text they show. The server's request log is also read to check how the
 * list pages through records.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elsarex.werewolf.ui.activities.GameReplayActivity;
import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.uc.RecordQueryActivity;
import com.elsarex.werewolf.ui.activities.uc.RoleCountActivity;
import com.elsarex.werewolf.ui.activities.uc.UcActivity;
import com.elsarex.werewolf.util.AppPreferences;

import org.junit.Test;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Game records, role statistics and a game's replay, from the games played. */
public class RecordsTest extends AppTestBase {

    private static UcActivity openProfile(HomeActivity home) {
        home.findViewById(R.id.rlMyInfo).performClick();
        return open(nextActivity());
    }

    private static RecordQueryActivity openRecords(UcActivity profile) {
        profile.findViewById(R.id.rlRecordQuery).performClick();
        return open(nextActivity());
    }

    @Test
    public void recordsListTheGamesOfEachSize() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        // A six-player game with role 3 and a win is recorded on the server.
        matchGame(home, 1);
        playGame(alice, 3, true);
        UcActivity profile = openProfile(home);
        RecordQueryActivity records = openRecords(profile);
        View decor = records.getWindow().getDecorView();

        waitFor(() -> findText(decor, "去玩一局") != null);  // no 12-player games yet
        // On the six-player tab, the game is a win row that also shows "插麦局". Its time text must
        // be the server's start_data string unchanged.
        clickText(decor, "6人局");
        waitFor(() -> rowOf(decor, "胜利") != null);
        View row = rowOf(decor, "胜利");
        assertNotNull(findText(row, "插麦局"));
        assertEquals(server.games().get(0).getString("start_data"),
                ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void playButtonOfAnEmptyRecordGoesBackHome() {
        HomeActivity home = openHome("alice");
        UcActivity profile = openProfile(home);
        RecordQueryActivity records = openRecords(profile);
        View decor = records.getWindow().getDecorView();
        waitFor(() -> findText(decor, "去玩一局") != null);
        // The empty list's play button finishes both the records and the profile screens, leaving
        // Home open.
        clickText(decor, "去玩一局");
        assertTrue(records.isFinishing());
        assertTrue(profile.isFinishing());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void replayShowsTheSeatsTheDeadAndWhatTheJudgeSaid() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        matchGame(home, 1);
        // The extra event is recorded with the game: operate_type 17 with the player's id in
        // die_id, plus a message line the replay must show.
        int gameId = playGame(alice, 3, true, "{\"operate_type\":17,\"data\":{\"die_type\":2,\"die_id\":["
                + alice + "]},\"message\":{\"message\":\"天亮了，1号玩家死亡\",\"msg_type\":5}}");
        View decor = openRecords(openProfile(home)).getWindow().getDecorView();
        clickText(decor, "6人局");
        waitFor(() -> rowOf(decor, "胜利") != null);
        rowOf(decor, "胜利").findViewById(R.id.rlItem).performClick();
        GameReplayActivity replay = open(nextActivity());
        View screen = replay.getWindow().getDecorView();
        waitFor(() -> findText(screen, "天亮了，1号玩家死亡") != null);
        TextView said = (TextView) findText(screen, "天亮了，1号玩家死亡");
        // The line is drawn with the judge's head icon, and the player's seat row shows the death
        // mark.
        assertEquals(R.mipmap.img_game_head_judge, shadowOf(said.getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(seen(rowOf(screen, "alice").findViewById(R.id.imgDie)));
        assertEquals(String.valueOf(gameId), ((TextView) replay.findViewById(R.id.tvGameId)).getText().toString());
        // Game id, room id and a duration of one minute come from the server's record of the game.
        assertEquals(String.valueOf(server.user(alice).roomId),
                ((TextView) replay.findViewById(R.id.tvRoomId)).getText().toString());
        assertEquals("1分钟", ((TextView) replay.findViewById(R.id.tvDuration)).getText().toString());
        assertNotNull(findText(screen, "alice"));
    }

    @Test
    public void roleStatisticsCountGamesAndWinsPerRole() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        matchGame(home, 1);
        // Role 3 is played twice and won once, so its row shows 50% over 2 games. Role 1 is played
        // once and won, giving 100% over 1 game.
        playGame(alice, 3, true);
        playGame(alice, 3, false);
        playGame(alice, 1, true);
        openProfile(home).findViewById(R.id.rlRoleCount).performClick();
        RoleCountActivity roles = open(nextActivity());
        View decor = roles.getWindow().getDecorView();
        waitFor(() -> rowOf(decor, "预言家") != null);
        assertNotNull(findText(rowOf(decor, "预言家"), "50% · 2局"));
        assertNotNull(findText(rowOf(decor, "狼人"), "100% · 1局"));
    }

    @Test
    public void moreRecordsLoadUntilTheLastPage() {
        HomeActivity home = openHome("alice");
        int alice = AppPreferences.getInstance().getUserId();
        matchGame(home, 1);
        // Eleven six-player games, one more than the first page holds going by the expected
        // counts.
        for (int i = 0; i < 11; i++) {
            playGame(alice, 2, true);
        }
        View decor = openRecords(openProfile(home)).getWindow().getDecorView();
        clickText(decor, "6人局");
        waitFor(() -> rowOf(decor, "胜利") != null);
        RecyclerView list = (RecyclerView) rowOf(decor, "胜利").getParent();
        // Scrolling to the tenth row loads page 2, bringing the count to 11. Scrolling to the last
        // row afterwards must send no third request.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // Lets pending requests finish before the server's log is read.
        waitForRequests();
        assertEquals(Arrays.asList("1", "2"), server.requests().stream()
                .filter(call -> call.path.equals("home/playgamelist") && call.params.get("grade_type").equals("1"))
                .map(call -> call.params.get("page")).collect(Collectors.toList()));
    }
}
