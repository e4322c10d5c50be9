// Stand-in for DanmakuFlameMaster's BaseDanmaku: one danmaku item, its type, time, text and style.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int borderColor;
    public int underlineColor;
    public int userId;
    public String userHash;
    public boolean isGuest;
    public Object tag;
    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
