// Stand-in for Tencent live SDK's TXLivePusher: takes a preview view and a push URL, sends nothing, reports camera/mic (by the app's permissions), push begin and net status every 2 s.
package com.tencent.rtmp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private boolean pushing;
    private boolean paused;

    private final Runnable netStatus = new Runnable() {
        @Override
        public void run() {
            if (pushing && !paused) {
                if (listener != null) {
                    // This stub sends an empty Bundle, while the SDK fills it with net status
                    // figures.
                    listener.onNetStatus(new Bundle());
                }
                handler.postDelayed(this, TXLivePlayer.NET_STATUS_INTERVAL_MS);
            }
        }
    };

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored in this stub, while the SDK applies its encoder settings to the push.
     */
    public void setConfig(TXLivePushConfig config) {
    }

    /** Levels run from 0 to 9; false when one is outside. */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        // This stub only checks the range and never applies the levels, while the SDK applies the
        // filter to the video.
        return inRange(beautyLevel) && inRange(whiteningLevel) && inRange(ruddyLevel);
    }

    private static boolean inRange(int level) {
        return level >= 0 && level <= 9;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /** Opens the camera preview: camera-open, or its failure without the CAMERA permission. */
    public void startCameraPreview(TXCloudVideoView view) {
        // The view is ignored in this stub and only the event reports the outcome, while the SDK
        // shows the camera preview in it.
        final boolean camera = granted(Manifest.permission.CAMERA);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (camera) {
                    event(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera opened");
                } else {
                    event(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "cannot open the camera");
                }
            }
        });
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /**
     * Returns -1 for an empty URL; else 0, and connect and push begin follow (or the microphone's
     * failure without the RECORD_AUDIO permission).
     */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    event(TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL, "cannot open the microphone");
                }
            });
            return 0;
        }
        pushing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                event(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected");
                event(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begins");
            }
        });
        handler.postDelayed(netStatus, TXLivePlayer.NET_STATUS_INTERVAL_MS);
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void pausePusher() {
        paused = true;
        handler.removeCallbacks(netStatus);
    }

    public void resumePusher() {
        if (pushing && paused) {
            paused = false;
            handler.postDelayed(netStatus, TXLivePlayer.NET_STATUS_INTERVAL_MS);
        }
    }

    /**
     * Does nothing in this stub, while the SDK switches between front and rear cameras.
     */
    public void switchCamera() {
    }

    /** No background music is playing, so there is nothing to pause. */
    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void event(int code, String message) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, message);
            listener.onPushEvent(code, param);
        }
    }
}
