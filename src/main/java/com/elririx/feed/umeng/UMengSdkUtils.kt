package com.elririx.feed.umeng

import android.content.Context
import com.elririx.feed.component.analysis.AnalysisUtils

/**
 * Wrapper of the UMeng analytics SDK, which is not served here. Where UMeng saves its data before
 * the process ends, the wrapper sends the analytics events still waiting in the batch.
 */
object UMengSdkUtils {
    fun onKillProcess(ctx: Context) = AnalysisUtils.flush()
}
