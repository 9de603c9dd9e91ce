package com.elririx.feed.utils

import android.content.Context
import com.elririx.feed.App
import com.elririx.feed.bugly.BuglySdkUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.pushsupport.MyPushManager

/**
 * Third-party SDKs: started once the privacy policy is accepted, and the parts that need the
 * storage permission once it is granted.
 */
object SdkUtils {
    fun initThirdPartySDK(app: App) {
        BuglySdkUtils.initBugly(app)
        if (PrivacyPreferences(app).getBoolean(PrivacyPreferences.KEY_PUSH_NOTIFICATION, true)) {
            MyPushManager.registerPush(app)
        }
    }

    /** The upgrade check downloads the new APK, so it starts only with the storage permission. */
    fun onPermissionRequested(ctx: Context) {
        BuglySdkUtils.checkUpData(ctx)
    }
}
