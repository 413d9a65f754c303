/*
 * A voice-clip view that mirrors AudioPlayer's playback events. It registers itself as the
 * player's listener on construction. For each event it then starts, pauses, resumes or stops a
 * countdown timer and swaps the wave image between animated and static frames. onStart seeds the
 * countdown from the duration last passed to setDuration, or 0 if none was set.
 */
package com.live.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.live.common.R;
import com.live.common.core.AudioPlayer;
import com.live.common.core.ImageLoader;

public class PlayerView extends RelativeLayout implements AudioPlayer.PlayerListener{

	private ImageView voiceIcon;
	private UTimer durationTimer;
	private ProgressBar progressBar;
	private long duration=0;//ms

	private Context context;
	private Handler handler;

	public PlayerView(Context context) {
		this(context, null);
	}

	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progress_bar_voice, this, true);
		initViews(view);
		// Created on the constructing thread, so posted work runs on that thread's looper.
		handler = new Handler();
	}
	
	private void initViews(View view) {
		progressBar = (ProgressBar) view.findViewById(R.id.pb_voice);
		durationTimer = (UTimer) view.findViewById(R.id.tv_duration);
		voiceIcon = (ImageView) view.findViewById(R.id.iv_voice_animate);
		AudioPlayer.setListener(this);
	}


	@Override
	public void onStart() {
		durationTimer.getTimerConfig().setCountDownTime(duration);
		durationTimer.startCountDown();
		startWaveAnimation();
	}

	@Override
	public void onPause() {//暂停
		durationTimer.pauseCountDown();
		stopWaveAnimation();
	}

	@Override
	public void onResume() {
		durationTimer.resumeCountDown();
		startWaveAnimation();
	}

	@Override
	public void onStop() {
		durationTimer.stopCountDownTimer();
		stopWaveAnimation();
	}

	
	private void startWaveAnimation() {
		ImageLoader.peekInstance().loadResourceCenterCrop(context, voiceIcon, R.drawable.listening_wave_dynamic, 0, 0);
	}
	
	private void stopWaveAnimation() {
		ImageLoader.peekInstance().loadResource(context, voiceIcon, R.drawable.listening_wave_static, 0, 0);
	}

	public void setDuration(final long duration) {
		this.duration = duration;
		if (handler != null) {
			// The label update is posted so callers on other threads can set the duration; the
			// stored value is available to onStart at once.
			handler.post(new Runnable() {
				@Override
				public void run() {
					durationTimer.setText(UTimer.formatMillis(duration));
				}
			});
		}
	}
	
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
}
