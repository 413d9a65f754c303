// Stand-in for DanmakuFlameMaster's IDanmakuView: what a danmaku layer offers its controller.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void setCallback(DrawHandler.Callback callback);

    /** Loads the parser's danmakus; the callback's prepared() follows on the main thread. */
    void prepare(BaseDanmakuParser parser, DanmakuContext context);

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    void addDanmaku(BaseDanmaku danmaku);

    /** The danmaku clock in milliseconds: it runs from start() and stands still while paused. */
    long getCurrentTime();
}
