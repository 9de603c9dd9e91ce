package com.elririx.feed.utils

import android.content.Context
import com.orhanobut.logger.Logger

/**
 * Wrapper of the Sogou push service, a vendor service that is not served here. Its callers read
 * nothing back, so the wrapper only records the request to fetch the waiting pushes.
 */
object SogouPushUtils {
    fun callServiceForDownloadPush(ctx: Context) {
        Logger.d("Sogou push: download requested by ${ctx.packageName}")
    }
}
