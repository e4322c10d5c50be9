// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper: the builder chain
// with(activity).setAgentWebParent(...).useDefaultIndicator().setWebChromeClient(...)
// .setWebViewClient(...).createAgentWeb().ready().go(url) puts a platform WebView (JavaScript and
// DOM storage on) into the parent and loads the URL in it.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, lp));
        }
    }

    public static class IndicatorBuilder {
        final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        /** The stand-in draws no progress indicator. */
        public CommonBuilder useDefaultIndicator() {
            return common;
        }
    }

    public static class CommonBuilder {
        final WebView webView;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            parent.addView(webView, lp);
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webView.setWebChromeClient(client);
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webView.setWebViewClient(client);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
