// Stand-in for AgentWeb's WebChromeClient: the platform WebChromeClient, as AgentWeb's builder takes it.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
