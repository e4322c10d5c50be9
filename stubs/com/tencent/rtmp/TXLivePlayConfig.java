// Stand-in for Tencent LiteAV's TXLivePlayConfig: the player's cache-time settings, which the
// stand-in player (it renders nothing) does not use.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
