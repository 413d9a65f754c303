/*
 * Drives one shared MediaRecorder that captures the microphone. start releases any earlier
 * recorder, then builds and starts a new one. It records the target in outputPath and reports
 * onStart directly or onError later through the handler. stop, resume, release and cancel then act
 * on that recorder, and cancel also deletes the file. Directory and maximum duration are read at
 * the next start, and the recorder methods are synchronized on the instance.
 */
package com.live.common.core;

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
import java.lang.reflect.Method;

/**
 * Records the microphone to an MPEG-4 file named by setFileName under directory. The shared
 * instance is held strongly, so it is not collected while in use.
 */
public class VoiceRecorder {

    /**
     * 5 minutes, 300000 ms, the default for maxDuration.
     */
    private static final int MAX_DURATION = 1000 * 60 * 5;
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private static volatile VoiceRecorder instance;
    private static final int MAX_DURATION_SHORT = 30000;
    public RecordListener listener;
    /**
     * Error codes passed to onError: errorStart for I/O and other failures in start, errorState
     * for an IllegalStateException.
     */
    public int errorStart = 1;
    public int errorState = 2;
    private MediaRecorder recorder;
    private String outputPath;
    private Context context;
    private Activity activity;
    private Method checkOpMethod;
    private AppOpsManager appOps;
    private int maxDuration = MAX_DURATION;
    private int warnDuration = MAX_DURATION_SHORT;
    private boolean recording;
    private String directory;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * calls getInstance; that thread needs a Looper.
     */
    private Handler handler = new Handler();
    private String fileName;

    @SuppressLint("InlinedApi")
    private VoiceRecorder(Context context) {
        // The instance lives as long as the app, so it keeps no activity.
        this.context = context.getApplicationContext();
        this.directory = FileCache.getVoiceCacheDir();
        // AppOpsManager and APP_OPS_SERVICE exist only from KitKat on, so older versions leave
        // appOps and checkOpMethod null.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            appOps = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
            checkOpMethod = findCheckOpMethod(appOps);
        }
    }

    /**
     * Only the first caller's application context is kept. The same instance is returned on every call.
     */
    public static VoiceRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(context);
                }
            }
        }
        return instance;
    }

    private void init() {
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Clears outputPath, so a repeated call does nothing.
     */
    public void deleteRecording() {
        if (outputPath != null) {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            outputPath = null;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /**
     * Looks up checkOp(int, int, String) on the AppOpsManager class by reflection; any failure
     * yields null.
     */
    private Method findCheckOpMethod(AppOpsManager appOps) {
        try {
            return appOps.getClass().getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);

        } catch (Exception e) {
            return null;
        }
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setWarnDuration(int warnDuration) {
        this.warnDuration = warnDuration;
    }

    public synchronized void start() {
        try {
            // Cleared first so getAmplitude reports 1.0 until the new recorder has started.
            recording = false;
            File path = new File(this.directory);
            if (!path.exists()) {
                // If the directory cannot be created, start returns with no callback at all.
                if (!path.mkdirs()) {
                    return;
                }
            }

            // Without a prior setFileName this is null and new File throws NullPointerException,
            // which is reported as errorStart.
            String voicePath = getFileName();
            File file = new File(path, voicePath);
            // Recorded before the recorder is built, so cancel can delete the file even when a
            // later step fails.
            outputPath = file.getAbsolutePath();
            // Frees the previous recorder so only one holds the microphone.
            releaseRecorder();
            recorder = new MediaRecorder();
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            recorder.setMaxDuration(maxDuration);
            recorder.prepare();
            recorder.start();
            Log.d("dev录音开始",""+System.currentTimeMillis());

            if (listener != null) {
                listener.onStart();
            }
            recording = true;

        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyError(errorState);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(errorStart);
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(errorStart);
        }
    }

    /**
     * Releases the recorder at once but posts onError to the handler, so the listener runs later
     * on the handler's thread, not inside start.
     */
    private void notifyError(final int errorCode) {
        recording = false;
        releaseRecorder();
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }
        });
    }


    /**
     * 获取一个文件名称
     */
    private String getFileName() {
        return this.fileName;
    }

    /**
     * getMaxAmplitude gives the peak since the previous call, up to 32767; dividing by 32768 keeps
     * the result below 1, so 16384 becomes 0.5. Returns 1.0 when not recording or on any
     * exception.
     */
    public synchronized float getAmplitude() {
        try {
            if (recording && recorder != null) {
                float amplitude = recorder.getMaxAmplitude();
                return amplitude * 1f / 32768;
            }
        } catch (Exception e) {
        }
        return 1.0f;
    }

    public synchronized void release() {
        releaseRecorder();
    }

    /**
     * Stops without releasing; recorder stays set until release, cancel or the next start.
     */
    public synchronized void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void resume() {
        if (recorder != null) {
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void releaseRecorder() {
        try {
            if (recorder != null) {
                // stop throws if recording never started or was already stopped; reset and
                // release still run.
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                }
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {

        } finally {
            // Drops the reference even if reset or release threw, so the next start builds a fresh
            // recorder.
            if (recorder != null) {
                recorder = null;
            }
        }

    }

    /**
     * Releases before deleting, so the recorder has finished with the file when it is removed.
     */
    public synchronized void cancel() {
        releaseRecorder();
        deleteRecording();
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    public interface RecordListener {

        void onError(int errorCode);

        void onStart();

        void onStop();
    }
}
