/*
 * Records a short camera video into a file whose path depends on the media type, then hands the
 * result to the publish flow. onCreate picks the path and wires listeners; the surface callback
 * asks for permission and starts the preview, the record button toggles startRecording and
 * stopRecording, and a Timer ticking each second updates the elapsed time and stops past 180000
 * ms. When the output file exists, stopping saves the last frame as a JPEG thumbnail, posts the
 * path and type on the event bus and finishes. The recording flag, surfaceReady and cameraFacing
 * are shared across callbacks, and the orientation listener changes outputRotation only while not
 * recording.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.live.common.core.EventBusHelper;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.PublishMediaActivity;
import com.sohu.sohulive.api.CameraManager;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.util2.PermissionHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class VideoRecordActivity extends BasePermissionActivity {

    /**
     * Intent extra key for the media type; 1 selects the publish-video path and thumbnail, any
     * other value (0 by default) the preview ones.
     */
    public static final String MEDIA_TYPE = "MEDIA_TYPE";

    @BindView(R.id.videorecord_close)
    ImageView closeImageView;
    @BindView(R.id.videorecord_time)
    TextView timeTextView;
    @BindView(R.id.videorecord_switch)
    ImageView switchImageView;
    @BindView(R.id.surface_view_container)
    RatioRelativeLayout ratioRelativeLayout;
    @BindView(R.id.videorecord_surface)
    SurfaceView surfaceView;
    @BindView(R.id.videorecord_record)
    ImageView recordImageView;
    @BindView(R.id.videorecord_play)
    ImageView playImageView;
    @BindView(R.id.recordvideo_videoimg)
    ImageView videoImageView;
    /**
     * Used here only to supply the output paths.
     */
    ImageLoader pathManager;
    CameraManager recorder;
    OrientationEventListener orientationListener;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; startRecording refuses to start
     * without it.
     */
    private boolean surfaceReady;
    private SurfaceHolder surfaceHolder;
    private String outputPath;
    /**
     * 180000 ms is three minutes.
     */
    private final int MAX_DURATION_MS = 180000;
    /**
     * True from a successful startRecording until stopRecording finds the output file; it gates
     * the orientation listener, onPause and onResume.
     */
    private boolean recording = false;
    private Timer timer;
    private TimerTask timerTask;
    private long recordStartTime;
    /**
     * Frame taken from the finished file; reset to null at each start, shown on resume and saved
     * as the thumbnail.
     */
    private Bitmap lastFrame;
    /**
     * Degrees passed to the recorder; 90 matches the band around angle 0 in the orientation
     * listener.
     */
    private int outputRotation = 90;
    private int mediaType;
    // Starts on the back camera; switching selects the front-facing one.
    private int cameraFacing = CAMERA_BACK;
    private MediaPlayer mediaPlayer;
    /**
     * Both are computed by computeCameraRotation; cameraOrientation is passed only when recording
     * on the front camera.
     */
    int displayRotation;
    int cameraOrientation;
    /**
     * These flags are compared only with cameraFacing, never with Camera.CameraInfo.facing.
     */
    private static final int CAMERA_BACK = 1;
    private static final int CAMERA_FRONT = 0;

    public static void Start(Context context) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        context.startActivity(intent);
    }

    public static void Start(Context context, int mediaType) {
        Intent intent = new Intent(context, VideoRecordActivity.class);
        intent.putExtra(MEDIA_TYPE, mediaType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        ButterKnife.bind(this);
        setStatusDarkFont(false);
        this.mediaType = getIntent().getIntExtra(MEDIA_TYPE, 0);
        this.pathManager = ImageLoader.peekInstance();
        this.recorder = CameraManager.getInstance(this);
        this.mediaPlayer = new MediaPlayer();
        // Keeps the screen on while the media player plays.
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        if (this.mediaType == 1) {
            this.outputPath = this.pathManager.getPublishVideoPath();
        } else {
            this.outputPath = pathManager.getPublishPreviewPath();
        }
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the play button and last frame only if the activity is still flagged as recording
        // and the output file exists.
        if (this.recording) {
            try {
                if ((new File(this.outputPath)).exists()) {
                    this.playImageView.setVisibility(View.VISIBLE);
                    this.videoImageView.setImageBitmap(this.lastFrame);
                    this.videoImageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("HwRecordVideoActivity", "on resume " + e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops an active recording so it does not go on while the activity is paused.
        if (this.recording) {
            stopRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // orientationListener is created in bindListeners during onCreate, so it exists here.
        this.orientationListener.disable();
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through exitActivity, which only finishes; returning true stops the
            // default handling.
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        this.closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRecordActivity.this.finish();
            }
        });
        this.switchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoRecordActivity.this.switchCamera();
            }
        });
        this.recordImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is flipped first and then means recording is wanted; a failed
                // start sets it back to unselected.
                VideoRecordActivity.this.recordImageView.setSelected(!VideoRecordActivity.this.recordImageView.isSelected());

                if (VideoRecordActivity.this.recordImageView.isSelected()) {
                    VideoRecordActivity.this.startRecording();
                } else {
                    VideoRecordActivity.this.stopRecording();
                }
            }
        });
        this.playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishMediaActivity.start(v.getContext(), VideoRecordActivity.this.mediaType, VideoRecordActivity.this.outputPath);
            }
        });
        setupSurface();
        setupOrientationListener();
    }

    private void setupOrientationListener() {
        this.orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int iAngle) {
                if (!VideoRecordActivity.this.recording) {
                    // Maps the device angle to outputRotation: 30 gives 90, 270 gives 0, 90 gives
                    // 180, 180 gives 270. The edges 45 and 315 fall to 90 and 225 to 0, because
                    // earlier branches are tested first; the unknown angle -1 matches no band and
                    // leaves the value as it is.
                    if ((iAngle >= 0 && iAngle <= 45) || iAngle >= 315) {
                        VideoRecordActivity.this.outputRotation = 90;
                    } else if (iAngle >= 225 && iAngle <= 315) {
                        VideoRecordActivity.this.outputRotation = 0;
                    } else if (iAngle >= 45 && iAngle < 135) {
                        VideoRecordActivity.this.outputRotation = 180;
                    } else if (iAngle >= 135 && iAngle <= 225) {
                        VideoRecordActivity.this.outputRotation = 270;
                    }
                }
            }
        };
        this.orientationListener.enable();
    }

    private void exitActivity() {
        finish();
    }

    private void onRecordTick() {
        // The timer fires at once and then each second, so the switch button is hidden and made
        // unclickable from the first tick and stays so while recording.
        long time = System.currentTimeMillis() - recordStartTime;
        timeTextView.setText(formatDuration(time));
        switchImageView.setVisibility(View.INVISIBLE);
        switchImageView.setClickable(false);
        // Past 180000 ms recording stops and a dialog is shown; confirming it resets the record
        // button to unselected.
        if (time > 180000L) {
            stopRecording();
            DialogUtils.showDialog(VideoRecordActivity.this, new ConfirmDialog("录制短片最长时间为3分钟", false, true), new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    VideoRecordActivity.this.recordImageView.setSelected(false);
                }
            }, (View.OnClickListener) null);
        }
    }

    private void setupSurface() {
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Preview starts only after permission is granted; otherwise a message is shown
                // instead.
                VideoRecordActivity.this.surfaceReady = true;
                VideoRecordActivity.this.getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestType) {
                        VideoRecordActivity.this.startPreview();
                    }

                    @Override
                    public void onPermissionRequest(int requestType) {
                        VideoRecordActivity.this.showText("请在设置中打开应用的录像和录音权限");
                    }
                });
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                Camera.Size size = VideoRecordActivity.this.recorder.getPreviewSize();
                if (size != null) {
                    // Height is passed before width, so a 1280x720 preview size gives the
                    // container a 720:1280 ratio.
                    VideoRecordActivity.this.ratioRelativeLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_HEIGHT, size.height, size.width);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                VideoRecordActivity.this.surfaceReady = false;
                // The preview is stopped when the surface goes away, since it has nothing left to
                // draw on.
                VideoRecordActivity.this.recorder.stopPreview();
            }
        });
        this.surfaceHolder.setFormat(PixelFormat.RGBA_8888);
    }

    private void startPreview() {
        // After a 1000 ms delay on this thread's Handler, any open camera is closed before the
        // preview starts; on failure the camera is released and a message shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoRecordActivity.this.recorder.closeCamera();
                    VideoRecordActivity.this.recorder.startPreview(VideoRecordActivity.this.surfaceHolder);
                } catch (Exception e) {
                    VideoRecordActivity.this.recorder.releaseCamera();
                    VideoRecordActivity.this.showText("请在设置中打开应用的录像和录音权限");
                }
            }
        }, 1000L);
    }

    private void computeCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first front camera; if there is none, info keeps the data of the last
        // camera read.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }
        int degrees = getDisplayRotation(this);
        int mDisplayRotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: orientation 270 with display 0 gives 270, then (360 - 270) % 360 =
            // 90.
            int mDegree = (info.orientation + degrees) % 360;
            mDisplayRotation = (360 - mDegree) % 360;
        } else {
            // Back example: orientation 90 with display 90 gives (90 - 90 + 360) % 360 = 0.
            mDisplayRotation = (info.orientation - degrees + 360) % 360;
        }
        cameraOrientation = info.orientation;
        displayRotation = mDisplayRotation;
    }

    private int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        // Any rotation value not listed falls back to 0.
        return 0;
    }

    private void switchCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        // Finds the first camera facing the other way and restarts the preview on it; if there is
        // none, nothing changes. cameraFacing flips even when starting the preview throws, since
        // the exception is only printed.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraFacing == CAMERA_BACK) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    recorder.stopPreview();
                    recorder.releaseCamera();
                    try {
                        computeCameraRotation();
                        // Only the front camera gets the computed displayRotation; the back camera
                        // is started without it.
                        recorder.startPreview(surfaceHolder, camIdx, displayRotation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cameraFacing = CAMERA_FRONT;
                    break;
                }
            } else {

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    recorder.stopPreview();
                    recorder.releaseCamera();
                    try {
                        recorder.startPreview(surfaceHolder, camIdx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cameraFacing = CAMERA_BACK;
                    break;
                }
            }
        }
    }

    private boolean startRecording() {
        // Without a surface there is nothing to record into, so the button press is refused with a
        // message.
        if (!this.surfaceReady) {
            showText("创建录像失败，请稍后重试");
            return false;
        }
        showLoading();
        this.lastFrame = null;
        boolean started;
        if (cameraFacing == CAMERA_FRONT) {
            // The front camera also needs its sensor orientation on top of outputRotation.
            started = this.recorder.startRecording(this.outputPath, this.surfaceHolder, this.outputRotation, cameraOrientation);
        } else {
            started = this.recorder.startRecording(this.outputPath, this.surfaceHolder, this.outputRotation);
        }
        hideLoading();
        if (started) {
            this.recording = true;
            // Disabling the listener fixes outputRotation for the whole recording; stopRecording
            // enables it again.
            this.orientationListener.disable();
            this.playImageView.setVisibility(View.GONE);
            switchImageView.setClickable(true);
            recordStartTime = System.currentTimeMillis();
            // The Handler belongs to the thread calling startRecording, so ticks posted from the
            // Timer thread run onRecordTick there.
            final Handler handler = new Handler();
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoRecordActivity.this.onRecordTick();
                        }
                    });
                }
            };
            this.timer = new Timer();
            this.timer.scheduleAtFixedRate(this.timerTask, 0L, 1000L);
        } else {
            showText("请在设置中打开应用的录像和录音权限");
            // Resets the toggle so the next press tries to start again.
            recordImageView.setSelected(false);
        }
        return started;
    }

    private void stopRecording() {
        showLoading();
        // Attaches the preview surface to the media player only while the surface exists.
        if (this.surfaceReady) {

            mediaPlayer.setDisplay(this.surfaceHolder);
        }
        // Timer and task are cancelled and nulled so a later start schedules fresh ones and no
        // tick runs after stopping.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        try {
            File file = new File(this.outputPath);
            // Without the output file only the timers are cancelled: recording stays true, the
            // recorder is not stopped and the activity stays open.
            if (file.exists()) {
                this.recording = false;
                this.recorder.stopRecording();
                this.orientationListener.enable();
                this.lastFrame = CameraManager.getVideoFrame(this.outputPath);
                File thumbFile = null;
                // mediaType 1 writes the video thumbnail; any other type writes the preview
                // thumbnail.
                if (mediaType == 1) {
                    thumbFile = new File(PublishSettingPresenter.videoThumbnailPath);
                } else {
                    thumbFile = new File(PublishSettingPresenter.previewThumbnailPath);
                }
                // try-with-resources closes the stream even when writing fails; an IOException is
                // only printed, and the event is still posted.
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(thumbFile))) {
                    // JPEG at quality 100, the highest setting.
                    lastFrame.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The event carries the media type and output path to whatever listens on the
                // event bus.
                Holders.EmptyHolder22 holder = new Holders.EmptyHolder22();
                PublishMediaActivity.MediaInfo info = new PublishMediaActivity.MediaInfo();
                info.type = mediaType;
                info.path = outputPath;
                holder.setValue(info);
                EventBusHelper.getInstance().post(holder);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HwRecordVideoActivity", "stop error：" + e);
            // Any failure while stopping removes the partial file and resets the play button and
            // time text.
            deleteRecordFile();
            this.playImageView.setVisibility(View.GONE);
            this.timeTextView.setText("00:00:00");
        } finally {
            // Runs on every path, so the loading indicator shown at the start is always hidden.
            hideLoading();
        }
    }

    private void deleteRecordFile() {
        File localFile = new File(this.outputPath);
        // Deletes only a regular file, not a directory at that path.
        if ((localFile.isFile()) && (localFile.exists())) {
            localFile.delete();
        }
    }

    /**
     * Formats elapsed ms as 00:m:ss with a single minute digit, which is enough under the
     * three-minute limit. For example, 130000 gives min 2 and sec 10, so "00:02:10", and 65000
     * gives "00:01:05"; zero or less gives "00:00:00".
     */
    private String formatDuration(long time) {
        if (time > 0L) {
            long min = time / 60000L;
            long sec = time % 60000L / 1000L;
            if (sec < 10L) {
                return "00:0" + min + ":0" + sec;
            } else {
                return "00:0" + min + ":" + sec;
            }
        } else {
            return "00:00:00";
        }
    }
}
