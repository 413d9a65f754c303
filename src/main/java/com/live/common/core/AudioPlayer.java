/*
 * Plays local audio files through one shared MediaPlayer and records which path (curUrl) and item
 * id (curId) are playing. There are two start paths. startPlayback, used by play, playAt and
 * reloadAtPosition, can seek and stops instead of replaying when the path equals curUrl.
 * startPlayer, used by playFromStart and togglePlay, plays from the beginning and reports to the
 * PlayerListener. releasePlayer and reset both release the player and clear curUrl and curId,
 * while pausePlayer keeps them; audio focus is taken on start and given up on stop or pause.
 */
package com.live.common.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * All state is static, so the process has one player at a time. Changes to player, curUrl and
 * curId are made under LOCK, but the getters below read without it.
 */
public class AudioPlayer {

    private static final byte MODE_PLAY = 0;
    private static final byte MODE_STOP_PLAYING = 4;

    private static final byte MODE_RESTART = 3;
    private static final byte MODE_RESERVED_2 = 2;
    private static final byte MODE_RESERVED_1 = 1;

    private static final Object LOCK = new Object();
    private static MediaPlayer player;
    private static String curUrl = "";
    private static long curId;
    /**
     * True only between a successful start in startPlayer and the next reset; startPlayer passes
     * it to setAudioFocus.
     */
    private static boolean state;
    /**
     * Must be set before playFromStart or togglePlay, whose player callbacks call it directly.
     */
    private static PlayerListener listener;
    private long sessionId;

    public static void play(String url, long id) {
        startPlayback(url, id, 0);
    }

    public static void playFromStart(String url, long id) {
        startPlayer(url, id);
    }

    /**
     * Goes through reset, so the listener hears onStop, unlike stopPlayback.
     */
    public static void stop() {
        reset();
    }

    /**
     * A missing player gives MODE_PLAY. A different url, or the same url while paused or finished,
     * gives MODE_RESTART. The same url while playing gives MODE_STOP_PLAYING. For example, tapping
     * the playing item stops it, and tapping it again starts it from the beginning.
     */
    public static void togglePlay(String url, long id) {
        if (player == null) {
            dispatchMode(url, id, MODE_PLAY);
        } else if (!TextUtils.equals(url, curUrl)) {
            dispatchMode(url, id, MODE_RESTART);
        } else {
            if (player.isPlaying()) {
                dispatchMode(url, id, MODE_STOP_PLAYING);
            } else {
                dispatchMode(url, id, MODE_RESTART);
            }
        }
    }

    private static void dispatchMode(String url, long id, byte mode) {
        switch (mode) {
            case MODE_PLAY:
                playFromStart(url, id);
                break;

            case MODE_RESERVED_1:
                break;

            case MODE_RESERVED_2:
                break;

            case MODE_RESTART:
                // Stops and releases the old player before startPlayer creates a new one.
                reset();
                playFromStart(url, id);
                break;

            case MODE_STOP_PLAYING:
                reset();
                break;
        }
    }

    /**
     * Uses id 0, so isCurrent matches this playback only when asked with id 0.
     */
    public static void playSource(String url) {
        play(url, 0);
    }

    public static void playAt(String url, int posiotion) {
        startPlayback(url, 0, posiotion);
    }

    /**
     * Only acts while playing: releasePlayer inside startPlayback clears curUrl first, so the same
     * path counts as new and playback restarts at the saved position instead of stopping.
     */
    public static void reloadAtPosition() {
        if (player != null && player.isPlaying()) {
            int position = player.getCurrentPosition();
            startPlayback(curUrl, curId, position);
        }
    }

    /**
     * Releases without calling the listener; use stop when the listener must hear onStop.
     */
    public static void stopPlayback() {
        AudioRouteManager.create().setNormalMode();
        releasePlayer(PlayState.STOP);
    }

    /**
     * Keeps player, curUrl and curId, so a later play of the same path reaches the same-source
     * branch in startPlayback and stops rather than resuming.
     */
    public static void pausePlayback() {
        AudioRouteManager.create().setNormalMode();
        pausePlayer(PlayState.STOP);
    }

