// Stand-in for the AgentWeb library (com.just.agentweb): adds Java objects to the page's scripts.
package com.just.agentweb;

public interface JsInterfaceHolder {
    void addJavaObject(String name, Object object);
}
