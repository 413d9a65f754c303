/*
 * Wraps a TXVodPlayer that renders into a TCVideoView, with a portrait control set and a landscape
 * control set kept in step. Every progress update and play/pause icon change is written to both
 * sets. play or playList calls startPlay, which shows the loading spinner and starts the stream.
 * Player events then return through onPlayEvent, which hides loading, applies the resume position
 * on the first begin event, refreshes the seek bars from progress events and switches to end
 * controls when playback finishes. Seek bars, the fast progress bar and clicks call back into the
 * player, and videoState decides what a play/pause tap does. The host must forward onResume,
 * onPause and onDestroy.
 */
package com.sohu.sohulive.view.plugin.player;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.sohulive.util2.PreferenceHelper;
import com.live.common.util.ViewAnimUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.TCVideoView;
import com.sohu.sohulive.util2.Logger;
import com.sohu.sohulive.view.plugin.playertool.FastProgressBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.List;
import java.util.Locale;

/**
 * 点播播放器视图
 * 实现点播视频的播放，提供控制栏控制播放和拖动进度
 * 提供竖屏和横屏两套控制栏。
 * 支持断点续播功能。
 */
public class VodPlayer extends FrameLayout implements View.OnClickListener, ITXVodPlayListener {
    public static final byte STATE_PLAYING = 10;
    public static final byte STATE_PAUSED = 11;
    public static final byte STATE_ENDED = 12;
    private Context context;
    TCVideoView videoView;
    private TXVodPlayer player;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    // 所有控件
    FrameLayout controlFl;
    TextView continuePlayTv;
    ImageView loadingIv;
    // 竖屏控件
    ConstraintLayout controlCl;
    EnlargeLayout seekBarContainer;
    TextView currentTimeTv;
    SeekBar seekBar;
    TextView totalTimeTv;
    FastProgressBar fastProgressBar;
    ImageView centerPlayIcon;
    // 横屏控件
    ConstraintLayout hControlCl;
    EnlargeLayout hSeekBarContainer;
    SeekBar hSeekBar;
    ConstraintLayout hPlayingCl;
    ImageView hCenterPlayIcon;
    TextView hCurrentTimeTv;
    TextView hTotalTimeTv;
    ImageView hZoomIv;
    ConstraintLayout hPlayEndCl;
    FrameLayout hReplayFl;
    FrameLayout hNextPlayFl;
    /**
     * videoState starts at 0, which matches none of the STATE_ constants. Until startPlay
     * succeeds, togglePlayPause therefore does nothing.
     */
    private byte videoState;
    /**
     * Preference store "play_recorde", written by onSaveInstanceState when needRecord is set.
     */
    private PreferenceHelper playRecord;
    private boolean needRecord;
    /**
     * resumePosition is in seconds: it is passed to player.seek and formatTime. It is used once,
     * on the first begin event, and then cleared to 0.
     */
    private long resumePosition;
    private List<String> playList;
    private boolean isPlaylist;
    /**
     * playIndex is an index into playList. The landscape next button increments it.
     */
    private int playIndex;
    private ObjectAnimator loadingAnimator;
    private boolean touchDown = false;
    private ErrorListener errorListener;
    private PlayerActionListener actionListener;
    private AlbumNextPlayListener albumNextListener;
    // progress
    private int progress;
    /**
     * Buffered position in seconds, converted from the event's milliseconds.
     */
    private int playableDuration;
    private int duration;

    public VodPlayer(Context context) {
        super(context);
        this.context = context;
        // initViews must run before initPlayer, because initPlayer attaches the player to
        // videoView, which is found in initViews.
        initViews();
        initPlayer();
    }

