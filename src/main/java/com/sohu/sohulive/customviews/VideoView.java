/*
 * Wraps the platform VideoView: setData loads a path and loops once prepared, and startPlayback
 * starts from startPosition.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * Previews a local video file, looping, from startPosition (ms).
 */
public class VideoView extends android.widget.VideoView {

    /**
     * Where playback starts, in milliseconds.
     */
    public long startPosition;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String path) {
        setVideoPath(path);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the player once it is prepared.
                mp.setLooping(true);
            }
        });
    }

    public void setSurfaceVisible(int visibility) {
        setVisibility(visibility);
    }

    public void startPlayback() {
        // seekTo takes int milliseconds, so the long is narrowed; the seek runs before start.
        seekTo((int) startPosition);
        start();
    }
}
