package com.elririx.feed.utils

import android.os.SystemClock
import com.elririx.feed.App
import com.elririx.feed.component.analysis.AnalysisUtils

/**
 * Reports how long the app has been running in this process and how many times it has run.
 */
object RunningTimeLogUtils {
    private val startTime = SystemClock.elapsedRealtime()

    fun send() {
        AnalysisUtils.buildEvent("running_time")
            .addParam("duration", SystemClock.elapsedRealtime() - startTime)
            .addParam("running_times", App.instance.prefs.getRunningTimes())
            .dispatch()
    }
}