    public VodPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initPlayer();
    }

    public VodPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initPlayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_plugin_vod_player, this, true);
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                return false;
            }
        });
        videoView = (TCVideoView) view.findViewById(R.id.player_tcvv);
        videoView.setOnClickListener(this);
        controlFl = (FrameLayout) view.findViewById(R.id.vod_payer_control_fl);
        continuePlayTv = (TextView) view.findViewById(R.id.continue_play_tv);
        loadingIv = (ImageView) view.findViewById(R.id.loading_iv);
        controlCl = (ConstraintLayout) view.findViewById(R.id.vod_payer_control_cl);
        seekBarContainer = (EnlargeLayout) view.findViewById(R.id.seek_bar_container_el);
        currentTimeTv = (TextView) view.findViewById(R.id.player_current_time_tv);
        // This must run before the setOnSeekBarChangeListener calls below, because seekBarListener
        // and fastSeekListener stay null until initListeners assigns them.
        initListeners();
        seekBar = (SeekBar) view.findViewById(R.id.player_sb);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        totalTimeTv = (TextView) view.findViewById(R.id.player_total_time_tv);
        fastProgressBar = (FastProgressBar) view.findViewById(R.id.fast_progress_bar);
        fastProgressBar.setOnFastSeekBarProgressChangedListener(fastSeekListener);
        centerPlayIcon = (ImageView) view.findViewById(R.id.player_play_center_icon_iv);
        centerPlayIcon.setOnClickListener(this);

        hControlCl = (ConstraintLayout) view.findViewById(R.id.h_vod_payer_control_cl);
        hZoomIv = (ImageView) view.findViewById(R.id.h_vod_player_zoom);
        hSeekBarContainer = (EnlargeLayout) view.findViewById(R.id.h_seek_bar_container_el);
        hZoomIv.setOnClickListener(this);
        hSeekBar = (SeekBar) view.findViewById(R.id.h_player_sb);
        hSeekBar.setOnSeekBarChangeListener(seekBarListener);
        hCurrentTimeTv = (TextView) view.findViewById(R.id.h_player_current_time_tv);
        hTotalTimeTv = (TextView) view.findViewById(R.id.h_player_total_time_tv);
        hCenterPlayIcon = (ImageView) view.findViewById(R.id.h_player_play_center_icon_iv);
        hCenterPlayIcon.setOnClickListener(this);

        hPlayingCl = (ConstraintLayout) view.findViewById(R.id.h_playing_cl);

        hPlayEndCl = (ConstraintLayout) view.findViewById(R.id.h_play_end_cl);
        hReplayFl = (FrameLayout) view.findViewById(R.id.h_replay_fl);
        hReplayFl.setOnClickListener(this);
        hNextPlayFl = (FrameLayout) view.findViewById(R.id.h_next_play_fl);
        hNextPlayFl.setOnClickListener(this);

        playRecord = PreferenceHelper.open("play_recorde", context);
    }

    private void initListeners() {
        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                currentTimeTv.setText(formatTime(progress));
                totalTimeTv.setText(formatTime(seekBar.getMax()));
                hCurrentTimeTv.setText(formatTime(progress));
                hTotalTimeTv.setText(formatTime(seekBar.getMax()));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While seeking is true, onPlayEvent drops progress events, so the thumb is not
                // pulled away from the user's finger.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag to the very end seeks one second short of it. For example, max 120 seeks
                // to 119.
                if (seekBar.getProgress() == seekBar.getMax()) {
                    player.seek(seekBar.getMax() - 1);
                } else {
                    player.seek(seekBar.getProgress());
                }
                // Stamping lastSeekTime makes onPlayEvent skip UI refreshes for the next 500 ms,
                // so the bar is not redrawn from a progress event older than the new position.
                lastSeekTime = System.currentTimeMillis();
                seeking = false;
            }
        };
        fastSeekListener = new FastProgressBar.OnSeekListener() {
            @Override
            public void seekTo(int progress) {
                // A fast seek while paused resumes playback first and sets the pause icon on both
                // control sets.
                if (videoState == STATE_PAUSED) {
                    videoState = STATE_PLAYING;
                    player.resume();
                    centerPlayIcon.setImageResource(R.drawable.btn_pause_video);
                    hCenterPlayIcon.setImageResource(R.drawable.btn_pause_video);
                }
                // The end check uses the portrait seekBar's max for both orientations.
                if (progress == seekBar.getMax()) {
                    player.seek(progress - 1);
                } else {
                    player.seek(progress);
                }
            }
        };
    }

    public void initPlayer() {
        videoView.setKeepScreenOn(true);
        player = new TXVodPlayer(context);
        player.setPlayerView(videoView);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(this);
        // The connection-retry count and interval are set on config, which only takes effect when
        // passed to setConfig below.
        config.setConnectRetryCount(3);//播放器在播放过程中出现网络异常后重试的次数
        config.setConnectRetryInterval(10);//播放器在播放过程中出现网络异常后重试的间隔
        player.setConfig(config);
    }

    /**
     * Returns the player's startPlay result. On 0, the state becomes STATE_PLAYING and onPlayStart
     * fires. On any other value, the view is paused, playback is stopped with the last frame
     * cleared, and videoState is left as it was.
     */
    private int startPlay(String url) {
        if (videoView != null) {
            videoView.clearLog();
        }
        // The animator is rebuilt on every start, and the old one is cancelled first, so two
        // spinners never run at once.
        initLoadingAnimation();
        showLoading();
        // Both icons show "pause" up front because playback is about to begin.
        centerPlayIcon.setImageResource(R.drawable.btn_pause_video);
        hCenterPlayIcon.setImageResource(R.drawable.btn_pause_video);
        int result = player.startPlay(url);
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 == result) {
                Log.d("AcmeLivePlayer", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d("AcmeLivePlayer", "视频流播放失败，Error:");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            videoView.onPause();
            stopPlay(true);
        } else {
            videoState = STATE_PLAYING;
            if (actionListener != null) {
                actionListener.onPlayStart();
            }
        }
        return result;
    }

    private void initLoadingAnimation() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        // One full turn per 1000 ms, restarting endlessly, until hideLoading or onDestroy cancels
        // it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingIv, "rotation", 0, 360);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限播放
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);//重新开始
    }

    private void showLoading() {
        // The whole control frame is hidden while the spinner shows. hideLoading, called on the
        // begin event, brings it back.
        hideControls();
        loadingAnimator.start();
        loadingIv.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingIv.setVisibility(GONE);
        loadingAnimator.cancel();
        showControls();
    }

    /**
     * 播放单个视频
     */
    public int play(String source) {
        return startPlay(source);
    }

    /**
     * 按顺序播放列表
     *
     * @param sourceList 视频列表
     * @param index      开始播放的视频index
     */
    public int playList(List<String> sourceList, int index) {
        // A null or empty list returns -1 and leaves the previous playlist fields untouched.
        if (sourceList != null && sourceList.size() != 0) {
            isPlaylist = true;
            playList = sourceList;
            playIndex = index;
            return startPlay(sourceList.get(index));
        }
        return -1;
    }

    private void showContinuePlayHint(int progress) {
        // Runs only for a positive position. It seeks there and zeroes resumePosition, so a later
        // call with that field would not seek again.
        if (progress > 0) {
            continuePlayTv.setVisibility(VISIBLE);
            player.seek(progress);
            // clear resume position
            resumePosition = 0;
            SpannableString hintText = new SpannableString("自动为您续播至 " + formatTime(progress) + "，点击此处从头观看");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the link restarts from 0.
                    player.seek(0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.R1));
                    ds.setUnderlineText(false);
                }
            };
            // The clickable span covers the last four characters of the hint, the phrase that
            // restarts from the beginning.
            hintText.setSpan(clickableSpan, hintText.length() - 4, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            continuePlayTv.setText(hintText);
            // LinkMovementMethod is required for the ClickableSpan to receive taps. The
            // transparent highlight removes the tap background.
            continuePlayTv.setMovementMethod(LinkMovementMethod.getInstance());
            continuePlayTv.setHighlightColor(Color.TRANSPARENT);
            // 3秒后消失提示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewAnimUtils.dismissView(context, continuePlayTv);
                }
            }, 3000);
        }
    }

    /**
     * 停止播放
     *
     * @param isNeedClearLastImg 是否需要清除最后一帧画面
     */
    public void stopPlay(boolean isNeedClearLastImg) {
        // A null player is ignored, so this can be called during teardown.
        if (player != null) {
            player.stopPlay(isNeedClearLastImg);
        }
    }

    /**
     * 视频事件回调
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // 日志信息
        if (videoView != null) {
            // Every event is passed to the video view's log, before any filtering below.
            videoView.setLogText(null, param, event);
        }
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                if (errorListener != null) {
                    errorListener.onNetworkError("网络异常，请检查网络");
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                // The end event is handled only when the last stored progress equals the duration.
                // With progress 118 and duration 120 it returns with nothing changed.
                if (progress != duration) {
                    return;
                }
                Logger.wtf("ctctct", "end");
                videoState = STATE_ENDED;
                if (actionListener != null) {
                    actionListener.onPlayEnd();
                }
                onPlayEnded();
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                // The spinner is hidden on every begin event. The resume hint and snapshot run
                // only the first time, because firstSnapshot is never set back to true.
                hideLoading();
                // 第一次播放首帧时获取视频截图判断视频的比例
                if (!firstSnapshot) {
                    break;
                }
                showContinuePlayHint((int) resumePosition);
                // The snapshot is delivered through a callback, so videoMode stays 0 until
                // updateVideoMode runs.
                player.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        updateVideoMode(bitmap);
                    }
                });
                firstSnapshot = false;
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                // Returning here skips storing the values too, so progress and duration keep their
                // pre-drag values while the user drags.
                if (seeking) {
                    return;
                }
                progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                // Example: 45300 ms becomes 45 seconds by integer division.
                playableDuration = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS) / 1000;//缓冲进度，以秒为单位
                // 距上次刷新或拖动不足500ms时不刷新进度
                long currentTime = System.currentTimeMillis();
                long period = currentTime - lastSeekTime;
                // The values above are already stored, so only the UI refresh is throttled. abs
                // also treats a backwards clock jump of under 500 ms as too recent.
                if (Math.abs(period) < 500) {
                    return;
                }
                lastSeekTime = currentTime;
                // The same numbers go to both bars and both sets of labels, so either orientation
                // shows the current position when swapped in.
                updateSeekBar(seekBar, progress, playableDuration, duration);
                updateSeekBar(hSeekBar, progress, playableDuration, duration);
                if (fastProgressBar != null) {
                    fastProgressBar.setStartDuration(progress);
                    fastProgressBar.setTotalDuration(duration);
                }
                currentTimeTv.setText(formatTime(progress));
                totalTimeTv.setText(formatTime(duration));
                hCurrentTimeTv.setText(formatTime(progress));
                hTotalTimeTv.setText(formatTime(duration));
                break;
            case TXLiveConstants.PLAY_WARNING_RECONNECT:
                // The spinner stays up and the controls stay hidden until the next begin event
                // calls hideLoading.
                showLoading();
                if (errorListener != null) {
                    errorListener.onNetworkPoor("网络不佳，正在重连...");
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                showLoading();
        }
    }

    private void updateVideoMode(Bitmap bitmap) {
        // long is used so the width × height products cannot overflow int.
        long bitmapWidth = bitmap.getWidth();
        long bitmapHeight = bitmap.getHeight();
        long videoViewWidth = videoView.getWidth();
        long videoViewHeight = videoView.getHeight();
        long bitmapArea = bitmapWidth * bitmapHeight;
        long halfViewArea = videoViewWidth * videoViewHeight / 2;
        // 截图面积小于视图面积的一半时为模式2，否则为模式1
        if (bitmapArea < halfViewArea) {
            videoMode = 2;
        } else {
            videoMode = 1;
        }
        Log.d("ctctVIDEO_MODE", "bitmapWidth:" + bitmapWidth + " bitmapHeight:" + bitmapHeight
                + "\nvideoViewWidth:" + videoViewWidth + " videoViewHeight" + videoViewHeight
                + "s:" + bitmapArea + " SS:" + halfViewArea);
    }

    private void onPlayEnded() {
        // Time labels and bars return to zero, and each bar keeps its existing max.
        currentTimeTv.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
        hCurrentTimeTv.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
        updateSeekBar(seekBar, 0, 0, seekBar.getMax());
        updateSeekBar(hSeekBar, 0, 0, hSeekBar.getMax());

        centerPlayIcon.setImageResource(R.drawable.icon_play);
        hCenterPlayIcon.setImageResource(R.drawable.icon_play);
        showEndControls();
        // albumplay
        if (isPlaylist && playIndex != playList.size() - 1) {
            hNextPlayFl.setVisibility(VISIBLE);
        } else {
            hNextPlayFl.setVisibility(GONE);
        }
    }


    private void updateSeekBar(SeekBar seekBar, int progress, int playableDuration, int duration) {
        // Progress is set before max, within the bar's current range.
        if (seekBar != null) {
            seekBar.setProgress(progress);
            seekBar.setSecondaryProgress(playableDuration);
            seekBar.setMax(duration);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {
        if (videoView != null) {
            videoView.setLogText(bundle, null, 0);
        }
    }

    /**
     * 格式化秒数
     *
     * @param seconds 单位为秒
     * @return hh:mm:ss
     */
    private String formatTime(int seconds) {
        // Example: 3725 seconds gives 1 hour, 125 % 60 ... that is 125 / 60 = 2 minutes and 125 %
        // 60 = 5 seconds, so "01:02:05". Hours are not wrapped, so 100 hours or more prints with
        // three digits.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 3600) % 60);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Replay shares the toggle path. In STATE_ENDED, togglePlayPause seeks to 0 and
            // resumes, and showPlayingControls swaps the end panel away first.
            case R.id.player_play_center_icon_iv:
            case R.id.h_replay_fl:
            case R.id.h_player_play_center_icon_iv:
                showPlayingControls();
                togglePlayPause();
                break;
            case R.id.player_tcvv:
                if (actionListener != null) {
                    actionListener.onVideoClick();
                }
                break;
            case R.id.h_vod_player_zoom:
                onZoomClick();
                break;
            case R.id.h_next_play_fl:
                // playIndex is advanced before the album listener and startPlay see it.
                // onPlayEnded shows this button only when playIndex is below the last index.
                playIndex++;
                if (albumNextListener != null) {
                    albumNextListener.onNextPlay(playIndex);
                }
                if (actionListener != null) {
                    actionListener.onStateChanged();
                }
                hideControls();
                showPlayingControls();
                startPlay(playList.get(playIndex));
                break;
            default:
                break;
        }
    }

    private void showControls() {
        // controlFl holds both control sets, so this shows or hides portrait and landscape
        // together.
        controlFl.setVisibility(VISIBLE);
    }

    public void hideControls() {
        controlFl.setVisibility(GONE);
    }

    public void showPlayingControls() {
        // The landscape playing and end panels are exclusive: each of these two methods shows one
        // and hides the other.
        hPlayingCl.setVisibility(VISIBLE);
        hPlayEndCl.setVisibility(GONE);
    }

    private void showEndControls() {
        hPlayingCl.setVisibility(GONE);
        hPlayEndCl.setVisibility(VISIBLE);
    }

    private void onZoomClick() {
        if (actionListener != null) {
            actionListener.onZoom();
            actionListener.onStateChanged();
        }
    }

    /**
     * Pausing fires no onStateChanged, while resuming and replaying do.
     */
    private void togglePlayPause() {
        switch (videoState) {
            case STATE_PLAYING:
                videoState = STATE_PAUSED;
                player.pause();
                centerPlayIcon.setImageResource(R.drawable.icon_play);
                hCenterPlayIcon.setImageResource(R.drawable.icon_play);
                break;
            case STATE_PAUSED:
                videoState = STATE_PLAYING;
                player.resume();
                centerPlayIcon.setImageResource(R.drawable.btn_pause_video);
                hCenterPlayIcon.setImageResource(R.drawable.btn_pause_video);
                if (actionListener != null) {
                    actionListener.onStateChanged();
                }
                break;
            case STATE_ENDED:
                // Replaying from the end seeks to 0 and resumes the same stream rather than
                // restarting it. onPlayStart fires again.
                if (player == null) {
                    return;
                }
                videoState = STATE_PLAYING;
                player.seek(0);
                player.resume();
                centerPlayIcon.setImageResource(R.drawable.btn_pause_video);
                hCenterPlayIcon.setImageResource(R.drawable.btn_pause_video);
                if (actionListener != null) {
                    actionListener.onPlayStart();
                    actionListener.onStateChanged();
                }
                break;
            default:
                break;
        }
    }

    public void setOnclickListener(PlayerActionListener onClickListener) {
        this.actionListener = onClickListener;
    }

    public void setOnAlbumNextPlayClickListener(AlbumNextPlayListener albumNextPlayListener) {
        this.albumNextListener = albumNextPlayListener;
    }

    public void setOnErrorCallback(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public interface PlayerActionListener {
        void onVideoClick();

        void onPlayStart();

        void onPlayEnd();

        void onZoom();

        void onStateChanged();
    }

    public interface AlbumNextPlayListener {
        void onNextPlay(int index);
    }

    public interface ErrorListener {
        void onNetworkPoor(String message);

        void onNetworkError(String message);
    }

    public void swapControls() {
        // When neither control set is visible, nothing is swapped.
        if (controlCl.getVisibility() == View.VISIBLE) {
            ViewAnimUtils.quickShowView(context, hControlCl);
            ViewAnimUtils.quickDismissView(context, controlCl);
        } else if (hControlCl.getVisibility() == VISIBLE) {
            ViewAnimUtils.quickShowView(context, controlCl);
            ViewAnimUtils.quickDismissView(context, hControlCl);
        }
    }

    public void hideControlsWithAnimation() {
        ViewAnimUtils.dismissView(context, controlCl);
        ViewAnimUtils.dismissView(context, hControlCl);
    }

    public void showControlsWithAnimation(boolean portrait) {
        if (portrait) {
            ViewAnimUtils.showView(context, controlCl);
        } else {
            ViewAnimUtils.showView(context, hControlCl);
        }
    }

    public void setFastProgressDisabled(boolean disabled) {
        fastProgressBar.setDisable(disabled);
    }

    public void setNeedRecord(boolean needRecord) {
        this.needRecord = needRecord;
    }

    /**
     * This takes effect only if set before the first begin event, because the hint and seek happen
     * once. It always returns true.
     */
    public boolean setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
        return true;
    }


    public void onResume() {
        videoView.onResume();
        // Only a state still marked playing is resumed, so a user pause or an ended video stays as
        // it is.
        if (videoState == STATE_PLAYING) {
            player.resume();
            hCenterPlayIcon.setImageResource(R.drawable.btn_pause_video);
            centerPlayIcon.setImageResource(R.drawable.btn_pause_video);
        }
    }

    public void onPause() {
        videoView.onPause();
        // videoState is not changed here, which lets onResume tell a lifecycle pause from a user
        // pause.
        player.pause();
        hCenterPlayIcon.setImageResource(R.drawable.icon_play);
        centerPlayIcon.setImageResource(R.drawable.icon_play);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // Playback position is recorded only when needRecord is set. In either case the framework
        // state comes from super.
        if (!needRecord) {
            return super.onSaveInstanceState();
        }
        playRecord.putInt("upload_type", 1);
        playRecord.putInt("play_time_record", progress);
        // The section is stored 1-based: playIndex 0 is saved as 1.
        playRecord.putInt("play_section_record", playIndex + 1);
        // The same store is reopened only to log the values just written.
        PreferenceHelper playRecord = PreferenceHelper.open("play_recorde", context);
        Log.d("ctctPlayRecord", "AcmePlayer onSaveInstanceState"
                + "\n feedId:" + playRecord.getString("feedId") //定位
                + "\nplaySectionRecord:" + playRecord.getInt("play_section_record") //定集
                + "\nplayTimeRecord:" + playRecord.getInt("play_time_record") //定时
                + "\nuploadType:" + playRecord.getInt("upload_type"));
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void onDestroy() {
        videoView.onDestroy();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (player != null) {
            // The listener is detached before stopping, so no further events reach this view
            // during teardown.
            player.setVodListener(null);
        }
        stopPlay(true);
    }

    /**
     * seeking and lastSeekTime are shared by the seek bar listener and onPlayEvent to suppress and
     * throttle progress refreshes.
     */
    private boolean seeking;
    private long lastSeekTime = 0;
    /**
     * firstSnapshot is never reset, so the resume hint and the snapshot happen once for the life
     * of this view.
     */
    private boolean firstSnapshot = true;
    private byte videoMode;
    SeekBar.OnSeekBarChangeListener seekBarListener;
    FastProgressBar.OnSeekListener fastSeekListener;

    // 快进条未拦截事件时，按下后抬起视为一次视频点击
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so children get the event. Its result is returned unchanged, so this
        // tracking never consumes touches.
        boolean res = super.dispatchTouchEvent(ev);
        if (fastProgressBar.getIntercept()) {
            return res;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                if (touchDown) {
                    if (actionListener != null) {
                        actionListener.onVideoClick();
                    }
                    // After a tap is reported, the fast progress bar is set to intercept, so later
                    // gestures return early above until it clears the flag.
                    fastProgressBar.setIntercept(true);
                }
                break;
            default:
                break;
        }
        return res;
    }

    public int getProgress() {
        // Returns 0 unless recording is enabled and playback has not ended, so an ended video is
        // not saved as a mid-point.
        if (needRecord && videoState != STATE_ENDED) {
            return progress;
        } else {
            return 0;
        }
    }

    public byte getVideoState() {
        return videoState;
    }

    public byte getVideoMode() {
        // 0 until the first snapshot callback sets 1 or 2.
        return videoMode;
    }
}
