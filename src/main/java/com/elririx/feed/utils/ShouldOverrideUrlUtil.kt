package com.elririx.feed.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.orhanobut.logger.Logger

/**
 * Web pages load http(s) links themselves; any other scheme belongs to an app on the device.
 */
object ShouldOverrideUrlUtil {
    fun urlStartWithHttp(url: String): Boolean = url.startsWith("http://") || url.startsWith("https://")

    /**
     * Hands a link of another scheme to the app that opens it and returns true, so the page does
     * not try to load it; http(s) links return false.
     */
    fun handleThirdApp(activity: Activity, url: String): Boolean {
        if (urlStartWithHttp(url)) return false
        startActivity(activity, url)
        return true
    }

    /** Opens the URL in the app that handles it; nothing happens when none does. */
    fun startActivity(ctx: Context?, url: String) {
        try {
            ctx?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.d("没有应用可以打开: $url")
        }
    }
}
