// Stand-in for DanmakuFlameMaster's DanmakuContext: the display settings (the stand-in has none
// to set) and the factory that makes danmaku items.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
