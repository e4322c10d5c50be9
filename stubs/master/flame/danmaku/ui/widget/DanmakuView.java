// Stand-in for DanmakuFlameMaster's DanmakuView. It keeps every danmaku it is given (readable through
// getCurrentVisibleDanmakus until release or clearDanmakusOnScreen) and, while started and shown,
// draws the newest ones as still text rows instead of scrolling them.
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

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the parser's danmaku and the settings, then reports prepared() on the main looper. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus initial = parser.getDanmakus();
        if (initial != null) {
            synchronized (items) {
                items.addAll(initial.getCollection());
            }
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && prepared) {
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
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
        invalidate();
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
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void release() {
        prepared = false;
        started = false;
        clearDanmakusOnScreen();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    @Override
    public void clearDanmakusOnScreen() {
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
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
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void showFPS(boolean show) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || paused) {
            return;
        }
        int lines = config == null ? 3 : config.getMaximumLines();
        synchronized (items) {
            int first = Math.max(0, items.size() - lines);
            for (int i = first; i < items.size(); i++) {
                BaseDanmaku item = items.get(i);
                paint.setColor(item.textColor == 0 ? Color.WHITE : item.textColor);
                paint.setTextSize(item.textSize > 0 ? item.textSize : 36f);
                String text = String.valueOf(item.text);
                canvas.drawText(text, item.padding, (i - first + 1) * (paint.getTextSize() + item.padding * 2), paint);
            }
        }
    }
}
