// Stand-in for Tencent live SDK's TXLivePlayer: takes a view and a stream URL, renders nothing, reports the stream's start and then its net status every 2 s.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    static final long NET_STATUS_INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;
    private boolean paused;

    private final Runnable netStatus = new Runnable() {
        @Override
        public void run() {
            if (playing && !paused) {
                if (listener != null) {
                    // This stub sends an empty Bundle, while the SDK fills the net status bundle
                    // with figures such as bitrate and frame rate.
                    listener.onNetStatus(new Bundle());
                }
                handler.postDelayed(this, NET_STATUS_INTERVAL_MS);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    /**
     * The view is ignored in this stub, so nothing is drawn, while the SDK renders the stream's
     * video into it.
     */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Returns -1 for an empty URL; else 0, and connect, stream begin and play begin follow. */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        stopPlay(true);
        playing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected");
                event(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "stream begins");
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing");
            }
        });
        handler.postDelayed(netStatus, NET_STATUS_INTERVAL_MS);
        return 0;
    }

    private void event(int code, String message) {
        if (playing && listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, message);
            listener.onPlayEvent(code, param);
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(netStatus);
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            handler.postDelayed(netStatus, NET_STATUS_INTERVAL_MS);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
