// Stand-in for the AgentWeb library (com.just.agentweb): the WebView of an AgentWeb and the web parent that holds it.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebCreator {
    private final WebView webView;
    private final FrameLayout webParentLayout;

    WebCreator(WebView webView, FrameLayout webParentLayout) {
        this.webView = webView;
        this.webParentLayout = webParentLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return webParentLayout;
    }
}
