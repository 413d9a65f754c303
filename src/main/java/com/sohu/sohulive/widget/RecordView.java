/*
 * A panel for recording a voice answer, playing it back ("audition"), re-recording it, and sending
 * or discarding it. A tap on the record button checks the record permission and then starts the
 * AudioRecorder on a background AsyncTask. The recorder's onStart is posted back to the handler's
 * thread, where the timer starts and the button becomes selected. A second tap, or the timer
 * reaching its max time, stops recording, swaps the record button for the audition button and
 * checks the length against the minimum. Clips that are too short are deleted with a re-record
 * prompt, and longer ones go to the listener's onRecordFinished. The selected state and visibility
 * of the buttons hold the current mode.
 */
package com.sohu.sohulive.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.common.anim.WaveAnimationManager;
import com.live.common.util.DialogConfig;
import com.live.common.util.DialogUtils;
import com.live.common.util.PermissionUtil;
import com.live.common.util.ViewTransitionUtil;
import com.live.common.widget.ToastUtil;
import com.live.common.widget.UTimer;
import com.sohu.sohulive.PhoenixApp;
import com.sohu.sohulive.R;
import com.sohu.sohulive.audio.AudioPlayerManager;
import com.sohu.sohulive.audio.AudioRecorder;

import java.lang.ref.WeakReference;

@SuppressLint("ViewConstructor")
public class RecordView extends RelativeLayout implements View.OnClickListener, UTimer.TimerStateListener
{
    final public static String TAG = RecordView.class.getSimpleName();
    /**
     * 300000 ms is five minutes, the same value maxRecordTime starts with. Within this class the
     * limits are read from the instance fields, not from these constants.
     */
    public static final long MAX_RECORD_TIME = 300000L;
    public static final long MIN_RECORD_TIME = 30000L;
    /**
     * Cached once per process and only read in the recorder's onStateChanged callback.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;


    //视图状态控制，普通状态，录音状态，录音完成状态，试听状态
    private static final int STATE_START_RECORD = 1;
    /**
     * These values only choose the tip text in updateTip. STATE_RECORD_COMPLETE is shown while
     * recording and STATE_AUDITION_STOP while playing back, since each tip describes the next
     * action.
     */
    private static final int STATE_RECORD_COMPLETE = 2;
    private static final int STATE_AUDITION_START = 3;
    private static final int STATE_AUDITION_STOP = 4;

    /**
     * Set in onRecordStarted and cleared in resetState. discard reads it to decide whether the
     * recorder must be cancelled.
     */
    private boolean isRecording = false;
    /**
     * Taken from the timer when recording ends and compared with minRecordTime.
     */
    private long recordedTime;
    /**
     * setMaxRecordTime replaces this value and also pushes it into the timer, which fires
     * onTimeout when the limit is reached.
     */
    private long maxRecordTime = 5 * 60 * 1000;//5分钟
    /**
     * Clips shorter than this are deleted in validateRecordLength. setMinRecordTime changes it.
     */
    private long minRecordTime = 30 * 1000;//30秒
    private ImageView closeButton;
    private ImageView recordButton;
    private ImageView waveView;
    private UTimer timer;
    private ImageView auditionButton;
    private AudioRecorder recorder;
    private TextView reRecordButton;
    private TextView sendButton;
    private ProgressBar uploadProgress;//上传进度
    private AudioFinishRecorderListener listener;//录音结束监听事件
    private TextView tipText;//提示文本view
    private Handler handler;
    private Activity activity;
    private View parentView;
    /**
     * Starts at -1 in the two-argument Activity/View constructor and at 0 in the other. It holds
     * the latest PermissionUtil check result.
     */
    private int recordPermission;
    /**
     * Kept so onRecordClick can ignore taps while an earlier start task is still pending or
     * running.
     */
    private RecordTask recordTask;

    /**
     * Wall-clock milliseconds when the recorder reported its start. It is only written to the log.
     */
    long recordStartTime;

