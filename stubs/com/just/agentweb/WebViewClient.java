// Stand-in for AgentWeb's WebViewClient: the platform WebViewClient, as AgentWeb's builder takes it.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
