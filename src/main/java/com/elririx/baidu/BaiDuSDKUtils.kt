/*
 * Picks a Baidu content fragment from a channel's redirect value and sends analytics events, after
 * making sure a 16-character outer id exists. initOuterId does nothing once outerId differs from
 * fakeOuterId. Otherwise it restores an id from SharedPreferencesPlus, or else generates and
 * stores a new one, so fragments created here see the same id across launches.
 */
package com.elririx.baidu

import com.elririx.baidu.fragment.BaiDuCpuAdFragment
import com.elririx.baidu.fragment.BaiDuNativeCpuFragment
import com.elririx.feed.component.SharedPreferencesPlus
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.fragment.LazyLoadFragment

import java.util.UUID

object BaiDuSDKUtils {
    private val PREFS_KEY_OUTER_ID = "outerId"
    var outerId = "0123456789012345"
    private val fakeOuterId = "0123456789012345"
    fun initOuterId() {
        if (outerId != fakeOuterId) {
            return
        }
        // Reuse a previously stored id if there is one
        SharedPreferencesPlus.getString(PREFS_KEY_OUTER_ID)?.also {
            outerId = it
            return
        }

        // A UUID without dashes is 32 hex characters, and keeping the first 16 matches the length
        // of the default id.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        outerId = uuid.substring(0, 16)
        SharedPreferencesPlus.put(PREFS_KEY_OUTER_ID, outerId)
    }

    fun createFragmentForViewPager(channelTitle: String, keyword: String, redirect: String?, channel: ChannelModel?): LazyLoadFragment? {
        initOuterId()
        // Any other redirect, including null, returns null and no fragment is created.
        return if (redirect == "baidu_cpu_ad") {
            BaiDuCpuAdFragment.create(channelTitle, keyword, channel)
        } else if (redirect == "baidu_cpu_native_ad") {
            BaiDuNativeCpuFragment.create(channelTitle, keyword, channel)
        } else null
    }

    /**
     * Each event is sent under one event name, with name as the action parameter, followed by any
     * extra parameters.
     */
    fun upEvent(name: String, hashMap: Map<String, String>? = null) {
        val builder = AnalysisUtils.buildEvent("baidu_cpu_event")
        builder.addParam("action", name)
        if (hashMap != null) {
            hashMap.forEach {
                builder.addParam(it.key, it.value)
            }
        }
        builder.dispatch()
    }



}
