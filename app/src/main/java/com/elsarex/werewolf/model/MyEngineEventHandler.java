/*
 * Relays Agora RTC engine callbacks to any number of registered AGEventHandler listeners.
 * Listeners are added and removed through addEventHandler/removeEventHandler and kept as keys of a
 * concurrent map. The anonymous IRtcEngineEventHandler in mRtcEventHandler logs each event and,
 * for most of them, loops over every current listener and calls the matching method. Several
 * engine events have no matching listener method and are sent through onExtraCallback with a
 * numeric code as the first argument. A successful join also writes the local uid into the shared
 * EngineConfig before listeners hear of it.
 */
package com.elsarex.werewolf.model;

import android.content.Context;

import com.elsarex.werewolf.util.LogUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyEngineEventHandler {
    final private Context mContext;
    final private EngineConfig mConfig;

    /**
     * Used as a concurrent set: only the keys matter and the value is always 0. Iterating keySet
     * is weakly consistent, so a listener may add or remove handlers during a dispatch without a
     * ConcurrentModificationException. A handler registered twice is still one key and is called
     * once per event.
     */
    private final ConcurrentHashMap<AGEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<>();

    public MyEngineEventHandler(Context ctx, EngineConfig config) {
        this.mContext = ctx;
        this.mConfig = config;
    }

    public void addEventHandler(AGEventHandler handler) {
        // Putting an existing handler again only overwrites its value with 0, so repeated
        // registration has no extra effect.
        this.mEventHandlerList.put(handler, 0);
    }

    public void removeEventHandler(AGEventHandler handler) {
        // Removing a handler that was never added does nothing.
        this.mEventHandlerList.remove(handler);
    }

    /**
     * Each override that dispatches builds no copy of the listener set, so a handler removed
     * mid-loop may or may not still receive that event.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        private final Logger log = LoggerFactory.getLogger(this.getClass());

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
            // Masking with 0xFFFFFFFFL logs the uid as an unsigned 32-bit value; for example uid
            // -1 is printed as 4294967295, while listeners still receive the raw signed int.
            log.debug("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            log.debug("onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            // Stored before the loop so any listener that reads mConfig.mUid inside
            // onJoinChannelSuccess already sees the new uid.
            mConfig.mUid = uid;
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, final int uid, int elapsed) {
            // Only logged: listeners are not notified of a rejoin, and mConfig.mUid keeps the
            // value set by the last onJoinChannelSuccess.
            log.debug("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            log.debug("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        }

        @Override
        public void onLastmileQuality(int quality) {
            log.debug("onLastmileQuality " + quality);
        }

        @Override
        public void onError(int error) {
            log.debug("onError " + error + " " + RtcEngine.getErrorDescription(error));
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                // Engine errors reach listeners as onExtraCallback with 9, the error code and its
                // text description; stream message errors below use the same first argument 9.
                handler.onExtraCallback(9, error, RtcEngine.getErrorDescription(error));
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            log.debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            log.debug("onUserMuteVideo " + (uid & 0xFFFFFFFFL) + " " + muted);
            LogUtil.d("onUserMuteVideo " + (uid & 0xFFFFFFFFL) + " " + muted);

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onWarning(int warn) {
            log.debug("onWarning " + warn);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            log.debug("onStreamMessage " + (uid & 0xFFFFFFFFL) + " " + streamId + " " + Arrays.toString(data));

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            log.warn("onStreamMessageError " + (uid & 0xFFFFFFFFL) + " " + streamId + " " + error + " " + missed + " " + cached);

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                // The message carries the unsigned uid plus the missed and cached counts, while
                // streamId is only logged.
                handler.onExtraCallback(9, error, "on stream msg error " + (uid & 0xFFFFFFFFL) + " " + missed + " " + cached);
            }
        }

        @Override
        public void onRtcStats(final RtcStats stats) {
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            log.debug("onNetworkQuality " + txQuality);

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            log.debug("onAudioRouteChanged " + routing);
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                // The routing value is passed through unchanged as the second argument after code
                // 18.
                handler.onExtraCallback(18, routing);
            }
        }

        @Override
        public void onRemoteVideoStats(final RemoteVideoStats stats) {
            LogUtil.d("onRemoteVideoStats " + stats.uid + " " + stats.delay + " " + stats.receivedBitrate + " " + stats.receivedFrameRate + " " + stats.width + " " + stats.height);

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                // The whole RemoteVideoStats object is handed on, so listeners read uid, bitrate,
                // frame rate and size from it themselves.
                handler.onExtraCallback(10, stats);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onLeaveChannel(stats);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // A null speakers array is dropped before dispatch, so listeners never see null here;
            // an empty array is still forwarded.
            if (speakers == null)
                return;

            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onConnectionLost() {
            log.debug("onConnectionLost");
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                // Both onConnectionLost and onConnectionInterrupted send the same pair (13, 3), so
                // a listener cannot tell the two apart from these arguments.
                handler.onExtraCallback(13, 3);
            }
        }

        @Override
        public void onConnectionInterrupted() {
            log.debug("onConnectionInterrupted");
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onExtraCallback(13, 3);
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            log.debug("onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            // The base class implementation runs first, then every listener is told of the mute
            // change.
            super.onUserMuteAudio(uid, muted);
            for (AGEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserMuteAudio(uid, muted);
            }
        }
    };
}
