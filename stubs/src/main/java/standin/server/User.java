// Stand-in for the game server's account record (part of the stand-in game server, GameServer).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** One account as the stand-in server keeps it; the wire keys are the app's User fields. */
public final class User {
  public final int user_id;
  public String nickname;
  public String avatar = "";
  public String mobile = "";
  public String password = "";
  public String ln = "0";
  public String la = "0";
  public String location_id = "";
  /** "source:token" of a QQ/WeChat sign-in, or null. */
  public String platform;
  public String imToken;
  public int sex;
  public int source_id;
  public int level = 1;
  public int experience;
  public int score;
  public int win_number;
  public int play_number;
  public int fabulous;
  /** Room the user is in, 0 for none. */
  public int roomId;
  /** commodity_id to count owned. */
  public final Map<Integer, Integer> bag = new LinkedHashMap<>();
  public final Set<Integer> claimedTasks = new HashSet<>();

  User(int id) {
    this.user_id = id;
    this.nickname = "玩家" + id;
  }

  public int upExperience() {
    return level * 100;
  }

  public String winProbability() {
    return play_number == 0 ? "0%" : (win_number * 100 / play_number) + "%";
  }

  /** Adds experience and raises the level while it reaches the next step; true if it rose. */
  boolean gain(int exp) {
    boolean up = false;
    experience += exp;
    while (experience >= upExperience()) {
      experience -= upExperience();
      level++;
      up = true;
    }
    return up;
  }

  JSONObject json() {
    JSONObject o = new JSONObject();
    o.put("user_id", user_id);
    o.put("nickname", nickname);
    o.put("avatar", avatar);
    o.put("sex", sex);
    o.put("level", level);
    o.put("score", score);
    o.put("experience", experience);
    o.put("up_experience", upExperience());
    o.put("win_number", win_number);
    o.put("play_number", play_number);
    o.put("win_probability", winProbability());
    o.put("fabulous", fabulous);
    o.put("mobile", mobile);
    o.put("ln", ln);
    o.put("la", la);
    o.put("location_id", location_id);
    o.put("source_id", source_id);
    o.put("is_online", imToken == null ? 0 : 1);
    return o;
  }
}
