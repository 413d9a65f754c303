/*
 * A voice-answer panel that drives one recording from start to send. The record button checks
 * permission, then a background RecordTask starts the shared VoiceRecorder. The recorder's start
 * callback, posted to the view's handler, selects the button and starts the count-up timer. A
 * second tap, or reaching the count-up limit, releases the recorder, swaps the record button for
 * the audition button, enables re-record and send, and checks the length against minRecordTime
 * before reporting the file to the listener. Audition replays the file with a countdown. The
 * listener must be set before send, close or stop, since it is called without a null check.
 */
package com.live.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.core.AudioPlayer;
import com.live.common.core.ImageLoader;
import com.live.common.core.VoiceRecorder;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.PermissionHelper;
import com.live.common.util.ViewAnimUtils;

import java.lang.ref.WeakReference;

/**
 * 录音视图，提供录音、试听、重录和发送，可设置最长和最短的录制时间
 */
@SuppressLint("ViewConstructor")
public class RecordView extends RelativeLayout implements View.OnClickListener, UTimer.TimerStateListener {
	public static final String TAG = "RecordView";

	public static final long DEFAULT_MAX_RECORD_TIME = 300L * 1000;// 默认最长录音5分钟
	public static final long DEFAULT_MIN_RECORD_TIME = 30L * 1000;// 默认最短录音30秒

	private static final int SDK_VERSION = Build.VERSION.SDK_INT;

	private Activity activity;
	private Handler handler;

	private ImageView closeButton;
	private ImageView recordButton;
	private ImageView auditionButton;
	private ImageView waveView;
	private UTimer timer;
	private TextView tipText;
	private TextView reRecordButton;
	private TextView sendButton;
	private ProgressBar uploadProgress;

	/**
	 * 提示状态
	 */
	private static final int STATE_START_TIP = 1;
	private static final int STATE_COMPLETE_TIP = 2;
	private static final int STATE_AUDITION_TIP = 3;
	private static final int AUDITION_STOP_TIP_STATE = 4;

	/**
	 * Set true when the recorder reports its start and cleared only by resetState, which cancel
	 * calls; cancel uses it to decide whether the recorder needs cancelling.
	 */
	private boolean recording = false;
	private VoiceRecorder voiceRecorder;
	/**
	 * Most recent start task; a new recording can begin only when none exists or it has finished.
	 */
	private RecordTask recordTask;
	private int permissionState;
	private long maxRecordTime = DEFAULT_MAX_RECORD_TIME; // 默认为5分钟
	private long minRecordTime = DEFAULT_MIN_RECORD_TIME; // 默认为30秒
	private View parentView; // 容器view
	private OnAudioFinishListener audioFinishListener;
	/**
	 * Milliseconds read from the timer when recording stops; compared with minRecordTime.
	 */
	private long recordedTime;
	/**
	 * Wall-clock start time, set in onRecordStarted and used only in log output.
	 */
	long recordStartTime;// 录音开始的时间

