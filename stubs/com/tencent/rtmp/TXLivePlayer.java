// Stand-in for Tencent LiteAV's TXLivePlayer. It renders no stream: startPlay reports to the
// ITXLivePlayListener, on the main looper, the events a real player sends when a stream opens
// (PLAY_EVT_PLAY_LOADING, then PLAY_EVT_PLAY_BEGIN); stopPlay cancels events not yet sent.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    // Nothing is rendered, so the config, render mode, view and decoder choice change nothing.
    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /** Returns 0 when play starts, -1 for an empty URL (as the SDK does); events follow on the main looper. */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        report(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    private void report(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(event, new Bundle());
                }
            }
        });
    }
}
