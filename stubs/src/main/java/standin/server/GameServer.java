// Stand-in for the game's own HTTP API server (api.werewolf.example), which can't be had, and for the
// upload storage behind the Qiniu stand-in. It keeps what the calls create in memory and answers from
// that state; game messages reach the rooms through the IM stand-in (io.rong.imlib.ImHub).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

import io.rong.imlib.ImHub;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * The game server on 127.0.0.1. Requests come as ApiRequest sends them: every value encrypted by the
 * app's cipher and URL-encoded twice, in the query string or a form body. Answers are the encrypted
 * JSON {status, data, error}. The game's rules are not played here: {@link #pushGameMessage} lets a
 * run or a test send the game messages, and the server keeps what it sees of them.
 */
public final class GameServer {
  public static final String HOST = "api.werewolf.example";
  /** Sender id of the server's own IM messages (the app pins SYSTEM conversation "1"). */
  public static final String SYSTEM_SENDER = "1";
  /** Sender of friend requests: the app opens SYSTEM conversation "2" as its new-friends list. */
  public static final String FRIEND_SENDER = "2";
  public static final int TIME_CARD = 7;
  static final int EXTRA_SECONDS = 30;
  static final int START_SCORE = 500;
  static final int PAGE = 10;
  /** commodity_id, name, price (coins), remark. */
  private static final Object[][] MALL = {{TIME_CARD, "加时卡", 100, "发言时使用，延长30秒发言时间"}};
  /** task_id, name, target, counts wins (else games), score, experience, commodity_id, amount. */
  private static final Object[][] TASKS = {
      {1, "完成1局游戏", 1, false, 50, 20, 0, 0},
      {2, "赢得1局游戏", 1, true, 100, 30, 0, 0},
      {3, "完成5局游戏", 5, false, 0, 50, TIME_CARD, 1}};

  /** One request as received: its path and decrypted parameters. */
  public static final class Call {
    public final String path;
    public final Map<String, String> params;

    Call(String path, Map<String, String> params) {
      this.path = path;
      this.params = params;
    }

    @Override
    public String toString() {
      return path + params;
    }
  }

  private interface Handler {
    Object handle(Map<String, String> p);
  }

  private interface GameHandler {
    Object handle(Room r, Map<String, String> p);
  }

  /** Ends a request with a non-200 status and this error text. */
  private static final class Fail extends RuntimeException {
    Fail(String message) {
      super(message, null, false, false);
    }
  }

  private final UnaryOperator<String> encrypt;
  private final UnaryOperator<String> decrypt;
  private final Map<String, Handler> handlers = new HashMap<>();
  private final Map<Integer, User> users = new LinkedHashMap<>();
  private final Map<Integer, Room> rooms = new LinkedHashMap<>();
  private final Map<String, String> captchas = new HashMap<>();
  private final Map<String, String> lastCaptcha = new HashMap<>();
  private final Set<String> friendships = new HashSet<>();
  /** Pending friend requests: {from, to, time}. */
  private final List<int[]> applies = new ArrayList<>();
  private final Set<String> likes = new HashSet<>();
  private final Map<Integer, String> closedTypes = new HashMap<>();
  private final List<Call> calls = new ArrayList<>();
  private final List<Map<String, String>> feedback = new ArrayList<>();
  private final List<Map<String, String>> reports = new ArrayList<>();
  private final List<JSONObject> games = new ArrayList<>();
  private final List<JSONObject> banners = new ArrayList<>();
  private final List<JSONObject> notices = new ArrayList<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private JSONObject version = obj("app_version", 0, "download_url", "", "upgrade_message", "");
  private final Random random = new Random();
  private int nextUserId = 10001;
  private int nextRoomId = 1001;
  private int nextGameId = 1;
  private HttpServer http;
  private ExecutorService executor;

  public GameServer(UnaryOperator<String> encrypt, UnaryOperator<String> decrypt) {
    this.encrypt = encrypt;
    this.decrypt = decrypt;
    // The senders of the server's IM messages have profiles the app's conversation list shows.
    for (String[] sender : new String[][] {{SYSTEM_SENDER, "官方助手"}, {FRIEND_SENDER, "新的朋友"}}) {
      User u = new User(Integer.parseInt(sender[0]));
      u.nickname = sender[1];
      users.put(u.user_id, u);
    }
    on("sendcaptcha", this::sendCaptcha);
    on("regist", this::register);
    on("login", this::login);
    on("otherlogin", this::otherLogin);
    on("resetpassword", this::resetPassword);
    on("bindPhone", this::bindPhone);
    on("generateToken", this::generateToken);
    on("updateuserinfo", this::updateUserInfo);
    on("home/getuserinfo", p -> userJson(user(p)));
    on("home/getbannerlist", p -> obj("bannerList", banners, "dialogInfo", notices, "versionInfo", version));
    on("home/getsplashinfo", p -> obj("adInfo", banners.isEmpty() ? null : banners.get(0),
        "versionInfo", version));
    on("home/feedback", p -> {
      user(p);
      feedback.add(p);
      return obj();
    });
    on("beforegame/creatRoomLogic", this::createRoom);
    on("beforegame/matchroom", this::matchRoom);
    on("beforegame/joinRoomLogic", this::joinRoom);
    on("beforegame/getUserData", this::roomUserData);
    on("beforegame/getVisitorData", p -> {
      Room r = room(p);
      return obj("room_status", r.status, "vistorarray", beans(r, r.visitors));
    });
    on("beforegame/leaveroom", this::leaveRoom);
    on("beforegame/holdseat", p -> takeSeat(p, i(p, "seat_number"), 4));
    on("beforegame/changeseatRedis", p -> takeSeat(p, i(p, "now_seat"), 1));
    on("beforegame/leaveseat", this::leaveSeat);
    on("beforegame/kickRoom", this::kick);
    on("beforegame/updateRoomInfo", this::updateRoomInfo);
    on("beforegame/beginready", this::beginReady);
    on("beforegame/userready", this::userReady);
    on("game/switchCamera", p -> {
      Room r = room(p);
      r.isOpenCamera = i(p, "is_opencamera");
      push(r, 107, obj("is_opencamera", r.isOpenCamera));
      return obj("is_opencamera", r.isOpenCamera);
    });
    onGame("game/userActionImmediate", (r, p) -> {
      JSONObject o = obj("target_user_id", i(p, "target_user_id"));
      Integer role = r.roles.get(i(p, "target_user_id"));
      if (r.gameStep % 2 == 1 && r.roles.getOrDefault(i(p, "user_id"), 0) == 3 && role != null) {
        // The seer's night check: the target's side (1 wolf, 2 good) and seat.
        o.put("role_type", role == 1 || role == 7 ? 1 : 2);
        o.put("now_seat", r.seatOf(i(p, "target_user_id")));
        r.checked.add(i(p, "target_user_id"));
      }
      return o;
    });
    onGame("game/userAntidote", (r, p) -> obj("now_seat", r.seatOf(i(p, "target_user_id"))));
    onGame("game/usercampaign", (r, p) -> {
      Integer seat = r.seatOf(i(p, "user_id"));
      r.campaign.remove(seat);
      if (i(p, "click_type") == 1) {
        r.campaign.add(seat);
      }
      return obj("click_type", i(p, "click_type"), "seat_number", seat);
    });
    onGame("game/seizeRole", this::seizeRole);
    onGame("game/passmike", (r, p) -> {
      if (r.speakerSeat == i(p, "seat_number")) {
        r.speakerSeat = 0;
      }
      return obj("seat_number", i(p, "seat_number"));
    });
    onGame("game/wolfblew", (r, p) -> obj("user_id", i(p, "user_id")));
    onGame("game/extraTimeCard", this::extraTime);
    onGame("game/interrupted", (r, p) -> obj("interrupt_type", i(p, "interrupt_type")));
    onGame("game/choosespeakorder", (r, p) -> obj("order_type", i(p, "order_type")));
    onGame("game/changesheriff", (r, p) -> obj("target_user_id", i(p, "target_user_id")));
    on("game/report", p -> {
      user(p, "user_id");
      user(p, "informants_id");
      reports.add(p);
      return obj();
    });
    on("game/appreciate", this::appreciate);
    on("home/applyFriends", this::applyFriend);
    on("home/applyFriendsFeedback", this::applyFeedback);
    on("home/removeRelationship", p -> {
      if (!friendships.remove(pair(user(p).user_id, user(p, "target_user_id").user_id))) {
        throw new Fail("你们还不是好友");
      }
      return obj();
    });
    on("home/queryFriends", this::queryFriends);
    on("home/queryNewFriends", this::queryNewFriends);
    on("home/queryUserInfo", p -> friendItem(user(p), user(p, "target_user_id")));
    on("home/queryMall", p -> obj("mallInfo", mall(user(p), false)));
    on("home/buyCommodity", this::buy);
    on("home/queryPackage", p -> {
      User u = user(p);
      return obj("diamonds", 0, "score", u.score, "user_package", mall(u, true));
    });
    on("home/queryTask", p -> obj("userTaskList", tasks(user(p))));
    on("home/reveivetaskreward", this::taskReward);
    on("home/playgamelist", this::playedGames);
    on("home/replay", p -> {
      JSONObject g = game(i(p, "game_id"));
      if (g == null) {
        throw new Fail("没有这局游戏的记录");
      }
      return g;
    });
    on("home/recordStatistics", this::roleStatistics);
    on("home/watchGameList", this::watchList);
  }

