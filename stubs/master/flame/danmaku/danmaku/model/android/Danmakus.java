// Stand-in for DanmakuFlameMaster's Danmakus: a list-backed IDanmakus, in the order items are added.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return items.add(item);
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
