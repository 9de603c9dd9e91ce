package com.elririx.feed.utils

/**
 * The channel tab shown now and the one shown before it, each as (category name, channel tab index).
 */
object ChannelTabHistoryUtils {
    private var last: Pair<String, Int>? = null

    var previous: Pair<String, Int>? = null
        private set

    /** Setting another tab than the current one makes the current one the previous. */
    var current: Pair<String, Int>
        get() = last ?: Pair("", 0)
        set(value) {
            if (last != null && last != value) previous = last
            last = value
        }
}
