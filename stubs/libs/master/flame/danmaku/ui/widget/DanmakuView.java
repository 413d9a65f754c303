// Stand-in for DanmakuFlameMaster's DanmakuView: a plain layer that scrolls each danmaku's text once from right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** How long a danmaku takes to cross the view. */
    private static final long CROSSING_MS = 4000;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Clock time banked while running before the last pause. */
    private long clockBase;
    private long runningSince;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus parsed = parser != null ? parser.getDanmakus() : null;
        synchronized (danmakus) {
            if (parsed != null) {
                danmakus.addAll(parsed.getCollection());
            }
        }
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
        invalidate();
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
            invalidate();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void release() {
        prepared = false;
        started = false;
        callback = null;
        synchronized (danmakus) {
            danmakus.clear();
        }
        invalidate();
    }

    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) {
            return clockBase;
        }
        return clockBase + SystemClock.uptimeMillis() - runningSince;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        boolean pending = false;
        int line = 0;
        synchronized (danmakus) {
            Iterator<BaseDanmaku> it = danmakus.iterator();
            while (it.hasNext()) {
                BaseDanmaku d = it.next();
                long elapsed = now - d.getTime();
                if (elapsed > CROSSING_MS) {
                    it.remove();
                    continue;
                }
                pending = true;
                if (elapsed < 0 || d.text == null) {
                    continue;
                }
                paint.setTextSize(d.textSize > 0 ? d.textSize : 36);
                paint.setColor(d.textColor);
                paint.setShadowLayer(2, 1, 1, d.textShadowColor);
                String text = d.text.toString();
                float textWidth = paint.measureText(text);
                float x = getWidth() - (getWidth() + textWidth) * elapsed / CROSSING_MS;
                float lineHeight = paint.getTextSize() + 2 * d.padding;
                int lines = Math.max(1, (int) (getHeight() / lineHeight));
                canvas.drawText(text, x, (line++ % lines) * lineHeight + d.padding + paint.getTextSize(), paint);
            }
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
