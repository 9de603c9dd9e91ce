package com.elririx.feed.utils

import android.app.Activity
import android.os.Build

object StatusBarUtils {
    /** ColorOS before Android 6 ignores the light status bar flag and reads this one instead. */
    private const val OPPO_STATUS_BAR_DARK_TEXT = 0x00000010

    /**
     * Dark status bar text when darkText is true, light otherwise; only OPPO devices before
     * Android 6 need this besides StatusBarUtil's light and dark modes.
     */
    fun setOPPOStatusTextColor(darkText: Boolean, activity: Activity) {
        if (!Build.MANUFACTURER.equals("OPPO", true) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (darkText) {
            decorView.systemUiVisibility or OPPO_STATUS_BAR_DARK_TEXT
        } else {
            decorView.systemUiVisibility and OPPO_STATUS_BAR_DARK_TEXT.inv()
        }
    }
}
