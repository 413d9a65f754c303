/*
 * Keeps speaker and headset-override flags beside the system AudioManager; the speaker flag is
 * only stored, while headset detection combines the override with the wired-headset state.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.media.AudioManager;

import com.sohu.sohulive.PhoenixApp;

public class AudioRouter {

    private boolean speakerOn = false;

    private boolean headsetOverride = false;

    private final AudioManager audioManager;

    private AudioRouter() {
        audioManager = (AudioManager) PhoenixApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    /**
     * Each call builds a separate router with its own flags.
     */
    public static AudioRouter newInstance() {
        return new AudioRouter();
    }

    public void setHeadsetOverride(boolean override) {
        headsetOverride = override;
    }

    public boolean isHeadsetConnected() {
        // True when the override is set, even with no wired headset plugged in.
        return headsetOverride || audioManager.isWiredHeadsetOn();
    }

    public void setNormalMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
