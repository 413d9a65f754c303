// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: supplies the danmakus a layer starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();
}
