// Stand-in for AgentWeb's IUrlLoader: loads URLs into AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
