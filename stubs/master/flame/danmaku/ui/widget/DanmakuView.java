// Stand-in for DanmakuFlameMaster's DanmakuView. It keeps every danmaku it is given (readable through
// getCurrentVisibleDanmakus until release) and, while started, draws the newest three as still text
// rows instead of scrolling them.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private static final int LINES = 3;
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        paint.setColor(Color.WHITE);
        paint.setTextSize(36f);
    }
    private boolean started;
    private boolean paused;
    private long startTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts from the danmaku the parser gives. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // The config is ignored, unlike the library, which applies its display settings.
        IDanmakus initial = parser.getDanmakus();
        if (initial != null) {
            synchronized (items) {
                items.addAll(initial.getCollection());
            }
        }
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
        postInvalidate();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        postInvalidate();
    }

    @Override
    public void release() {
        started = false;
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        // Returns every danmaku kept, shown or not, unlike the library, which returns only those
        // on screen at the current time.
        Danmakus visible = new Danmakus();
        synchronized (items) {
            for (BaseDanmaku item : items) {
                visible.addItem(item);
            }
        }
        return visible;
    }

    @Override
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || paused) {
            return;
        }
        synchronized (items) {
            // Item times are ignored and nothing scrolls: with five items, items 2 to 4 are drawn
            // as still rows at y 48, 96 and 144.
            int first = Math.max(0, items.size() - LINES);
            for (int i = first; i < items.size(); i++) {
                canvas.drawText(String.valueOf(items.get(i).text), 0, (i - first + 1) * 48f, paint);
            }
        }
    }
}
