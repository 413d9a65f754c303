// Stand-in for DanmakuFlameMaster's Danmakus: a list of danmakus (the stand-in layer starts with none).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
