// Stand-in for the AgentWeb library (com.just.agentweb): passes the host's life cycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
