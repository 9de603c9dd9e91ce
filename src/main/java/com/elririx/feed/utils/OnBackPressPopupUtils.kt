package com.elririx.feed.utils

import android.app.Activity

/**
 * The popup the main screen may show on Back before the app exits, and whose result can confirm
 * the exit. This app has no such popup, so Back always goes on to "press again to exit".
 */
object OnBackPressPopupUtils {
    fun onBackPress(activity: Activity): Boolean = false

    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean = false
}
