// Stand-in for DanmakuFlameMaster's DanmakuView (a renderer): takes danmakus and keeps the danmaku clock; draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Clock time banked while running before the last pause. */
    private long clockBase;
    private long runningSince;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        // The parser and context are ignored here, unlike DanmakuFlameMaster, which loads the
        // parser's danmakus before calling prepared().
        prepared = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        runningSince = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            clockBase = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void release() {
        // In this stub only the flags and callback are cleared, unlike DanmakuFlameMaster, which
        // also stops its drawing thread.
        prepared = false;
        started = false;
        callback = null;
    }

    /** Nothing is drawn, so the danmaku is not kept. */
    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) {
            return clockBase;
        }
        return clockBase + SystemClock.uptimeMillis() - runningSince;
    }
}
