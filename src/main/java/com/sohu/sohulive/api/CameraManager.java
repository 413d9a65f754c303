/*
 * Drives the legacy android.hardware.Camera and MediaRecorder for preview and video capture.
 * Static helpers also read a video's duration or its first frame. startPreview opens a camera only
 * when none is held; openCamera picks preview and video sizes closest to 960x540 and the caller
 * attaches the camera to the surface. startRecording reuses or opens that camera, hands it to a
 * new MediaRecorder and records MPEG-4 with H.264 video and AAC audio. stopRecording stops the
 * recorder and returns the camera through closeCamera. The camera, recorder and chosen sizes live
 * in instance fields that the preview, record and release methods read or replace.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.List;

public class CameraManager {

    /**
     * Built from the first caller's context; contexts passed to later getInstance calls are not
     * used.
     */
    private static CameraManager instance;
    private Context context;

    private final int previewWidth = 960;
    private final int previewHeight = 540;
    private final int maxRecordDuration = 3 * 60 * 1000;//最多录制3分钟

    public Camera camera;
    private MediaRecorder mediaRecorder;
    private Camera.Size previewSize;
    private Camera.Size videoSize;

    public CameraManager(Context context) {
        this.context = context;
    }

    public static CameraManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the duration in milliseconds, or 0 when the file cannot be opened or prepared; the
     * player is released either way.
     */
    public static int getVideoDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            Log.d("HomeworkManager", "get duration error:" + e.getMessage());
            return 0;
        } finally {
            mediaPlayer.release();
        }
    }

    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Asks for the sync frame closest to time 0, which is the first key frame; any failure
            // returns null.
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {
            Log.e("eeeeeeeeeee",ex.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return null;
    }

    public boolean startPreview(SurfaceHolder holder) {
        return startPreview(holder, null);
    }

    public boolean startPreview(SurfaceHolder holder, Integer rotation) {
        return startPreview(holder, rotation, null);
    }

    /**
     * If a camera is already held, nothing is reopened or reattached, and the method returns true.
     * rotation is passed to Camera.open as the camera index, and null opens the default camera.
     * displayRotation, when given, replaces the 90 degrees set in openCamera.
     */
    public boolean startPreview(SurfaceHolder holder, Integer rotation, Integer displayRotation) {
        if (camera == null) {
            try {
                camera = openCamera(rotation);
                if (displayRotation != null) {
                    camera.setDisplayOrientation(displayRotation);
                }
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                return true;
            } catch (RuntimeException e) {
                // Runtime failures after the field is set stop and release the camera, so the next
                // call reopens it. The field is still null when openCamera itself threw.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }

                return false;
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }
        }

        return true;
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * lock() takes the camera back from MediaRecorder, which startRecording unlocked, before it is
     * released; failures are only logged.
     */
    public void closeCamera() {
        try {
            if (camera != null) {
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            Log.d("MediaManger", "close camera:" + e);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Reattaches an open camera to a new surface; with no camera it does nothing and still returns
     * true.
     */
    public boolean restartPreview(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (RuntimeException e) {
                camera.stopPreview();
                camera.release();
                camera = null;
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean startRecording(String path, SurfaceHolder holder, int rotation) {
        return startRecording(path, holder, rotation, null);
    }

    public boolean startRecording(String path, SurfaceHolder holder, int rotation, Integer displayRotation) {
        // Any existing file at path is deleted first, so the recorder writes a new one.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            mediaRecorder = new MediaRecorder();
            // Opens the default camera when none is held. If that fails, camera is null, the next
            // line throws, and the code below releases everything and returns false.
            boolean cameraResult = startPreview(holder);
            camera.stopPreview();//停止camera以开始视频录制
            // MediaRecorder can take over only a camera that this process has unlocked.
            camera.unlock();//解锁mCamera
            mediaRecorder.setCamera(camera);//进行参数配置
            // MediaRecorder requires sources before the output format, and encoders, sizes and
            // bitrates after it.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);//视频源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);//录音源为麦克风
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (videoSize != null) {
                mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
            }
            if (displayRotation != null) {
                // With displayRotation, rotation 0 becomes 270 minus displayRotation (90 gives
                // 180), 180 stays 180, and any other value takes displayRotation itself. Without
                // displayRotation, the given rotation is used unchanged.
                if (rotation == 0){
                    rotation = 270 - displayRotation;
                }else{
                    if (rotation == 180){
                        rotation = 180;
                    }else{
                        rotation = displayRotation;
                    }
                }
                mediaRecorder.setOrientationHint(rotation);
            } else {
                mediaRecorder.setOrientationHint(rotation);
            }
            // 3 * 1024 * 1024 = 3145728 bit/s for video; audio below is 44100 Hz at 96 * 1024 =
            // 98304 bit/s.
            mediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);

            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//录制声音编码格式
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96 * 1024);
            mediaRecorder.setMaxDuration(maxRecordDuration);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            return cameraResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; the recorder and camera are released so the next
        // attempt opens them anew.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        releaseCamera();
        return false;
    }

    /**
     * Listeners and preview display are cleared before stop. If stop throws, the finally block
     * still returns the camera and releases the recorder, and the exception reaches the caller.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                mediaRecorder.stop();
            } finally {
                closeCamera();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    private Camera openCamera() {
        return openCamera(0);
    }

    private Camera openCamera(Integer rotation) {
        Camera camera = null;
        if (rotation == null){
            camera = Camera.open();
        }else{
            camera = Camera.open(rotation);
        }
        // Video sizes fall back to preview sizes when the camera lists none. Preview size and
        // focus mode are applied together by the single setParameters call at the end.
        Camera.Parameters parameters = camera.getParameters();

        previewSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), previewWidth, previewHeight);
        if (parameters.getSupportedVideoSizes() != null) {
            videoSize = chooseOptimalSize(parameters.getSupportedVideoSizes(), previewWidth, previewHeight);
        } else {
            videoSize = chooseOptimalSize(parameters.getSupportedPreviewSizes(), previewWidth, previewHeight);
        }

        camera.setDisplayOrientation(90);
        Log.d("MediaManager", "optimal width:" + previewSize.width + ",optimal height:" + previewSize.height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        List<String> flashModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is chosen only when the camera lists it among its focus modes.
        if (flashModes != null && flashModes.contains("continuous-video")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        try {
            // Starts an autofocus pass with no callback; if that throws, pending focus is
            // cancelled and setup continues.
            camera.autoFocus(null);
        } catch (Exception e) {
            Log.d("MediaManager error", e.getMessage() + e);
            camera.cancelAutoFocus();
        }
        camera.setParameters(parameters);

        return camera;
    }

    //选择合适的尺寸
    private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        // The target ratio is height over width: 540/960 = 0.5625. Sizes more than 0.1 away from
        // it are skipped, so 1280x720 (0.5625) qualifies and 640x480 (0.75) does not. A candidate
        // replaces the best only when both its height and width differences are no larger than the
        // best's. For example, with 1920x1080 listed before 960x540, the second wins with
        // differences of 0 and 0. Ties go to the later size.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) height / width;

        // Try to find an size match aspect ratio and size
        if (choices == null) {
            return null;
        }
        double minHeightDiff = Double.MAX_VALUE, minWidthDiff = Double.MAX_VALUE;
        Camera.Size optimalSize = null;
        for (Camera.Size size : choices) {
            Log.d("MediaManager", "width:" + size.width + ",height:" + size.height);
            double ratio = (double) size.height / size.width;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }

            if (Math.abs(size.height - height) <= minHeightDiff && Math.abs(size.width - width) <= minWidthDiff) {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - height);
                minWidthDiff = Math.abs(size.width - width);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // No size was within the ratio tolerance, so the same rule runs over every size. In a
            // non-empty list the first size always beats the MAX_VALUE start, so some size is
            // returned; a null list returned null earlier.
            minHeightDiff = Double.MAX_VALUE;
            minWidthDiff = Double.MAX_VALUE;
            for (Camera.Size size : choices) {
                if (Math.abs(size.height - height) <= minHeightDiff && Math.abs(size.width - width) <= minWidthDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - height);
                    minWidthDiff = Math.abs(size.width - width);
                }
            }
        }

        return optimalSize;
    }

    public Camera.Size getPreviewSize() {
        if (camera != null) {
            // Recomputes the best preview size from the open camera on each call instead of
            // returning the cached one; returns null when no camera is open.
            previewSize = chooseOptimalSize(camera.getParameters().getSupportedPreviewSizes(), previewWidth, previewHeight);
            return previewSize;
        }
        
        return null;
    }

}