	/**
	 * Built from a layout, parentView stays null, so show and hide only log an error.
	 */
	public RecordView(Activity activity, AttributeSet attrs) {
		super(activity, attrs);
		this.activity = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_voice_answer, this);
		initViews(view);
	}

	/**
	 * Used when the panel is added into parent by show and removed from it by hide.
	 */
	public RecordView(Activity activity, View parent) {
		super(activity);
		this.activity = activity;
		this.parentView = parent;
		permissionState = -1;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.dialog_voice_answer, this);
		initViews(view);
	}

	private void initViews(View view) {
		uploadProgress = (ProgressBar) view.findViewById(R.id.pb_upload);
		closeButton = (ImageView) view.findViewById(R.id.close_record);
		closeButton.setOnClickListener(this);
		recordButton = (ImageView) view.findViewById(R.id.iv_record);
		recordButton.setOnClickListener(this);
		waveView = (ImageView) view.findViewById(R.id.voice_line_view);
		waveView.setVisibility(View.VISIBLE);
		timer = (UTimer) view.findViewById(R.id.time);
		timer.setVisibility(View.VISIBLE);
		timer.setTimerStateListener(this);
		// Uses the default maximum. setMaxRecordTime updates the timer's limit later.
		timer.getTimerConfig().setCountUpLimit(maxRecordTime / 1000);
		auditionButton = (ImageView) view.findViewById(R.id.iv_audition);
		auditionButton.setOnClickListener(this);
		reRecordButton = (TextView) view.findViewById(R.id.re_record);
		reRecordButton.setOnClickListener(this);
		tipText = (TextView) view.findViewById(R.id.record_tip);
		sendButton = (TextView) view.findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		// The recorder is one instance for the whole app, and this view registers its listener on
		// it.
		voiceRecorder = VoiceRecorder.getInstance(activity);

		resetViews();

		handler = new Handler();
		// The recorder is started from RecordTask's worker thread, so the start callback posts the
		// view updates to the handler instead of touching views directly.
		voiceRecorder.setListener(new VoiceRecorder.RecordListener() {

			@Override
			public void onStart() {
				handler.post(new Runnable() {

					@Override
					public void run() {
						onRecordStarted();
					}
				});
			}

			@Override
			public void onError(int error) {
				if (SDK_VERSION < Build.VERSION_CODES.M && error != voiceRecorder.errorStart) {
					int state = voiceRecorder.errorState;
				}
			}

			@Override
			public void onStop() {

			}
		});
	}

	public void setPbUpload(int progress) {
		// Reveals the bar on the first progress report; later calls only update the value.
		if (!uploadProgress.isShown()) {
			uploadProgress.setVisibility(VISIBLE);
		}
		uploadProgress.setProgress(progress);
	}

	/**
	 * 重置控件到未录制的状态
	 */
	private void resetViews() {
		// 1）显示录音button
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setSelected(false);
		// 2）前提是没有进行播放和录音，故试音播放按钮应该是隐藏的
		auditionButton.setVisibility(View.GONE);
		auditionButton.setSelected(false);
		// 3）录音条静止
		stopRecordWave();
		// 4）显示录音时间
		timer.setText("请回答");
		// 5）显示录音提示
		setTipText(STATE_START_TIP);
		// 6）禁用重录和发送按钮
		setButtonsEnabled(false);
	}

	private void resetState() {
		recording = false;
		recordedTime = 0;
	}

	public void setDirPath(String dir) {
		voiceRecorder.setDirectory(dir);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_record) {
			onRecordClick();
		} else if (id == R.id.close_record) {
			onCloseClick();
		} else if (id == R.id.re_record) {
			onReRecordClick();
		} else if (id == R.id.send) {
			// Send is disabled by resetViews and during audition, and enabled once a recording or
			// an audition stops.
			audioFinishListener.sendAnswer();
		} else if (id == R.id.iv_audition) {
			onAuditionClick();
		}

	}

	/**
	 * 点击重录按钮的回调，首先要弹窗，让用户确认是否要重录
	 */
	private void onReRecordClick() {
		showReRecordConfirm();
	}

	private void showReRecordConfirm() {
		DialogUtils.showDialog(activity, new ConfirmDialog("重新录制会删除本次录音，确定重录吗？"), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmReRecord();
			}
		}, null);
	}

	/**
	 * 客户确认重录
	 */
	private void confirmReRecord() {
		// 1)删除本地文件
		voiceRecorder.deleteRecording();// 删除目标文件
		// 2)重新初始化控件
		resetViews();
	}

	/**
	 * 点击关闭键的回调，首先要弹窗，让用户确认是否放弃本次录音
	 */
	private void onCloseClick() {
		confirmDiscard();
	}

	/**
	 * 点击录音回调
	 */
	private void onRecordClick() {
		// 处于正在录音状态点击
		if (recordButton.isSelected()) {
			stopRecording();
		} else if (recordTask == null || recordTask.getStatus() == AsyncTask.Status.FINISHED) {// 准备录音状态点击
			requestRecordPermission();
		}
	}

	/**
	 * 录音试听回调
	 */
	private void onAuditionClick() {
		if (auditionButton.isSelected()) {// 处于试听状态
			stopAudition();
		} else {
			startAudition();
		}
	}

	/**
	 * Re-record and send stay disabled while the file plays, until stopAudition enables them
	 * again.
	 */
	private void startAudition() {
		startRecordWave();
		// 3）试听按钮设置为试听状态
		setAuditionSelected(true);
		// 2）禁用控件enable状态设置
		setButtonsEnabled(false);
		// 4）提示语设置
		setTipText(AUDITION_STOP_TIP_STATE);
		// 5）设置并开启倒计时
		timer.getTimerConfig().setCountDownTime(timer.getTimerTime());
		// The countdown is seeded from the timer's current value, which stopRecording also reads
		// as the recorded length.
		timer.startCountDown();
		// 6）开始播放录音
		startPlayback();
	}

	private void stopAudition() {
		// 2）启用控件enable状态设置
		setAuditionSelected(false);
		setButtonsEnabled(true);
		// 3)录音条还是静止的
		stopRecordWave();
		// 4）提示语还是试听提示语
		setTipText(STATE_AUDITION_TIP);
		// 5)停止计时器
		timer.stopCountDownTimer();
		// 6）录音播放停止
		stopPlayback();
	}

	/**
	 * 空闲状态UI设置
	 */
	private void showIdleUi() {
		// 1）试听按钮是非试听状态
		setAuditionSelected(false);
		// 2)enable是true
		setButtonsEnabled(true);
		// 3）录音条是静止态
		stopRecordWave();
		// 4)提示语是状态3
		setTipText(STATE_AUDITION_TIP);
	}

	/**
	 * 停止试听状态UI设置
	 */
	private void stopAuditionUi() {
		// 1）试听按钮非试听状态
		setAuditionSelected(false);
		// 2)enable设置为true
		setButtonsEnabled(true);
		// 3）录音条静止状态
		stopRecordWave();
		// 4）提示文本状态3
		setTipText(STATE_AUDITION_TIP);
		// 5）音频播放停止
		stopPlayback();
	}

	private void startPlayback() {
		// Replays the recorder's current output file from the beginning.
		AudioPlayer.playFromStart(voiceRecorder.getOutputPath(), -1L);
	}

	private void stopPlayback() {
		AudioPlayer.stop();
	}

	/**
	 * 设置提示文本
	 */
	private void setTipText(int type) {
		// An unknown type falls through the switch and clears the tip.
		String text = "";
		switch (type) {
			case STATE_START_TIP:
				text = activity.getString(R.string.start_record_tip);
				break;
			case STATE_COMPLETE_TIP:
				text = activity.getString(R.string.complete_record_tip);
				break;
			case STATE_AUDITION_TIP:
				text = activity.getString(R.string.start_audition_tip);
				break;
			case AUDITION_STOP_TIP_STATE:
				text = activity.getString(R.string.stop_audition_tip);
				break;
		}
		tipText.setText(text);
	}

	public void startRecording() {
		Log.d("recordTime", "beginTime" + recordStartTime);
		// A fresh task is made for each recording, since an AsyncTask can execute only once.
		recordTask = new RecordTask(voiceRecorder);
		recordTask.execute();
	}

	public void onRecordStarted() {
		startRecordWave();
		setRecordSelected(true);
		setTipText(STATE_COMPLETE_TIP);
		timer.startCountUp();// 开启计时器
		recording = true;
		recordStartTime = System.currentTimeMillis();
	}

	/**
	 * Static, so the task keeps no reference to the view; it holds the recorder only weakly.
	 */
	private static class RecordTask extends AsyncTask<Void, Void, Boolean> {
		WeakReference<VoiceRecorder> recorderRef;

		RecordTask(VoiceRecorder recorder) {
			recorderRef = new WeakReference<VoiceRecorder>(recorder);
		}

		@Override
		protected Boolean doInBackground(Void... args) {
			// A task cancelled before it runs returns false without taking audio focus or starting
			// the recorder.
			if (isCancelled()) {
				return false;
			}
			// Transient audio focus is requested before recording; stopRecording, cancelRecording
			// and cancel abandon it.
			requestAudioFocus(true);
			recorderRef.get().start();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean successful) {
			handleResult(successful);
		}

		protected void handleResult(Boolean successful) {
			// A cancelled task skips the result; otherwise this only calls AsyncTask's default
			// onPostExecute.
			if (isCancelled()) {
				return;
			}
			super.onPostExecute(successful);
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording() {
		// 首先停止语音录制
		if (recordTask != null && !recordTask.isCancelled()) {
			// cancel(true) allows the worker to be interrupted if doInBackground is still running;
			// release is called on the recorder either way.
			recordTask.cancel(true);
		}
		voiceRecorder.release();
		requestAudioFocus(false);
		// 停止计时变化
		timer.stopCountUpTimer();
		// 录音按钮消失
		hideRecordButton();
		// 试听按钮出现
		showAuditionButton();
		setButtonsEnabled(true);
		// 录音频谱停止
		stopRecordWave();
		// 提示文本显示为录音提示
		setTipText(STATE_AUDITION_TIP);
		// 停止录音动画
		setRecordSelected(false);

		// 判断最短的时间，如果没有达到最短时间，提示用户重录

		long recordedTime = timer.getTimerTime();
		// The timer's value, in milliseconds as compared with minRecordTime, becomes the recorded
		// length.
		this.recordedTime = recordedTime;
		validateRecordLength(activity, this.recordedTime);
		Log.d("recordTime", this.recordedTime + "begin" + recordStartTime);
	}

	/**
	 * Same sequence as stopRecording but without stopping the count-up timer; onCountUpFinish
	 * calls it when the limit is reached.
	 */
	private void cancelRecording() {
		// 首先停止语音录制
		if (recordTask != null && !recordTask.isCancelled()) {
			recordTask.cancel(true);
		}
		voiceRecorder.release();
		requestAudioFocus(false);
		// 录音按钮消失
		hideRecordButton();
		// 试听按钮出现
		showAuditionButton();
		setButtonsEnabled(true);
		// 录音频谱停止
		stopRecordWave();
		// 提示文本显示为录音提示
		setTipText(STATE_AUDITION_TIP);
		// 停止录音动画
		setRecordSelected(false);
		// 判断最短的时间，如果没有达到最短时间，提示用户重录
		long recordedTime = timer.getTimerTime();
		this.recordedTime = recordedTime;
		validateRecordLength(activity, this.recordedTime);
		Log.d("recordTime", this.recordedTime + "begin" + recordStartTime);
	}

	private void validateRecordLength(final Activity activity, long recordedTime) {
		// For example, with the default 30 000 ms minimum, a 25 000 ms recording stops the
		// recorder and offers a re-record, while a 45 000 ms one goes to recordComplete with the
		// output path.
		if (recordedTime < minRecordTime) {
			voiceRecorder.stop();
			DialogUtils.showDialog(activity, new ConfirmDialog("你的回答低于30秒，请重新回答", "重录", true),
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							confirmReRecord();
						}
					}, null);
			// Returning here means the listener never hears of a too-short recording.
			return;
		}
		audioFinishListener.recordComplete(voiceRecorder.getOutputPath(), recordedTime);
	}

	private void startRecordWave() {
		ImageLoader.peekInstance().loadResourceCenterCrop(activity, waveView, R.drawable.recording_wave_dynamic, 357, 30);
	}

	private void stopRecordWave() {
		ImageLoader.peekInstance().loadResource(activity, waveView, R.drawable.recording_wave_static, 357, 6);
	}

	private void hideRecordButton() {
		recordButton.setVisibility(View.GONE);
	}

	private void showRecordButton() {
		recordButton.setVisibility(View.VISIBLE);
		hideAuditionButton();
	}

	private void hideAuditionButton() {
		auditionButton.setVisibility(View.GONE);
	}

	private void showAuditionButton() {
		auditionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置重录和发送按钮的enable效果
	 */
	public void setButtonsEnabled(boolean enabled) {
		reRecordButton.setEnabled(enabled);
		sendButton.setEnabled(enabled);
	}

	/**
	 * 显示整个view和它的组件
	 */
	public void show() {
		// Only a ViewGroup parent can host the fade-in; otherwise nothing is added and an error is
		// logged.
		if (parentView instanceof ViewGroup) {
			ViewAnimUtils.addViewWithFade((ViewGroup) parentView, this, 500L);
		} else
			Log.e(TAG, "------父控件应该是ViewGroup类型的");
	}

	/**
	 * 放弃录音，隐藏控件并重置状态
	 */
	public void cancel() {
		// The recorder is cancelled only when its start was reported; audio playback is stopped
		// independently.
		if (recording) {
			voiceRecorder.cancel();// 取消录音
			requestAudioFocus(false);
			stopRecordWave();
		}
		if (AudioPlayer.isPlaying()) {
			AudioPlayer.stop();
		}
		// Hides first, then clears the recording flag and length, then tells the listener the
		// answer was dropped.
		hide();
		resetState();
		audioFinishListener.cancelAnswer();
	}

	public void setRecordSelected(boolean selected) {
		recordButton.setSelected(selected);
	}

	public void setAuditionSelected(boolean selected) {
		auditionButton.setSelected(selected);
	}

	/**
	 * 隐藏整个view
	 */
	public void hide() {
		if (parentView instanceof ViewGroup) {
			ViewAnimUtils.removeViewWithFade((ViewGroup) parentView, this, 500L);
		} else
			Log.e(TAG, "------父控件应该是ViewGroup类型的");
	}

	private void confirmDiscard() {
		DialogUtils.showDialog(activity, new ConfirmDialog("确定放弃本次语音回答吗？"), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		}, null);
	}

	private void requestRecordPermission() {
		permissionState = PermissionHelper.checkPermission(activity, 0);
		// A result of 0 starts recording at once; otherwise permission is requested, and the
		// callback starts recording only on 0 and shows a toast for any other result.
		if (permissionState == 0) {
			startRecording();
		} else {
			PermissionHelper.requestPermission(activity, 0, new PermissionHelper.PermissionCallback() {
				@Override
				public void onResult(int result) {
					if (result == 0) {
						startRecording();
					} else {
						ToastHelper.showToast(activity, "没有录音权限无法录音");
					}
				}
			});
		}
	}

	public void setVoiceFileName(String fileName) {
		voiceRecorder.setFileName(fileName);
	}

	public void setMaxRecordTime(long maxRecordTime) {
		this.maxRecordTime = maxRecordTime;
		// Milliseconds become the timer's whole-second limit by integer division, e.g. 90 500 ms
		// gives 90.
		timer.getTimerConfig().setCountUpLimit(maxRecordTime / 1000);
	}

	public void setMinRecordTime(long minRecordTime) {
		// Compared in milliseconds with the timer value when a recording stops.
		this.minRecordTime = minRecordTime;
	}

	@Override
	public void onCountDownFinish() {

	}

	@Override
	public void onCountUpFinish() {
		// Reaching the count-up limit, set from maxRecordTime, ends the recording the same way as
		// a second tap, including the length check.
		cancelRecording();
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static boolean requestAudioFocus(boolean start) {

		// Uses the application context, so the call needs no view or activity.
		AudioManager manager = (AudioManager) CommonApplication.getInstance().getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
		if (manager == null) {
			return false;
		}
		if (start) {
			// Transient gain on the music stream; returns true only when focus is granted. With a
			// null listener, focus changes caused by other apps are not reported here.
			return manager
					.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		} else {
			return manager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}
	}

	public void setAudioFinishRecorderListener(OnAudioFinishListener listener) {
		this.audioFinishListener = listener;
	}

	/**
	 * recordComplete gets the output path and length in milliseconds; cancelAnswer follows a
	 * confirmed discard; sendAnswer follows a tap on send.
	 */
	public interface OnAudioFinishListener {
		void recordComplete(String audioPath, long length);

		void cancelAnswer();

		void sendAnswer();
	}
}
