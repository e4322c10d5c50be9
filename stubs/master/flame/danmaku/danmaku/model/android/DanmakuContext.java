// Stand-in for DanmakuFlameMaster's DanmakuContext: the display settings (kept; the stand-in view
// draws the newest items in maximumLines rows, three when unset) and the item factory.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    int style;
    boolean duplicateMerging;
    float scrollSpeedFactor = 1f;
    float scaleTextSize = 1f;
    Map<Integer, Boolean> preventOverlapping;
    int maximumLines = 3;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        if (maxLines != null && maxLines.get(BaseDanmaku.TYPE_SCROLL_RL) != null) {
            maximumLines = maxLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        preventOverlapping = pairs;
        return this;
    }

    public int getMaximumLines() {
        return maximumLines;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }
}
