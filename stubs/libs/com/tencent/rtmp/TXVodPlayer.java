// Stand-in for Tencent live SDK's TXVodPlayer: takes a view and a URL, renders nothing, plays a clip of "txvod.duration" seconds (system property, default 60) reporting begin, progress each second and end.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final String DURATION_PROPERTY = "txvod.duration";
    private static final int DEFAULT_DURATION_SEC = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean started;
    private boolean paused;
    private boolean ended;
    private int duration;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || paused || ended) {
                return;
            }
            position = Math.min(position + 1, duration);
            progress();
            if (position >= duration) {
                ended = true;
                event(TXLiveConstants.PLAY_EVT_PLAY_END, "end");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        // The view is kept only to size snapshots in this stub, while the SDK renders the video
        // into it.
        this.view = view;
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Returns -1 for an empty URL; else 0, and play begin and the progress from 0 follow. */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        stopPlay(true);
        // The length comes from a system property in this stub, not from the media at the URL as
        // in the SDK; for example, txvod.duration of 0 gives a clip of 1 second.
        duration = Math.max(1, Integer.getInteger(DURATION_PROPERTY, DEFAULT_DURATION_SEC));
        position = 0;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing");
                progress();
            }
        });
        handler.postDelayed(tick, 1000);
        return 0;
    }

    /** Moves to the second given, within the clip. */
    public void seek(int seconds) {
        position = Math.max(0, Math.min(seconds, duration));
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** Continues after pause, or plays again from the position after the end (e.g. after seek(0)). */
    public void resume() {
        if (!started || (!paused && !ended)) {
            return;
        }
        paused = false;
        if (ended && position < duration) {
            ended = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playing");
        }
        if (!ended) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        paused = false;
        ended = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    /** A blank frame the size of the player view (16x9 before the view is laid out). */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener snapshotListener) {
        final int width = view != null && view.getWidth() > 0 ? view.getWidth() : 16;
        final int height = view != null && view.getHeight() > 0 ? view.getHeight() : 9;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This stub delivers a blank bitmap, while the SDK delivers the video's current
                // frame.
                snapshotListener.onSnapshot(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            }
        });
    }

    private void progress() {
        if (started && listener != null) {
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
            param.putInt(TXLiveConstants.EVT_PLAY_DURATION, duration);
            // This stub reports the whole clip as already buffered (60 s gives 60000 ms), while
            // the SDK reports how much has actually loaded.
            param.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, duration * 1000);
            listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
        }
    }

    private void event(int code, String message) {
        if (started && listener != null) {
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, message);
            listener.onPlayEvent(this, code, param);
        }
    }
}
