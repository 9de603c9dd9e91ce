// Stand-in for the AgentWeb library (com.just.agentweb): loads urls into the WebView, with the headers registered for them.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
