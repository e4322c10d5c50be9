// Stand-in for DanmakuFlameMaster's BaseDanmaku: one danmaku item, its text and time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    private long time;

    public BaseDanmaku(int type) {
    }

    public void setTime(long time) {
        this.time = time;
    }
}
