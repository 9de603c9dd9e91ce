package com.elririx.feed.component.webview

import android.app.Activity
import android.webkit.WebSettings
import android.webkit.WebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.elririx.feed.utils.UserAgentUtils
import com.elririx.feed.utils.WebRecycleViewUtils

/**
 * Settings of a detail page's WebView: the page's own user agent, else the one stored for its host;
 * text at 100% until the page's text size is applied; the default cache.
 */
class MyWebSettings(
    private val activity: Activity,
    private val url: String,
    private val userAgent: String?,
    private val webRecycleViewUtils: WebRecycleViewUtils?
) : AbsAgentWebSettings() {

    override fun bindAgentWebSupport(agentWeb: AgentWeb) {}

    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
        super.toSetting(webView)
        (userAgent ?: UserAgentUtils.overrideUserAgentForUrl(activity, url))?.let { webSettings.userAgentString = it }
        webSettings.textZoom = 100
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Above the related list the page shows no scroll bar of its own.
        if (webRecycleViewUtils != null) webView.isVerticalScrollBarEnabled = false
        return this
    }
}
