/*
 * Checks MyAppPreferences against its backing SharedPreferences. A dist_channel value in the
 * default preferences file is carried over on construction. Counters are stored, so a second
 * instance continues from the first. Keyword lists are kept as JSON arrays.
 */
package com.elririx.feed.component

import android.content.Context
import com.elririx.feed.utils.DistributionChannelUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyAppPreferencesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun migratesTheDistChannelCountsAndKeepsJsonLists() {
        ctx.getSharedPreferences("com.elririx.feed_preferences", Context.MODE_PRIVATE).edit().putString("dist_channel", "store_a").commit()
        val prefs = MyAppPreferences(ctx)
        assertEquals("store_a", prefs.getString(MyAppPreferences.KEY_DIST_CHANNEL, null))
        assertEquals("store_a", DistributionChannelUtils.getDistributionChannel())

        assertEquals(1L, prefs.addRunningTimes())
        assertEquals(2L, MyAppPreferences(ctx).addRunningTimes())
        assertEquals(2L, prefs.getRunningTimes())
        assertEquals(1L, prefs.addAppRecommendShownTimes("abc"))
        // A key that was never added reads as 0.
        assertEquals(0L, prefs.appRecommendShowTimes("other"))
        repeat(99) { prefs.addShareDialogSharedTimes(1) }
        // Trace: 99 adds, then this one, return 100, while the reader afterwards gives 99.
        assertEquals(100, prefs.addShareDialogSharedTimes(1))
        assertEquals(99, prefs.shareDialogSharedTimes(1))

        prefs.addActivatedChannelKeyword("a")
        prefs.addActivatedChannelKeyword("b")
        // Adding a keyword that is already present leaves the list unchanged, so the stored array
        // keeps first-seen order without duplicates.
        prefs.addActivatedChannelKeyword("a")
        assertEquals("[\"a\",\"b\"]", prefs.getString(MyAppPreferences.KEY_ACTIVATED_CHANNEL_KEYWORDS, null))
        assertTrue(prefs.hasActivatedChannelKeyword("b"))
        assertFalse(prefs.hasExtraChannelUrl("https://x.example.com/"))

        // Nothing is stored yet for (1, "imei"), so the reader gives null rather than a default.
        assertNull(prefs.currentItemOrderState(1, "imei"))
        prefs.setItemOrderState(1, "imei", "item", 3)
        assertEquals(Pair("item", 3), prefs.currentItemOrderState(1, "imei"))
    }
}
