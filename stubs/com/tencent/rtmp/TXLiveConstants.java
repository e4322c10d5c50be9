// Stand-in for Tencent LiteAV's TXLiveConstants (render modes and play events used by the room).
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
}
