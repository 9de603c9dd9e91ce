// Stand-in for the AgentWeb library (com.just.agentweb): a layout that holds the WebView and becomes the page's content.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
