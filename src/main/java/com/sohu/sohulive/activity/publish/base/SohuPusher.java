/*
 * Wraps the Tencent live pusher in a FrameLayout that holds its camera preview. Only the
 * two-argument constructor, the one used when the view is inflated from XML, runs setupPusher.
 * setupPusher creates the pusher, fills in encoding, audio and pause-image settings, and applies
 * starting beauty levels. startPush, switchCamera, setBeautyParams and setHomeOrientation call
 * livePusher without a null check, so they depend on that setup having run. Push events appear in
 * the preview's log. When an error callback is set, negative events become messages, and one event
 * value makes the pusher fall back to lower settings with software encoding.
 */
package com.sohu.sohulive.activity.publish.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.TCVideoView;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

public class SohuPusher extends FrameLayout implements ITXLivePushListener {
    private static final String TAG = SohuPusher.class.getSimpleName();

    private Context context;

    private TXLivePusher livePusher;
    private TCVideoView videoView;

    private ErrorCallback errorCallback;

    /**
     * Starting levels that setupPusher applies: beauty 9 and ruddy 0.
     */
    private int beautyLevel = 9;
    private int ruddyLevel = 0;

    /**
     * One config object is kept and applied again, so later changes such as the orientation or the
     * event fallback keep every earlier setting.
     */
    private TXLivePushConfig pushConfig = new TXLivePushConfig();
    int displayMode;
    int screenRotation = 270;

    public SohuPusher(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SohuPusher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        setupPusher();
    }

    public SohuPusher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化直播推流view
     *
     * @param context context
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.ui_plugin_sohu_live_pusher, this, true);
        videoView = (TCVideoView) view.findViewById(R.id.pusher_tcvv);
    }


    /**
     * 初始化推流的一些属性
     */
    private void setupPusher() {

        //创建推流对象并设置回调
        if (livePusher == null) {
            // The pusher and its config are built only once; a second call would skip straight to
            // the preview and beauty steps.
            livePusher = new TXLivePusher(context);
            livePusher.setPushListener(this);

            //配置
            pushConfig.setAutoAdjustBitrate(false);         //关闭自适应码率
            pushConfig.enableAEC(true);                     //开启AEC
            // Devices below API 18 get resolution 0, bitrate 1000 and software encoding; newer
            // devices get resolution 2, bitrate 1600 and hardware encoding.
            if (Build.VERSION.SDK_INT < 18) {
                Log.d(TAG, "当前手机API级别过低（最低18）,不支持硬件编码");
                pushConfig.setVideoResolution(0);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(1000);
                pushConfig.setHardwareAcceleration(0);//步开启硬编码，改用CPU编码
            } else {
                pushConfig.setVideoResolution(2);
                pushConfig.setAutoAdjustBitrate(false);
                pushConfig.setVideoBitrate(1600);
                pushConfig.setHardwareAcceleration(1);//开启硬编码
            }


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The pause_publish image is decoded as ARGB_8888 and set as the pause image, with
            // flag 3.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish, options);
            pushConfig.setPauseImg(bmp);
            pushConfig.setPauseFlag(3);


            pushConfig.enableHighResolutionCaptureMode(true);
            livePusher.setConfig(pushConfig);
        }

        //配置推流画面
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
            videoView.setKeepScreenOn(true);
            videoView.enableHardwareDecode(true);
            videoView.clearLog();
        }

        // Applies the starting beauty levels; this call and the next one need the pusher created
        // above.
        setBeautyParams(beautyLevel, ruddyLevel);
        livePusher.setVideoQuality(3, false, false);

    }

    //设置推流画面的朝向
    public void setHomeOrientation() {
        // Sets home orientation 0 and sends the whole config again, so livePusher must already
        // exist.
        pushConfig.setHomeOrientation(0);
        livePusher.setConfig(pushConfig);
    }

    /**
     * 开始推流
     *
     * @param pushUrl url
     */
    public void startPush(String pushUrl) {
        // The push is started before the camera preview is attached to videoView.
        livePusher.startPusher(pushUrl);
        livePusher.startCameraPreview(videoView);
    }

    /**
     * Does nothing when no pusher exists. The listener is removed before the pusher stops, so
     * events raised after this point reach neither the log view nor the error callback.
     */
    public void stopPush() {
        if (livePusher != null) {
            livePusher.stopCameraPreview(false);
            livePusher.setPushListener(null);
            livePusher.stopPusher();
        }
    }

    public void switchCamera() {
        livePusher.switchCamera();
    }

    /**
     * 设置美颜等级
     *
     * @param beautyLevel 美颜美白等级
     * @param ruddyLevel  红润等级
     */
    public boolean setBeautyParams(int beautyLevel, int ruddyLevel) {
        // The beauty level is sent as both of the SDK's first two arguments and the ruddy level as
        // both of the last two; the returned boolean goes back to callers so they can report an
        // unsupported device.
        return livePusher.setBeautyFilter(beautyLevel, beautyLevel, ruddyLevel, ruddyLevel);
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // The log view is updated for every event, before the callback check.
        if (videoView != null) {
            videoView.setLogText(null, param, event);
        }

        // Without an error callback the method ends here, so neither the error messages nor the
        // 1103 fallback below take place.
        if (errorCallback == null) {
            return;
        }

        // Negative events are errors: camera failures, microphone failures and -1307 get fixed
        // messages, and any other negative event uses the SDK's message from the event bundle.
        if (event < 0) {
            switch (event) {
                case TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL:
                    errorCallback.onError("无法打开摄像头，需要摄像头权限");
                    break;
                case TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL:
                    errorCallback.onError("无法打开麦克风，需要麦克风权限");
                    break;
                case -1307:
                    errorCallback.onError("网络异常，请检查网络");
                    break;
                default:
                    errorCallback.onError(param.getString(TXLiveConstants.EVT_MSG));
            }
        }

        // For event 1103 the config drops to resolution 0, bitrate 700 and software encoding, and
        // is applied again to the running pusher.
        if (event == 1103) {
            Log.d(TAG, "当前机型不支持视频硬编码");
            pushConfig.setVideoResolution(0);
            pushConfig.setVideoBitrate(700);
            pushConfig.setHardwareAcceleration(0);
            livePusher.setConfig(pushConfig);
        }

        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            Log.d(TAG, "成功推流");
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        if (videoView != null) {
            videoView.setLogText(status, null, 0);
        }
    }

    /**
     * Resumes the preview, the push and background music, each only if it exists.
     */
    protected void resumePush() {
        if (videoView != null) {
            videoView.onResume();
        }
        if (livePusher != null) {
            livePusher.resumePusher();
            livePusher.resumeBGM();
        }
    }

    protected void pauseBgm() {
        if (livePusher != null) {
            livePusher.pauseBGM();
        }
    }

    protected void pausePush() {
        if (videoView != null) {
            videoView.onPause();
        }
        if (livePusher != null) {
            livePusher.pausePusher();
        }
    }

    /**
     * The preview is destroyed before the push is stopped.
     */
    protected void release() {
        videoView.onDestroy();
        stopPush();
    }


    public void setOnErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    interface ErrorCallback {
        void onError(String message);
    }


}