  // ---- lifecycle and what tests read

  /** Binds an ephemeral port on 127.0.0.1 and points the app's API host (and uploads) at it. */
  public synchronized GameServer start() {
    try {
      http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "standin-game-server");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(executor);
    http.createContext("/", this::serve);
    http.start();
    System.setProperty("standin.host." + HOST, "127.0.0.1:" + port());
    return this;
  }

  public synchronized void stop() {
    if (http != null) {
      System.clearProperty("standin.host." + HOST);
      http.stop(0);
      executor.shutdownNow();
      http = null;
    }
  }

  public synchronized int port() {
    return http.getAddress().getPort();
  }

  /** The code last sent to this phone by sendcaptcha, or null. */
  public synchronized String lastCaptcha(String phone) {
    return lastCaptcha.get(phone);
  }

  public synchronized User user(int id) {
    return users.get(id);
  }

  public synchronized User userByPhone(String phone) {
    for (User u : users.values()) {
      if (phone.equals(u.mobile)) {
        return u;
      }
    }
    return null;
  }

  public synchronized Room room(int id) {
    return rooms.get(id);
  }

  public synchronized List<Room> rooms() {
    return new ArrayList<>(rooms.values());
  }

  /** Every request so far, in order. */
  public synchronized List<Call> requests() {
    return new ArrayList<>(calls);
  }

  public synchronized boolean areFriends(int a, int b) {
    return friendships.contains(pair(a, b));
  }

  /** Makes two users friends, as an accepted request does. */
  public synchronized void befriend(int a, int b) {
    friendships.add(pair(a, b));
  }

  public synchronized List<Map<String, String>> feedback() {
    return new ArrayList<>(feedback);
  }

  public synchronized List<Map<String, String>> reports() {
    return new ArrayList<>(reports);
  }

  /** Records of the finished games, as home/replay answers them. */
  public synchronized List<JSONObject> games() {
    return new ArrayList<>(games);
  }

  public synchronized byte[] file(String key) {
    return files.get(key);
  }

  public synchronized void addBanner(String title, String imagePath, String url) {
    banners.add(obj("title", title, "image_path", imagePath, "image_path_x", imagePath, "url", url,
        "news_id", banners.size() + 1, "object_id", 0, "source", ""));
  }

  public synchronized void addNotice(String title, String content) {
    notices.add(obj("title", title, "content", content, "is_show", 1, "news_id", notices.size() + 1,
        "object_id", 0, "source", "", "url", ""));
  }

  /** The newest app release (its versionCode), offered to older clients; 0 until one is published. */
  public synchronized void publishVersion(int versionCode, String downloadUrl, String upgradeMessage) {
    version = obj("app_version", versionCode, "download_url", downloadUrl, "upgrade_message", upgradeMessage);
  }

  /** A notice whose button opens this page (source "1"). */
  public synchronized void addNotice(String title, String content, String url) {
    addNotice(title, content);
    notices.get(notices.size() - 1).put("source", "1");
    notices.get(notices.size() - 1).put("url", url);
  }

  /** Creating or matching a room of this game type answers errCode 3 with this notice. */
  public synchronized void closeGameType(int gameType, String notice) {
    closedTypes.put(gameType, notice);
  }

  /**
   * Pushes a game message (the GameMsgData envelope) into a room: its JSON is the content of a
   * chat-room TextMessage. data may be a JSON string, a map or a model object; its game_step and
   * second are copied to the envelope.
   */
  public void pushGameMessage(String roomId, int operateType, Object data) {
    Object d = data instanceof String ? JSON.parse((String) data) : JSON.toJSON(data);
    JSONObject m = obj("operate_type", operateType, "data", d == null ? obj() : d);
    if (d instanceof JSONObject) {
      for (String k : new String[] {"game_step", "second"}) {
        if (((JSONObject) d).containsKey(k)) {
          m.put(k, ((JSONObject) d).get(k));
        }
      }
    }
    pushGameMessage(roomId, m);
  }

  /** Pushes a whole envelope, top-level fields as given (e.g. second, middle_message, message). */
  public synchronized void pushGameMessage(String roomId, JSONObject message) {
    Room r = rooms.get(Integer.parseInt(roomId));
    if (r == null) {
      throw new IllegalArgumentException("no room " + roomId);
    }
    observe(r, message);
    send(r, message);
  }

  // ---- HTTP

