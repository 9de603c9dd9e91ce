package com.elririx.feed.utils

import android.net.Uri
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences

/**
 * Pages of Baidu's content union (cpu.baidu.com). Their detail URLs carry the app's Baidu CPU app id
 * in the "id" query.
 */
object BaiduCpuUtils {
    private const val CPU_HOST = "cpu.baidu.com"

    fun isCpuUrl(url: String?): Boolean = url != null && Uri.parse(url).host?.endsWith(CPU_HOST) == true

    /** True when the URL has no id yet and an app id is known. */
    fun needAddIdQuery(url: String): Boolean =
        Uri.parse(url).getQueryParameter("id") == null && !MyAppPreferences(App.instance).getBaiduCpuAppId().isNullOrEmpty()

    fun addIdQueryString(url: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("id", MyAppPreferences(App.instance).getBaiduCpuAppId()).build().toString()
}
