package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.welnoren.wawaji.R;

/**
 * A screen holding one web page. The subclass gives the URL, hears the page title and decides
 * what a tapped link does. Its layout must hold the LinearLayout agentweb_ll for the page.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected AgentWeb mAgentWeb;

    /**
     * The subclass sets its layout after super.onCreate, so the page is attached here, once that
     * layout exists.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.agentweb_ll),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        setTitleOverride(view, title);
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The subclass loads the links it accepts itself; the page never loads
                        // one on its own.
                        OverrideUrlLoading(view, url);
                        return true;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    public abstract String getUrl();

    protected void setTitleOverride(WebView view, String title) {
    }

    protected boolean OverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
