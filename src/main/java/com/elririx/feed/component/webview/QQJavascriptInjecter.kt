/*
 * Reads a qq.com page's title meta tag (or og:title) and reports it once per page. The constructor
 * registers this object as qqJsListener. inject runs META_NAME_JS, which does nothing without that
 * listener or a non-empty title, and sets window.qqMetaSent so that repeated injections report
 * only once. The page's JSON comes back through onJsEvent, is parsed to JsEventData and routed:
 * get_meta_name goes to onEvent, and other events go to the optional onJsEvent.
 */
package com.elririx.feed.component.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector.JsEventData
import com.orhanobut.logger.Logger

/**
 * On QQ pages (qq.com) reports the article's meta title once per page as get_meta_name to onEvent;
 * any other event of the page goes to onJsEvent.
 */
class QQJavascriptInjecter(
    val agentWeb: AgentWeb,
    val onJsEvent: ((JsEventData) -> Unit)?,
    val onEvent: (JsEventData) -> Unit
) {
    companion object {
        const val GetMetaNameEvent = "get_meta_name"

        val META_NAME_JS = """if (!window.qqMetaSent && window.qqJsListener) {
    var meta = document.querySelector('meta[name="title"], meta[property="og:title"]');
    if (meta && meta.content) {
        window.qqMetaSent = true
        window.qqJsListener.onJsEvent(JSON.stringify({eventName: 'get_meta_name', message: meta.content}))
    }
}"""
    }

    init {
        agentWeb.jsInterfaceHolder.addJavaObject("qqJsListener", this)
    }

    /**
     * Runs on the WebView's bridge thread.
     */
    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        try {
            // A null parse throws at !! and, like malformed JSON, is only logged.
            val data = JsonUtils.parse(eventData, JsEventData::class.java)!!
            if (data.eventName == GetMetaNameEvent) onEvent(data) else onJsEvent?.invoke(data)
        } catch (err: Throwable) {
            Logger.e(err, "Bad eventData from Js side")
        }
    }

    fun inject(url: String) {
        if (Uri.parse(url).host?.endsWith("qq.com") != true) return
        try {
            agentWeb.jsAccessEntrace.callJs(META_NAME_JS)
        } catch (err: Throwable) {
            Logger.e("agentWeb已经destroy")
        }
    }
}
