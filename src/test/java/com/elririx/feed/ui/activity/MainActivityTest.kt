/*
 * Drives MainActivity from a launch like the splash's, against the stub servers. It checks the
 * loading view, bottom tabs, startup channel, retries while the server is down, swipes and tab
 * clicks, and back handling. It also checks the splash shown after a long background and the
 * screens its EventBus events open. enter() builds the activity from the intent LaunchUtils
 * starts, and ready() idles the main looper until the view model has client params. idle(ms) moves
 * Robolectric's clock so the time rules can be tested. tearDown points the app back at the stub
 * server and forgets the fetched params, so each test fetches them afresh.
 */
package com.elririx.feed.ui.activity

import android.app.Activity
import android.media.MediaPlayer
import android.os.Debug
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.StubServers
import com.elririx.feed.StubServers.events
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.SharedPreferencesPlus
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.entity.ClientParamsResponseEntity.Stick
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.utils.ApiServerUtils
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.HttpUtils
import com.elririx.feed.utils.LaunchUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.nio.file.Path
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.google.android.material.R as MR

/** The main screen, entered as the splash enters it. The classes with time rules read Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.elririx.feed.App", "com.elririx.feed.ui.activity.MainActivity", "com.elririx.feed.data.viewmodel.MainViewModel"])
class MainActivityTest {
    /**
     * The activity from the latest enter(); close() ends it before the next enter() and at
     * teardown.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val bus get() = EventBus.getDefault()
    /**
     * A new instance on each read; the values live in storage, so all instances agree.
     */
    private val prefs get() = MyAppPreferences(App.instance)

    @After
    fun tearDown() {
        close()
        RxJavaPlugins.reset()
        pointAt(StubServers.url)
        forgetClientParams()
    }

    /**
     * Clears ClientParamsUtils' private static fetched through reflection, so the next launch does
     * not reuse an earlier launch's params.
     */
    private fun forgetClientParams() = ClientParamsUtils::class.java.getDeclaredField("fetched").run { isAccessible = true; set(null, null) }

    /**
     * Runs the rest of the lifecycle; does nothing before the first enter().
     */
    private fun close() = controller?.pause()?.stop()?.destroy()

    /**
     * Advances the main looper's clock by ms and runs what falls due; with 0 it runs only what is
     * due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun enter(): ActivityController<MainActivity> {
        close()
        StubServers.use()
        Debug.startMethodTracing()
        // A plain Activity acts as the splash that starts the main screen.
        val splash = Robolectric.buildActivity(Activity::class.java).create().get()
        LaunchUtils.enterMainActivity(splash, null)
        // The controller gets LaunchUtils' intent but is not created yet, so each caller chooses
        // how far to drive the lifecycle.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).also { controller = it }
    }

    private fun launch(): MainActivity = enter().setup().get().also { ready(it) }

    /**
     * Polls, idling each time, until the view model reports the client params fetched.
     */
    private fun ready(main: MainActivity) = StubServers.waitFor { idle(); main.viewModel.isClientParamsFetched }

    /**
     * Flattens the view tree, parent before children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> it.getChildAt(i).all() } } ?: emptyList())

    /**
     * Exactly one TextView must show the text, or single() fails the test.
     */
    private fun MainActivity.text(text: String) = window.decorView.all().single { it is TextView && it.text.toString() == text }

    private fun MainActivity.tabs() = binding.bottomTabBar.all().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Simple class name of the next started activity, taken off Robolectric's queue; null when
     * there is none.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity?.component?.className?.substringAfterLast('.')

    @Test
    fun loadingViewThenPagesTabsAndStartupChannel() {
        prefs.addRunningTimes()
        val controller = enter().create()
        val main = controller.get()
        // Only created so far; the bindings are run by hand so the loading view can be read before
        // start.
        val b = main.binding.apply { executePendingBindings() }
        assertEquals(VISIBLE, b.pbFetchContent.visibility)
        controller.start().postCreate(null).resume().visible()
        ready(main)

        assertEquals(VISIBLE, b.bottomTabBar.visibility)
        assertEquals(listOf("首页", "发现"), main.tabs())
        // The search row stays hidden unless startWithSearchView is set, as the search test sets
        // it.
        assertEquals(GONE, (main.text(main.getString(R.string.search)).parent as View).visibility)
        // The second launch: the startup channel counts from the third (valid_for_launch_times 3, see the swipe test).
        assertEquals(0, b.mainViewPager.currentItem)
        // fetch_client_params is logged exactly once, with the province the stub server gives.
        assertEquals("广东省", events("fetch_client_params").single()["province"])
        // The ad parameters from the client params are saved in the adsupport preferences.
        assertTrue(main.getSharedPreferences("adsupport", 0).getString("ad_params", "")!!.contains("YOUR_FEED_POS_ID"))

        // One category: its page without the bottom tabs.
        forgetClientParams()
        ClientParamsUtils.restore(JsonUtils.parse("""{"params":{"categories":[{"name":"首页","channels":[{"title":"推荐"}]}]}}""",
            ClientParamsResponseEntity::class.java)!!)
        assertEquals(GONE, launch().binding.bottomTabBar.visibility)
    }

    private fun MainActivity.snack(): TextView? = findViewById(MR.id.snackbar_text)

    private fun MainActivity.awaitSnack(text: Int, previous: TextView?): TextView {
        // Waits for a snackbar with this text that is a new instance, not previous; idle(100) on
        // each poll moves the clock so it can appear.
        StubServers.waitFor { idle(100); snack().let { it != null && it !== previous && it.text == getString(text) } }
        idle(500) // done coming in, as a user sees it before tapping it
        return snack()!!
    }

    private fun pointAt(url: String) {
        // Fetches the api_server entity from url and saves it; loadSavedEntity then makes the app
        // use it, so later requests go to that server.
        SharedPreferencesPlus.put("api_server_entity", HttpUtils.get("$url/api_server"))
        ApiServerUtils.loadSavedEntity()
    }

    @Test
    fun serverDownWarnsThenRetriesAndBuildsTabsOnce() {
        val data = Path.of("stubs/server/data")
        // Port 0 takes a free port. Stopping the server at once leaves the app pointed at a port
        // with nothing listening.
        val server = StubServer(0, data).start()
        pointAt("http://localhost:${server.port()}")
        server.stop()
        val scheduler = TestScheduler()
        // The retry delays run on the computation scheduler, which now moves only when advanced.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val main = enter().setup().get()
        var shown = main.awaitSnack(R.string.network_warning, null)
        assertEquals(VISIBLE, main.binding.pbFetchContent.visibility)
        // Trace over waits of 2000, 4000 and 8000 ms. One millisecond short of each, 300 ms of
        // real time and an idle show no new snackbar. The last millisecond starts the retry, whose
        // failure shows a new warning, and after the third failure the fetch-failed message
        // appears.
        for (wait in listOf(2000L, 4000L, 8000L)) {
            scheduler.advanceTimeBy(wait - 1, TimeUnit.MILLISECONDS)
            Thread.sleep(300)
            idle()
            assertSame(shown, main.snack())
            scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            shown = main.awaitSnack(if (wait == 8000L) R.string.fetch_main_model_failed else R.string.network_warning, shown)
        }
        // After the last retry fails, the loading view is hidden.
        assertEquals(GONE, main.binding.pbFetchContent.visibility)
        Debug.startMethodTracing()

        // The snackbar's action retries at once.
        main.findViewById<View>(MR.id.snackbar_action).performClick()
        assertTrue(main.viewModel.isLoading)
        shown = main.awaitSnack(R.string.network_warning, shown)
        // The first child of the not-ready view also retries, and shows the loading view again.
        main.binding.notReadyUi.getChildAt(0).performClick()
        assertEquals(VISIBLE, main.binding.pbFetchContent.visibility)
        main.awaitSnack(R.string.network_warning, shown)

        // Back up: both pending retries succeed, the tabs are built once.
        StubServer(server.port(), data).start()
        // Both pending retries, from the action and from the not-ready view, fall due within these
        // 2 s, the first wait of the sequence.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        // RxJava's normal schedulers from here on.
        RxJavaPlugins.reset()
        ready(main)
        Thread.sleep(500)
        idle()
        // Two tabs, not four: the second successful fetch does not add them again.
        assertEquals(listOf("首页", "发现"), main.tabs())
    }

    /**
     * Records the name of each OnRefreshTabEventData in the order they arrive.
     */
    class RefreshedTabs {
        val names = mutableListOf<String>()
        @Subscribe fun on(e: EventData.OnRefreshTabEventData) = names.add(e.name)
    }

    @Test
    fun swipeTabTapAndBackToPreviousChannel() {
        repeat(2) { prefs.addRunningTimes() } // the third launch: 发现, the startup channel
        val main = launch()
        val pager = main.binding.mainViewPager
        val bar = main.binding.bottomTabBar
        // The third launch starts on 发现, at index 1.
        assertEquals(1, pager.currentItem)
        // The 5000 ms spent on 发现 before the swipe, which the activate_category duration below
        // reports.
        idle(5000)
        // A swipe to the right across most of the page.
        fun touch(action: Int, step: Int) =
            pager.dispatchTouchEvent(MotionEvent.obtain(0, step * 10L, action, pager.width * (0.1f + step * 0.08f), pager.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        idle(1000)
        // A swipe to the right goes back to the previous page, 首页.
        assertEquals(0, pager.currentItem)
        assertTrue(bar.getTabAt(0).isSelected)
        events("activate_category", 2).let { e ->
            assertTrue("$e", e.any { it["previous"] == "发现" && it["current"] == "首页" && it["duration"] as Double in 5000.0..6000.0 })
        }

        val refreshed = RefreshedTabs()
        bus.register(refreshed)
        // Trace: tab 0 is already selected and 首页 refreshes on click; the first click on tab 1
        // only switches; the second finds it selected, but 发现 does not refresh.
        listOf(0, 1, 1).forEach { bar.getTabAt(it).performClick() }
        bus.unregister(refreshed)
        // Only the selected tab of a clickToRefresh category (首页) refreshes.
        assertEquals(listOf("首页"), refreshed.names)

        bar.getTabAt(0).performClick()
        bus.post(EventData.OnBackPreviousChannelTab())
        // The channel before the click on tab 0 was 发现, at index 1.
        assertEquals(1, pager.currentItem)
        // 已下线 has no tab, so going back to it leaves the pager on 发现.
        ChannelTabHistoryUtils.current = Pair("已下线", 0)
        ChannelTabHistoryUtils.current = Pair("发现", 0)
        bus.post(EventData.OnBackPreviousChannelTab())
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun backInPageThenPressAgainToExit() {
        val main = launch()
        main.text("热点").performClick()
        idle(5000) // past the clock's start, where a first press would count as a second one
        val web = main.window.decorView.all().single { it is WebView && it.url == "https://h5.example.com/" } as WebView
        // Two history entries, so one step back is possible.
        listOf("", "next").forEach { shadowOf(web).pushEntryToHistory("https://h5.example.com/$it") }

        // The first press goes back in the page, so no exit toast appears.
        main.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertNull(ShadowToast.getLatestToast())
        // With no history left, the press only shows the exit toast.
        main.onBackPressed()
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        // Trace: 2500 ms after the toast, a press counts as a new first press and the screen
        // stays. A press 1000 ms later exits, so the window is over 1000 ms but under 2500 ms.
        idle(2500)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        idle(1000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun splashAfterLongBackground() {
        val controller = enter().setup()
        val main = controller.get()
        ready(main)
        // Sends the screen to the background for the given seconds on the looper clock, returns,
        // and gives the name of the screen started on return.
        fun returnAfter(seconds: Long): String? {
            shadowOf(main).clearNextStartedActivities()
            controller.pause().stop()
            idle(seconds * 1000)
            controller.restart().resume()
            return main.started()
        }
        // The first return after the client params is taken as one from a child screen: not checked.
        assertNull(returnAfter(10))
        // After 40 s away the splash starts; after 10 s it does not.
        assertEquals("SplashScreenActivity", returnAfter(40))
        assertNull(returnAfter(10))
    }

    @Test
    fun eventsOpenTheirScreens() {
        val main = launch()
        // Posts the event and returns the simple name of the screen it started, or null.
        fun opened(event: Any) = bus.post(event).let { main.started() }
        val channel = ChannelModel("推荐", "recommend", "首页", null)
        val url = "https://news.example.com/1"
        val c = NewsDetailModel.Comment(0)
        mapOf(
            MyttV2NewsDetailModel("1", "t", null, url, null, 0, 0, c, null, null, null) to "Myttv2NewsDetailActivity",
            DopamNewsDetailModel("1", "t", null, url, null, 0, 0, c, null, null, null) to "DopamNewsDetailActivity",
            NewsDetailModel("1", "t", null, url, null, 0, 0, c, null, null, null) to "BaseNewsDetailActivity"
        ).forEach { (item, screen) -> assertEquals(screen, opened(EventData.OnNewsItemClickedEventData(channel, item))) }
        assertEquals("BaiduWebNewsDetailActivity", opened(EventData.OnBaiduNewsItemClickedEventData(url, channel)))
        assertEquals("DebuggingActivity", opened(EventData.OnEnterDebuggingActivityEventData()))
        // Both open a URL screen whose intent carries the url extra.
        listOf(EventData.OnOpenUrl(url, "t"), EventData.OnStickItemClickedEventData(Stick(action = "open_webview", target_url = url))).forEach {
            bus.post(it)
            assertEquals(url, shadowOf(main).nextStartedActivity.getStringExtra("url"))
        }

        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer gets 1000 ms of media, and each created player is recorded.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val stick = EventData.OnStickItemClickedEventData(Stick(action = "play_mp3"))
        // Two play_mp3 clicks start no screen and create a single player, which is playing.
        repeat(2) { assertNull(opened(stick)) }
        assertTrue(players.single().isPlaying)

        // Debug messages show a toast only when the dist channel is development; release shows
        // nothing.
        bus.post(EventData.OnDebugMessage("release"))
        assertNull(ShadowToast.getLatestToast())
        prefs.put(MyAppPreferences.KEY_DIST_CHANNEL, "development")
        bus.post(EventData.OnDebugMessage("development"))
        assertEquals("development", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchAndSettingsButtons() {
        // Makes the search row visible on launch.
        prefs.startWithSearchView = true
        val main = launch()
        val search = main.text(main.getString(R.string.search)).parent as View
        assertEquals(VISIBLE, search.visibility)
        search.performClick()
        assertEquals("SearchActivity", main.started())
        events("click_search_btn_to_search_activity")
        main.text(main.getString(R.string.settings)).performClick()
        assertEquals("SettingsActivity", main.started())
    }
}
