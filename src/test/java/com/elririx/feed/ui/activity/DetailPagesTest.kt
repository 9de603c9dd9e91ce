/*
 * Opens the app's detail and URL screens through the same events, intents and clicks the main
 * screen uses, then checks what each page loads, shows and logs. Each test starts from a
 * MainActivity whose client params have loaded from the stub servers. next() builds whatever
 * activity was just started from its own intent. The Activity extensions play the WebView's part:
 * they push history entries and call the page's WebViewClient, WebChromeClient and jsListener
 * bridge directly. Logged events are read back from the stub flattener server, so checks on
 * logging first wait for those events to arrive.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Debug
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.StubServers
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.NewsDetailModel.Comment
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.view.SettingsEntryView
import com.elririx.feed.utils.ClientParamsUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** WeChat's signing certificate cannot be put on a test package: the SDK's check of it passes here. */
@Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
class ShadowWechatSignature {
    companion object {
        @JvmStatic
        @Implementation
        fun validateAppSignature(ctx: Context, signatures: Array<Signature>?, check: Boolean) = true
    }
}

/** Screens opened from the main screen as a user opens them; the WebView's clients and JS bridge are driven by hand. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWechatSignature::class])
class DetailPagesTest {
    /**
     * The list channel passed with every click event that open() posts.
     */
    private val channel = ChannelModel("推荐", "recommend", "首页", null)
    private val cpu = "https://cpu.baidu.com/detail"
    private val news = "https://news.example.com"
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Counts OnTextSizeChangedAndInvalidView events. textSizeChoice resets views before each pick
     * so that only that pick's events are counted.
     */
    class Announced { var views = 0; @Subscribe fun on(e: EventData.OnTextSizeChangedAndInvalidView) { views++ } }

    @Before
    fun mainScreen() {
        StubServers.use()
        Debug.startMethodTracing()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idles the main looper on each poll so the client-params request's callbacks run, until
        // ClientParamsUtils reports them loaded.
        StubServers.waitFor { idle(); ClientParamsUtils.isLoaded() }
        // One more pass runs work that the load itself posted.
        idle()
    }

    @After
    fun leave() {
        // Removes the computation-scheduler handler that leaveEventsCarryScrollsAndLogs installs,
        // before the main screen is torn down.
        RxJavaPlugins.reset()
        main.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun item(url: String) = NewsDetailModel("n", "T", null, url, null, 0, 0, Comment(0), null, null, null)
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity = main.get()) = shadowOf(from).nextStartedActivity.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<T>, it).setup()
    }
    /**
     * The posted event must make the main screen start a detail activity, whose controller is
     * returned.
     */
    private fun open(event: Any) = EventBus.getDefault().post(event).let { next<BaseNewsDetailActivity>() }
    private fun open(item: NewsDetailModel) = open(EventData.OnNewsItemClickedEventData(channel, item))
    /**
     * Clicks the first SettingsEntryView in the main screen and returns the SettingsActivity it
     * starts.
     */
    private fun settings() = main.get().window.decorView.find { it is SettingsEntryView }!!.performClick().let { next<SettingsActivity>().get() }
    /**
     * Depth-first, parent before children: returns this view if it matches, otherwise the first
     * match among the children in index order, or null.
     */
    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }
    /**
     * The view must exist, or the !! fails the test.
     */
    private fun View.text(s: String) = find { it is TextView && it.text == s }!!
    private fun Activity.web() = window.decorView.find { it is WebView } as WebView
    private fun Activity.loaded() = shadowOf(web()).lastLoadedUrl
    private fun Activity.title() = findViewById<TextView>(R.id.tv_title).text.toString()
    /**
     * Replays one navigation in the order a WebView reports it: history entry, page started,
     * title, page finished. The page then holds the URL and title it would have after a real load.
     */
    private fun Activity.visit(url: String, title: String) = shadowOf(web()).run {
        pushEntryToHistory(url)
        webViewClient.onPageStarted(web(), url, null)
        webChromeClient.onReceivedTitle(web(), title)
        webViewClient.onPageFinished(web(), url)
    }
    /**
     * Builds the bridge's JSON message. [more] is spliced in right after eventName, so it must
     * start with a comma, as in ,"scrollInfo":{...}.
     */
    private fun Activity.js(name: String, more: String = "") =
        (shadowOf(web()).getJavascriptInterface("jsListener") as BaiduJavascriptInjector).onJsEvent("""{"eventName":"$name"$more}""")
    private fun logged(name: String) = StubServers.loggedEvents("flattener").filter { it["eventName"] == name }.map { it["params"] as Map<*, *> }
    /**
     * Leave events the flattener server received whose url param equals [url].
     */
    private fun leaves(url: String) = logged("leave_detail_page").filter { it["url"] == url }

    /** List items open their provider's screen on their URL (a CPU URL gets the app's id); home closes it; leaving is logged. */
    @Test
    fun articlesOpenAndReportLeaving() {
        val url = "$cpu/detail"
        val page = open(MyttV2NewsDetailModel("m", "T", null, url, null, 0, 0, Comment(0), null, null, null))
        val a = page.get()
        // The URL carries no id of its own, so the page loads it with the app's ?id= query
        // appended.
        assertEquals(listOf(Myttv2NewsDetailActivity::class.java, "$url?id=YOUR_BAIDU_CPU_APPID"), listOf(a.javaClass, a.loaded()))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.tv_share, R.id.tv_text_size, R.id.swipe_help_button).map { a.findViewById<View>(it).visibility })
        // Gives the page the title Article, which its leave event reports.
        a.visit(a.loaded(), "Article")
        a.js("homeClicked")
        // The bridge's homeClicked finishes the page; the leave event is awaited after the destroy
        // below.
        assertTrue(a.isFinishing)
        page.pause().stop().destroy()
        StubServers.waitFor { leaves(url).isNotEmpty() }
        // Only the duration's sign is checked, since the time spent varies between runs.
        assertEquals(listOf("Article", "Myttv2NewsDetailActivity", true), leaves(url).single().let { listOf(it["title"], it["class"], it["duration"] as Double >= 0) })

        val own = "$cpu/2?id=own"
        // This URL already carries id=own, so it loads unchanged.
        val dopam = open(DopamNewsDetailModel("d", "T", null, own, null, 0, 0, Comment(0), null, null, null)).get()
        assertEquals(listOf(DopamNewsDetailActivity::class.java, own, View.GONE), // the swipe help shows once
            listOf(dopam.javaClass, dopam.loaded(), dopam.findViewById<View>(R.id.swipe_help_button).visibility))
    }

    /** Scrolls, read more and native logs go into each page's leave event (realtime logs also at once); none when traceless. */
    @Test
    fun leaveEventsCarryScrollsAndLogs() {
        val timer = TestScheduler()
        // Computation-scheduler timers now move only when timer is advanced, so the 500 ms advance
        // below decides when the scrolls are counted.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        val first = "$cpu/scroll?id=1"
        val page = open(EventData.OnBaiduNewsItemClickedEventData(first, channel))
        val a = page.get()
        a.visit(first, "One")
        a.js("scrolled", ""","scrollInfo":{"y":100,"percent":20}""")
        a.js("scrolled", ""","scrollInfo":{"y":300,"percent":40}""")
        // Trace: the two scrolled messages before this advance count as one scroll, keeping the
        // larger values. The leave event then reports y 300.0, percent 40.0 and scroll_times 1.0.
        timer.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        a.js("moreClicked")
        // A realtime log is also sent at once as source_native_log with logs ["r"]; the async one
        // is only held for the leave event.
        a.js("BaiduCpuNativeLog", ""","sendType":"realtime","message":"r"""")
        a.js("BaiduCpuNativeLog", ""","sendType":"async","message":"a"""")
        // Idling delivers the bridge calls until the page's view model holds both logs.
        StubServers.waitFor { idle(); a.viewModel.baiduCpuNativeLogList.size == 2 }
        StubServers.waitFor { logged("source_native_log").any { it["url"] == first && it["logs"] == "[\"r\"]" } }

        // Navigating to a second URL ends the first page's visit and sends its leave event, while
        // the activity stays open.
        a.visit("$cpu/two", "Two")
        StubServers.waitFor { leaves(first).isNotEmpty() }
        val leave = leaves(first).single()
        assertEquals(listOf("/article/baidu", "One", 300.0, 40.0, 1.0, true, "LIST_TO_DETAIL"),
            listOf("interface", "title", "max_scroll_y", "max_scroll_percent", "scroll_times", "read_more_clicked", "from_page").map { leave[it] })
        // Both logs are carried, in either order.
        assertTrue(leave["source_native_logs"] in listOf("[\"r\",\"a\"]", "[\"a\",\"r\"]"))

        // With traceless reading on, destroying the page sends no leave event for the second URL.
        PrivacyPreferences(App.instance).put(PrivacyPreferences.KEY_TRACELESS_READING, true)
        page.pause().stop().destroy()
        // A marker event sent after destroy; once it has arrived, the missing leave event is
        // checked.
        AnalysisUtils.buildEvent("after_leave").send()
        StubServers.waitFor { logged("after_leave").isNotEmpty() }
        assertTrue(leaves("$cpu/two").isEmpty())
    }

    /** Back is taken by full-screen video, then walks the page's history, then closes; a picked file reaches the page. */
    @Test
    fun backRulesAndFileChooser() {
        // Presses back, then returns how many times the WebView has gone back so far and whether
        // the page is finishing.
        fun Activity.back() = onBackPressed().let { listOf(shadowOf(web()).goBackInvocations, isFinishing) }
        val ad = open(item("https://ad.example.com/1")).get()
        for (i in 1..2) ad.visit("https://ad.example.com/$i", "$i")
        val chrome = shadowOf(ad.web()).webChromeClient
        chrome.onShowCustomView(View(ad)) {}
        // While the full-screen view is shown, back is used up by it: no goBack, and the page
        // stays.
        assertEquals(listOf(0, false), ad.back())
        chrome.onHideCustomView()
        // With the video hidden, back walks history once; two visits leave one step to go back.
        assertEquals(listOf(1, false), ad.back())

        var picked: Array<Uri>? = null
        // Returning true tells the WebView the page has taken the request and will answer the
        // callback; the chooser is started for a result.
        assertTrue(chrome.onShowFileChooser(ad.web(), ValueCallback { picked = it }, null))
        val chooser = shadowOf(ad).nextStartedActivityForResult
        assertEquals(NewsDetailWebView.FILE_CHOOSER_REQUEST_CODE, chooser.requestCode)
        // Robolectric delivers this result to the page, which passes the picked Uri to the
        // callback.
        shadowOf(ad).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/1")))
        assertEquals(listOf(Uri.parse("content://files/1")), picked?.toList())
        var cancelled = false // a cancelled chooser is answered, so the page can ask again
        chrome.onShowFileChooser(ad.web(), ValueCallback { cancelled = it == null }, null)
        shadowOf(ad).receiveResult(shadowOf(ad).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled)
        // No history is left, so back now closes the page, with goBackInvocations still at 1.
        assertEquals(listOf(1, true), ad.back())

        val page = open(item("$cpu/1")).get() // not an ad page; the stub server's detail_view_no_history is false
        for (i in 1..2) page.visit("$cpu/$i", "$i")
        // After two visits, back on this page goes back one step and keeps the page open.
        assertEquals(listOf(1, false), page.back())
    }

    /** The share button sends the page's URL and title to WeChat; without WeChat, the toast. */
    @Test
    fun shareToWechat() {
        val url = "$news/share.html"
        // A push-message click opens the plain BaseNewsDetailActivity on the URL exactly as given.
        val a = open(EventData.OnPushMessageClickedEventData(item(url), channel)).get()
        assertEquals(listOf(BaseNewsDetailActivity::class.java, url), listOf(a.javaClass, a.loaded()))
        a.visit(url, "Shared")
        a.findViewById<View>(R.id.tv_share).performClick()
        // With no com.tencent.mm package installed, sharing shows only this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // Installing the package is enough here, because ShadowWechatSignature makes the signature
        // check pass.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        a.findViewById<View>(R.id.tv_share).performClick()
        // The request started toward WeChat carries the visited URL and the onReceivedTitle title
        // in its extras.
        val request = shadowOf(a).nextStartedActivity.extras!!
        assertEquals(listOf(url, "Shared"), listOf(request.getString("_wxwebpageobject_webpageUrl"), request.getString("_wxobject_title")))
    }

    /** A size picked on a detail page or in settings is marked, stored, zooms whitelisted pages only, is announced and logged. */
    @Test
    fun textSizeChoice() {
        // Uses the latest dialog. It idles so the dialog has been shown, clicks the size's text,
        // then idles so the choice is applied.
        fun pick(size: String) = ShadowDialog.getLatestDialog().window!!.decorView.also { idle(); it.text(size).performClick(); idle() }
        val announced = Announced().also { EventBus.getDefault().register(it) }
        // Worked pairs: 大 on the CPU page sets textZoom to 140, while 特大 on the news page leaves
        // it at 100, since only whitelisted pages zoom.
        for ((url, size, zoom) in listOf(Triple("$cpu/size", "大", 140), Triple("$news/size.html", "特大", 100))) {
            val a = open(item(url)).get()
            a.findViewById<View>(R.id.tv_text_size).performClick()
            // Reset after the dialog opens, so only announcements caused by the pick are counted.
            announced.views = 0
            val pop = pick(size)
            // Exactly the picked entry is selected, and the other three are not.
            assertEquals(listOf("小", "中", "大", "特大").map { it == size }, listOf("小", "中", "大", "特大").map { pop.text(it).isSelected })
            assertEquals(zoom, a.web().settings.textZoom)
            assertTrue(announced.views > 0) // each live main screen turns OnTextSizeChanged into one
        }
        EventBus.getDefault().unregister(announced)
        // Flushed before waiting, so the log holds both setfont events, one per pick, with
        // fontSize 140 and 160.
        AnalysisUtils.flush()
        StubServers.waitFor { logged("setfont").map { it["fontSize"] }.containsAll(listOf("140", "160")) }

        // The row is the label's parent; its child 1 shows the stored size, 特大 from the last pick
        // above.
        val row = settings().window.decorView.text("字体大小").parent as ViewGroup
        idle()
        assertEquals("特大", (row.getChildAt(1) as TextView).text)
        row.performClick()
        pick("小")
        // Picking 小 in settings stores a web text size of 100 and updates the row.
        assertEquals(listOf(100, "小"), listOf(MyAppPreferences(App.instance).webTextSize, (row.getChildAt(1) as TextView).text))
    }

    /** A pushed URL, a Sogou push and the settings rows open their URL screens, each under its title. */
    @Test
    fun urlScreens() {
        val url = "$news/push.html"
        // Both push types are built through next<UrlDetailActivity>, so each screen must be a
        // UrlDetailActivity; the payload type picks the exact class.
        for ((type, screen) in listOf("WITH_URL" to UrlDetailActivity::class.java, "WITH_SOGOU_URL" to SogouPushDetailActivity::class.java)) {
            // newIntent hands the launch payload to the running main screen, which starts the URL
            // screen.
            main.newIntent(Intent().putExtra("LAUNCH_PAYLOAD_CONTENT", url).putExtra("LAUNCH_PAYLOAD_TYPE", type))
            val pushed = next<UrlDetailActivity>().get()
            pushed.visit(url, "Pushed")
            // The title bar shows the title from onReceivedTitle.
            assertEquals(listOf(screen, url, "Pushed"), listOf(pushed.javaClass, pushed.loaded(), pushed.title()))
        }

        // Set on the loaded client params so the feedback row has a URL to open; cleared again at
        // the end.
        ClientParamsUtils.loadedEntity()!!.params!!.feedback = ClientParamsResponseEntity.Feedback("https://feedback.example.com/")
        val settings = settings()
        for ((row, screen, page) in listOf(Triple("用户协议", AgreementActivity::class.java, "file:///android_asset/user_agreement.html"),
                Triple("意见反馈", FeedBackActivity::class.java, "https://feedback.example.com/"))) {
            (settings.window.decorView.text(row).parent as View).performClick()
            val opened = next<UrlDetailActivity>(settings).get()
            // Each screen shows the row's label as its title and loads its page. The agreement
            // loads a bundled asset, and feedback loads the URL from the client params.
            assertEquals(listOf(screen, row, page), listOf(opened.javaClass, opened.title(), opened.loaded()))
        }
        ClientParamsUtils.loadedEntity()!!.params!!.feedback = null
    }
}
