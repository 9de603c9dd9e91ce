// Stand-in for the AgentWeb library (com.just.agentweb): runs scripts in the page.
package com.just.agentweb;

public interface JsAccessEntrace {
    void callJs(String js);
}
