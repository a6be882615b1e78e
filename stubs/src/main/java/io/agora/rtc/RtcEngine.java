package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.Random;

import io.agora.rtc.video.VideoCanvas;

/**
 * Stand-in for Agora's voice/video engine, a device here: no media flows. Joining and leaving a
 * channel call the event handler back; the local mute setting is kept and can be read; once
 * volume indication is enabled, the local speaker's volume is reported (on the main thread) at
 * its interval while in a channel: the level of the setting {@code standin.voice.level} (default
 * 100; 0 for a silent microphone) while the local stream is unmuted, 0 while muted. The other
 * calls succeed (0) and do nothing.
 */
public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;
    private boolean localAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static String getErrorDescription(int error) {
        // A fixed form in this stub; Agora returns a text that describes the error.
        return "error " + error;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** Joins at once; uid 0 lets the engine pick one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        channel = channelName;
        handler.onJoinChannelSuccess(channelName, optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE) + 1, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            // Always 1 in this stub, whoever else joined; Agora counts the users actually in the
            // channel.
            stats.users = 1;
            handler.onLeaveChannel(stats);
        }
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int setEncryptionSecret(String secret) {
        return 0;
    }

    public int setEncryptionMode(String encryptionMode) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int monitorConnectionEvent(boolean monitor) {
        return 0;
    }

    /**
     * Agora turns volume indication off for an interval of 0 or less; this stub still schedules
     * the report, with no delay, and ignores smooth.
     */
    public int enableAudioVolumeIndication(final int interval, int smooth) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channel != null) {
                    IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                    local.volume = localAudioMuted ? 0 : Integer.getInteger("standin.voice.level", 100);
                    handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
                }
                main.postDelayed(this, interval);
            }
        }, interval);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setSpeakerphoneVolume(int volume) {
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }
}
