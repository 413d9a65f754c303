/*
 * Requests or abandons transient audio focus on the music stream, with no focus-change listener,
 * and returns true only when the AudioManager grants the call; it returns false when no
 * AudioManager is available.
 */
package com.sohu.sohulive.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.sohu.sohulive.PhoenixApp;

public class AudioFocusHelper {

    //获取聚焦
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean setAudioFocus(boolean focus) {
        AudioManager mAudioManager = (AudioManager) PhoenixApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager == null) {
            return false;
        }
        // A true argument asks for GAIN_TRANSIENT focus, which is focus for a short period; a
        // false argument gives focus up.
        return (focus ? mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                : mAudioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

}
