// Stand-in for DanmakuFlameMaster's IDanmakus: a collection of danmakus.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku danmaku);

    Collection<BaseDanmaku> getCollection();
}
