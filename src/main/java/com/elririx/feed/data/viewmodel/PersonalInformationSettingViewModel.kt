package com.elririx.feed.data.viewmodel

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.elririx.feed.R
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.ui.activity.AgreementActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.SwipUtils

/**
 * The personal information settings: traceless reading and search (PrivacyPreferences), the state
 * of each permission the app asks for, whose row opens the system settings of the app, and the
 * personal information guidelines, which are the privacy policy (configured or bundled).
 */
class PersonalInformationSettingViewModel(private val activity: Activity) : BaseObservable() {
    private val prefs = PrivacyPreferences(activity)
    val tracelessReadingOn = ObservableBoolean(prefs.tracelessReading)
    val tracelessSearchOn = ObservableBoolean(prefs.getBoolean(PrivacyPreferences.KEY_TRACELESS_SEARCH, false))
    val permissionAccessFineLocation = ObservableBoolean(false)
    val permissionReadPhoneState = ObservableBoolean(false)
    val permissionWriteExternalStorage = ObservableBoolean(false)
    // The guidelines always have a page: the configured policy or the bundled one.
    val showPersonalInformationManagement = true
    val isShowSearchBtn = MyAppPreferences(activity).startWithSearchView

    /** The user may change permissions in the system settings, so they are read on each resume. */
    fun refreshPermissions() {
        permissionAccessFineLocation.set(PermissionUtils.isGetPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isGetPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
        permissionReadPhoneState.set(PermissionUtils.isGetPermission(activity, Manifest.permission.READ_PHONE_STATE))
        permissionWriteExternalStorage.set(PermissionUtils.isGetPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    fun switchTracelessReading(view: View) {
        tracelessReadingOn.set(!tracelessReadingOn.get())
        prefs.put(PrivacyPreferences.KEY_TRACELESS_READING, tracelessReadingOn.get())
    }

    fun switchTracelessSearch(view: View) {
        tracelessSearchOn.set(!tracelessSearchOn.get())
        prefs.put(PrivacyPreferences.KEY_TRACELESS_SEARCH, tracelessSearchOn.get())
    }

    fun goPermissionAccessFineLocation(view: View) = PermissionUtils.goPermissionSet(activity)

    fun goPermissionReadPhoneState(view: View) = PermissionUtils.goPermissionSet(activity)

    fun goPermissionWriteExternalStorage(view: View) = PermissionUtils.goPermissionSet(activity)

    fun personalInformationManagementGuidelines(view: View) {
        val url = ClientParamsUtils.getPrivacyAgreement().takeUnless { it.isNullOrEmpty() }
            ?: activity.getString(R.string.privacy_url)
        SwipUtils.forward(activity, AgreementActivity.intentForLaunch(activity,
            activity.getString(R.string.personal_information_management), url))
    }
}
