/*
 * Callers must start the thread and then call waitForReady before configEngine, joinChannel,
 * leaveChannel or preview, because those post to a handler that run creates only once the looper
 * is prepared. Each posted call then runs on this thread in posting order and creates the engine
 * on demand through ensureRtcEngineReadyLock. EngineConfig is the state shared with the event
 * handler: configEngine and joinChannel write to it, and leaveChannel resets it.
 */
package com.elsarex.werewolf.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.elsarex.werewolf.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The voice/video engine's thread. It owns the one RtcEngine, whose callbacks go to
 * MyEngineEventHandler; configuring, joining, leaving and the preview run on this thread in the
 * order they are called.
 */
public class WorkerThread extends Thread {

    private final Context mContext;
    private final EngineConfig mEngineConfig;
    private final MyEngineEventHandler mEngineEventHandler;
    /**
     * Null until run creates it; it is bound to this thread's looper, so everything posted to it
     * runs here.
     */
    private Handler mHandler;
    private RtcEngine mRtcEngine;

    public WorkerThread(Context context) {
        this.mContext = context;
        this.mEngineConfig = new EngineConfig();
        this.mEngineEventHandler = new MyEngineEventHandler(context, mEngineConfig);
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created and published under the lock, and notifyAll then wakes any thread
        // blocked in waitForReady; Looper.prepare must run first, or the Handler constructor has
        // no looper to bind to.
        synchronized (this) {
            mHandler = new Handler();
            notifyAll();
        }
        Looper.loop();
    }

    /**
     * Blocks until run has made the thread's handler, so the calls below can post to it.
     */
    public synchronized void waitForReady() {
        while (mHandler == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the wait ends early, so the handler may
                // still be null when this returns.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Creates the engine on first use, on the calling thread, so getRtcEngine has it right after.
     */
    public synchronized RtcEngine ensureRtcEngineReadyLock() {
        // The method is synchronized, so two threads making the first call still create only one
        // engine.
        if (mRtcEngine == null) {
            mRtcEngine = RtcEngine.create(mContext, mContext.getString(R.string.agora_app_id), mEngineEventHandler.mRtcEventHandler);
            mRtcEngine.enableVideo();
            // Every 200 ms, smoothed over 3 reports: the silence timer of a speaking turn stops on them.
            mRtcEngine.enableAudioVolumeIndication(200, 3);
        }
        return mRtcEngine;
    }

    public final void configEngine(final int videoProfile, final String encryptionKey, final String encryptionMode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Also works as the very first call, because the engine is created here if nothing
                // earlier made it.
                ensureRtcEngineReadyLock();
                mEngineConfig.mVideoProfile = videoProfile;
                mRtcEngine.setVideoProfile(videoProfile, false);
                // An empty key leaves the channel unencrypted.
                if (!TextUtils.isEmpty(encryptionKey)) {
                    mRtcEngine.setEncryptionSecret(encryptionKey);
                    mRtcEngine.setEncryptionMode(encryptionMode);
                }
            }
        });
    }

    public final void joinChannel(final String channelKey, final String channel, final int uid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ensureRtcEngineReadyLock();
                mEngineConfig.mChannel = channel;
                mEngineConfig.mUid = uid;
                mRtcEngine.joinChannel(channelKey, channel, "", uid);
            }
        });
    }

    public final void leaveChannel(final String channel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Leaving before anything created the engine only resets the config and creates no
                // engine.
                if (mRtcEngine != null) {
                    mRtcEngine.leaveChannel();
                }
                mEngineConfig.reset();
            }
        });
    }

    public final void preview(final boolean start, final SurfaceView view, final int uid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ensureRtcEngineReadyLock();
                if (start) {
                    // Hidden render mode fills the view and crops whatever does not fit.
                    mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                    mRtcEngine.startPreview();
                } else {
                    mRtcEngine.stopPreview();
                }
            }
        });
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public final EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }
}
