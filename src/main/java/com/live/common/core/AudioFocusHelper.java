/*
 * Requests or gives up transient audio focus on the music stream through the system AudioManager,
 * with no focus-change listener, and reports whether the system granted the request.
 */
package com.live.common.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

import com.live.common.CommonApplication;

/**
 * For manage audio focus, please refer to Android doc or source code.
 */
public class AudioFocusHelper {

    @TargetApi(value = 8)
    public static boolean setAudioFocus(boolean setFocus) {
        AudioManager audioManager = (AudioManager) CommonApplication
                .getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        boolean success = false;
        if (setFocus) {
            success = (audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } else {
            // Abandoning with the same null listener used in the request releases that request.
            success = audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return success;
    }

}
