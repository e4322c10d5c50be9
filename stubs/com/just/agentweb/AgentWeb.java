// Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper: the builder chain
// with(activity).setAgentWebParent(...).useDefaultIndicator().setWebChromeClient(...)
// .setWebViewClient(...).createAgentWeb().ready().go(url) puts a platform WebView (JavaScript and
// DOM storage on) into the parent and loads the URL; the AgentWeb gives access to it.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                webView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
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

        public CommonBuilder closeIndicator() {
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

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            webView.setWebChromeClient(client);
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webView.setWebViewClient(client);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
