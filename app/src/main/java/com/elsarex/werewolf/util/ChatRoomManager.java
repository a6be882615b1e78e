/*
 * Connects the Rong IM client with the stored token and turns its connection callbacks into
 * EventBus MessageEvents, keeping connectState as the flag that isConnected reads. enterRoom is
 * the way into a game: it shows a loading dialog, asks the server to create, match or join a room,
 * and on a plain success hands the room to joinChatRoom. joinChatRoom joins the Rong chat room,
 * loads the room's users, fills BaseGameActivity's static fields and opens the game screen through
 * AppUtils. loadingDialog is shared by every callback in that flow, so joinChatRoom depends on
 * enterRoom having set it first.
 */
package com.elsarex.werewolf.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsarex.werewolf.MyApplication;
import com.elsarex.werewolf.api.ApiCallback;
import com.elsarex.werewolf.api.WerewolfApi;
import com.elsarex.werewolf.model.MessageEvent;
import com.elsarex.werewolf.model.RoomData;
import com.elsarex.werewolf.ui.activities.base.BaseGameActivity;
import com.elsarex.werewolf.ui.dialog.ConnectDialog;
import com.elsarex.werewolf.ui.dialog.GameLoadingDialog;
import com.elsarex.werewolf.ui.dialog.GameOpenNoticeDialog;
import com.elsarex.werewolf.ui.dialog.RoomJoinPwdDialog;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ChatRoomManager {

    /**
     * 0 means not connected and any other value counts as connected; it is set to 1 on a connect
     * success or status 0, and reset to 0 only for status codes outside the listed ones.
     */
    public static int connectState = 0;
    /**
     * Replaced on each enterRoom call and dismissed by whichever callback ends the flow;
     * joinChatRoom uses it without creating it.
     */
    public static GameLoadingDialog loadingDialog;
    /**
     * Limits the game-open notice (errCode 3) to one display until a later match or join request
     * clears the flag; create requests set it to true first, so they never show it.
     */
    private static boolean noticeShown = false;

    /**
     * Calls connect first and then installs the status listener; both report through EventBus.
     */
    public static void connect() {

        RongIM.connect(AppPreferences.getInstance().getToken(), new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                // Only logs: no event is posted and connectState stays as it was.
                LogUtil.log("onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.log("rong:onSuccess");
                // Set before posting so subscribers to CHANNEL_LOGINED already see isConnected() as
                // true.
                connectState = 1;
                // The unread count goes along as the CHANNEL_LOGINED payload.
                int unreadCount = RongIM.getInstance().getUnreadCount();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_LOGINED, unreadCount));
                // Pins system conversations "2" and "1" to the top; no callback is given, so their
                // results are not checked.
                RongIM.getInstance().getRongIMClient().setConversationToTop(Conversation.ConversationType.SYSTEM,
                        "2", true, null);
                RongIM.getInstance().getRongIMClient().setConversationToTop(Conversation.ConversationType.SYSTEM,
                        "1", true, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.log("onError:" + e);
                // The error code is the event payload; connectState is not changed here.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CHANNEL_LOGIN_FAILED, e));
            }
        });
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                LogUtil.log("rong:onChanged:" + connectionStatus.getMessage());
                // Each listed status posts its own event, but only 0 and the default case touch
                // connectState, so isConnected keeps returning true after a DISCONNECTED, KICKED
                // or NET_UNAVAILABLE status.
                switch (connectionStatus.getValue()) {
                    case 0:
                        connectState = 1;
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CONNECT_SUCCESS));
                        break;
                    case 1:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.CONNECTING));
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.DISCONNECTED));
                        break;
                    case 3:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.KICKED));
                        break;
                    case 4:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.TOKEN_INCORRECT));
                        break;
                    case -1:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.NET_UNAVAILABLE));
                        break;
                    case 5:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_INVALID));
                        break;
                    case 6:
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.BLOCKED_BY_ADMIN));
                        break;
                    default:
                        // The raw status value travels with OTHER_ERROR so subscribers can tell
                        // unlisted codes apart.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.OTHER_ERROR, connectionStatus.getValue()));
                        connectState = 0;
                        break;
                }
            }
        });
    }

    /**
     * 创建、匹配或加入房间，成功后进入聊天室
     * level 100 creates a room, with roomId holding the game type and openCamera the camera flag;
     * a positive level matches into a room of that game type; 0 joins roomId.
     */
    public static void enterRoom(final Context context, int level, String roomId, String roomPwd, final int openCamera) {
        // Opened right away, before the request is sent, so every branch of the callback must
        // dismiss it.
        loadingDialog = new GameLoadingDialog(context, "加入房间中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                RoomData roomData = JSON.parseObject(data, RoomData.class);
                // errCode 3 is checked before anything else; the flow stops here whether or not
                // the notice is shown.
                if (roomData.getErrCode() == 3) {
                    loadingDialog.dismiss();
                    if (!noticeShown) {
                        GameOpenNoticeDialog noticeDialog = new GameOpenNoticeDialog(context, roomData.getErrMsg());
                        noticeDialog.show();
                        noticeShown = true;
                    }
                    return;
                }
                // reconnectStatus 1 wins over errCodes 1 and 2 and offers a reconnect for the
                // returned room id; errCode 1 shows the server message, errCode 2 asks for the
                // room password, and any other code, 0 included, goes on to joinChatRoom.
                if (roomData.getReconnectStatus() == 1) {
                    loadingDialog.dismiss();
                    ConnectDialog dialog = new ConnectDialog(context, roomData.getRoom_id());
                    dialog.show();
                } else if (roomData.getErrCode() == 1) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(context, roomData.getErrMsg());
                } else if (roomData.getErrCode() == 2) {
                    loadingDialog.dismiss();
                    RoomJoinPwdDialog dialog = new RoomJoinPwdDialog(context, roomData.getRoom_id());
                    dialog.show();
                } else {
                    joinChatRoom(context, roomData);
                }
            }

            @Override
            public void onFailure() {
                // A failed request only closes the dialog, with no message shown.
                loadingDialog.dismiss();
            }
        };
        // For level 100, roomId must hold a number, the game type, or Integer.valueOf throws
        // NumberFormatException; a null or empty password sends flag 0, any other password sends
        // flag 1 with the password.
        if (level == 100) {
            noticeShown = true;
            if (TextUtils.isEmpty(roomPwd)) {
                WerewolfApi.createRoom(callback, Integer.valueOf(roomId), 0, openCamera);
            } else {
                WerewolfApi.createRoomWithPassword(callback, Integer.valueOf(roomId), 1, roomPwd, openCamera);
            }
        } else if (level > 0) {
            noticeShown = false;
            WerewolfApi.matchRoom(callback, level);
        } else {
            // Only the exact empty string joins as a visitor; a null password fails this test and
            // goes to joinRoom with null.
            if ("".equals(roomPwd)) {
                noticeShown = false;
                WerewolfApi.joinRoomAsVisitor(callback, roomId);
            } else {
                noticeShown = false;
                WerewolfApi.joinRoom(callback, roomId, roomPwd);
            }
        }

    }

    /**
     * Requires a live IM connection; otherwise it just closes the loading dialog with no message,
     * and the server-side room entry is left as it is.
     */
    public static void joinChatRoom(final Context context, final RoomData roomData) {
        if (isConnected()) {
            RongIM.getInstance().joinChatRoom(roomData.getRoom_id() + "", -1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.log("加入房间成功");
                    ApiCallback userCallback = new ApiCallback() {
                        @Override
                        public void onSuccess(String data, String message) {
                            loadingDialog.dismiss();
                            RoomData roomInfo = JSON.parseObject(data, RoomData.class);
                            // An empty or missing user list stops here with a toast, while the
                            // client stays joined to the Rong chat room.
                            if (roomInfo == null || roomInfo.getUserList() == null || roomInfo.getUserList().size() == 0) {
                                ToastUtils.showShort(context, "房间信息为空");
                                return;
                            }
                            // Stores the room id under "home_room_id" before the game screen
                            // opens.
                            AppPreferences.getInstance().saveString("home_room_id", roomData.getRoom_id() + "");
                            // These static fields are filled before startActivity, so they are
                            // already set when the game activity is created.
                            BaseGameActivity.channelName = roomData.getRoom_id() + "";
                            // userList takes the visitor list, while the player list goes to
                            // initPlayers.
                            BaseGameActivity.userList = roomInfo.getVistorList();
                            BaseGameActivity.currentUserId = AppPreferences.getInstance().getUserId();
                            BaseGameActivity.gameType = roomData.getGame_type();
                            BaseGameActivity.gameId = roomData.getGame_id();
                            BaseGameActivity.roomStatus = roomData.getRoom_status();
                            BaseGameActivity.initPlayers(roomInfo.getUserList());
                            // Copies the password, password flag and camera flag from the fresh
                            // room info onto the RoomData that is passed on as the extra.
                            roomData.setPassword(roomInfo.getPassword());
                            roomData.setIs_setpassword(roomInfo.getIs_setpassword());
                            roomData.setIsOpencamera(roomInfo.getIsOpencamera());
                            AppUtils.openGameActivity(context, roomData.getGame_type(), roomData);
                        }

                        @Override
                        public void onFailure() {
                            loadingDialog.dismiss();
                        }
                    };
                    WerewolfApi.loadRoomUserData(userCallback, roomData.getRoom_id() + "");
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    LogUtil.log("加入房间失败：" + e);
                    // The toast uses the application context and shows the Rong error code.
                    ToastUtils.showLong(MyApplication.getAppContext(), "加入房间失败：" + e);
                    loadingDialog.dismiss();
                }
            });

        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fire-and-forget: both outcomes are only logged.
     */
    public static void quitChatRoom(final String roomId) {
        RongIM.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtil.log("离开房间成功:" + roomId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.log("离开房间失败:" + e);

            }
        });
    }

    /**
     * Sends plain text to the chat room conversation with no push content or push data; the result
     * is only logged.
     */
    public static void sendChatMessage(String roomId, String msg) {
        TextMessage message = TextMessage.obtain(msg);

        RongIM.getInstance().sendMessage(Conversation.ConversationType.CHATROOM,
                roomId,
                message,
                null,
                null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtil.log("发送成功:" + integer);
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode e) {
                        LogUtil.log("发送失败:" + e);
                    }
                });
    }

    public static void logout() {
        RongIM.getInstance().logout();
    }

    public static boolean isConnected() {
        return connectState != 0;
    }
}
