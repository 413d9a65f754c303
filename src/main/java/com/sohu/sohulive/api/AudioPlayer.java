/*
 * Plays one local audio file at a time through a single static MediaPlayer. Two start paths build
 * the player. seekAndPlay sits behind play, playFrom and savePosition; it can begin at a
 * millisecond offset, and it ends playback instead when asked for the loaded path while that path
 * is not playing. startPlayback sits behind playNow and togglePlay and reports start and end to
 * the static PlaybackListener. Both release the previous player first and record the loaded file
 * in currentPath and currentId, which togglePlay and isCurrent compare against. Focus is requested
 * when a file starts and abandoned on stop, pause or failure.
 */
package com.sohu.sohulive.api;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * 消息播放器
 **/
public class AudioPlayer {

    /**
     * Null when nothing is loaded; both start paths release the previous instance and assign a new
     * one while holding lock.
     */
    private static MediaPlayer player;

    /**
     * The empty string means no file is loaded; the stop and release paths reset it to empty and
     * reset currentId to -1.
     */
    private static String currentPath = "";
    private static long currentId;

    private final static byte MODE_NORMAL = 0;
    private final static byte MODE_STOP = 1;
    private final static byte MODE_RESET = 2;
    private final static byte MODE_SWITCH = 3;
    private final static byte MODE_PAUSE = 4;

    private static final Object lock = new Object();
    /**
     * True only between a successful start in startPlayback and the next releasePlayer; its value
     * decides whether startPlayback finally requests or abandons focus.
     */
    private static boolean playing = false;

    private long position;
    private static PlaybackListener listener;

    public interface PlaybackListener {
        void onPlayStart();

        void onPlayStop();

        void onPlayPause();

        void onPlayEnd();
    }

    public static void play(String path, long id) {
        seekAndPlay(path, id, 0);
    }

    public static void playNow(String path, long id) {
        startPlayback(path, id);
    }

    public static void stopPlayback() {
        releasePlayer();
    }

    /**
     * Chooses a mode by comparing path with currentPath. With no player, playback starts. A
     * different path, or a stopped player on the same path, restarts from the beginning. The same
     * path while it is still playing is released rather than paused, so toggling it again begins
     * from zero.
     */
    public static void togglePlay(String path, long id) {
        if (player == null) {
            dispatchMode(path, id, MODE_NORMAL);
            return;
        }
        if (!TextUtils.equals(path, currentPath)) {
            dispatchMode(path, id, MODE_SWITCH);
        } else {
            if (player.isPlaying()) {
                dispatchMode(path, id, MODE_PAUSE);
            } else {
                dispatchMode(path, id, MODE_SWITCH);
            }
        }
    }

    /**
     * Modes without a case here, such as MODE_STOP and MODE_RESET, do nothing.
     */
    private static void dispatchMode(String path, long id, byte mode) {
        switch (mode) {
            case MODE_NORMAL:
                playNow(path, id);
                break;
            case MODE_SWITCH:
                releasePlayer();
                playNow(path, id);
                break;
            case MODE_PAUSE:
                releasePlayer();
                break;
        }
    }


    /**
     * 播放
     *
     * @param path 录音文件路径
     */
    public static void play(String path) {
        play(path, 0);
    }

    /**
     * 播放
     *
     * @param path     录音文件路径
     * @param position 指定开始播放的起始位置，单位毫秒
     */
    public static void playFrom(String path, int position) {
        seekAndPlay(path, 0, position);
    }

    /**
     * 从当前位置重新播放。如果没有播放音频，则忽略。
     */
    public static void savePosition() {
        // Restarts the loaded file at its current position, for example 12000 ms. seekAndPlay sees
        // a playing player, and stopPlayer clears currentPath. The path comparison then fails, so
        // a new player seeks to 12000 ms before starting.
        if (player != null && player.isPlaying()) {
            int pos = player.getCurrentPosition();
            seekAndPlay(currentPath, currentId, pos);
        }
    }

    /**
     * 停止播放，并释放资源。
     */
    public static void stop() {
        AudioRouter.newInstance().setNormalMode();
        stopPlayer(PlayerState.STOP);
    }

    /**
     * 暂停播放。
     */
    public static void pause() {
        AudioRouter.newInstance().setNormalMode();
        // Unlike stop, this keeps the player and currentPath; only playback halts and focus is
        // abandoned.
        pausePlayer(PlayerState.STOP);
    }


