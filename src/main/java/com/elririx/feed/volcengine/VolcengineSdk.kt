package com.elririx.feed.volcengine

import android.content.Context
import com.orhanobut.logger.Logger

/**
 * Wrapper of the Volcengine (A/B testing and data) SDK. That SDK is not served here, so the
 * wrapper keeps only what its callers read: whether it was initialised, and the callback once done.
 */
object VolcengineSdk {
    var hasInit: Boolean = false
        private set

    fun initVolcengineData(ctx: Context, appId: String, channel: String?, onDone: () -> Unit) {
        Logger.d("Volcengine app id $appId, channel $channel")
        hasInit = true
        onDone()
    }
}
