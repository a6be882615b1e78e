// Stand-in for the game server's room record (part of the stand-in game server, GameServer).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One room: seats, visitors and what the server saw of its current game. */
public final class Room {
  public final int id;
  public final int gameType;
  public int gameId;
  /** 0 waiting, 1 matching, 2 getting ready, 3 playing. */
  public int status;
  public int ownerId;
  /** 1 = locked: joining needs the password. */
  public int isSetPassword;
  public int isOpenCamera;
  public String password;
  /** User id per seat (seat n at index n-1), 0 = empty. */
  public final int[] seats;
  public final List<Integer> visitors = new ArrayList<>();
  public final Set<Integer> ready = new LinkedHashSet<>();
  /** Seats running for sheriff. */
  public final List<Integer> campaign = new ArrayList<>();
  /** Seated players who left while the game runs (they may reconnect). */
  public final Set<Integer> offline = new LinkedHashSet<>();
  /** user id to role id, from the pushed role message (12). */
  public final Map<Integer, Integer> roles = new HashMap<>();
  /** user id to how the player died, as the screens mark it: 1 dead, 2 self-destructed, 4 hunter killed at night. */
  public final Map<Integer, Integer> dead = new HashMap<>();
  /** Users whose side the seer was told. */
  public final Set<Integer> checked = new LinkedHashSet<>();
  /** The sheriff's seat, 0 for none. */
  public int sheriffSeat;
  /** Role cards of the pushed buy-role message (56), and commodity id to the user who took it. */
  public JSONArray roleCards = new JSONArray();
  public final Map<Integer, Integer> seized = new HashMap<>();
  /** In-game requests the clients sent: {path, params}. */
  public final List<JSONObject> actions = new ArrayList<>();
  /** Last game message pushed while playing (answered as reconnect_info). */
  public JSONObject lastMessage;
  /** Replay lines of the current game. */
  public JSONArray replay = new JSONArray();
  public long startedAt;
  public int gameStep;
  int speakerSeat;
  int speakSecond;
  long speakAt;

  Room(int id, int gameType, int seatCount) {
    this.id = id;
    this.gameType = gameType;
    this.seats = new int[seatCount];
  }

  public int seatOf(int userId) {
    for (int i = 0; i < seats.length; i++) {
      if (seats[i] == userId) {
        return i + 1;
      }
    }
    return 0;
  }

  public boolean has(int userId) {
    return seatOf(userId) > 0 || visitors.contains(userId);
  }

  public int freeSeat() {
    return seatOf(0);
  }

  public int seatedCount() {
    int n = 0;
    for (int s : seats) {
      n += s == 0 ? 0 : 1;
    }
    return n;
  }

  /** Takes the user off any seat and out of the visitors. */
  void remove(int userId) {
    int seat = seatOf(userId);
    if (seat > 0) {
      seats[seat - 1] = 0;
      campaign.remove((Integer) seat);
    }
    visitors.remove((Integer) userId);
    ready.remove(userId);
    offline.remove(userId);
  }
}
