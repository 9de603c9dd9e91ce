package com.elririx.feed.utils

import android.content.Context
import android.net.Uri
import com.elririx.feed.component.MyAppPreferences

object UserAgentUtils {
    const val PARAM_USER_AGENT = "user_agent"

    /** The user agent stored for the URL's host (MyAppPreferences.setUserAgentParam), or null to keep the default. */
    fun overrideUserAgentForUrl(ctx: Context, url: String): String? {
        val host = Uri.parse(url).host ?: return null
        return MyAppPreferences(ctx).userAgentParamForDomain(host, PARAM_USER_AGENT)
    }
}
