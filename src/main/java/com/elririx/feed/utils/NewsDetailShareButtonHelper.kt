package com.elririx.feed.utils

import android.net.Uri

/**
 * The share button of a detail page, as the client params configure it for the page's host. A
 * shared Baidu CPU page carries replace_cpu_appid in place of the app's own CPU app id.
 */
class NewsDetailShareButtonHelper(url: String?) {

    val buttonConfig = ClientParamsUtils.getDetailShareButtons()
        ?.find { it.domains?.contains(Uri.parse(url.orEmpty()).host.orEmpty()) == true }

    val urlForShare: String = url.orEmpty().let {
        val origin = ClientParamsUtils.additionParamsEntity?.baidu_cpu_appid
        val replace = buttonConfig?.replace_cpu_appid
        if (BaiduCpuUtils.isCpuUrl(it) && !origin.isNullOrEmpty() && !replace.isNullOrEmpty()) it.replace(origin, replace) else it
    }
}
