/*
 * Records microphone audio to an AAC ADTS file through one MediaRecorder, shared as a weakly held
 * singleton from getInstance. startRecording creates the directory, releases any earlier recorder,
 * then configures and starts a new one before reporting onRecordStart. On failure it releases the
 * recorder and posts onRecordError with ERROR_STATE or ERROR_IO through the handler. While
 * recording, getAmplitude gives a level between 0 and 1. pause, resume, stop and discard act on
 * the same recorder, and discard also deletes the file. The synchronized methods share the
 * instance monitor.
 */
package com.sohu.sohulive.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.live.common.event.FileCache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class AudioRecorder {

    public RecordListener callback;  //录音监听事件处理
    private Activity activity;
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Created with no looper argument on the constructing thread, so posted error callbacks run on
     * that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Held weakly, so get() can return null once the recorder is collected. stop and discard clear
     * it, and the next getInstance then builds a new recorder with that call's context.
     */
    private static WeakReference<AudioRecorder> instance;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private String directory;                //录音文件存储目录
    private String currentFile;             //当前录音文件

    private static final int DEFAULT_MAX_DURATION = 300 * 1000;    //默认最大录音时长(单位：毫秒)
    private static final int DEFAULT_SEGMENT_DURATION = 30 * 1000; //录音分段间隔
    private int maxDuration = DEFAULT_MAX_DURATION;               //录音限时
    private int segmentDuration = DEFAULT_SEGMENT_DURATION;   //自定义分段间隔
    private Context context;
    private long timeLimit;

    /**
     * Codes passed to onRecordError: ERROR_STATE for IllegalStateException during setup, ERROR_IO
     * for IOException and any other exception.
     */
    public int ERROR_IO = 1; //io error
    public int ERROR_STATE = 2; //state error

    private AppOpsManager appOps;
    private Method checkOpMethod;

    /**
     * Double-checked on the class monitor. The context matters only when a new recorder is built;
     * later calls reuse that recorder's context.
     */
    public static AudioRecorder getInstance(Context context) {
        AudioRecorder recorder = instance == null ? null : instance.get();
        if (recorder == null) {
            synchronized (AudioRecorder.class) {
                recorder = instance == null ? null : instance.get();
                if (recorder == null) {
                    recorder = new AudioRecorder(context);
                    instance = new WeakReference<>(recorder);
                }
            }
        }
        return recorder;
    }


    private String generateFileName() {
        return null;
    }

    @SuppressLint("InlinedApi")
    private AudioRecorder(Context context) {
        this.context = context;
        this.directory = FileCache.getVoiceCacheDir();
        // AppOpsManager exists from KitKat on; below that, appOps and checkOpMethod stay null.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            appOps = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            checkOpMethod = findCheckOpMethod(appOps);
        }
    }

    public void setTimeLimit(long limit) {
        this.timeLimit = limit;
    }

    /**
     * Does nothing when no file path is held. Otherwise it removes the file if present and forgets
     * the path, so getCurrentFile then returns null.
     */
    public void deleteFile() {
        if (currentFile != null) {
            File deleteFile = new File(currentFile);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
            currentFile = null;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(RecordListener callback) {
        this.callback = callback;
    }

    public void setDirectory(String dir) {
        this.directory = dir;
    }

    /**
     * Looks up checkOp(int, int, String) on the concrete class by reflection; returns null when
     * the lookup fails for any reason.
     */
    private Method findCheckOpMethod(AppOpsManager appOps) {
        Method method = null;
        try {
            method = appOps.getClass().getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
        } catch (Exception e) {

        }
        return method;
    }


    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setSegmentDuration(int duration) {
        this.segmentDuration = duration;
    }

    /**
     * recording is cleared first, so getAmplitude reports 1 until the new recorder has started. If
     * the directory cannot be created, the method returns without any callback.
     */
    public synchronized void startRecording() {
        try {
            this.recording = false;
            File dir = new File(directory);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }
            String fileName = generateFileName();
            File file = new File(dir, fileName);
            currentFile = file.getAbsolutePath();
            // Releases any previous recorder first.
            releaseRecorder();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 8000 Hz sampling with a 65536 bit/s (64 * 1024) target bitrate.
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setAudioEncodingBitRate(64 * 1024);
            // The limit is the value from setMaxDuration, 300000 ms by default.
            mediaRecorder.setMaxDuration(maxDuration);
            mediaRecorder.prepare();
            mediaRecorder.start();
            Log.d("xyz录音开始", "" + System.currentTimeMillis());
            // onRecordStart fires before recording is set to true, so a listener that calls
            // getAmplitude right away still gets 1.
            if (callback != null) {
                callback.onRecordStart();
            }
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyError(ERROR_STATE);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(ERROR_IO);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ERROR_IO);
        }
    }

    /**
     * Clears recording and releases the recorder on the calling thread, then delivers the error
     * through the handler. The error is dropped if no callback is set when the post runs.
     */
    private void notifyError(final int error) {
        recording = false;
        releaseRecorder();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRecordError(error);
                }
            }
        });
    }

    public synchronized float getAmplitude() {
        try {
            if (recording && mediaRecorder != null) {
                // getMaxAmplitude returns the peak since the previous call, from 0 to 32767, so
                // the result stays below 1; for example, 16384 gives 0.5. When not recording, or
                // on any exception, the method returns 1.
                return 1.0f * mediaRecorder.getMaxAmplitude() / 32768;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public synchronized void stop() {
        releaseRecorder();
        instance = null;
    }


    public synchronized void pause() {
        if (mediaRecorder != null) {
            // MediaRecorder.pause exists only from Android N, so earlier versions stop the
            // recorder instead.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                mediaRecorder.pause();
            } else {
                mediaRecorder.stop();
            }
        }
    }

    /**
     * Mirrors pause: resume on N and later, otherwise prepare and start again. IO and state
     * exceptions are only printed, so callers get no signal.
     */
    public synchronized void resume() {
        if (mediaRecorder != null) {
            try {
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    mediaRecorder.resume();
                } else {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * stop() throws when no valid data was recorded, for example right after start. That is
     * ignored, so reset and release run whenever a recorder exists, and the field is cleared.
     */
    private synchronized void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (Exception e) {
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public synchronized void discard() {
        releaseRecorder();
        instance = null;
        deleteFile();
    }

    private void ensureInit(){

    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordError(int error);

        void onRecordStop();
    }

    public String getCurrentFile() {
        return currentFile;
    }

}
