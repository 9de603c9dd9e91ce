package com.elririx.feed.component

import android.content.Context
import com.elririx.feed.utils.ClientParamsUtils

/**
 * Channels marked mixin in the client params join their category only once their keyword has been
 * activated (MyAppPreferences.addActivatedChannelKeyword); init drops the others from the categories.
 */
object MixinChannels {
    fun init(ctx: Context) {
        val prefs = MyAppPreferences(ctx)
        ClientParamsUtils.getCategoriesEntity()?.forEach { category ->
            category.channels = category.channels?.filter {
                it.metadata?.mixin != true || prefs.hasActivatedChannelKeyword(it.keyword ?: "")
            }
        }
    }
}
