/*
 * Exposes the Pangolin hooks with no behaviour: init ignores its arguments, hasPangolinSDK is
 * false, and createFragmentForViewPager returns null for every input, so callers must handle a
 * missing fragment.
 */
package com.elririx.pangolin

import android.app.Application
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.fragment.LazyLoadFragment

object PangolinUtils {
    fun init(app: Application, onEvent: (() -> Unit)? = null) {
    }

    const val hasPangolinSDK = false

    fun createFragmentForViewPager(channelTitle: String, keyword: String, redirect: String?, channel: ChannelModel?): LazyLoadFragment? {
        return null
    }
}
