/*
 * Backs the privacy settings screen with two switches whose ObservableBooleans start from
 * PrivacyPreferences, both on by default. Each toggle flips the observable first and then stores
 * the new value, so the screen and the saved setting agree.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.ui.activity.PersonalInformationSettingActivity
import com.elririx.feed.utils.SwipUtils
import com.elririx.pushsupport.MyPushManager

/**
 * The privacy settings: personalised recommendation and push notifications, kept in
 * PrivacyPreferences, and the way to the personal information settings.
 */
class PrivacySettingViewModel(private val activity: Activity) : BaseObservable() {
    /**
     * Values are read once at construction, so a change made elsewhere while the screen is open is
     * not shown.
     */
    private val prefs = PrivacyPreferences(activity)
    val personalizedRecommendationOn =
        ObservableBoolean(prefs.getBoolean(PrivacyPreferences.KEY_PERSONALIZED_RECOMMENDATION, true))
    val pushNotificationOn = ObservableBoolean(prefs.getBoolean(PrivacyPreferences.KEY_PUSH_NOTIFICATION, true))

    fun switchPersonalizedRecommendation(view: View) {
        personalizedRecommendationOn.set(!personalizedRecommendationOn.get())
        prefs.put(PrivacyPreferences.KEY_PERSONALIZED_RECOMMENDATION, personalizedRecommendationOn.get())
    }

    /** Push registration follows the switch at once. */
    fun switchPushNotification(view: View) {
        pushNotificationOn.set(!pushNotificationOn.get())
        prefs.put(PrivacyPreferences.KEY_PUSH_NOTIFICATION, pushNotificationOn.get())
        // Turning the switch on registers push again each time, and turning it off unregisters it,
        // with the stored flag already updated.
        if (pushNotificationOn.get()) MyPushManager.registerPush(activity.application)
        else MyPushManager.unRegisterPush(activity.application)
    }

    fun goToPersonalInformationSetting(view: View) =
        SwipUtils.forward(activity, PersonalInformationSettingActivity.intentForLaunch(activity))
}
