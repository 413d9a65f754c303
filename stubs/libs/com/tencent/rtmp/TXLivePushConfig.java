// Stand-in for Tencent live SDK's TXLivePushConfig: encoder settings, which the stand-in ignores (nothing is encoded).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void enableAEC(boolean enable) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setVideoBitrate(int kbps) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setPauseImg(Bitmap image) {
    }

    public void setPauseFlag(int flag) {
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
    }

    public void setHomeOrientation(int orientation) {
    }
}
