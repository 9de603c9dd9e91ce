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
        AnalysisUtils.buildEvent("j30_early").addParam("n", 1).send()
        FlattenerAnalysisForwardUtils.start()
        StubServers.waitFor { "j30_early" in names("flattener") }

        AnalysisUtils.allowOnly("flattener").buildEvent("j30_send")
            .addParam("title", "t").addParam("count", 3).addParam("provider", ClientParamsUtils.NewsProvider.MYTTV2)
            .addParamIfNotNull("absent", null).send()
        AnalysisUtils.exclude("flattener").buildEvent("j30_excluded").send()
        StubServers.waitFor { "j30_send" in names("flattener") }
        val sent = StubServers.logBodies("flattener").filterIsInstance<Map<*, *>>().single { it["eventName"] == "j30_send" }
        assertEquals(mapOf("title" to "t", "count" to 3.0, "provider" to "MYTTV2"), sent["params"])
        assertEquals("jrkk", sent["appid"])
        assertEquals("1.0.0", sent["clientversion"])
        assertTrue((sent["install_id"] as String).isNotEmpty())

        repeat(10) { AnalysisUtils.buildEvent("j30_batch").addParam("i", it).dispatch() }
        StubServers.waitFor { names("flattener").count { it == "j30_batch" } == 10 }
        val batches = StubServers.logBodies("flattener").filter { body -> body is List<*> && body.any { (it as Map<*, *>)["eventName"] == "j30_batch" } }
        assertTrue(batches.size in 1..2)
        assertFalse("j30_excluded" in names("flattener"))

        MyttV2LogForwardUtils.start()
        StubServers.waitFor { "j30_excluded" in names("myttv2") }
        assertFalse("j30_send" in names("myttv2"))
        assertTrue("j30_early" in names("myttv2"))
    }
}
