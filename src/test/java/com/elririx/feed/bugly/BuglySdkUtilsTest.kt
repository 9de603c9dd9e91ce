/*
 * Runs the app's Bugly upgrade handling with the real Bugly classes. The test uses reflection to
 * install its own DownloadTask as Beta's strategy task, then calls Beta.upgradeListener directly.
 * Task counts download() calls and lets the test fire completion, and started() shows which
 * activity the app opened. Together they show whether an upgrade downloads first or opens
 * UpgradeActivity at once. The second test sets H's static a to null so that Beta.init fails, and
 * needs checkUpData to return without throwing.
 */
package com.elririx.feed.bugly

import com.elririx.feed.App
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.upgrade.BetaGrayStrategy
import com.tencent.bugly.proguard.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The upgrade flow with the real Bugly package. */
@RunWith(RobolectricTestRunner::class)
class BuglySdkUtilsTest {
    private val app = App.instance
    /**
     * Captured when the test object is built, before initBugly runs, so restoreHandler can put
     * back the handler the test began with.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(handler) // Bugly.init replaces it

    /** The upgrade's APK download as Beta keeps it; Beta.startDownload calls download(). */
    class Task(var state: Int) : DownloadTask("", "", "", "") {
        var started = 0
        // Calls onCompleted on every element of d, iterating a copy so that a change to d made
        // during a callback does not disturb the loop.
        fun complete() = d.toList().forEach { it.onCompleted(this) }
        override fun getSaveFile() = File(c)
        override fun download() { started++ }
        override fun delete(b: Boolean) {}
        override fun stop() {}
        override fun getStatus() = state
        override fun getCostTime() = 0L
    }

    /** Makes [task] Beta's strategy task, as Bugly's server would. */
    private fun strategy(task: Task?) {
        // strategy(null) clears all three fields, which is how the last step makes
        // Beta.getStrategyTask() return null.
        Beta::class.java.getDeclaredField("a").apply { isAccessible = true }.set(null, task)
        com.tencent.bugly.beta.upgrade.d.a.c = task
        com.tencent.bugly.beta.upgrade.d.a.b = task?.let { BetaGrayStrategy().apply { a = B() } }
    }

    /**
     * Robolectric removes the intent it returns, so each call sees only activities started since
     * the previous call, or null.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun upgradeDownloadsThenOpensUpgradeActivity() {
        BuglySdkUtils.initBugly(app)
        val info = UpgradeInfo(B().apply { j = y(); k = x(); q = mapOf() }).apply { versionName = "2.0.0"; versionCode = 200 }
        val task = Task(0)
        strategy(task)
        Beta.upgradeListener.onUpgrade(0, info, false, false)
        assertEquals(1, task.started)
        assertNull(started())
        task.complete()
        assertEquals(UpgradeActivity::class.java.name, started())

        // With status 1, the same upgrade opens UpgradeActivity again at once, and download() is
        // not called a second time.
        task.state = 1
        Beta.upgradeListener.onUpgrade(0, info, false, false)
        assertEquals(UpgradeActivity::class.java.name, started())
        assertEquals(1, task.started)

        Beta.upgradeListener.onUpgrade(0, null, false, false)
        strategy(null)
        assertNull(Beta.getStrategyTask())
        Beta.upgradeListener.onUpgrade(0, info, false, false)
        assertNull(started())
    }

    /** Beta.init throws while Bugly is not set up (no H instance). */
    @Test
    fun upgradeCheckSurvivesBetaInitFailing() {
        val bugly = H::class.java.getDeclaredField("a").apply { isAccessible = true }
        val set = bugly.get(null)
        bugly.set(null, null)
        BuglySdkUtils.checkUpData(app)
        bugly.set(null, set)
    }
}
