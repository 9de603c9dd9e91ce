/*
 * Drives the main screen's channel pages under Robolectric through the StubServers helpers,
 * checking which fragment each tab holds and how each kind of page loads, opens articles,
 * refreshes and logs events. Web channels are checked through the WebView shadow: loaded URL,
 * client overrides, JavaScript interfaces and history. Baidu CPU pages are checked through
 * CpuAdView fields read by reflection. The native CPU list is fed fake IBasicCPUData items
 * directly. The web tests end by destroying the screen and checking that the page's view model has
 * left EventBus.
 */
package com.elririx.feed.ui.fragment

import android.os.Debug
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.elririx.baidu.adapter.BaiDuCpuQuickAdapter
import com.elririx.baidu.fragment.BaiDuCpuAdFragment
import com.elririx.baidu.fragment.BaiDuNativeCpuFragment
import com.elririx.feed.R
import com.elririx.feed.StubServers
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.WebViewViewModel
import com.elririx.feed.ui.activity.UrlDetailActivity
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.setField
import java.text.SimpleDateFormat

/** The channels of the stub server's client params, reached through the main screen's tabs. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    /**
     * The WebView is the first child of the first child of root_layout; any change in that nesting
     * breaks the casts.
     */
    private fun webView(page: Fragment) = (page.requireView().findViewById<ViewGroup>(R.id.root_layout).getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    @Test
    fun categoryTabsAndTheirPages() = with(StubServers) {
        val activity = mainScreen().get()
        // The index of listOf(3, 2) is the category and the value its channel count: three pages
        // in category 0 and two in category 1.
        val pages = listOf(3, 2).mapIndexed { category, count -> (0 until count).map { channel(activity, category, it) } }
        // Each category's tab labels come from its parent fragment's view, trimmed to that
        // category's page count so they line up with pages.flatten().
        val tabs = pages.flatMap { texts(it[0].requireParentFragment().requireView()).take(it.size) }
        assertEquals(listOf("推荐 NewsListFragment", "百度 BaiduWebNewsFeedFragment", "热点 WebViewFragment", "资讯 BaiDuCpuAdFragment",
            "快讯 BaiDuNativeCpuFragment"), pages.flatten().mapIndexed { i, page -> "${tabs[i].text} ${page.javaClass.simpleName}" })
    }

    @Test
    fun baiduWebFeed() = with(StubServers) {
        val screen = mainScreen()
        val activity = screen.get()
        val page = channel(activity, 0, 1)
        val web = webView(page)
        val shadow = shadowOf(web)
        val client = shadow.webViewClient
        val feed = "https://cpu.baidu.com/1022/YOUR_BAIDU_CPU_APPID"
        // The Baidu web channel loads its feed URL as soon as it is shown.
        assertEquals(feed, shadow.lastLoadedUrl)
        client.onPageFinished(web, feed)
        // After onPageFinished, a link under the feed is taken over by the client and opened in
        // BaiduWebNewsDetailActivity with that URL in its model.
        assertTrue(client.shouldOverrideUrlLoading(web, "$feed/article")) // baidu_open_new_window
        assertEquals("$feed/article", (started(activity, BaiduWebNewsDetailActivity::class).getSerializableExtra("model") as NewsDetailModel).url)

        // Its script reports the item links (each is logged once) and native logs.
        val js = shadow.getJavascriptInterface("jsListener") as BaiduJavascriptInjector
        js.onJsEvent("""{"eventName":"feedRefreshed","message":"[\"article-a\",\"article-b\"]"}""")
        js.onJsEvent("""{"eventName":"feedRefreshed","message":"[\"article-b\",\"article-c\"]"}""")
        js.onJsEvent("""{"eventName":"BaiduCpuNativeLog","message":"native-log","sendType":"realtime"}""")
        // The native log is logged with its message wrapped in a JSON array; waitFor idles the
        // looper on each try until it appears.
        waitFor { idle(); eventParams("source_native_log").any { it["logs"] == "[\"native-log\"]" } }
        // The second report repeats article-b, so only article-c is logged from it; the filter
        // drops baidu_feed_urls entries that hold no article links.
        assertEquals(listOf("[\"article-a\",\"article-b\"]", "[\"article-c\"]"), eventParams("baidu_feed_urls").map { it["urls"] }.filter { "article-" in "$it" })

        // Back goes to the page first, walking its history.
        listOf(feed, "$feed/article").forEach { shadow.pushEntryToHistory(it) }
        // With two history entries, the first back press calls goBack on the WebView and shows no
        // toast.
        activity.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The next back press falls through to the activity and shows the press-again toast.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        // The private viewModel is read by reflection before destroy so its EventBus registration
        // can be checked after.
        val model = getField<Any>(page, "viewModel")
        screen.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(model))
    }

    @Test
    fun h5Channel() = with(StubServers) {
        val screen = mainScreen()
        val activity = screen.get()
        val page = channel(activity, 0, 2)
        val web = webView(page)
        val shadow = shadowOf(web)
        val client = shadow.webViewClient
        assertEquals("https://h5.example.com/", shadow.lastLoadedUrl)
        assertEquals("Mozilla/5.0 (Linux; Android 10; Mobile) FeedH5/1.0", web.settings.userAgentString)
        // An .apk link is left to the WebView; a page link is taken over and opens
        // UrlDetailActivity with that URL.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.example.com/app.apk"))
        assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.example.com/news.html"))
        assertEquals("https://h5.example.com/news.html", started(activity, UrlDetailActivity::class).getStringExtra("url"))

        // Shown again, the page reloads once it finished auto_refresh_expire (600 s) ago.
        client.onPageFinished(web, "https://h5.example.com/")
        val reloads = shadow.reloadInvocations
        // Shows channel 0, then channel 2 again, so the H5 page goes through being shown once
        // more.
        fun showAgain() = listOf(0, 2).forEach { channel(activity, 0, it) }
        showAgain()
        // Just finished loading, so showing the page again does not reload it.
        assertEquals(reloads, shadow.reloadInvocations)
        // Backdates lastPageFinishedTime by 600000 ms (600 s), so the next showing finds the
        // expiry reached and reloads exactly once.
        setField(getField(page, "viewModel"), "lastPageFinishedTime", System.currentTimeMillis() - 600_000)
        showAgain()
        assertEquals(reloads + 1, shadow.reloadInvocations)

        (shadow.getJavascriptInterface("hotSpotListener") as WebViewViewModel.JavascriptInjector)
            .onEvent(arrayOf("event", "title", "position"), arrayOf("hot_spot_event", "寒潮", "3"))
        // Flushes the queued analysis events so the stub log receives hot_spot_event; its name
        // comes from the "event" key and the other pairs become its params.
        AnalysisUtils.flush()
        waitFor { eventParams("hot_spot_event") == listOf(mapOf("title" to "寒潮", "position" to "3")) }
        val model = getField<Any>(page, "viewModel")
        screen.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(model))
    }

    /**
     * The CpuAdView is the first child of root_layout and is replaced whenever the page rebuilds
     * it.
     */
    private fun cpuView(page: BaiDuCpuAdFragment) = page.requireView().findViewById<ViewGroup>(R.id.root_layout).getChildAt(0) as CpuAdView

    /** The app id, channel (the keyword) and font size the view asks with. */
    private fun request(view: CpuAdView) = listOf(getField<Any>(view, "appsid"), getField<Any>(view, "channelId"), getField<Any>(getField(view, "param"), "lpFontSize"))

    @Test
    fun baiduCpuChannel() = with(StubServers) {
        val screen = mainScreen()
        val page = channel(screen.get(), 1, 0) as BaiDuCpuAdFragment
        val view = cpuView(page)
        // The expected request uses the params' app id, the channel id 1001 (the channel's keyword
        // as a number) and the large landing-page font.
        val request = listOf("YOUR_BAIDU_CPU_APPID", 1001, CpuLpFontSize.LARGE)
        assertEquals(request, request(view))

        // A refresh requests again (the stand-in has no ads: loadDataError); its callbacks are logged.
        setField(view, "appsid", "cpu-channel") // marks this view's requests in the log
        // A refresh posted for this page's own channel makes the view request again.
        EventBus.getDefault().post(EventData.OnRefreshFeedEventData(page.channel!!))
        // Calls the view's internal status listener directly to stand in for an SDK impression.
        getField<CpuAdView.CpuAdViewInternalStatusListener>(view, "listener").onContentImpression("cpu-channel")
        AnalysisUtils.flush()
        // Only log entries containing "cpu-channel" count; the test waits until both actions have
        // arrived.
        waitFor { eventParams("baidu_cpu_event").filter { "cpu-channel" in "$it" }.map { it["action"] }.containsAll(listOf("loadDataError", "onContentImpression")) }

        // A sticky text size change makes the page replace its CpuAdView with a new one.
        EventBus.getDefault().postSticky(EventData.OnTextSizeChanged())
        idle()
        assertNotSame(view, cpuView(page))
        // Paged away and back, the page gets a new view.
        page.parentFragmentManager.run { beginTransaction().detach(page).commitNow(); beginTransaction().attach(page).commitNow() }
        // Detach then attach rebuilds the view, and the new view asks with the same app id,
        // channel and font size.
        assertEquals(request, request(cpuView(page)))

        Debug.startMethodTracing()
        screen.recreate()
        // After recreate the fragment is rebuilt from saved state and keeps its title, keyword and
        // channel.
        val restored = channel(screen.get(), 1, 0) as BaiDuCpuAdFragment
        assertEquals(listOf("资讯", "1001", page.channel), listOf(restored.channelTitle, restored.keyword, restored.channel))
        assertEquals(request, request(cpuView(restored)))
    }

    /** An SDK item: type, small and large pictures, title, hours since its update, plays. */
    private class Item(private val type: String, val small: Int, val big: Int, private val title: String, val hours: Long = 1, val plays: Int = 0) :
        IBasicCPUData {
        /**
         * Counts handleClick calls, so an ad's click is seen without any activity being started.
         */
        var clicks = 0
        /**
         * Must be set before onAdLoaded so that handleDislikeClick can call back into the
         * fragment.
         */
        lateinit var page: BaiDuNativeCpuFragment
        /**
         * n image URLs built from the title, e.g. urls(3) for "three" gives three0.jpg, three1.jpg
         * and three2.jpg.
         */
        fun urls(n: Int) = List(n) { "$title$it.jpg" }
        override fun getAuthor() = "作者"
        override fun getThumbUrl() = urls(1)[0]
        override fun getSmallImageUrls() = urls(small)
        override fun getImageUrls() = urls(big)
        override fun getTitle() = title
        override fun getLabel() = ""
        /**
         * Formats the current time minus the given hours; the list shows 2 hours as "2小时前" and 30
         * * 24 hours as "1月前".
         */
        override fun getUpdateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis() - hours * 3_600_000)
        override fun getPlayCounts() = plays
        override fun getContentClickUrl() = "https://cpu.baidu.com/detail/$title"
        override fun getType() = type
        override fun handleDislikeClick(view: View, position: Int) = page.onDisLikeAdClick(position, "disliked") // as the SDK does
        override fun handleClick(view: View, vararg extras: Any?) { clicks++ }
        override fun onImpression(view: View) {}
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun baiduNativeCpuList() = with(StubServers) {
        val activity = mainScreen().get()
        val page = channel(activity, 1, 1) as BaiDuNativeCpuFragment
        val ad = Item("ad", 0, 1, "ad")
        // Small and big counts set the picture layout: one, three, an ad's big picture and a
        // video; "two" has two small pictures, so it is dropped.
        val items = listOf(Item("news", 1, 0, "one", 2), Item("news", 3, 0, "three", 50), Item("news", 2, 0, "two"),
            ad, Item("video", 0, 0, "video", 30 * 24, 12345))
        page.onAdLoaded(items.onEach { it.page = page }) // the fragment is the SDK's listener
        idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val adapter = list.adapter as BaiDuCpuQuickAdapter
        // Two pictures are UN_KNOW: left out. Play counts only above 1000.
        assertEquals("[ONE_PIC_LAYOUT, THREE_PIC_LAYOUT, AD_BIG_PIC_LAYOUT, VIDEO_LAYOUT]", "${adapter.data.map { it.itemType }}")
        // Children 0 and 3 are the "one" row and the video row; 12345 plays are shown as "播放:
        // 1.2万".
        assertEquals(listOf("one", "作者", "2小时前", "不感兴趣", "video", "播放", "作者", "播放: 1.2万", "1月前", "不感兴趣"),
            listOf(0, 3).flatMap { texts(list.getChildAt(it)) }.map { "${it.text}" })

        tap(list, 0)
        assertEquals("https://cpu.baidu.com/detail/one", (started(activity, BaiduWebNewsDetailActivity::class).getSerializableExtra("model") as NewsDetailModel).url)
        // Row 2 is the ad, whose click goes to its own handleClick instead of a detail page.
        tap(list, 2)
        assertEquals(1, ad.clicks)

        // The remove button on row 1 goes through handleDislikeClick into onDisLikeAdClick,
        // dropping "three" from the adapter.
        tap(list, 1, R.id.fl_remove_item)
        assertEquals(listOf("one", "ad", "video"), adapter.data.map { it.title })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun newsList() = with(StubServers) {
        val app = RuntimeEnvironment.getApplication()
        val privacy = PrivacyPreferences(app)
        privacy.put(PrivacyPreferences.KEY_TRACELESS_READING, true)
        // The exposure set is static, so it is cleared first to keep earlier tests' exposures from
        // leaking into this one.
        NewsFeedQuickAdapter.itemExposureSet.clear()
        val activity = mainScreen().get()
        val list = channel(activity, 0, 0).requireView().findViewById<RecyclerView>(R.id.rv_content)
        val adapter = list.adapter as NewsFeedQuickAdapter<*>
        // Each row as its type plus its news id; a row whose data is not a NewsDetailModel shows
        // its type alone.
        fun rows() = adapter.data.map { "${it.type} ${(it.data as? NewsDetailModel)?.newsId ?: ""}".trim() }
        waitFor { idle(); adapter.data.isNotEmpty() }
        assertEquals(listOf("STICK", "IMAGE 1001", "IMAGE_LIST 1002", "TEXT 1003", "TEXT null"), rows())
        assertTrue(NewsFeedQuickAdapter.itemExposureSet.isEmpty()) // traceless reading: no exposure
        privacy.put(PrivacyPreferences.KEY_TRACELESS_READING, false)

        tap(list, 1)
        assertEquals("1001", (started(activity, BaseNewsDetailActivity::class).getSerializableExtra("model") as NewsDetailModel).newsId)
        // An opened item's title takes the read colour.
        assertEquals(activity.getColor(R.color.news_title_read), texts(list.getChildAt(1))[0].currentTextColor)

        // A reason in the popup drops the row; a refresh puts what is not shown above the reading-here row.
        fun remove(row: Int) {
            tap(list, row, R.id.fl_remove_item)
            // Picks the first reason in the latest popup, which drops the row.
            shadowOf(app).latestPopupWindow.contentView.findViewById<ViewGroup>(R.id.ll_reasons).getChildAt(0).performClick()
        }
        remove(2)
        activity.binding.bottomTabBar.getTabAt(0).performClick() // a tap on the selected category refreshes it
        // The refresh adds a READING_HERE row, so the list grows from five rows to six.
        waitFor { idle(); rows().size == 6 }
        assertEquals(listOf("STICK", "IMAGE_LIST 1002", "READING_HERE", "IMAGE 1001", "TEXT 1003", "TEXT null"), rows())
        remove(4)
        tap(list, 2)
        // Tapping row 2 reloads the list; the wait ends once it has six rows again with TEXT 1003
        // second.
        waitFor { idle(); rows()[1] == "TEXT 1003" && rows().size == 6 }
        // With traceless reading now off, 1002 is recorded as exposed.
        assertTrue("1002" in NewsFeedQuickAdapter.itemExposureSet) // its exposure event is sent
    }
}
