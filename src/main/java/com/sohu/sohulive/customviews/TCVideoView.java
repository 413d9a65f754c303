package com.sohu.sohulive.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The video surface of the players and the pusher. The log overlay (setLogText, clearLog) and the
 * lifecycle calls (onPause, onResume, onDestroy) are the live SDK view's own.
 */
public class TCVideoView extends TXCloudVideoView {

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
