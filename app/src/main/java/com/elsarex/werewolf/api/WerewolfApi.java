/*
 * Wraps each server action as a static method that fills a string map of form fields and sends it
 * through a new ApiRequest at a fixed path. Most calls read the stored user id and profile values
 * from AppPreferences at call time, so the request reflects whatever is stored at that moment.
 * Numbers become strings by prefixing an empty string, so 7 is sent as "7". Results arrive
 * asynchronously through the given ApiCallback, which receives the path as its endpoint. Calls
 * that use withContext cast the callback to Context, so that callback must also be an activity.
 */
package com.elsarex.werewolf.api;

import android.content.Context;
import android.text.TextUtils;

import com.elsarex.werewolf.model.GameOperateUpload;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class WerewolfApi {

  /**
   * Uses the same path as loadUserInfo. The only difference is that the id comes from
   * AppPreferences instead of an argument.
   */
  public static void loadSelfInfo(ApiCallback callback) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("home/getuserinfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Queries any user by id through home/getuserinfo; for example, userId 42 is sent as user_id
   * "42".
   */
  public static void loadUserInfo(ApiCallback callback, int userId) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("user_id", "" + userId);

    ApiRequest apiRequest = new ApiRequest("home/getuserinfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user, the game, and toSeatNumber under the key seat_number.
   */
  public static void passMike(ApiCallback callback, int gameId, int toSeatNumber) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + gameId);
    params.put("seat_number", "" + toSeatNumber);

    ApiRequest apiRequest = new ApiRequest("game/passmike", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the room settings together with a snapshot of the stored profile: name, gender, avatar,
   * location id, longitude, latitude, win and play counts, level and likes. isSetPassword and
   * isOpenCamera are sent as the integers given.
   */
  public static void createRoom(ApiCallback callback, int webGameType, int isSetPassword,
      int isOpenCamera) {
    Map<String, String> params = new HashMap<>();
    params.put("game_type", "" + webGameType);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("nickname", AppPreferences.getInstance().getUserName());
    params.put("sex", "" + AppPreferences.getInstance().getGender());
    params.put("avatar", AppPreferences.getInstance().getUserAvatar());
    params.put("location_id", AppPreferences.getInstance().getLocationId());
    params.put("ln", "" + AppPreferences.getInstance().getLongitude());
    params.put("la", "" + AppPreferences.getInstance().getLatitude());
    params.put("is_setpassword", "" + isSetPassword);
    params.put("win_number", "" + AppPreferences.getInstance().getWinCount());
    params.put("play_number", "" + AppPreferences.getInstance().getPlayCount());
    params.put("level", "" + AppPreferences.getInstance().getLevel());
    params.put("fabulous", "" + AppPreferences.getInstance().getLike());
    params.put("is_opencamera", "" + isOpenCamera);

    ApiRequest apiRequest = new ApiRequest("beforegame/creatRoomLogic", callback, params);
    apiRequest.execute();
  }

  /**
   * Posts to the same path as createRoom with the same fields plus password, so the two requests
   * differ only by that field.
   */
  public static void createRoomWithPassword(ApiCallback callback, int webGameType, int isSetPassword,
      String password, int isOpenCamera) {
    Map<String, String> params = new HashMap<>();
    params.put("game_type", "" + webGameType);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("is_setpassword", "" + isSetPassword);
    // The password is put unchanged. Unlike updateRoomInfo, this method keeps an empty password as
    // a field.
    params.put("password", password);
    params.put("nickname", AppPreferences.getInstance().getUserName());
    params.put("sex", "" + AppPreferences.getInstance().getGender());
    params.put("avatar", AppPreferences.getInstance().getUserAvatar());
    params.put("location_id", AppPreferences.getInstance().getLocationId());
    params.put("ln", "" + AppPreferences.getInstance().getLongitude());
    params.put("la", "" + AppPreferences.getInstance().getLatitude());
    params.put("win_number", "" + AppPreferences.getInstance().getWinCount());
    params.put("play_number", "" + AppPreferences.getInstance().getPlayCount());
    params.put("level", "" + AppPreferences.getInstance().getLevel());
    params.put("fabulous", "" + AppPreferences.getInstance().getLike());
    params.put("is_opencamera", "" + isOpenCamera);

    ApiRequest apiRequest = new ApiRequest("beforegame/creatRoomLogic", callback, params);
    apiRequest.execute();
  }

  /**
   * Here user_id carries the reported user and informants_id carries the stored user. Most other
   * calls do the reverse, with user_id as the stored user.
   */
  public static void reportUser(ApiCallback callback, int targetUserId, int reportType,
      String remarks, String roomID, int useRoomType) {

    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + targetUserId);
    params.put("report_type", "" + reportType);
    params.put("remarks", remarks);
    params.put("room_id", roomID);
    params.put("room_type", "" + useRoomType);
    params.put("informants_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("game/report", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user as user_id and the given player as target_user_id, scoped to roomId.
   */
  public static void appreciateUser(ApiCallback callback, int targetUserId, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", "" + targetUserId);
    params.put("room_id", roomId);

    ApiRequest apiRequest = new ApiRequest("game/appreciate", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends a friend request from the stored user to userId. It goes through execute alone, so no
   * progress dialog appears.
   */
  public static void applyFriend(ApiCallback callback, Context context, int userId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", "" + userId);

    ApiRequest apiRequest = new ApiRequest("home/applyFriends", callback, params);
    apiRequest.execute();
  }

  /**
   * Copies the room, game and target ids from the upload object. The value read from
   * getTarge_user_id is sent under the key target_user_id.
   */
  public static void userAction(ApiCallback callback, GameOperateUpload gameOperaUpload) {
    Map<String, String> params;
    params = new HashMap<>();
    params.put("room_id", gameOperaUpload.getRoom_id());
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + gameOperaUpload.getGame_id());
    params.put("target_user_id", "" + gameOperaUpload.getTarge_user_id());
    ApiRequest apiRequest = new ApiRequest("game/userActionImmediate", callback, params);
    apiRequest.execute();
  }

  /**
   * roomId must not be null, because equals is called on it. An empty id sends nothing, and the
   * callback is then never invoked.
   */
  public static void leaveRoom(ApiCallback callback, String roomId) {
    if (!roomId.equals("")) {
      Map<String, String> params = new HashMap<>();
      params.put("room_id", roomId);
      params.put("user_id", "" + AppPreferences.getInstance().getUserId());

      ApiRequest apiRequest = new ApiRequest("beforegame/leaveroom", callback, params);
      apiRequest.execute();
    }
  }

  /*
  user ready
   */
  public static void setReady(ApiCallback callback, String roomId, int isReady) {
    // Sends isReady as is_ready for the stored user in roomId; for example, 1 becomes "1".
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("is_ready", "" + isReady);

    ApiRequest apiRequest = new ApiRequest("beforegame/userready", callback, params);
    apiRequest.execute();
  }

  /**
   * This path begins with a slash, which buildUrl places right after its own slash. Callbacks that
   * compare endpoints must match "/beforegame/changeseatRedis" including the slash.
   */
  public static void changeSeat(ApiCallback callback, String roomId, int beforeSeat, int nowSeat) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("before_seat", "" + beforeSeat);
    params.put("now_seat", "" + nowSeat);

    ApiRequest apiRequest = new ApiRequest("/beforegame/changeseatRedis", callback, params);
    apiRequest.execute();
  }

  /**
   * No user_id is sent here: the room, game, order type and current seat are the only fields.
   */
  public static void chooseSpeakOrder(ApiCallback callback, String room_id, int game_id,
      int order_type,
      int now_seat) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", room_id);
    params.put("game_id", "" + game_id);
    params.put("order_type", "" + order_type);

    params.put("now_seat", "" + now_seat);

    ApiRequest apiRequest = new ApiRequest("game/choosespeakorder", callback, params);
    apiRequest.execute();
  }

  /**
   * A null or empty password is left out of the map, not sent as an empty field. is_setpassword is
   * always sent.
   */
  public static void updateRoomInfo(ApiCallback callback, String roomId, int isSetPassword,
      String password) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("is_setpassword", "" + isSetPassword);
    if (!TextUtils.isEmpty(password)) {
      params.put("password", password);
    }
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("beforegame/updateRoomInfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the same profile snapshot as matchRoom, plus the room and a password field.
   */
  public static void joinRoom(ApiCallback callback, String roomId, String password) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("nickname", AppPreferences.getInstance().getUserName());
    params.put("sex", "" + AppPreferences.getInstance().getGender());
    params.put("avatar", AppPreferences.getInstance().getUserAvatar());
    params.put("location_id", AppPreferences.getInstance().getLocationId());
    params.put("ln", "" + AppPreferences.getInstance().getLongitude());
    params.put("la", "" + AppPreferences.getInstance().getLatitude());
    params.put("win_number", "" + AppPreferences.getInstance().getWinCount());
    params.put("play_number", "" + AppPreferences.getInstance().getPlayCount());
    params.put("level", "" + AppPreferences.getInstance().getLevel());
    params.put("fabulous", "" + AppPreferences.getInstance().getLike());
    // A null or empty password becomes an empty string, so the password field is always present in
    // this request.
    if (TextUtils.isEmpty(password)) {
      params.put("password", "");
    } else {
      params.put("password", password);
    }

    ApiRequest apiRequest = new ApiRequest("beforegame/joinRoomLogic", callback, params);
    apiRequest.execute();
  }

  /**
   * type "1" shares the updateuserinfo path with updateLocation, which sends type "2". avatarPath
   * must be non-null, and an empty one leaves the avatar field out.
   */
  public static void updateUserInfo(ApiCallback callback, String nickname, String avatarPath,
      int gender) {
    Map<String, String> params = new HashMap<>();
    params.put("type", "1");
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("nickname", nickname);
    if (!avatarPath.equals("")) {
      params.put("avatar", avatarPath);
    }
    params.put("sex", "" + gender);
    ApiRequest apiRequest = new ApiRequest("updateuserinfo", callback, params);
    // The callback is cast to Context and used for the progress dialog, so it must be an
    // AppCompatActivity.
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * Adds device details. If getOsVersion returns "9", system_version is "Android 9". phone_model
   * joins the brand and model with " - ".
   */
  public static void sendFeedback(ApiCallback callback, String content, String imagePath,
      String netState) {
    Map<String, String> params = new HashMap<>();
    params.put("content", content);
    params.put("image_path", imagePath);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("system_version", "Android " + DeviceUtils.getOsVersion());
    params.put("network_state", netState);
    params.put("phone_model", DeviceUtils.getDeviceBrand() + " - " + DeviceUtils.getDeviceModel());
    ApiRequest apiRequest = new ApiRequest("home/feedback", callback, params);

    apiRequest.execute();
  }

  /**
   * Sends an empty map, so only the fields ApiRequest adds itself (t, aid, ver) are posted.
   */
  public static void loadBanner(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();

    ApiRequest apiRequest = new ApiRequest("home/getbannerlist", callback, params);

    apiRequest.execute();
  }

  /**
   * Sends the game type and the stored profile snapshot, with no room id.
   */
  public static void matchRoom(ApiCallback callback, int gameType) {
    Map<String, String> params = new HashMap<>();
    params.put("game_type", "" + gameType);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("nickname", AppPreferences.getInstance().getUserName());
    params.put("sex", "" + AppPreferences.getInstance().getGender());
    params.put("avatar", AppPreferences.getInstance().getUserAvatar());
    params.put("location_id", AppPreferences.getInstance().getLocationId());
    params.put("ln", "" + AppPreferences.getInstance().getLongitude());
    params.put("la", "" + AppPreferences.getInstance().getLatitude());
    params.put("win_number", "" + AppPreferences.getInstance().getWinCount());
    params.put("play_number", "" + AppPreferences.getInstance().getPlayCount());
    params.put("level", "" + AppPreferences.getInstance().getLevel());
    params.put("fabulous", "" + AppPreferences.getInstance().getLike());

    ApiRequest apiRequest = new ApiRequest("beforegame/matchroom", callback, params);
    apiRequest.execute();
  }

  /**
   * Posts only user_id, taken from the userId argument rather than from AppPreferences.
   */
  public static void recordStatistics(ApiCallback callback, int userId, int delayTime) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + userId);

    ApiRequest apiRequest = new ApiRequest("home/recordStatistics", callback, params);

    apiRequest.execute();
  }

  /**
   * Lists a user's games by gradeType and page; for example, page 2 is sent as "2".
   */
  public static void queryPlayGames(ApiCallback callback, int userId, int gradeType, int page) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + userId);
    params.put("grade_type", "" + gradeType);
    params.put("page", "" + page);

    ApiRequest apiRequest = new ApiRequest("home/playgamelist", callback, params);

    apiRequest.execute();
  }

  /**
   * Sends the stored user as user_id and the player to remove as target_user_id, for roomId.
   */
  public static void kickFromRoom(ApiCallback callback, int targetUserId, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", "" + targetUserId);
    params.put("room_id", roomId);

    ApiRequest apiRequest = new ApiRequest("beforegame/kickRoom", callback, params);

    apiRequest.execute();
  }

  /**
   * Builds the same four fields as userAction from the upload object, but posts them to
   * game/userAntidote.
   */
  public static void useAntidote(ApiCallback callback, GameOperateUpload gameOperaUpload) {
    Map<String, String> params;
    params = new HashMap<>();
    params.put("room_id", gameOperaUpload.getRoom_id());
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + gameOperaUpload.getGame_id());
    params.put("target_user_id", "" + gameOperaUpload.getTarge_user_id());
    ApiRequest apiRequest = new ApiRequest("game/userAntidote", callback, params);
    apiRequest.execute();
  }

  /**
   * Requests room data for roomId on behalf of the stored user.
   */
  public static void loadRoomUserData(ApiCallback callback, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("beforegame/getUserData", callback, params);
    apiRequest.execute();
  }

  /*
  seat operate
   */
  public static void holdSeat(ApiCallback callback, String roomId, int seatNumber) {
    // Sends the seat number to take in roomId for the stored user.
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("seat_number", "" + seatNumber);

    ApiRequest apiRequest = new ApiRequest("beforegame/holdseat", callback, params);
    apiRequest.execute();
  }

  /*
  竞选警长
   */
  public static void campaign(ApiCallback callback, String room_id, int game_id, int click_type) {
    // The stored user id goes out twice: as user_id and under the key targe_user_id. click_type is
    // sent as given.
    Map<String, String> params = new HashMap<>();
    params.put("room_id", room_id);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + game_id);
    params.put("targe_user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("click_type", "" + click_type);

    ApiRequest apiRequest = new ApiRequest("game/usercampaign", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the account and password with the stored location id. withContext casts the callback to
   * Context, so it must be an AppCompatActivity.
   */
  public static void login(ApiCallback callback, String account, String password) {
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("password", password);
    params.put("location_id", AppPreferences.getInstance().getLocationId());

    ApiRequest apiRequest = new ApiRequest("login", callback, params);
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * commodity_id arrives here as a string, while buyCommodity takes it as an int.
   */
  public static void seizeRole(ApiCallback callback, String commodity_id, String room_id,
      int game_id) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("commodity_id", commodity_id);
    params.put("room_id", room_id);
    params.put("game_id", "" + game_id);

    ApiRequest apiRequest = new ApiRequest("game/seizeRole", callback, params);
    apiRequest.execute();
  }

  /**
   * Posts to regist with the phone, password, captcha and stored location id. Like login, it shows
   * a dialog through the callback cast to Context.
   */
  public static void register(ApiCallback callback, String phone, String password, String captcha) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("password", password);
    params.put("captcha", captcha);
    params.put("location_id", AppPreferences.getInstance().getLocationId());

    ApiRequest apiRequest = new ApiRequest("regist", callback, params);
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * Only the stored user id is sent. The result reaches onSuccess as the data string.
   */
  public static void generateToken(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("generateToken", callback, params);
    apiRequest.execute();
  }

  /**
   * Pages through the stored user's friends, sending page as given.
   */
  public static void queryFriends(ApiCallback callback, int page) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("page", "" + page);

    ApiRequest apiRequest = new ApiRequest("home/queryFriends", callback, params);
    apiRequest.execute();
  }

  /**
   * Answers the request from userId with the feedback code as given, on behalf of the stored user.
   */
  public static void applyFriendFeedback(ApiCallback callback, int userId, int feedback) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", "" + userId);
    params.put("feedback", "" + feedback);

    ApiRequest apiRequest = new ApiRequest("home/applyFriendsFeedback", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user, the game, the interrupt type and the seat. No room id is included.
   */
  public static void reportInterrupt(ApiCallback callback, int game_id, int interrupt_type,
      int seatNumber) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + game_id);
    params.put("interrupt_type", "" + interrupt_type);
    params.put("seat_number", "" + seatNumber);

    ApiRequest apiRequest = new ApiRequest("game/interrupted", callback, params);
    apiRequest.execute();
  }

  /**
   * Takes only the room and game ids from the upload object; its target id is not sent here.
   */
  public static void wolfBlew(ApiCallback callback, GameOperateUpload gameOperaUpload) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", gameOperaUpload.getRoom_id());
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("game_id", "" + gameOperaUpload.getGame_id());
    ApiRequest apiRequest = new ApiRequest("game/wolfblew", callback, params);
    apiRequest.execute();
  }

  /**
   * Mirrors loadRoomUserData but posts to beforegame/getVisitorData.
   */
  public static void loadVisitorData(ApiCallback callback, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("beforegame/getVisitorData", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the seat number in roomId that the stored user leaves.
   */
  public static void leaveSeat(ApiCallback callback, String roomId, int seatNumber) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("seat_number", "" + seatNumber);

    ApiRequest apiRequest = new ApiRequest("beforegame/leaveseat", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user as user_id and target_user_id as given, for the room and game.
   */
  public static void changeSheriff(ApiCallback callback, String room_id, int game_id,
      int target_user_id) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", room_id);
    params.put("game_id", "" + game_id);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", "" + target_user_id);

    ApiRequest apiRequest = new ApiRequest("game/changesheriff", callback, params);
    apiRequest.execute();
  }

  /**
   * type "2" on the updateuserinfo path. Longitude and latitude are sent as the given strings,
   * while the location id comes from AppPreferences.
   */
  public static void updateLocation(ApiCallback callback, String longitude, String latitude) {
    Map<String, String> params = new HashMap<>();
    params.put("type", "2");
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("ln", longitude);
    params.put("la", latitude);
    params.put("location_id", AppPreferences.getInstance().getLocationId());

    ApiRequest apiRequest = new ApiRequest("updateuserinfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends no user id, only the phone, password and captcha. A dialog is shown through the callback
   * cast to Context.
   */
  public static void resetPassword(ApiCallback callback, String phone, String password,
      String captcha) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("password", password);
    params.put("captcha", captcha);

    ApiRequest apiRequest = new ApiRequest("resetpassword", callback, params);
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * Only the stored user id is sent.
   */
  public static void queryMall(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("home/queryMall", callback, params);
    apiRequest.execute();
  }

  /**
   * Requests a game by id with a progress dialog, so the callback must be an AppCompatActivity.
   */
  public static void replay(ApiCallback callback, int game_id) {
    Map<String, String> params = new HashMap<>();
    params.put("game_id", "" + game_id);

    ApiRequest apiRequest = new ApiRequest("home/replay", callback, params);
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * Sends the numeric commodity id and amount; for example, 3 and 2 become "3" and "2".
   */
  public static void buyCommodity(ApiCallback callback, int commodityID, int commodityAmount) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("commodity_id", "" + commodityID);
    params.put("commodity_amount", "" + commodityAmount);

    ApiRequest apiRequest = new ApiRequest("home/buyCommodity", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user and roomId to beforegame/beginready.
   */
  public static void beginReady(ApiCallback callback, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("room_id", roomId);

    ApiRequest apiRequest = new ApiRequest("beforegame/beginready", callback, params);
    apiRequest.execute();
  }

  /**
   * type is sent as given. The callback doubles as the dialog's context, so it must be an
   * AppCompatActivity.
   */
  public static void sendCaptcha(ApiCallback callback, String phone, int type) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("type", "" + type);

    ApiRequest apiRequest = new ApiRequest("sendcaptcha", callback, params);
    apiRequest.withContext((Context) callback).execute();
  }

  /**
   * Sends the phone and captcha for the stored user, without a progress dialog.
   */
  public static void bindPhone(ApiCallback callback, String phone, String captcha) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("phone", phone);
    params.put("captcha", captcha);

    ApiRequest apiRequest = new ApiRequest("bindPhone", callback, params);
    apiRequest.execute();
  }

  /**
   * Only the stored user id is sent.
   */
  public static void queryPackage(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("home/queryPackage", callback, params);
    apiRequest.execute();
  }

  /**
   * Pages through the new friend entries of the stored user, sending page as given.
   */
  public static void queryNewFriends(ApiCallback callback, int page) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("page", "" + page);

    ApiRequest apiRequest = new ApiRequest("home/queryNewFriends", callback, params);
    apiRequest.execute();
  }

  /**
   * room_state is sent under the key grade_type, the same key queryPlayGames uses for gradeType.
   */
  public static void watchGameList(ApiCallback callback, int room_state, int page) {
    Map<String, String> params = new HashMap<>();
    params.put("grade_type", "" + room_state);
    params.put("page", "" + page);

    ApiRequest apiRequest = new ApiRequest("home/watchGameList", callback, params);
    apiRequest.execute();
  }

  /*
  watch join room
   */
  public static void joinRoomAsVisitor(ApiCallback callback, String roomId) {
    // Uses the same path and profile fields as joinRoom, with the password always an empty string.
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("nickname", AppPreferences.getInstance().getUserName());
    params.put("sex", "" + AppPreferences.getInstance().getGender());
    params.put("avatar", AppPreferences.getInstance().getUserAvatar());
    params.put("location_id", AppPreferences.getInstance().getLocationId());
    params.put("ln", "" + AppPreferences.getInstance().getLongitude());
    params.put("la", "" + AppPreferences.getInstance().getLatitude());
    params.put("win_number", "" + AppPreferences.getInstance().getWinCount());
    params.put("play_number", "" + AppPreferences.getInstance().getPlayCount());
    params.put("level", "" + AppPreferences.getInstance().getLevel());
    params.put("fabulous", "" + AppPreferences.getInstance().getLike());
    params.put("password", "");

    ApiRequest apiRequest = new ApiRequest("beforegame/joinRoomLogic", callback, params);
    apiRequest.execute();
  }

  /**
   * Sends the stored user with roomId and game_id.
   */
  public static void useExtraTimeCard(ApiCallback callback, String roomId, int game_id) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("room_id", roomId);
    params.put("game_id", "" + game_id);

    ApiRequest apiRequest = new ApiRequest("game/extraTimeCard", callback, params);
    apiRequest.execute();
  }

  /**
   * Only the stored user id is sent.
   */
  public static void queryTask(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());

    ApiRequest apiRequest = new ApiRequest("home/queryTask", callback, params);
    apiRequest.execute();
  }

  /**
   * The path reveivetaskreward is used as it stands. task_id is sent as given.
   */
  public static void receiveTaskReward(ApiCallback callback, int task_id) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("task_id", "" + task_id);

    ApiRequest apiRequest = new ApiRequest("home/reveivetaskreward", callback, params);
    apiRequest.execute();
  }

  /**
   * Unlike loadUserInfo, the target id is a string, and the stored user goes along as user_id.
   */
  public static void queryUserInfo(ApiCallback callback, String userId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", userId);

    ApiRequest apiRequest = new ApiRequest("home/queryUserInfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Only the room id and the camera flag are sent; there is no user_id.
   */
  public static void switchCamera(ApiCallback callback, String roomId, int isOpenCamera) {
    Map<String, String> params = new HashMap<>();
    params.put("room_id", roomId);
    params.put("is_opencamera", "" + isOpenCamera);

    ApiRequest apiRequest = new ApiRequest("game/switchCamera", callback, params);
    apiRequest.execute();
  }

  /**
   * Like loadBanner, this call sends no fields of its own.
   */
  public static void loadSplashInfo(ApiCallback callback) {
    Map<String, String> params = new HashMap<>();

    ApiRequest apiRequest = new ApiRequest("home/getsplashinfo", callback, params);
    apiRequest.execute();
  }

  /**
   * Posts the stored user and the target id string to home/removeRelationship.
   */
  public static void removeFriend(ApiCallback callback, String userId) {
    Map<String, String> params = new HashMap<>();
    params.put("user_id", "" + AppPreferences.getInstance().getUserId());
    params.put("target_user_id", userId);

    ApiRequest apiRequest = new ApiRequest("home/removeRelationship", callback, params);
    apiRequest.execute();
  }
}
