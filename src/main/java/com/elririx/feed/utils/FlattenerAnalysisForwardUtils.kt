package com.elririx.feed.utils

import com.elririx.feed.component.analysis.AnalysisUtils

/**
 * Forwards analytics events to the remote log server ("flattener", the API server entity's log).
 */
object FlattenerAnalysisForwardUtils {
    const val TARGET = "flattener"

    fun start() = AnalysisUtils.startForwarder(TARGET) { ApiServerUtils.current().log }
}
