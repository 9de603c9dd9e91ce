package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.leon.channel.helper.ChannelReaderUtil

/**
 * The distribution channel the app was first installed from: kept in MyAppPreferences.KEY_DIST_CHANNEL
 * (where older versions' "dist_channel" is migrated), else read from the APK and kept.
 * The channels "development" and "debugging" mark builds that are not releases.
 */
object DistributionChannelUtils {
    const val DEVELOPMENT = "development"
    const val DEBUGGING = "debugging"

    private val apkChannel: String? by lazy { ChannelReaderUtil.getChannel(App.instance) }

    @get:JvmName("distributionChannelValue")
    val distributionChannel: String?
        get() {
            val prefs = MyAppPreferences(App.instance)
            prefs.getString(MyAppPreferences.KEY_DIST_CHANNEL, null)?.let { return it }
            return apkChannel?.also { prefs.put(MyAppPreferences.KEY_DIST_CHANNEL, it) }
        }

    fun getDistributionChannel() = distributionChannel

    val isDevelopment: Boolean
        get() = distributionChannel == DEVELOPMENT

    val isDebugging: Boolean
        get() = distributionChannel == DEBUGGING

    val isRelease: Boolean
        get() = !isDevelopment && !isDebugging
}
