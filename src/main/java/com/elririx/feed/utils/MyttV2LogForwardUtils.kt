package com.elririx.feed.utils

import com.elririx.feed.component.analysis.AnalysisUtils

/**
 * Forwards analytics events to the MyttV2 news provider's pingback ("myttv2", the API server
 * entity's pingback).
 */
object MyttV2LogForwardUtils {
    const val TARGET = "myttv2"

    fun start() = AnalysisUtils.startForwarder(TARGET) { ApiServerUtils.current().pingback }
}
