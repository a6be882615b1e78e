/*
 * Listener interface for real-time audio and video events, with callbacks that take io.agora.rtc
 * types for channel stats, volume and remote video stats. The EVENT_TYPE constants are int codes
 * whose values are unique and not in sequence, so a new code needs an unused number.
 */
package com.elsarex.werewolf.model;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AGEventHandler {
    int EVENT_TYPE_ON_DATA_CHANNEL_MSG = 3;
    int EVENT_TYPE_ON_AGORA_MEDIA_ERROR = 9;
    int EVENT_TYPE_ON_USER_VIDEO_MUTED = 6;
    int EVENT_TYPE_ON_USER_AUDIO_MUTED = 7;
    int EVENT_TYPE_ON_SPEAKER_STATS = 8;
    int EVENT_TYPE_ON_USER_VIDEO_STATS = 10;
    int EVENT_TYPE_ON_APP_ERROR = 13;
    int EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED = 18;

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    /**
     * Catch-all callback: evt selects the event and data holds its arguments, whose types the
     * caller and the receiver must agree on.
     */
    void onExtraCallback(int evt, Object... data);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserMuteAudio(int uid, boolean muted);

    void onStreamMessage(int uid, int streamId, byte[] data);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
}
