package com.elririx.feed.utils

import android.app.Activity
import android.content.Intent

/**
 * Screens opened from the feed slide in over the current one.
 */
object SwipUtils {
    fun forward(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
    }
}
