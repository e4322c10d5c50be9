// Stand-in for AgentWeb's WebCreator: gives the WebView that AgentWeb built.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
