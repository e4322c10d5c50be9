// Stand-in for Tencent LiteAV's ITXLivePlayListener (live player events); no registry serves the SDK.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