    /**
     * Stops the player if it is playing, releases it and abandons focus. currentPath and currentId
     * are cleared even when there was no player, and later path comparisons depend on that.
     */
    private static void stopPlayer(PlayerState state) {
        synchronized (lock) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                player = null;
                AudioFocusHelper.setAudioFocus(false);
            }
            currentPath = "";
            currentId = -1;
        }
    }

    private static void pausePlayer(PlayerState state) {
        synchronized (lock) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AudioFocusHelper.setAudioFocus(false);
            }
        }
    }

    /**
     * pos is a millisecond offset, and 0 starts from the beginning.
     */
    private static void seekAndPlay(String path, long id, int pos) {
        synchronized (lock) {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        // stopPlayer clears currentPath here, so the comparison below fails and
                        // the same file starts again instead of being stopped.
                        stopPlayer(PlayerState.STOP);
                        AudioRouter.newInstance().setNormalMode();

                    } else {
                        // A paused or finished player is released without touching currentPath, so
                        // a request for that same path takes the stop branch below.
                        player.release();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                player = null;
            }
            // The new player and its listeners are set up before the path check, so the stop
            // branch releases this fresh instance as well.
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer(PlayerState.COMPLETION);
                    AudioRouter.newInstance().setNormalMode();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayer(PlayerState.ERROR);
                    AudioRouter.newInstance().setNormalMode();
                    // Returning false lets MediaPlayer go on to call the completion listener,
                    // whose stopPlayer then finds no player and only clears the path fields.
                    return false;
                }
            });
            // Focus is requested before loading; if loading throws, stopPlayer abandons it again.
            if (!TextUtils.equals(currentPath, path)) {
                AudioFocusHelper.setAudioFocus(true);
                FileInputStream inputStream = null;
                try {
                    File file = new File(path);
                    inputStream = new FileInputStream(file);
                    player.setDataSource(inputStream.getFD());
                    player.prepare();
                    // The seek runs after prepare and before start, so playback begins at the
                    // offset; an offset of 0 skips it.
                    if (pos > 0) {
                        player.seekTo(pos);
                    }
                    player.start();
                    currentPath = path;
                    currentId = id;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    stopPlayer(PlayerState.ERROR);
                    AudioRouter.newInstance().setNormalMode();
                } finally {
                    // MediaPlayer no longer needs the caller's descriptor once setDataSource
                    // returns, so closing the stream here does not end playback.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // This is the loaded path while it is not playing, so the fresh player is released
                // and the path cleared: a second play of a stopped file ends it instead of
                // restarting it.
                stop();
                AudioFocusHelper.setAudioFocus(false);
                AudioRouter.newInstance().setNormalMode();
            }
        }
    }


    /**
     * Any existing player is released before the new one is created. A listener must be set,
     * because it is called without a null check.
     */
    private static void startPlayback(String path, long id) {
        synchronized (lock) {
            if (player != null) {
                // This release also sends onPlayEnd for the previous file before the new one
                // starts.
                releasePlayer();
            }
            playing = false;
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onPlayEnd();
                    stopPlayer(PlayerState.COMPLETION);
                    AudioRouter.newInstance().setNormalMode();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    listener.onPlayEnd();
                    releasePlayer();
                    AudioRouter.newInstance().setNormalMode();
                    return false;
                }
            });
            FileInputStream inputStream = null;
            try {
                File file = new File(path);
                inputStream = new FileInputStream(file);
                player.setDataSource(inputStream.getFD());
                player.prepare();
                player.start();
                // playing becomes true only after start succeeds. onPlayStart fires after
                // currentPath is set but before currentId is updated.
                playing = true;
                currentPath = path;
                listener.onPlayStart();
                Log.d("xyz试听开始", "" + System.currentTimeMillis());
                currentId = id;
            } catch (Exception ex) {
                ex.printStackTrace();
                releasePlayer();
                AudioRouter.newInstance().setNormalMode();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after both success and failure: a started file requests focus, and a failed
            // one, already released, abandons it.
            AudioFocusHelper.setAudioFocus(playing);
        }
    }

    /**
     * With no player, player.stop() throws NullPointerException, which the outer catch absorbs.
     * player, currentPath and currentId are still reset, but playing and onPlayEnd are skipped.
     */
    private static void releasePlayer() {
        synchronized (lock) {
            try {
                try {
                    // stop() throws IllegalStateException when the player never reached the
                    // prepared state. Only that exception is caught here, so release still runs.
                    player.stop();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                player.release();
                playing = false;
                listener.onPlayEnd();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            player = null;
            AudioFocusHelper.setAudioFocus(playing);
        }
        currentPath = "";
        currentId = -1;
    }

    public static int getCurrentPosition() {
        // Milliseconds into the current file, or 0 when no player exists.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public static boolean isCurrent(String path, long id) {
        boolean result = false;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(currentPath)) {
            synchronized (lock) {
                // A match needs the same id and a path that equals or contains currentPath. For
                // example, /sd/voice/7.aac matches a currentPath of voice/7.aac when the ids
                // agree. play(path) and playFrom store id 0.
                result = (TextUtils.equals(path, currentPath) || path.contains(currentPath)) && currentId == id;
            }
        }
        return result;
    }

    public static String getCurrentPath() {
        return currentPath;
    }

    public static long getCurrentId() {
        return currentId;
    }

    public static boolean isPlaying() {
        // Also requires a non-empty currentPath, so a player whose start path has not yet recorded
        // a file reports false.
        return player != null && player.isPlaying() && !TextUtils.isEmpty(currentPath);
    }

    public static void setListener(PlaybackListener listener) {
        AudioPlayer.listener = listener;
    }


}
