/*
 * Shows playback of a recorded voice answer as a progress bar, a countdown timer and a wave image.
 * The view passes itself to AudioPlayerManager's static setPlaybackListener when its views are
 * bound and again on each attach, and passes null on detach. Callers should set the duration
 * before playback, because onPlayStarted starts the countdown from the stored value. setProgress
 * moves the bar directly. Start and resume animate the wave, while pause and stop switch it to its
 * static image.
 */
package com.sohu.sohulive.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.live.common.anim.WaveAnimationManager;
import com.live.common.widget.UTimer;
import com.sohu.sohulive.R;
import com.sohu.sohulive.audio.AudioPlayerManager;

public class PlayerView extends RelativeLayout implements AudioPlayerManager.PlaybackListener
{

    private ProgressBar progressBar;
    private UTimer timer;
    private ImageView waveImage;

    private Handler handler;
    /**
     * Stays 0 until setDuration is called. If playback starts before that, the countdown starts
     * from 0.
     */
    private long duration = 0;
    private Context context;

    public PlayerView(Context context)
    {
        this(context, null);
    }

    //语音回答播放界面
    public PlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voice_bar, this, true);
        bindViews(view);
        // Bound to the looper of the thread that builds the view, so setDuration's label update
        // runs there whichever thread calls setDuration.
        handler = new Handler();
    }

    private void bindViews(View view)
    {
        progressBar = (ProgressBar) view.findViewById(R.id.pb_voice);
        timer = (UTimer) view.findViewById(R.id.tv_duration);
        waveImage = (ImageView) view.findViewById(R.id.iv_voice_animate);
        // Registering here as well as in onAttachedToWindow means the view already receives
        // callbacks before it is attached.
        AudioPlayerManager.setPlaybackListener(this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        AudioPlayerManager.setPlaybackListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Cleared before the super call so that playback callbacks stop reaching a view that is
        // leaving the window.
        AudioPlayerManager.setPlaybackListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPlayStarted()
    {
        // Uses the last value given to setDuration. For example, setDuration(45000) followed by a
        // start makes the timer count down from 45000.
        timer.getTimerConfig().setCountdownTime(duration);
        timer.startCountdown();
        startWaveAnimation();
    }

    @Override
    public void onPlayPaused()
    {
        timer.pause();
        stopWaveAnimation();
    }

    @Override
    public void onPlayResumed()
    {
        timer.resume();
        startWaveAnimation();
    }

    @Override
    public void onPlayStopped()
    {
        timer.stopCountdown();
        stopWaveAnimation();
    }

    private void startWaveAnimation()
    {
        WaveAnimationManager.getInstance().startAnimation(context, waveImage, R.drawable.listening_wave_dynamic, 0, 0);
    }

    private void stopWaveAnimation()
    {
        WaveAnimationManager.getInstance().showStatic(context, waveImage, R.drawable.listening_wave_static, 0, 0);
    }

    public void setDuration(final long duration)
    {
        // Stored for the next onPlayStarted. The label is updated through a posted Runnable, so it
        // changes after the messages already queued on the handler's thread.
        this.duration = duration;
        if (handler != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    timer.setText(UTimer.formatTime(duration));
                }
            });
        }

    }

    public void setProgress(int progress)
    {
        // The value is read in the bar's own range, which for a ProgressBar with default settings
        // is 0 to 100.
        progressBar.setProgress(progress);
    }

}
