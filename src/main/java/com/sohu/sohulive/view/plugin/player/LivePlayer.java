/*
 * Wraps a Tencent TXLivePlayer in an inflated layout so that a live stream renders into a
 * TCVideoView. Each constructor inflates the layout and then configures the player against that
 * view. playUrl starts a stream and stops it again if the start call fails. SDK callbacks feed
 * status text to the view, turn reconnect and disconnect events into ErrorCallback messages, and
 * video clicks go to PlayerClickListener. Call pause and resume between playUrl and release;
 * release detaches the listener and stops playback.
 */
package com.sohu.sohulive.view.plugin.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.TCVideoView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

public class LivePlayer extends FrameLayout implements View.OnClickListener, ITXLivePlayListener {

    TCVideoView videoView;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private TXLivePlayer player;
    private Context context;

    private PlayerClickListener clickListener;
    private ErrorCallback errorCallback;

    public LivePlayer(Context context) {
        super(context);
        this.context = context;
        // initView must run first, because setupPlayer dereferences videoView, which initView
        // assigns.
        initView();
        setupPlayer();
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setupPlayer();
    }

    public LivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        setupPlayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.ui_plugin_live_player, this, true);

        // Returning false leaves touches on the inflated root unconsumed, so they keep propagating
        // as normal.
        v.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The lookup is on the inflated root, and the layout's player_tcvv view must be a
        // TCVideoView or this cast throws.
        videoView = (TCVideoView) v.findViewById(R.id.player_tcvv);
        videoView.setOnClickListener(this);
    }

    public void setupPlayer() {
        //keep the screen on
        videoView.setKeepScreenOn(true);
        player = new TXLivePlayer(context);
        player.setPlayerView(videoView);// 视频画面
        player.setRenderMode(1);
        // Registering this view routes the SDK's onPlayEvent and onNetStatus callbacks back into
        // this class.
        player.setPlayListener(this);
        config.setConnectRetryCount(3);
        config.setConnectRetryInterval(24);
        player.setConfig(config);
    }

    public void setPlayMode(int mode) {
        // mode is passed unchanged to the SDK's render rotation.
        player.setRenderRotation(mode);
    }

    //播放视频
    public int playUrl(String url) {
        if (null != videoView) {
            // Clears the previous stream's log text before the new one starts writing to it.
            videoView.clearLog();
        }
        //腾讯云SDK中，startPlay用来启动播放，该接口的第一个参数传入的是视频拉流地址，第二个参数默认传入0
        int result = player.startPlay(url, 0);

        // Any nonzero result from startPlay means the start failed: the view is paused, playback
        // is stopped, and the code is still returned so the caller can react. A result of -1 gets
        // its own log message.
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 == result) {
                Log.d("SohuLivePlayer", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d("SohuLivePlayer", "视频流播放失败，Error:");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            videoView.onPause();
            stopPlayback(true);
        }
        return result;
    }

    //结束播放视频
    public void stopPlayback(boolean flag) {
        // The guard lets stopPlayback run without a configured player.
        if (player != null) {
            player.stopPlay(flag);
        }
    }

    //播放器event
    @Override
    public void onPlayEvent(final int event, Bundle param) {
        if (videoView != null) {
            // Play events pass a null status bundle, while onNetStatus passes a null param and
            // event 0, so the view sees one kind at a time.
            videoView.setLogText(null, param, event);
        }
        switch (event) {
            // Only reconnect warnings and network disconnects reach the callback; all other events
            // only update the view's log.
            case TXLiveConstants.PLAY_WARNING_RECONNECT:
                if (errorCallback != null)
                    errorCallback.onWaiting("请稍后...");
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                if (errorCallback != null)
                    errorCallback.onNetworkError("网络异常，请检查网络");
                break;
            default:
                break;
        }
    }

    //txlivePlayer的监听事件
    @Override
    public void onNetStatus(Bundle status) {
        if (videoView != null) {
            videoView.setLogText(status, null, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only when it comes from the video view and a listener has been set.
        if (v.getId() == R.id.player_tcvv && clickListener != null) {
            clickListener.onVideoClick();
        }
    }

    public void setOnclickListener(PlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void resume() {
        // Unlike stopPlayback, resume and pause do not null-check player.
        videoView.onResume();
        player.resume();
    }

    public void pause() {
        videoView.onPause();
        player.pause();
    }

    public void release() {
        videoView.onDestroy();
        if (player != null) {
            // The listener is cleared before stopping, so late SDK events no longer reach the
            // destroyed view.
            player.setPlayListener(null);
        }
        stopPlayback(true);
    }

    public interface PlayerClickListener {
        void onVideoClick();
    }

    public interface ErrorCallback {
        void onWaiting(String msg);

        void onNetworkError(String msg);
    }
}
