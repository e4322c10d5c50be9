// Stand-in for DanmakuFlameMaster's IDanmakuView (the danmaku surface the room binds); see
// ui.widget.DanmakuView.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void setCallback(DrawHandler.Callback callback);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    void show();

    void hide();

    void addDanmaku(BaseDanmaku item);

    void clearDanmakusOnScreen();

    IDanmakus getCurrentVisibleDanmakus();

    long getCurrentTime();

    void enableDanmakuDrawingCache(boolean enable);

    void showFPS(boolean show);
}