  private void on(String path, Handler h) {
    handlers.put(path, h);
  }

  private void onGame(String path, GameHandler h) {
    on(path, p -> h.handle(inGame(path, p), p));
  }

  private void serve(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
      if (path.equals("/upload")) {
        upload(ex);
        return;
      }
      if (path.startsWith("/files/")) {
        byte[] data = file(path.substring(7));
        reply(ex, data == null ? 404 : 200, data == null ? new byte[0] : data);
        return;
      }
      path = path.replaceFirst("^/(werewolf/)?", "").replaceFirst("\\.htmls$", "");
      Map<String, String> p = params(ex);
      JSONObject out;
      synchronized (this) {
        calls.add(new Call(path, p));
        Handler h = handlers.get(path);
        try {
          if (h == null) {
            throw new Fail("未知的接口: " + path);
          }
          out = obj("status", 200, "data", h.handle(p), "error", "");
        } catch (Fail f) {
          out = obj("status", 400, "data", obj(), "error", f.getMessage());
        }
      }
      reply(ex, 200, encrypt.apply(out.toJSONString()).getBytes(StandardCharsets.UTF_8));
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  /** Query string and form body; each value is URL-decoded once more, then decrypted. */
  private Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new LinkedHashMap<>();
    String query = ex.getRequestURI().getRawQuery();
    String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
      int eq = pair.indexOf('=');
      if (eq <= 0) {
        continue;
      }
      String v = decode(decode(pair.substring(eq + 1)));
      p.put(decode(pair.substring(0, eq)), v.trim().isEmpty() ? "" : decrypt.apply(v));
    }
    return p;
  }

  /** Qiniu stand-in: POST /upload?key=K with the file's bytes stores them under K. */
  private void upload(HttpExchange ex) throws IOException {
    // Unlike Qiniu's form upload, which takes a multipart form carrying an upload token and
    // answers hash and key, this reads the raw body as the file, checks no token and answers key
    // and size.
    String query = ex.getRequestURI().getRawQuery();
    String key = query != null && query.startsWith("key=") ? decode(query.substring(4)) : "";
    byte[] data = readAll(ex.getRequestBody());
    // With no key the bytes are stored under a random UUID, where Qiniu would name the file by its
    // content hash.
    if (key.isEmpty()) {
      key = UUID.randomUUID().toString();
    }
    synchronized (this) {
      files.put(key, data);
    }
    reply(ex, 200, obj("key", key, "size", data.length).toJSONString().getBytes(StandardCharsets.UTF_8));
  }

  private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (IOException | IllegalArgumentException e) {
      return s;
    }
  }

  // ---- helpers

  static JSONObject obj(Object... kv) {
    JSONObject o = new JSONObject(true);
    for (int k = 0; k < kv.length; k += 2) {
      o.put((String) kv[k], kv[k + 1]);
    }
    return o;
  }

  private static String s(Map<String, String> p, String key) {
    String v = p.get(key);
    return v == null ? "" : v;
  }

  private static int i(Map<String, String> p, String key) {
    try {
      return Integer.parseInt(s(p, key).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private User user(Map<String, String> p) {
    return user(p, "user_id");
  }

  private User user(Map<String, String> p, String key) {
    User u = users.get(i(p, key));
    if (u == null) {
      throw new Fail("用户不存在");
    }
    return u;
  }

  private Room room(Map<String, String> p) {
    Room r = rooms.get(i(p, "room_id"));
    if (r == null) {
      throw new Fail("房间不存在");
    }
    return r;
  }

  private User newUser() {
    User u = new User(nextUserId++);
    u.score = START_SCORE;
    users.put(u.user_id, u);
    return u;
  }

  private JSONObject userJson(User u) {
    JSONObject o = u.json();
    int n = 0;
    for (String f : friendships) {
      n += f.startsWith(u.user_id + ":") || f.endsWith(":" + u.user_id) ? 1 : 0;
    }
    o.put("friend_num", n);
    return o;
  }

  private static String pair(int a, int b) {
    return Math.min(a, b) + ":" + Math.max(a, b);
  }

  private static String date(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
  }

  // ---- accounts

  private Object sendCaptcha(Map<String, String> p) {
    String phone = s(p, "phone");
    int type = i(p, "type");
    if (phone.isEmpty()) {
      throw new Fail("请输入手机号");
    }
    boolean known = userByPhone(phone) != null;
    if (known && type != 3) {
      throw new Fail(type == 1 ? "该手机号已注册" : "该手机号已绑定其他账号");
    } else if (!known && type == 3) {
      throw new Fail("该手机号未注册");
    }
    String code = String.format("%04d", random.nextInt(10000));
    captchas.put(phone + ":" + type, code);
    lastCaptcha.put(phone, code);
    return obj();
  }

  private void useCaptcha(String phone, int type, String code) {
    if (code.isEmpty() || !code.equals(captchas.get(phone + ":" + type))) {
      throw new Fail("验证码错误");
    }
    captchas.remove(phone + ":" + type);
  }

  private Object register(Map<String, String> p) {
    String phone = s(p, "phone");
    if (userByPhone(phone) != null) {
      throw new Fail("该手机号已注册");
    }
    if (s(p, "password").isEmpty()) {
      throw new Fail("请输入密码");
    }
    useCaptcha(phone, 1, s(p, "captcha"));
    User u = newUser();
    u.mobile = phone;
    u.password = s(p, "password");
    u.location_id = s(p, "location_id");
    return userJson(u);
  }

  private Object login(Map<String, String> p) {
    String account = s(p, "account");
    for (User u : users.values()) {
      boolean named = account.equals(u.mobile) || account.equals(String.valueOf(u.user_id));
      if (named && !u.password.isEmpty() && u.password.equals(s(p, "password"))) {
        if (!s(p, "location_id").isEmpty()) {
          u.location_id = s(p, "location_id");
        }
        return userJson(u);
      }
    }
    throw new Fail("账号或密码错误");
  }

  private Object otherLogin(Map<String, String> p) {
    if (s(p, "token").isEmpty()) {
      throw new Fail("第三方登录失败");
    }
    String platform = s(p, "source") + ":" + s(p, "token");
    for (User u : users.values()) {
      if (platform.equals(u.platform)) {
        return userJson(u);
      }
    }
    User u = newUser();
    u.platform = platform;
    u.source_id = i(p, "source");
    u.sex = i(p, "sex");
    u.avatar = s(p, "avatar");
    if (!s(p, "nickname").isEmpty()) {
      u.nickname = s(p, "nickname");
    }
    return userJson(u);
  }

  private Object resetPassword(Map<String, String> p) {
    User u = userByPhone(s(p, "phone"));
    if (u == null) {
      throw new Fail("该手机号未注册");
    }
    if (s(p, "password").isEmpty()) {
      throw new Fail("请输入密码");
    }
    useCaptcha(u.mobile, 3, s(p, "captcha"));
    u.password = s(p, "password");
    return obj("msg", "密码修改成功");
  }

  private Object bindPhone(Map<String, String> p) {
    User u = user(p);
    User other = userByPhone(s(p, "phone"));
    if (other != null && other != u) {
      throw new Fail("该手机号已绑定其他账号");
    }
    useCaptcha(s(p, "phone"), 2, s(p, "captcha"));
    u.mobile = s(p, "phone");
    return userJson(u);
  }

  private Object generateToken(Map<String, String> p) {
    User u = user(p);
    if (u.imToken == null) {
      // The token is made here and registered only with the in-process ImHub; RongCloud's real
      // tokens come from its server API's getToken call, which is never contacted.
      u.imToken = "im-" + UUID.randomUUID();
    }
    ImHub.registerToken(u.imToken, String.valueOf(u.user_id));
    return obj("token", u.imToken, "user_id", u.user_id);
  }

  private Object updateUserInfo(Map<String, String> p) {
    User u = user(p);
    if (i(p, "type") == 2) {
      u.ln = s(p, "ln");
      u.la = s(p, "la");
      u.location_id = s(p, "location_id");
      return userJson(u);
    }
    if (s(p, "nickname").trim().isEmpty()) {
      throw new Fail("昵称不能为空");
    }
    u.nickname = s(p, "nickname");
    u.sex = i(p, "sex");
    String avatar = s(p, "avatar");
    if (!avatar.isEmpty()) {
      // An uploaded key becomes the address this server serves the file at.
      u.avatar = files.containsKey(avatar) ? "http://127.0.0.1:" + port() + "/files/" + avatar : avatar;
    }
    return userJson(u);
  }

  // ---- rooms

  private static int seatCount(int gameType) {
    return gameType == 1 ? 6 : gameType == 2 ? 9 : 12;
  }

  /** Room entry answers the errors in RoomData, as ChatRoomManager.enterRoom reads them. */
  private static JSONObject entryError(int code, String message, int roomId) {
    return obj("errCode", code, "errMsg", message, "reconnectStatus", 0, "room_id", roomId);
  }

  /** The answer that sends a user back to the game they are still playing, or null. */
  private JSONObject reconnect(User u, Room target) {
    Room cur = rooms.get(u.roomId);
    if (cur != null && cur != target && cur.status == 3 && cur.seatOf(u.user_id) > 0) {
      JSONObject o = entryError(0, "", cur.id);
      o.put("reconnectStatus", 1);
      o.put("game_type", cur.gameType);
      return o;
    }
    return null;
  }

  private Object createRoom(Map<String, String> p) {
    User u = user(p);
    int type = i(p, "game_type");
    JSONObject refused = refuseType(u, type);
    if (refused != null) {
      return refused;
    }
    Room r = newRoom(u, type, s(p, "password"));
    r.isSetPassword = i(p, "is_setpassword");
    r.isOpenCamera = i(p, "is_opencamera");
    place(u, r);
    return roomData(r, u);
  }

  private Room newRoom(User owner, int type, String password) {
    Room r = new Room(nextRoomId++, type, seatCount(type));
    r.gameId = nextGameId++;
    r.ownerId = owner.user_id;
    r.password = password.isEmpty() ? String.format("%04d", random.nextInt(10000)) : password;
    rooms.put(r.id, r);
    return r;
  }

  /** Unknown game types fail with no text; a closed type or an unfinished game is answered. */
  private JSONObject refuseType(User u, int type) {
    if (type < 1 || type > 4) {
      throw new Fail("");
    }
    if (closedTypes.containsKey(type)) {
      return entryError(3, closedTypes.get(type), 0);
    }
    return reconnect(u, null);
  }

  private Object matchRoom(Map<String, String> p) {
    User u = user(p);
    int type = i(p, "game_type");
    JSONObject refused = refuseType(u, type);
    if (refused != null) {
      return refused;
    }
    Room cur = rooms.get(u.roomId);
    if (cur != null && cur.gameType == type && cur.status < 2) {
      return roomData(cur, u);
    }
    for (Room r : rooms.values()) {
      if (r.gameType == type && r.isSetPassword == 0 && r.status < 2 && r.freeSeat() > 0) {
        place(u, r);
        return roomData(r, u);
      }
    }
    Room r = newRoom(u, type, "");
    place(u, r);
    return roomData(r, u);
  }

  private Object joinRoom(Map<String, String> p) {
    User u = user(p);
    Room r = rooms.get(i(p, "room_id"));
    if (r == null) {
      return entryError(1, "房间不存在", i(p, "room_id"));
    }
    JSONObject back = reconnect(u, r);
    if (back != null) {
      return back;
    }
    if (r.offline.remove(u.user_id)) {
      push(r, 52, obj("seat_number", r.seatOf(u.user_id)));
    } else if (!r.has(u.user_id)) {
      if (r.isSetPassword == 1 && !r.password.equals(s(p, "password"))) {
        return entryError(2, s(p, "password").isEmpty() ? "请输入房间密码" : "房间密码错误", r.id);
      }
      place(u, r);
    }
    return roomData(r, u);
  }

  /** Seats the user if a seat is free and no game runs, else makes them a visitor. */
  private void place(User u, Room r) {
    Room old = rooms.get(u.roomId);
    if (old != null && old != r) {
      leave(u, old);
    }
    int seat = r.status == 3 ? 0 : r.freeSeat();
    if (seat > 0) {
      r.seats[seat - 1] = u.user_id;
    } else {
      r.visitors.add(u.user_id);
    }
    u.roomId = r.id;
    push(r, 7, obj(), "is_seated", seat > 0 ? 1 : 0, "user_id", u.user_id,
        "seat_number", seat > 0 ? seat : 100, "message", chat(u.nickname + " 进入了房间", 0, u, seat));
  }

  private void leave(User u, Room r) {
    int seat = r.seatOf(u.user_id);
    if (r.status == 3 && seat > 0) {
      // A player leaving a running game keeps the seat and may come back (reconnect).
      r.offline.add(u.user_id);
      push(r, 53, obj("seat_number", seat));
      return;
    }
    r.remove(u.user_id);
    u.roomId = 0;
    if (r.seatedCount() == 0 && r.visitors.isEmpty()) {
      rooms.remove(r.id);
      return;
    }
    if (r.ownerId == u.user_id) {
      r.ownerId = r.seatedCount() > 0 ? r.seats[nextTaken(r)] : r.visitors.get(0);
    }
    seatsChanged(r);
    push(r, 3, obj(), "is_seated", seat > 0 ? 1 : 0, "user_id", u.user_id);
  }

  private static int nextTaken(Room r) {
    for (int k = 0; k < r.seats.length; k++) {
      if (r.seats[k] != 0) {
        return k;
      }
    }
    return 0;
  }

  /** A ready phase needs every seat taken; losing one goes back to waiting. */
  private static void seatsChanged(Room r) {
    if (r.status == 2 && r.freeSeat() > 0) {
      r.status = 0;
      r.ready.clear();
    }
  }

  private Room member(Map<String, String> p, User u) {
    Room r = room(p);
    if (!r.has(u.user_id)) {
      throw new Fail("您不在该房间中");
    }
    return r;
  }

  private Room owned(Map<String, String> p, User u) {
    Room r = member(p, u);
    if (r.ownerId != u.user_id) {
      throw new Fail("只有房主可以操作");
    }
    return r;
  }

  private Object roomUserData(Map<String, String> p) {
    User u = user(p);
    Room r = rooms.get(i(p, "room_id"));
    if (r == null || !r.has(u.user_id)) {
      return entryError(2, "您已不在该房间中", i(p, "room_id"));
    }
    return roomData(r, u);
  }

  private Object leaveRoom(Map<String, String> p) {
    User u = user(p);
    Room r = rooms.get(i(p, "room_id"));
    if (r != null && r.has(u.user_id)) {
      leave(u, r);
    }
    return obj();
  }

  /** holdseat (message 4) and changeseatRedis (message 1): type 0 = taken (its user), 1 = seated. */
  private Object takeSeat(Map<String, String> p, int seat, int op) {
    User u = user(p);
    Room r = member(p, u);
    if (seat < 1 || seat > r.seats.length) {
      throw new Fail("没有这个座位");
    }
    if (r.status == 3) {
      throw new Fail("游戏已经开始");
    }
    int taken = r.seats[seat - 1];
    if (taken != 0) {
      return obj("type", 0, "userinfo", bean(r, taken));
    }
    int old = r.seatOf(u.user_id);
    if (old > 0) {
      r.seats[old - 1] = 0;
      r.ready.remove(u.user_id);
    }
    r.visitors.remove((Integer) u.user_id);
    r.seats[seat - 1] = u.user_id;
    push(r, op, obj("seat_number", seat), "user_id", u.user_id, "seat_number", seat, "is_seated", 1);
    return obj("type", 1, "userinfo", bean(r, u.user_id), "roomdata", lists(obj(), r));
  }

  private Object leaveSeat(Map<String, String> p) {
    User u = user(p);
    Room r = member(p, u);
    int seat = r.seatOf(u.user_id);
    if (seat == 0) {
      throw new Fail("您不在座位上");
    }
    if (r.status == 3) {
      throw new Fail("游戏中不能离开座位");
    }
    r.remove(u.user_id);
    r.visitors.add(u.user_id);
    if (r.ownerId == u.user_id && r.seatedCount() > 0) {
      r.ownerId = r.seats[nextTaken(r)];
    }
    seatsChanged(r);
    push(r, 2, obj("seat_number", seat), "user_id", u.user_id, "seat_number", seat);
    return obj("roomdata", lists(obj(), r));
  }

  private Object kick(Map<String, String> p) {
    User owner = user(p);
    Room r = owned(p, owner);
    User target = user(p, "target_user_id");
    if (!r.has(target.user_id) || target == owner) {
      throw new Fail("该玩家不在房间中");
    }
    if (r.status == 3) {
      throw new Fail("游戏中不能踢人");
    }
    int seat = r.seatOf(target.user_id);
    r.remove(target.user_id);
    target.roomId = 0;
    seatsChanged(r);
    push(r, 104, obj("user_id", target.user_id), "seat_number", seat > 0 ? seat : 100,
        "user_id", target.user_id, "is_seated", seat > 0 ? 1 : 0);
    return obj();
  }

  /** is_setpassword 0 opens the room to matching, 1 locks it (message 31). */
  private Object updateRoomInfo(Map<String, String> p) {
    Room r = owned(p, user(p));
    r.isSetPassword = i(p, "is_setpassword") == 0 ? 0 : 1;
    if (!s(p, "password").isEmpty()) {
      r.password = s(p, "password");
    }
    if (r.status < 2) {
      r.status = r.isSetPassword == 0 ? 1 : 0;
    }
    push(r, 31, obj("match_type", r.isSetPassword == 0 ? 1 : 0));
    return obj("is_setpassword", r.isSetPassword, "password", r.password);
  }

  private Object beginReady(Map<String, String> p) {
    User u = user(p);
    Room r = owned(p, u);
    if (r.status >= 2) {
      throw new Fail("已经开始准备");
    }
    if (r.freeSeat() > 0) {
      throw new Fail("人数未满，不能开始");
    }
    r.status = 2;
    r.ready.clear();
    r.ready.add(u.user_id);
    push(r, 32, readyInfo(r, u, 1));
    return obj("room_status", r.status);
  }

  private Object userReady(Map<String, String> p) {
    User u = user(p);
    Room r = member(p, u);
    if (r.seatOf(u.user_id) == 0) {
      throw new Fail("您不在座位上");
    }
    if (r.status != 2) {
      throw new Fail("房主还没有开始准备");
    }
    int ready = i(p, "is_ready") == 1 || r.ownerId == u.user_id ? 1 : 0;
    if (ready == 1) {
      r.ready.add(u.user_id);
    } else {
      r.ready.remove(u.user_id);
    }
    push(r, 8, readyInfo(r, u, ready));
    return obj("room_status", r.status, "is_ready", ready);
  }

  private static JSONObject readyInfo(Room r, User u, int ready) {
    return obj("user_id", u.user_id, "is_ready", ready, "ready_num", r.ready.size(),
        "all_num", r.seats.length);
  }

  private JSONObject roomData(Room r, User viewer) {
    int seat = r.seatOf(viewer.user_id);
    Integer role = r.status == 3 ? r.roles.get(viewer.user_id) : null;
    JSONObject o = obj("errCode", 0, "errMsg", "", "reconnectStatus", 0, "room_id", r.id,
        "game_type", r.gameType, "game_id", r.gameId, "room_status", r.status,
        "isOpencamera", r.isOpenCamera, "is_setpassword", r.isSetPassword, "password", r.password,
        "channel_key", "", "seat_number", seat > 0 ? seat : 100, "role_id", role == null ? 0 : role,
        "campaign_list", new ArrayList<>(r.campaign));
    if (r.status == 3 && seat > 0 && r.lastMessage != null) {
      JSONObject info = (JSONObject) r.lastMessage.clone();
      long gone = System.currentTimeMillis() / 1000 - info.getLongValue("send_time");
      info.put("second", Math.max(0, info.getIntValue("second") - gone));
      o.put("reconnect_info", info);
    }
    return lists(o, r);
  }

  private JSONObject lists(JSONObject o, Room r) {
    List<Integer> seated = new ArrayList<>();
    for (int id : r.seats) {
      if (id != 0) {
        seated.add(id);
      }
    }
    o.put("UserList", beans(r, seated));
    o.put("VistorList", beans(r, r.visitors));
    return o;
  }

  private List<JSONObject> beans(Room r, List<Integer> ids) {
    List<JSONObject> list = new ArrayList<>();
    for (int id : ids) {
      list.add(bean(r, id));
    }
    return list;
  }

  /** A RoomData.UserListBean; each seat carries the role message 12 dealt it, the screens decide what to show. */
  private JSONObject bean(Room r, int userId) {
    User u = users.get(userId);
    JSONObject b = u.json();
    int seat = r.seatOf(userId);
    Integer role = r.roles.get(userId);
    b.put("seat_number", seat > 0 ? seat : 100);
    b.put("is_owner", r.ownerId == userId ? 1 : 0);
    b.put("is_ready", r.ready.contains(userId) ? 1 : 0);
    b.put("is_campaign", seat > 0 && r.campaign.contains(seat) ? 1 : 0);
    b.put("is_sheriff", seat > 0 && seat == r.sheriffSeat ? 1 : 0);
    b.put("die_type", r.dead.getOrDefault(userId, 0));
    b.put("is_check", r.checked.contains(userId));
    b.put("is_win", 0);
    b.put("role_id", role == null ? 0 : role);
    b.put("is_online", r.offline.contains(userId) ? 0 : 1);
    b.put("extra_time_card_count", u.bag.getOrDefault(TIME_CARD, 0));
    return b;
  }

  private static JSONObject chat(String text, int msgType, User u, int seat) {
    return obj("message", text, "msg_type", msgType, "sender_type", 0, "special_type", 0,
        "user_id", u == null ? 0 : u.user_id, "nickname", u == null ? "" : u.nickname,
        "avatar", u == null ? "" : u.avatar, "seatNumber", seat);
  }

  // ---- IM pushes

  /** A room message of the server's own (seats, ready, kick...): data plus top-level fields. */
  private void push(Room r, int op, JSONObject data, Object... top) {
    JSONObject m = obj("operate_type", op, "game_step", r.gameStep, "data", data);
    for (int k = 0; k < top.length; k += 2) {
      m.put((String) top[k], top[k + 1]);
    }
    send(r, m);
  }

  private static void send(Room r, JSONObject message) {
    ImHub.pushToRoom(String.valueOf(r.id), SYSTEM_SENDER, TextMessage.obtain(message.toJSONString()));
  }

  /** Keeps what the server must know of a pushed game message. */
  private void observe(Room r, JSONObject m) {
    int op = m.getIntValue("operate_type");
    JSONObject d = m.get("data") instanceof JSONObject ? m.getJSONObject("data") : new JSONObject();
    if (d.containsKey("game_step") || m.containsKey("game_step")) {
      r.gameStep = d.containsKey("game_step") ? d.getIntValue("game_step") : m.getIntValue("game_step");
    }
    if (op == 56 || op == 12) {
      if (r.status != 3) {
        r.status = 3;
        r.startedAt = System.currentTimeMillis();
        r.ready.clear();
        r.roles.clear();
        r.seized.clear();
        r.campaign.clear();
        r.actions.clear();
        r.replay = new JSONArray();
      }
      if (d.getIntValue("game_id") > 0) {
        r.gameId = d.getIntValue("game_id");
      } else {
        d.put("game_id", r.gameId);
      }
      if (op == 56 && d.getJSONArray("roleCardList") != null) {
        r.roleCards = d.getJSONArray("roleCardList");
      }
      JSONArray list = d.getJSONArray("userList");
      for (int k = 0; op == 12 && list != null && k < list.size(); k++) {
        r.roles.put(list.getJSONObject(k).getIntValue("user_id"), list.getJSONObject(k).getIntValue("role_id"));
      }
    } else if (op == 15 || op == 26 || op == 27 || op == 39) {
      r.speakerSeat = d.getIntValue("now_seat");
      r.speakSecond = d.getIntValue("second");
      r.speakAt = System.currentTimeMillis();
    } else if (op == 34 && d.getJSONArray("campaign_list") != null) {
      r.campaign.clear();
      r.campaign.addAll(d.getJSONArray("campaign_list").toJavaList(Integer.class));
    } else if (op == 17 && d.getIntValue("die_type") == 2) {
      for (int id : d.getJSONArray("die_id").toJavaList(Integer.class)) {
        r.dead.put(id, r.roles.getOrDefault(id, 0) == 5 ? 4 : 1);
      }
    } else if (op == 18 && d.getIntValue("die_type") == 2 || op == 45 && d.getIntValue("die_id") != 0) {
      r.dead.put(d.getIntValue("die_id"), 1);
    } else if (op == 23) {
      r.dead.put(d.getIntValue("user_id"), 2);
    } else if (op == 36 && d.getIntValue("campaign_type") == 1 || op == 50) {
      // Elected (36), handed on (50, type 1) or torn up (50, type 2).
      r.sheriffSeat = d.getIntValue("campaign_type") == 1 ? d.getIntValue("now_seat") : 0;
    } else if (op == 20) {
      if (m.get("message") == null) {
        m.put("message", chat("游戏结束", 5, null, 0));
      }
      gameOver(r, d);
      return;
    }
    if (r.status == 3) {
      m.put("send_time", System.currentTimeMillis() / 1000);
      r.lastMessage = m;
      JSONObject said = m.getJSONObject("message");
      String text = said != null && said.getString("message") != null ? said.getString("message") : m.getString("middle_message");
      if (text != null && !text.isEmpty()) {
        // A line carries its sender's role; the server's own lines are the judge's (100).
        Integer role = said == null ? null : r.roles.get(said.getIntValue("user_id"));
        r.replay.add(obj("game_step", r.gameStep, "message", text,
            "message_type", said == null ? 5 : said.getIntValue("msg_type"), "role_id", role == null ? 100 : role));
      }
    }
  }

  /** Records the finished game and counts it for its players; the room waits for the next one. */
  private void gameOver(Room r, JSONObject d) {
    JSONArray result = d.getJSONArray("userlist") == null ? new JSONArray() : d.getJSONArray("userlist");
    long now = System.currentTimeMillis();
    List<JSONObject> players = new ArrayList<>();
    for (int seat = 1; seat <= r.seats.length; seat++) {
      User u = users.get(r.seats[seat - 1]);
      if (u == null) {
        continue;
      }
      int win = 0;
      Integer role = r.roles.get(u.user_id);
      for (int k = 0; k < result.size(); k++) {
        if (result.getJSONObject(k).getIntValue("user_id") == u.user_id) {
          win = result.getJSONObject(k).getIntValue("is_win");
          role = role != null ? role : result.getJSONObject(k).getInteger("role_id");
        }
      }
      if (d.getIntValue("winner") != 0) {
        u.play_number++;
        u.win_number += win == 1 ? 1 : 0;
      }
      players.add(obj("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar,
          "seat_number", seat, "role_id", role == null ? 0 : role, "is_win", win,
          "is_alive", r.dead.containsKey(u.user_id) ? 0 : 1, "is_online", r.offline.contains(u.user_id) ? 0 : 1));
    }
    games.add(obj("game_id", r.gameId, "room_id", r.id, "game_type", r.gameType,
        "winner", d.getIntValue("winner"), "begin_time", date(r.startedAt), "start_data", date(r.startedAt),
        "time_span", Math.max(1, (now - r.startedAt) / 60000) + "分钟", "userList", players,
        "actionList", r.replay));
    for (int id : new ArrayList<>(r.offline)) {
      r.remove(id);
      users.get(id).roomId = 0;
    }
    r.status = 0;
    r.gameId = nextGameId++;
    r.ready.clear();
    r.campaign.clear();
    r.roles.clear();
    r.dead.clear();
    r.checked.clear();
    r.sheriffSeat = 0;
    r.seized.clear();
    r.roleCards = new JSONArray();
    r.lastMessage = null;
    r.speakerSeat = 0;
  }

  // ---- in game: the clients' requests are recorded; the rules are not played here

  private Room inGame(String path, Map<String, String> p) {
    int gameId = i(p, "game_id");
    Room r = rooms.get(i(p, "room_id"));
    for (Room x : rooms.values()) {
      r = r == null && x.gameId == gameId ? x : r;
    }
    if (r == null || r.status != 3 || r.gameId != gameId) {
      throw new Fail("游戏已经结束");
    }
    if (p.containsKey("user_id") && r.seatOf(i(p, "user_id")) == 0) {
      throw new Fail("您不在本局游戏中");
    }
    r.actions.add(obj("path", path, "params", p));
    return r;
  }

  /** Buys a role card of the pushed card list (56): resultStatus 1 taken, 2 refused. */
  private Object seizeRole(Room r, Map<String, String> p) {
    User u = user(p);
    int id = i(p, "commodity_id");
    JSONObject card = null;
    for (int k = 0; k < r.roleCards.size(); k++) {
      card = r.roleCards.getJSONObject(k).getIntValue("commodity_id") == id ? r.roleCards.getJSONObject(k) : card;
    }
    int price = card == null ? 0 : card.getIntValue("payment_amount");
    boolean ok = card != null && !r.seized.containsKey(id) && !r.seized.containsValue(u.user_id)
        && u.score >= price;
    if (ok) {
      u.score -= price;
      r.seized.put(id, u.user_id);
    }
    return obj("resultStatus", ok ? 1 : 2, "roleCardId", ok ? id : 0, "commodity_id", id,
        "balanceScore", u.score);
  }

  /** The speaker spends a time card: EXTRA_SECONDS more than is left of the turn (message 60). */
  private Object extraTime(Room r, Map<String, String> p) {
    User u = user(p);
    int cards = u.bag.getOrDefault(TIME_CARD, 0);
    if (r.speakerSeat == 0 || r.speakerSeat != r.seatOf(u.user_id)) {
      throw new Fail("发言时才能使用加时卡");
    }
    if (cards == 0) {
      throw new Fail("没有加时卡了");
    }
    u.bag.put(TIME_CARD, cards - 1);
    long left = r.speakSecond - (System.currentTimeMillis() - r.speakAt) / 1000;
    r.speakSecond = (int) Math.max(0, left) + EXTRA_SECONDS;
    r.speakAt = System.currentTimeMillis();
    push(r, 60, obj(), "targe_user_id", u.user_id, "second", r.speakSecond, "user_id", u.user_id);
    return obj("balanceScore", u.score, "second", r.speakSecond, "extraTimeCard", cards - 1,
        "targe_user_id", u.user_id);
  }

  private Object appreciate(Map<String, String> p) {
    User u = user(p);
    User target = user(p, "target_user_id");
    if (u == target || !likes.add(u.user_id + ":" + target.user_id + ":" + s(p, "room_id"))) {
      throw new Fail("已经点过赞了");
    }
    target.fabulous++;
    Room r = rooms.get(i(p, "room_id"));
    if (r != null) {
      push(r, 103, obj("target_user_id", target.user_id),
          "message", chat(u.nickname + " 给你点了赞", 5, u, r.seatOf(u.user_id)));
    }
    return obj("fabulous", target.fabulous);
  }

  // ---- friends

  private Object applyFriend(Map<String, String> p) {
    User u = user(p);
    User target = user(p, "target_user_id");
    if (u == target || areFriends(u.user_id, target.user_id)) {
      throw new Fail(u == target ? "不能添加自己为好友" : "你们已经是好友了");
    }
    boolean pending = false;
    for (int[] a : applies) {
      pending |= a[0] == u.user_id && a[1] == target.user_id;
    }
    if (!pending) {
      applies.add(new int[] {u.user_id, target.user_id, (int) (System.currentTimeMillis() / 1000)});
    }
    TextMessage notice = TextMessage.obtain(u.nickname + " 请求添加您为好友");
    notice.setExtra(obj("operate_type", 101, "data",
        obj("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar)).toJSONString());
    ImHub.pushToUser(String.valueOf(target.user_id), Conversation.ConversationType.SYSTEM, FRIEND_SENDER, notice);
    return obj();
  }

  /** feedback 1 accepts the request target_user_id sent to user_id; any other value refuses it. */
  private Object applyFeedback(Map<String, String> p) {
    User u = user(p);
    User from = user(p, "target_user_id");
    boolean found = false;
    for (int k = applies.size() - 1; k >= 0; k--) {
      if (applies.get(k)[0] == from.user_id && applies.get(k)[1] == u.user_id) {
        applies.remove(k);
        found = true;
      }
    }
    if (!found) {
      throw new Fail("没有这条好友请求");
    }
    if (i(p, "feedback") == 1) {
      friendships.add(pair(u.user_id, from.user_id));
      applies.removeIf(a -> a[0] == u.user_id && a[1] == from.user_id);
    }
    return obj();
  }

  /** A FriendItem of target as seen by u (relationship 1 = friends). */
  private JSONObject friendItem(User u, User target) {
    return obj("userId", u.user_id, "targetUserId", target.user_id, "nickname", target.nickname,
        "avatar", target.avatar, "sex", target.sex, "relationship", areFriends(u.user_id, target.user_id) ? 1 : 0,
        "status", target.imToken == null ? 0 : 1, "roomId", target.roomId, "createTime", 0);
  }

  private Object queryFriends(Map<String, String> p) {
    User u = user(p);
    List<JSONObject> list = new ArrayList<>();
    for (String f : new TreeSet<>(friendships)) {
      String[] ab = f.split(":");
      int other = Integer.parseInt(ab[0]) == u.user_id ? Integer.parseInt(ab[1])
          : Integer.parseInt(ab[1]) == u.user_id ? Integer.parseInt(ab[0]) : 0;
      if (other != 0) {
        list.add(friendItem(u, users.get(other)));
      }
    }
    return obj("friendList", page(list, i(p, "page"), 20), "applyFriendList", new ArrayList<>());
  }

  private Object queryNewFriends(Map<String, String> p) {
    User u = user(p);
    List<JSONObject> list = new ArrayList<>();
    for (int[] a : applies) {
      if (a[1] == u.user_id) {
        JSONObject item = friendItem(u, users.get(a[0]));
        item.put("createTime", a[2]);
        list.add(item);
      }
    }
    return obj("applyFriendList", page(list, i(p, "page"), 20), "friendList", new ArrayList<>());
  }

  private static <T> List<T> page(List<T> all, int page, int size) {
    int from = Math.max(0, page - 1) * size;
    return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
  }

  // ---- shop, bag, tasks

  private static Object[] mallItem(int id) {
    for (Object[] m : MALL) {
      if ((Integer) m[0] == id) {
        return m;
      }
    }
    return null;
  }

  /** The mall (owned = false) or the user's bag (owned = true) as MallProp items. */
  private static List<JSONObject> mall(User u, boolean owned) {
    List<JSONObject> list = new ArrayList<>();
    for (Object[] m : MALL) {
      int count = u.bag.getOrDefault((Integer) m[0], 0);
      if (!owned || count > 0) {
        list.add(obj("commodity_id", m[0], "commodity_name", m[1], "payment_amount", m[2], "remark", m[3],
            "commodity_type", 1, "gameType", 0, "payment_type", 1, "status", 1, "picture", "",
            "commodity_amount", count));
      }
    }
    return list;
  }

  private Object buy(Map<String, String> p) {
    User u = user(p);
    Object[] item = mallItem(i(p, "commodity_id"));
    int amount = i(p, "commodity_amount");
    if (item == null || amount < 1) {
      throw new Fail("没有这件商品");
    }
    int cost = (Integer) item[2] * amount;
    if (cost > u.score) {
      throw new Fail("金币不足");
    }
    u.score -= cost;
    u.bag.put((Integer) item[0], u.bag.getOrDefault((Integer) item[0], 0) + amount);
    return obj("balanceGold", u.score, "balanceDiamonds", 0, "message", "购买成功");
  }

  /** status 1 reward taken, 2 not done yet, 3 reward ready. */
  private static List<JSONObject> tasks(User u) {
    List<JSONObject> list = new ArrayList<>();
    for (Object[] t : TASKS) {
      int target = (Integer) t[2];
      int progress = Math.min(target, (Boolean) t[3] ? u.win_number : u.play_number);
      int status = u.claimedTasks.contains((Integer) t[0]) ? 1 : progress >= target ? 3 : 2;
      list.add(obj("task_id", t[0], "task_name", t[1], "task_desc", "", "task_progress", target,
          "current_progress", progress, "status", status, "score", t[4], "experience", t[5],
          "commodityId", t[6], "commodityAmount", t[7], "task_style", 1, "task_icon", "",
          "headerId", list.isEmpty() ? 1 : 0));
    }
    return list;
  }

  private Object taskReward(Map<String, String> p) {
    User u = user(p);
    JSONObject task = null;
    for (JSONObject t : tasks(u)) {
      task = t.getIntValue("task_id") == i(p, "task_id") ? t : task;
    }
    if (task == null || task.getIntValue("status") != 3) {
      throw new Fail(task == null ? "没有这个任务" : "任务还不能领取奖励");
    }
    u.claimedTasks.add(task.getIntValue("task_id"));
    u.score += task.getIntValue("score");
    boolean up = u.gain(task.getIntValue("experience"));
    int item = task.getIntValue("commodityId");
    if (item != 0) {
      u.bag.put(item, u.bag.getOrDefault(item, 0) + task.getIntValue("commodityAmount"));
    }
    JSONObject reward = obj("user_id", u.user_id, "level", u.level, "experience", task.get("experience"),
        "score", task.get("score"), "levelUp", up, "taskRewardPicture", "", "commodityId", item,
        "commodityAmount", task.get("commodityAmount"));
    return obj("score", u.score, "rewardInfo", reward.toJSONString());
  }

  // ---- records

  private JSONObject game(int gameId) {
    for (JSONObject g : games) {
      if (g.getIntValue("game_id") == gameId) {
        return g;
      }
    }
    return null;
  }

  /** The user's entry in a game record, or null if the user did not play it. */
  private static JSONObject player(JSONObject game, int userId) {
    for (Object o : game.getJSONArray("userList")) {
      if (((JSONObject) o).getIntValue("user_id") == userId) {
        return (JSONObject) o;
      }
    }
    return null;
  }

  /** grade_type is the game type (1 six, 2 nine, 3 twelve of either kind). */
  private static boolean ofGrade(int gameType, int grade) {
    return grade == 0 || gameType == grade || grade == 3 && gameType == 4;
  }

  private Object playedGames(Map<String, String> p) {
    int userId = user(p).user_id;
    List<JSONObject> list = new ArrayList<>();
    for (JSONObject g : games) {
      JSONObject me = player(g, userId);
      if (me != null && ofGrade(g.getIntValue("game_type"), i(p, "grade_type"))) {
        list.add(obj("game_id", g.get("game_id"), "room_id", g.get("room_id"), "game_type", g.get("game_type"),
            "start_data", g.get("start_data"), "begin_time", g.get("begin_time"), "time_span", g.get("time_span"),
            "role_id", me.get("role_id"), "is_win", me.get("is_win")));
      }
    }
    Collections.reverse(list);
    int page = Math.max(1, i(p, "page"));
    return obj("gamelist", page(list, page, PAGE), "is_final", page * PAGE >= list.size() ? 1 : 0);
  }

  private Object roleStatistics(Map<String, String> p) {
    int userId = user(p).user_id;
    Map<Integer, int[]> byRole = new TreeMap<>();
    for (JSONObject g : games) {
      JSONObject me = player(g, userId);
      if (me != null && g.getIntValue("winner") != 0) {
        int[] c = byRole.computeIfAbsent(me.getIntValue("role_id"), k -> new int[2]);
        c[0]++;
        c[1] += me.getIntValue("is_win");
      }
    }
    List<JSONObject> list = new ArrayList<>();
    for (Map.Entry<Integer, int[]> e : byRole.entrySet()) {
      int[] c = e.getValue();
      list.add(obj("roleId", e.getKey(), "count", c[0], "winCount", c[1], "winProbability", c[1] * 100 / c[0] + "%"));
    }
    return obj("record_Statistics", list);
  }

  /** Running games of one game type, for spectators. */
  private Object watchList(Map<String, String> p) {
    List<JSONObject> list = new ArrayList<>();
    for (Room r : rooms.values()) {
      if (r.status == 3 && ofGrade(r.gameType, i(p, "grade_type"))) {
        list.add(obj("room_id", r.id, "room_type", seatCount(r.gameType) + "人局", "vistor_count", r.visitors.size(),
            "minute", (System.currentTimeMillis() - r.startedAt) / 60000, "avatar", users.get(r.ownerId).avatar,
            "password", r.password, "is_setpassword", r.isSetPassword));
      }
    }
    int page = Math.max(1, i(p, "page"));
    return obj("watchgamelist", page(list, page, PAGE), "is_final", page * PAGE >= list.size() ? 1 : 0);
  }
}
