/*
 * Wraps the system AudioManager: setNormalMode returns the device audio mode to MODE_NORMAL, and
 * isUsingHeadset reports a wired headset or a manual override.
 */
package com.live.common.core;

import android.content.Context;
import android.media.AudioManager;

import com.live.common.CommonApplication;

public class AudioRouteManager {

    private final AudioManager audioManager;
    private boolean muted = false;
    private boolean headsetOverride = false;

    private AudioRouteManager() {
        audioManager = (AudioManager) CommonApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Builds a new instance on each call, so muted and headsetOverride set on one instance are not
     * seen through the next create().
     */
    public static AudioRouteManager create() {
        return new AudioRouteManager();
    }

    public void setHeadsetOverride(boolean enabled) {
        this.headsetOverride = enabled;
    }

    public boolean isUsingHeadset() {
        return headsetOverride || audioManager.isWiredHeadsetOn();
    }

    public void setNormalMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
