package com.elririx.feed.component

import android.content.Context
import com.elririx.feed.App
import net.grandcentrix.tray.TrayPreferences

/**
 * Tray module "PrivacyModule": the user's privacy choices. Personalised recommendation and push
 * notifications are on, traceless reading and search off until the user changes them.
 */
class PrivacyPreferences(ctx: Context) : TrayPreferences(ctx, "PrivacyModule", 1) {
    companion object {
        const val KEY_PERSONALIZED_RECOMMENDATION = "personalized_recommendation"
        const val KEY_TRACELESS_READING = "traceless_reading"
        const val KEY_TRACELESS_SEARCH = "traceless_search"
        const val KEY_PUSH_NOTIFICATION = "push_notification"

        fun isPersonalizedRecommendation(): Boolean? =
            PrivacyPreferences(App.instance).getBoolean(KEY_PERSONALIZED_RECOMMENDATION, true)

        fun isTracelessReading(): Boolean? = PrivacyPreferences(App.instance).tracelessReading
    }

    val tracelessReading: Boolean
        get() = getBoolean(KEY_TRACELESS_READING, false)
}
