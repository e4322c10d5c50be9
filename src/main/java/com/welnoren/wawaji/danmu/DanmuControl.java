/*
 * Wraps a danmaku view: setDanmakuView prepares and starts it, addDanmuList queues lines at the
 * view's current time, and pause, resume and destroy pass through. After destroy the view is null,
 * so later adds return at once and pause and resume do nothing.
 */
package com.welnoren.wawaji.danmu;

import android.content.Context;

import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Shows danmaku lines on a DanmakuFlameMaster view, each scrolling from right to left. The view
 * is prepared and started as soon as it is set.
 */
public class DanmuControl {

    private IDanmakuView mDanmakuView;
    private DanmakuContext mDanmakuContext;

    /**
     * The context is not kept; the danmaku context is created in setDanmakuView instead.
     */
    public DanmuControl(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
        mDanmakuContext = DanmakuContext.create();
        // The parser yields an empty Danmakus list, so nothing shows until addDanmuList adds
        // lines.
        mDanmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, mDanmakuContext);
        mDanmakuView.start();
    }

    public void pause() {
        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null) {
            mDanmakuView.resume();
        }
    }

    public void destroy() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    public void addDanmuList(List<Danmu> danmuLists) {
        for (Danmu danmu : danmuLists) {
            // Checked per item, so a list passed after destroy or before setDanmakuView adds
            // nothing.
            if (mDanmakuView == null) {
                return;
            }
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.text = danmu.content;
            // Stamping with the view's current time makes each line start at once rather than at a
            // past or future point.
            danmaku.setTime(mDanmakuView.getCurrentTime());
            mDanmakuView.addDanmaku(danmaku);
        }
    }
}
