// Stand-in for DanmakuFlameMaster's BaseDanmaku: one line of danmaku text and when it appears.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls across from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int textShadowColor;

    /** When it enters, on the danmaku clock (milliseconds); the stand-in layer shows nothing. */
    public void setTime(long time) {
    }
}
