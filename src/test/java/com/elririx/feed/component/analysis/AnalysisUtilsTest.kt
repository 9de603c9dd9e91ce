/*
 * Exercises AnalysisUtils end to end against the stub log servers. Events are built with
 * parameters, routed by allowOnly or exclude, and sent either at once with send() or in batches
 * with dispatch(). The flattener forwarder starts first and the myttv2 forwarder later. This shows
 * that events sent before a forwarder starts still reach it.
 */
package com.elririx.feed.component.analysis

import com.elririx.feed.StubServers
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.elririx.feed.utils.MyttV2LogForwardUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalysisUtilsTest {
    private fun names(target: String) = StubServers.loggedEvents(target).map { it["eventName"] }

    @Test
    fun eventsReachTheLogServerAtOnceOrBatchedAndOnlyTheirTargets() {
        StubServers.use()
        // Sent before any forwarder has started; it must still arrive once each forwarder starts.
        AnalysisUtils.buildEvent("early_event").addParam("n", 1).send()
        FlattenerAnalysisForwardUtils.start()
        StubServers.waitFor { "early_event" in names("flattener") }

        AnalysisUtils.allowOnly("flattener").buildEvent("sent_event")
            .addParam("title", "t").addParam("count", 3).addParam("provider", ClientParamsUtils.NewsProvider.MYTTV2)
            .addParamIfNotNull("absent", null).send()
        AnalysisUtils.exclude("flattener").buildEvent("excluded_event").send()
        StubServers.waitFor { "sent_event" in names("flattener") }
        val sent = StubServers.logBodies("flattener").filterIsInstance<Map<*, *>>().single { it["eventName"] == "sent_event" }
        // The null absent parameter is dropped and the enum goes by its name. The count reads back
        // as 3.0 from the parsed body.
        assertEquals(mapOf("title" to "t", "count" to 3.0, "provider" to "MYTTV2"), sent["params"])
        assertEquals("jrkk", sent["appid"])
        assertEquals("1.0.0", sent["clientversion"])
        assertTrue((sent["install_id"] as String).isNotEmpty())

        repeat(10) { AnalysisUtils.buildEvent("batched_event").addParam("i", it).dispatch() }
        StubServers.waitFor { names("flattener").count { it == "batched_event" } == 10 }
        val batches = StubServers.logBodies("flattener").filter { body -> body is List<*> && body.any { (it as Map<*, *>)["eventName"] == "batched_event" } }
        // Ten dispatched events arrive as one or two list bodies rather than ten single posts.
        assertTrue(batches.size in 1..2)
        assertFalse("excluded_event" in names("flattener"))

        MyttV2LogForwardUtils.start()
        StubServers.waitFor { "excluded_event" in names("myttv2") }
        assertFalse("sent_event" in names("myttv2"))
        assertTrue("early_event" in names("myttv2"))
    }
}
