// Stand-in for DanmakuFlameMaster's IDanmakuView (the danmaku surface the room binds); see
// ui.widget.DanmakuView.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void start();

    void pause();

    void resume();

    void release();

    void addDanmaku(BaseDanmaku item);

    IDanmakus getCurrentVisibleDanmakus();

    long getCurrentTime();
}