    /**
     * Often runs inside callers that already hold LOCK; Java monitors are reentrant, so the nested
     * synchronized does not block. curUrl and curId are cleared even when no player exists.
     */
    private static void releasePlayer(PlayState playState) {
        synchronized (LOCK) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                player = null;
                AudioFocusHelper.setAudioFocus(false);
            }
            curUrl = "";
            curId = -1;
        }
    }

    private static void pausePlayer(PlayState playState) {
        synchronized (LOCK) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AudioFocusHelper.setAudioFocus(false);
            }
        }
    }

    /**
     * A playing player goes through releasePlayer, which also clears curUrl; a paused or finished
     * one is only released, so curUrl survives and decides the equality check below.
     */
    private static void startPlayback(String srcPath, long id, int posiotion) {
        synchronized (LOCK) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        releasePlayer(PlayState.STOP);
                        AudioRouteManager.create().setNormalMode();
                    } else {
                        player.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                player = null;
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    releasePlayer(PlayState.COMPLETION);
                    AudioRouteManager.create().setNormalMode();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    releasePlayer(PlayState.ERROR);
                    AudioRouteManager.create().setNormalMode();
                    return false;
                }
            });
            // Given the release above, this matches only when an old player existed but was not
            // playing.
            if (!TextUtils.equals(curUrl, srcPath)) {
                AudioFocusHelper.setAudioFocus(true);
                FileInputStream fs = null;
                try {
                    File file = new File(srcPath);
                    fs = new FileInputStream(file);
                    player.setDataSource(fs.getFD());
                    player.prepare();
                    // A position of 0 or less starts from the beginning; playAt(url, 15000) seeks
                    // to 15 s before starting.
                    if (posiotion > 0) {
                        player.seekTo(posiotion);
                    }
                    player.start();
                    // Set only after start succeeds; a failed start leaves them cleared by
                    // releasePlayer in the catch.
                    curUrl = srcPath;
                    curId = id;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    releasePlayer(PlayState.ERROR);
                    AudioRouteManager.create().setNormalMode();
                } finally {
                    // The player needs the descriptor only during setDataSource, so closing the
                    // stream here does not stop playback.
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (Exception exp) {
                    }
                }
            } else {
                // same source requested again: stop instead of replaying
                stopPlayback();
                AudioFocusHelper.setAudioFocus(false);
                AudioRouteManager.create().setNormalMode();
            }
        }
    }

    /**
     * Any existing player is reset before the new one is created.
     */
    private static void startPlayer(String url, long id) {
        synchronized (LOCK) {
            if (player != null) {
                reset();
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    listener.onStop();
                    releasePlayer(PlayState.COMPLETION);
                    AudioRouteManager.create().setNormalMode();
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    listener.onStop();
                    reset();
                    AudioRouteManager.create().setNormalMode();
                    return false;
                }
            });
            FileInputStream fs = null;
            try {
                File file = new File(url);
                fs = new FileInputStream(file);
                player.setDataSource(fs.getFD());
                player.prepare();
                player.start();
                state = true;
                curUrl = url;
                listener.onStart();
                Log.d("dev试听开始",""+System.currentTimeMillis());
                curId = id;
            } catch (Exception ex) {
                ex.printStackTrace();
                reset();
                AudioRouteManager.create().setNormalMode();
            } finally {
                try {
                    if (fs != null) {
                        fs.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Focus follows state: requested after a successful start, given up after a failure,
            // where reset has set state false.
            AudioFocusHelper.setAudioFocus(state);
        }
    }

    /**
     * An exception from stop is logged and release still runs; one from release is swallowed and
     * skips state=false and onStop. The player is still nulled and focus is set from state.
     */
    private static void reset() {
        synchronized (LOCK) {
            try {
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.release();
                state = false;
                listener.onStop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
            AudioFocusHelper.setAudioFocus(state);
        }
        curUrl = "";
        curId = -1;
    }

    /**
     * Reads without LOCK; 0 when no player exists, otherwise the position in milliseconds.
     */
    public static int getPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Matches when url equals or contains curUrl and the ids agree: "/a/b.m4a?t=1" matches curUrl
     * "/a/b.m4a" with the same id. An empty url or empty curUrl never matches.
     */
    public static boolean isCurrent(String url, long id) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(curUrl)) {
            return false;
        }
        synchronized (LOCK) {
            return (TextUtils.equals(url, curUrl) || url.contains(curUrl)) && curId == id;
        }
    }

    public static String getCurrentUrl() {
        return curUrl;
    }

    public static long getCurrentId() {
        return curId;
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying() && !TextUtils.isEmpty(curUrl);
    }

    public static void setListener(PlayerListener listener) {
        AudioPlayer.listener = listener;
    }

    public interface PlayerListener {
        public void onStart();

        public void onPause();

        public void onResume();

        public void onStop();
    }
}
