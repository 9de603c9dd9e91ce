package com.elririx.feed.utils

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView

/**
 * The text size the user picked (DopamTextSizeUtils), applied to a page before it loads when the client params
 * enable font scaling: Baidu content union pages read it from their cookie prefersFontSize, pages of the zoom
 * whitelist get it as the WebView's text zoom. Both return the URL to load.
 */
object BaiDuWebTextSizeUtils {
    private const val FONT_SIZE_COOKIE = "prefersFontSize"

    fun webInFeed(webView: WebView?, url: String): String = apply(webView, url)

    fun webInDetail(webView: WebView, url: String): String = apply(webView, url)

    private fun apply(webView: WebView?, url: String): String {
        if (ClientParamsUtils.additionParamsEntity?.enable_font_scale != true) return url
        val textSize = DopamTextSizeUtils.getDopamListTextSize()
        if (BaiduCpuUtils.isCpuUrl(url)) {
            val fontSize = when (textSize) {
                100 -> "regular"
                140 -> "xlarge"
                160 -> "xxlarge"
                else -> "large"
            }
            CookieManager.getInstance().setCookie(url, "$FONT_SIZE_COOKIE=$fontSize")
        } else if (ClientParamsUtils.getWebViewZoomWhitelist()?.contains(Uri.parse(url).host.orEmpty()) == true) {
            webView?.settings?.textZoom = textSize
        }
        return url
    }
}
