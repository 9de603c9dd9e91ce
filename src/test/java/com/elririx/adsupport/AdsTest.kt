/*
 * Robolectric tests of the ad layer. They cover a Baidu feed ad from delivery to dislike, which
 * view each ad kind shows, the download-and-install path for advertised apps, and the Baidu SDK's
 * permission switches. SDK objects and listeners are built with StubServers.fake, so each test
 * records the calls it gets as method names. The tests that talk to the network point the app at
 * the in-process stub server first.
 */
package com.elririx.adsupport

import android.Manifest.permission.*
import android.app.Activity
import android.content.*
import android.content.pm.PackageInfo
import android.os.*
import android.view.*
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.feed.*
import com.elririx.feed.StubServers.fake
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.ttad.*
import com.elririx.feed.ui.activity.*
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ItemType.NEWS_FEED_AD
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ItemType.STICK
import com.elririx.feed.ui.view.NewsFeedAdItem
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feed ads, advertised apps, the Baidu SDK's permissions. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The default uncaught exception handler is captured when the test instance is built, so
     * restoreHandler can put it back after each test.
     */
    private val app = App.instance
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val main = Looper.getMainLooper()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(handler) // the splash runs Bugly.init

    /** An ad as the Baidu SDK hands it over; [reports] gets what the app reports. */
    private fun response(reports: MutableList<String> = mutableListOf(), html: View? = null) = fake<NativeResponse> { m, _ ->
        when (m) {
            "getTitle" -> "百度广告"
            "getMultiPicUrls" -> emptyList<String>()
            "getMaterialType" -> if (html == null) NativeResponse.MaterialType.NORMAL else NativeResponse.MaterialType.HTML
            "getWebView" -> html
            "recordImpression", "handleClick" -> reports += m
            else -> null
        }
    }

    /** The stand-in SDK's last feed listener, held by the message it posted to say it has no ad. */
    private fun network(): FeedAdListener {
        // Walks the main looper's pending messages through their private mMessages and next
        // fields. For each message, it takes the Runnable callback and reads the first declared
        // field of type FeedAdListener. The last one found wins. An empty result makes last()
        // throw.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as Message?
        return generateSequence(main.queue.field("mMessages")) { it.field("next") }.mapNotNull { it.callback }.mapNotNull { r ->
            r.javaClass.declaredFields.find { it.type == FeedAdListener::class.java }?.apply { isAccessible = true }?.get(r) as FeedAdListener?
        }.last()
    }

    /**
     * Runs the full launch path from splash to MainActivity against the stub server.
     */
    @Test
    fun baiduFeedAdShowsInTheNewsListReportsAndIsDisliked() {
        StubServers.use()
        // These two flags stop the privacy and permission prompts from blocking the launch.
        MyAppPreferences(app).run { put("privacy_policy_accepted", true); put("app:has_been_request_permission", true) }
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Tracing is started here as StubServers.mainScreen does, before MainActivity is created.
        Debug.startMethodTracing()
        // Started from the splash's next intent and left short of visible, so the ad can be
        // delivered before the list lays out (visible at 404).
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).create().start().postCreate(null).resume()
        val activity = controller.get()
        // With the client params in, AdManager asked the SDK for their feed slot's ads.
        StubServers.waitFor { activity.viewModel.isClientParamsFetched || shadowOf(main).runOneTask().let { false } }
        // Gets recordImpression and handleClick in the order the app calls them on the fake ad.
        val reports = mutableListOf<String>()
        // Delivers one fake ad to the feed listener the app registered.
        network().onNativeLoad(listOf(response(reports)))
        controller.visible()

        val list = activity.findViewById<RecyclerView>(R.id.rv_content)
        fun rows() = (list.adapter as NewsFeedQuickAdapter<*>).data.map { it.type }
        // Each poll drains the main looper, then waits until the feed has rows.
        StubServers.waitFor { shadowOf(main).idle(); list.adapter!!.itemCount > 0 }
        val at = rows().indexOf(NEWS_FEED_AD)
        // Only rows other than STICK are counted before the ad. For rows [STICK, news, news, news,
        // ad], the ad is at 4 and the count is 3.
        assertEquals(3, rows().subList(0, at).count { it != STICK })
        // Scrolling and idling bind the ad's view holder, so findViewHolderForAdapterPosition does
        // not return null.
        list.scrollToPosition(at)
        shadowOf(main).idle()
        // NewsFeedAdItem holds the ad's own view as its first child.
        val adView = (list.findViewHolderForAdapterPosition(at)!!.itemView as NewsFeedAdItem).getChildAt(0)
        adView.performClick()
        // Binding records the impression first, and the click comes after it.
        assertEquals(listOf("recordImpression", "handleClick"), reports)
        // Keeps only the "ad" events for the feed slot's posId, each as "eventName title". The
        // loaded event has no title, hence "loaded null".
        fun adEvents() = StubServers.loggedEvents("flattener").filter { it["eventName"] == "ad" }.map { it["params"] as Map<*, *> }
            .filter { it["posId"] == "YOUR_FEED_POS_ID" }.map { "${it["eventName"]} ${it["title"]}" }
        // Flushes on every poll, so events queued after the last flush still reach the log server.
        StubServers.waitFor { AnalysisUtils.flush(); adEvents().containsAll(listOf("loaded null", "exposure 百度广告", "clicked 百度广告")) }

        // The remove button takes the ad row out of the adapter's data.
        adView.findViewById<View>(R.id.ad_fl_remove_item).performClick()
        assertFalse(NEWS_FEED_AD in rows())
    }

    /** Baidu: the size's and style's layout, once (HTML: the SDK's view; unknown size: none); ByteDance: once rendered. */
    @Test
    fun adViewsFollowSizeStyleAndRendering() {
        // A plain activity is enough here: no stub server and no launch flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val source = BaiduNewsFeedAdSource(AdParams.ProviderParams("baidu"), AdParams.SourceParams("feed", "baidu", "p"))
        // Turns a view tree into nested lists of class and id, so two separately inflated trees
        // can be compared by structure.
        fun View.shape(): List<Any> = listOf(javaClass, id) + ((this as? ViewGroup)?.let { (0 until it.childCount).map { i -> it.getChildAt(i).shape() } } ?: emptyList())
        // Setting the same ad twice must still leave at most one child, so a second set replaces
        // the view rather than adding one.
        fun shown(ad: NewsFeedAd) = NewsFeedAdItem(activity).run { setNewsFeedAd(ad); setNewsFeedAd(ad); assertTrue(childCount <= 1); getChildAt(0) }
        fun baidu(size: String?, style: String? = null, html: View? = null) =
            shown(BaiduNewsFeedAd(source, response(html = html), AdParams.SourceParams.MetaData(size, style), inflater))
        // Each size in the metadata must produce exactly the tree of its own layout.
        mapOf("group" to R.layout.item_ad_small_image_list, "large" to R.layout.item_ad_large_image, "small" to R.layout.item_ad_small_image,
            "small_left" to R.layout.item_ad_small_image_left, "viewpager" to R.layout.item_ad_large_image_view_pager).forEach { (size, layout) ->
            assertEquals(size, inflater.inflate(layout, null).shape(), baidu(size)!!.shape())
        }
        // Style "inline" with size large switches to the inline layout.
        assertEquals(inflater.inflate(R.layout.item_ad_large_image_inline, null).shape(), baidu("large", "inline")!!.shape())
        val web = View(activity)
        // For HTML material the item shows the very view the SDK returned, not an inflated layout.
        assertSame(web, baidu("small", html = web))
        // An unknown size gives no child, so getChildAt(0) returns null.
        assertNull(baidu("square"))

        val events = mutableListOf<String>()
        // Each listener call is recorded as the method name followed by its first argument.
        AdManager.init(activity, AppEnv(), fake<AdSource.Listener> { m, a -> events += "$m ${a[0]}" })
        var render: TTNativeExpressAd.ExpressAdInteractionListener? = null
        // Captures the render listener the ad registers on the express ad.
        val express = fake<TTNativeExpressAd> { m, a -> if (m == "setExpressInteractionListener") render = a[0] as TTNativeExpressAd.ExpressAdInteractionListener }
        val ad = TTNewsFeedAd(TTNewsFeedAdSource(AdParams.ProviderParams("toutiao"), AdParams.SourceParams("feed", "toutiao", "tt")), express, null, inflater)
        // Before rendering succeeds there is nothing to show.
        assertNull(shown(ad))
        val rendered = View(activity)
        // Rendering hands over the view and its size.
        render!!.onRenderSuccess(rendered, 300f, 200f)
        assertSame(rendered, shown(ad))
        rendered.performClick()
        // Clicking the rendered view reports exposure and then the click through AdManager's
        // listener.
        assertEquals(listOf("onExposure toutiao/feed/tt", "onClicked toutiao/feed/tt"), events)
    }

    @Test
    fun appDownloadInstallsThroughTheFileProviderAndInstalledAppsLaunch() {
        // Points the app at the stub server, so the download's URL is served locally.
        StubServers.use()
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val steps = mutableListOf<String>()
        val url = "${StubServers.url}/api/news"
        // Records the listener's method names as the download moves through its steps.
        Utils.startDownload(activity, app, url, "game", fake<BannerAdSource.Listener> { m, _ -> steps += m })
        // Idles the main looper on each poll until all three steps have arrived.
        StubServers.waitFor { shadowOf(main).idle(); steps.size == 3 }
        assertEquals(listOf("onDownloadActive", "onDownloadFinished", "onInstalledStart"), steps)
        val file = Utils.completedFile(app, url, "game")
        // The tag "game" and the URL's last segment "news" give completed__game_news.bin.
        assertEquals("completed__game_news.bin", file.name)
        assertTrue(file.exists())
        assertEquals(app.getString(R.string.end_downloading), ShadowToast.getTextOfLatestToast())
        // Installation goes through a content URI from the app's FileProvider, with the APK MIME
        // type.
        assertEquals("${Intent.ACTION_VIEW} content://com.see.feed.fileprovider/download/${file.name} application/vnd.android.package-archive",
            shadowOf(app).nextStartedActivity.run { "$action $data $type" })

        val game = "com.example.game"
        assertFalse(Utils.isPackageInstalled(app, game))
        val pm = shadowOf(app.packageManager)
        // Installing the package alone is not enough to launch it. The launcher activity and its
        // MAIN/LAUNCHER filter are added next.
        pm.installPackage(PackageInfo().apply { packageName = game })
        val launcher = ComponentName(game, "$game.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        assertTrue(Utils.isPackageInstalled(app, game))
        Utils.launchPackage(app, game)
        // launchPackage starts the package's launcher activity.
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun baiduProviderAllowsOnlyThePermissionsTheAppHolds() {
        // The stand-in's switches (reset: all off).
        fun allowed(reset: Boolean = false) = listOf("storage", "readDeviceId", "location", "appList").filter { name ->
            MobadsPermissionSettings::class.java.getDeclaredField(name).run { isAccessible = true; if (reset) setBoolean(null, false); getBoolean(null) }
        }
        allowed(true)
        // REQUEST_INSTALL_PACKAGES is granted too, yet no switch in the list follows from it.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, REQUEST_INSTALL_PACKAGES)
        AdManager.updateParams(app, AdParams(listOf(AdParams.ProviderParams("baidu", false))))
        // With the provider's flag false, only the switches whose permissions are held turn on.
        // readDeviceId and appList stay off.
        assertEquals(listOf("storage", "location"), allowed())
        BaiduProvider(app, AdParams.ProviderParams("baidu", true)).init()
        // Initialising the provider with its flag true also turns on appList.
        assertEquals(listOf("storage", "location", "appList"), allowed())
    }
}
