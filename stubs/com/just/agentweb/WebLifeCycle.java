// Stand-in for AgentWeb's WebLifeCycle: passes the screen's lifecycle on to AgentWeb's WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