    /**
     * view is the ViewGroup that showView and hideView animate this panel into and out of.
     */
    public RecordView(Activity activity,View view)
    {
        super(activity);
        this.activity = activity;
        this.parentView = view;
        recordPermission = -1;
        View rootview = LayoutInflater.from(activity).inflate(R.layout.voice_answer_dialog_layout, this);
        bindViews(rootview);
    }

    /**
     * This constructor leaves parentView null, so showView and hideView only log an error.
     */
    public RecordView(Activity activity, AttributeSet attrs)
    {
        super(activity, attrs);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.voice_answer_dialog_layout, this);
        bindViews(view);
    }


    private void bindViews(View rootview)
    {
        uploadProgress = (ProgressBar) rootview.findViewById(R.id.pb_upload);
        closeButton = (ImageView) rootview.findViewById(R.id.close_record);
        closeButton.setOnClickListener(this);
        recordButton = (ImageView) rootview.findViewById(R.id.iv_record);
        recordButton.setOnClickListener(this);
        waveView = (ImageView) rootview.findViewById(R.id.voice_line_view);
        waveView.setVisibility(VISIBLE);
        timer = (UTimer) rootview.findViewById(R.id.time);
        timer.setVisibility(View.VISIBLE);
        timer.setTimerStateListener(RecordView.this);
        // The timer's limit is read from maxRecordTime here and again in setMaxRecordTime. onTimeout
        // fires when the timer reaches it.
        timer.getTimerConfig().setMaxTime(maxRecordTime);
        auditionButton = (ImageView) rootview.findViewById(R.id.iv_audition);
        auditionButton.setOnClickListener(this);
        reRecordButton = (TextView) rootview.findViewById(R.id.re_record);
        reRecordButton.setOnClickListener(this);
        tipText = (TextView) rootview.findViewById(R.id.record_tip);
        sendButton = (TextView) rootview.findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        recorder = AudioRecorder.getInstance(activity);
        // Runs after every view above is bound, because it touches the record, audition, wave,
        // timer and tip views.
        resetUi();
        // Created before the recorder listener is registered, because onStart posts through it.
        // The handler is bound to the constructing thread's looper.
        handler = new Handler();
        recorder.setRecorderListener(new AudioRecorder.RecorderListener()
        {
            @Override
            public void onStart()
            {
                // Posting keeps onRecordStarted, which changes views, on the handler's thread
                // whichever thread the recorder reports from.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onRecordStarted();
                    }
                });
            }

            @Override
            public void onStop()
            {

            }

            @Override
            public void onStateChanged(int status)
            {
                if (sdkVersion < 23 && status != recorder.statusNormal && status == recorder.statusError)
                {
                }
            }
        });
    }

    public void setPbUpload(int progress)
    {
        // The bar is made visible by the first progress update.
        if (!uploadProgress.isShown())
        {
            uploadProgress.setVisibility(VISIBLE);
        }
        uploadProgress.setProgress(progress);

    }


    /**
     * Restores the pre-recording look: the record button visible and unselected, the audition
     * button hidden, a static wave and the prompt in the timer label. Send and re-record are
     * disabled. Runs on construction and from reRecord.
     */
    private void resetUi()
    {
        recordButton.setVisibility(VISIBLE);
        recordButton.setSelected(false);
        auditionButton.setVisibility(GONE);
        auditionButton.setSelected(false);
        showStaticWave();

        timer.setText("请回答");
        updateTip(STATE_START_RECORD);
        setButtonsEnabled(false);
    }

    /**
     * Only discard calls this. Elsewhere the flags keep their values after a recording finishes.
     */
    private void resetState()
    {
        isRecording = false;
        recordedTime = 0;
    }

    public void setDirPath(String dirPath)
    {
        recorder.setDirPath(dirPath);
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.close_record:
                onCloseClick();
                break;
            case R.id.iv_record:
                onRecordClick();
                break;
            case R.id.iv_audition:
                onAuditionClick();
                break;
            case R.id.re_record:
                onReRecordClick();
                break;
            case R.id.send:
                // Needs a listener from setAudioFinishRecorderListener. The send button is only
                // enabled after a recording ends or an audition stops.
                listener.onSend();
                break;
        }

    }

    private void onReRecordClick()
    {
        showReRecordDialog();
    }

    private void showReRecordDialog()
    {

        DialogConfig dialogConfig = new DialogConfig("重新录制会删除本次录音，确定重录吗？");


        // reRecord runs only from the confirm click of the dialog.
        DialogUtils.showDialog(activity, dialogConfig, new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reRecord();
            }
        }, null);
    }

    private void reRecord()
    {
        // The recorder is reset before the UI, so the panel only returns to its start look after
        // the recorder has been reset.
        recorder.reset();
        resetUi();
    }


    private void onCloseClick()
    {
        showDiscardDialog();
    }

    private void onRecordClick()
    {
        // A selected record button means recording is under way, because onRecordStarted sets it,
        // so the tap ends the recording. Otherwise a new start happens only when no task exists or
        // the previous one has FINISHED. A tap while a task is pending or running is ignored.
        if (recordButton.isSelected())
        {
            finishRecording();
        } else if (recordTask == null || recordTask.getStatus() == AsyncTask.Status.FINISHED)
        {
            checkPermissionAndRecord();
        }
    }

    private void onAuditionClick()
    {
        // A selected audition button means playback is running, because startAudition sets it.
        if (auditionButton.isSelected())
        {
            stopAudition();
        } else
        {
            startAudition();
        }
    }

    private void startAudition()
    {
        showRecordingWave();
        setAuditionSelected(true);
        // Send and re-record stay disabled while the clip plays and are enabled again in
        // stopAudition.
        setButtonsEnabled(false);
        updateTip(STATE_AUDITION_STOP);

        //设置播放
        timer.getTimerConfig().setCountdownTime(timer.getTimerTime());
        timer.startCountdown();
        playRecording();
    }

    private void stopAudition()
    {
        setAuditionSelected(false);
        setButtonsEnabled(true);
        showStaticWave();
        updateTip(STATE_AUDITION_START);
        timer.stopCountdown();
        stopPlayback();
    }

    private void showAuditionPrepared()
    {
        setAuditionSelected(false);
        setButtonsEnabled(true);
        showStaticWave();
        updateTip(STATE_AUDITION_START);
    }

    private void showAuditionStopped()
    {
        setAuditionSelected(false);
        setButtonsEnabled(true);
        showStaticWave();
        updateTip(STATE_AUDITION_START);
        stopPlayback();
    }

    private void playRecording()
    {
        AudioPlayerManager.play(recorder.getFilePath(), -1);
    }

    private void stopPlayback()
    {
        AudioPlayerManager.stop();
    }

    private void updateTip(int state)
    {
        // An unknown state leaves the tip empty, which clears the text.
        String tip = "";
        switch (state)
        {
            case STATE_START_RECORD:
                tip = activity.getString(R.string.start_record_tip);
                break;
            case STATE_RECORD_COMPLETE:
                tip = activity.getString(R.string.complete_record_tip);
                break;
            case STATE_AUDITION_START:
                tip = activity.getString(R.string.start_audition_tip);
                break;
            case STATE_AUDITION_STOP:
                tip = activity.getString(R.string.stop_audition_tip);
                break;
        }
        tipText.setText(tip);
    }


    public void startRecording()
    {
        // recordStartTime is only set in onRecordStarted, so this logs the previous start time, or
        // 0 before any recording.
        Log.d("recordTime","beginTime"+recordStartTime);

        // A fresh task is needed on each start because an AsyncTask instance can be executed only
        // once.
        recordTask = new RecordTask(recorder);
        recordTask.execute(new Void[0]);
    }

    /**
     * Reached through the handler post in the recorder's onStart. timer.start() counts up toward
     * the max time set on the timer, and reaching it triggers onTimeout.
     */
    public void onRecordStarted()
    {

        showRecordingWave();
        setRecordSelected(true);
        updateTip(STATE_RECORD_COMPLETE);
        timer.start();
        isRecording = true;

        recordStartTime = System.currentTimeMillis();
    }

    private void finishRecording()
    {
        // cancel(true) may interrupt the worker if it is still starting the recorder.
        // stopRecording is called either way.
        if (recordTask != null && !recordTask.isCancelled())
        {
            recordTask.cancel(true);
        }
        recorder.stopRecording();

        // Unlike finishRecordingOnTimeout, this path stops the timer before its time is read.
        timer.stop();
        hideRecordButton();
        showAuditionButton();
        setButtonsEnabled(true);
        showStaticWave();
        updateTip(STATE_AUDITION_START);
        setRecordSelected(false);
        // Read after the timer stops so that the value is the final length passed to
        // validateRecordLength.
        recordedTime = timer.getTimerTime();

        validateRecordLength(activity, recordedTime);

        Log.d("recordTime", recordedTime + "begin" + recordStartTime);
    }

    /**
     * Called from onTimeout. It follows the same steps as finishRecording except for timer.stop().
     */
    private void finishRecordingOnTimeout()
    {
        if (recordTask != null && !recordTask.isCancelled())
        {
            recordTask.cancel(true);
        }
        recorder.stopRecording();

        hideRecordButton();
        showAuditionButton();
        setButtonsEnabled(true);
        showStaticWave();
        updateTip(STATE_AUDITION_START);
        setRecordSelected(false);
        recordedTime = timer.getTimerTime();
        validateRecordLength(activity, recordedTime);

        Log.d("recordTime", recordedTime + "begin" + recordStartTime);
    }

    private void validateRecordLength(Activity activity, long recordTime)
    {
        // With the default 30000, a 29500 ms clip is deleted and a dialog offers a re-record,
        // while a 30000 ms clip is passed to the listener.
        if (recordTime < minRecordTime)
        {
            recorder.deleteRecording();
            DialogConfig dialogConfig = new DialogConfig("你的回答低于30秒，请重新回答", "重录", true);

            DialogUtils.showDialog(activity, dialogConfig, new OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            reRecord();
                        }
                    },
                    null
            );
        } else
        {
            // Needs a listener from setAudioFinishRecorderListener. It receives the recorder's
            // file path and the measured length.
            listener.onRecordFinished(recorder.getFilePath(), recordTime);
        }
    }

    private void showRecordingWave()
    {
        final int frameCount = 30;
        final int frameDuration = 357;
        WaveAnimationManager.getInstance().startAnimation(activity, waveView, R.drawable.recording_wave_dynamic, frameDuration, frameCount);

    }

    private void showStaticWave()
    {
        WaveAnimationManager.getInstance().showStatic(activity, waveView, R.drawable.recording_wave_static, 357, 6);
    }

    private void hideRecordButton()
    {
        recordButton.setVisibility(GONE);
    }

    private void showRecordButton()
    {
        recordButton.setVisibility(VISIBLE);
        hideAuditionButton();
    }

    private void hideAuditionButton()
    {
        auditionButton.setVisibility(GONE);
    }

    private void showAuditionButton()
    {
        auditionButton.setVisibility(VISIBLE);
    }

    /**
     * Send and re-record are always switched together, because neither makes sense without a
     * finished clip.
     */
    public void setButtonsEnabled(boolean enabled)
    {
        reRecordButton.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    public void showView()
    {
        if (parentView instanceof ViewGroup)
        {
            ViewTransitionUtil.show((ViewGroup) parentView, this, 500);
        } else
        {
            Log.e(TAG, "------父控件应该是ViewGroup类型的");

        }
    }


    /**
     * Cancels any recording in progress and stops any playback, then hides the panel and clears
     * the state. The listener is told last, after the view is already back in its reset state.
     */
    public void discard()
    {

        if (isRecording)
        {
            recorder.cancelRecording();
            showStaticWave();
        }
        if (AudioPlayerManager.isPlaying())
        {
            AudioPlayerManager.stop();
        }

        hideView();
        resetState();
        listener.onDiscard();
    }

    public void setRecordSelected(boolean selected)
    {
        recordButton.setSelected(selected);
    }

    public void setAuditionSelected(boolean selected)
    {
        auditionButton.setSelected(selected);
    }

    public void hideView()
    {
        if (parentView instanceof ViewGroup)
        {
            ViewTransitionUtil.hide((ViewGroup) parentView, this, 500);
        } else
        {
            Log.e(TAG, "------父控件应该是ViewGroup类型的");

        }
    }


    private void showDiscardDialog()
    {
        DialogConfig dialogConfig = new DialogConfig("确定放弃本次语音回答吗？");
        DialogUtils.showDialog(activity, dialogConfig, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                discard();
            }
        }, null);
    }

    private void checkPermissionAndRecord()
    {
        // The same request code 0 is used for the check and for the request below.
        recordPermission = PermissionUtil.checkPermission(activity, 0);//检查用户是否有录音权限
        if (recordPermission == PackageManager.PERMISSION_GRANTED)
        {
            startRecording();
            return;
        }
        // If permission is denied, only a toast is shown and no recording starts.
        PermissionUtil.requestPermission(activity, 0, new PermissionUtil.PermissionCallback()
        {
            @Override
            public void onPermissionResult(int permission)
            {
                if (permission == PackageManager.PERMISSION_GRANTED)
                {
                    startRecording();
                } else
                {
                    ToastUtil.showMessageTop(activity, "没有录音权限无法录音");
                }
            }
        });
    }


    /**
     * 录音任务，在后台启动录音
     */
    private static class RecordTask extends AsyncTask
    {
        /**
         * Held weakly so a pending task does not by itself keep the recorder reachable.
         */
        WeakReference<AudioRecorder> recorderRef;

        RecordTask(AudioRecorder recorder)
        {
            this.recorderRef = new WeakReference<>(recorder);
        }

        @Override
        protected Boolean doInBackground(Object[] objects)
        {
            // Audio focus is requested on the worker thread before recording starts. The returned
            // boolean is not checked, and the task returns true either way.
            setAudioFocus(true);
            recorderRef.get().startRecording();
            return true;
        }

    }


    /**
     * Callbacks to the host: onSend from the send button, onRecordFinished for clips that meet the
     * minimum, and onDiscard after the panel is hidden and reset.
     */
    public interface AudioFinishRecorderListener
    {
        //发送
        void onSend();

        //录音完成
        void onRecordFinished(String path, long durationInterval);

        //放弃录音
        void onDiscard();
    }


    public void setQuestionId(long questionId)
    {
        this.recorder.setQuestionId(questionId);
    }

    /**
     * The new limit also goes into the timer, which is what actually ends a long recording through
     * onTimeout.
     */
    public void setMaxRecordTime(long maxRecordTime)
    {
        this.maxRecordTime = maxRecordTime;
        timer.getTimerConfig().setMaxTime(maxRecordTime);
    }

    public void setMinRecordTime(long minRecordTime)
    {
        // Only read in validateRecordLength, so the change applies to the next recording that
        // finishes.
        this.minRecordTime = minRecordTime;
    }

    @Override
    public void onTick()
    {

    }

    /**
     * The timer has reached the max time set on it, so recording is ended without a tap.
     */
    @Override
    public void onTimeout()
    {
        finishRecordingOnTimeout();
    }

    /**
     * Requests transient focus on STREAM_MUSIC with no listener, or abandons focus when focus is
     * false. It returns true only when the request is granted, and false if the audio service is
     * unavailable. It uses the application context so the static RecordTask can call it without a
     * view.
     */
    @TargetApi(8)
    public static boolean setAudioFocus(boolean focus)
    {
        boolean success = false;
        AudioManager am = (AudioManager) PhoenixApp.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null)
        {
            if (focus)
            {
                int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                success = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
            } else
            {
                int result = am.abandonAudioFocus(null);
                success = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
            }
        }
        return success;
    }


    /**
     * Must be set before the panel is used, because send, finishing a valid recording and discard
     * all call it directly.
     */
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener)
    {
        this.listener = listener;
    }
}
