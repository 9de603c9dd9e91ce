package com.elririx.feed.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Debug
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.baidu.mobads.sdk.api.SplashAd as BaiduSplashAd
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.SplashAd
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.StubServers
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.SharedPreferencesPlus
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.UuidUtils
import com.elririx.pushsupport.MyPushManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private val mainScreen = MainActivity::class.java.name
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val app = App.instance
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(handler) // Bugly.init replaces it

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id).text
    private fun AlertDialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun AlertDialog.link(i: Int) = (text(R.id.tv_content) as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[i] }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
    /** Up to onResume, where start-up runs, with nothing posted run yet (setup's visible() runs the main looper). */
    private fun resumed(intent: Intent? = null) = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).create().start().postCreate(null).resume()
    private fun Activity.next() = shadowOf(this).nextStartedActivity
    private fun Intent?.target() = this?.component?.className

    /** A user who accepted the policy and was asked for the permissions on an earlier launch, in a new run. */
    private fun returningUser() {
        MyAppPreferences(app).put("privacy_policy_accepted", true)
        MyAppPreferences(app).put("app:has_been_request_permission", true)
        UuidUtils.getUuid()
        UuidUtils::class.java.getDeclaredField("isNew").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** Answers the open system permission request as Android does: the splash pauses behind it and resumes after. */
    private fun answer(controller: ActivityController<SplashScreenActivity>, grant: Boolean): String {
        val activity = controller.get()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (grant) shadowOf(app).grantPermissions(*names)
        controller.pause()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (grant) 0 else -1 }))
        controller.resume()
        idle()
        return names.single()
    }

    /** A new user sees the policy; Disagree brings the reminder; its links open the page or go back; its Disagree closes the app. */
    @Test
    fun declinedPolicyRemindsThenCloses() {
        val activity = launch().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        assertEquals(activity.getText(R.string.privacy_policy_content).toString(), content.text.toString())
        // The user agreement and the privacy policy can be opened from the text.
        assertEquals(2, (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).size)
        assertEquals(activity.getString(R.string.disagree), dialog.findViewById<TextView>(R.id.tv_exit).text.toString())
        assertEquals(activity.getString(R.string.agree), dialog.findViewById<TextView>(R.id.tv_sure).text.toString())

        dialog().click(R.id.tv_exit)
        val reminder = dialog()
        assertEquals(activity.getString(R.string.privacy_policy_reminder), reminder.text(R.id.tv_title).toString())
        reminder.link(0).onClick(reminder.findViewById(R.id.tv_content))
        val page = activity.next()
        assertEquals(UrlDetailActivity::class.java.name, page.target())
        assertEquals("file:///android_asset/privacy_policy.html", page.getStringExtra("url"))

        reminder.link(1).onClick(reminder.findViewById(R.id.tv_content))
        assertFalse(reminder.isShowing)
        assertEquals(activity.getText(R.string.privacy_policy_content).toString(), dialog().text(R.id.tv_content).toString())
        dialog().click(R.id.tv_exit)
        dialog().click(R.id.tv_exit)
        assertTrue(activity.isFinishing)
        assertFalse(MyAppPreferences(activity).contains("privacy_policy_accepted"))
    }

    /** Agreeing asks the three permissions one at a time, each under its popup; denied or not, start-up goes on once; later launches ask nothing. */
    @Test
    fun agreeingAsksEachPermissionThenStartsAndIsRemembered() {
        val controller = launch()
        val activity = controller.get()
        dialog().click(R.id.tv_exit)
        dialog().click(R.id.tv_sure)
        val asked = (0..2).map { i ->
            assertEquals("layout/widget_persimmion_${permissions[i].substringAfterLast('.').lowercase()}_0", activity.basePop!!.contentView.tag)
            assertTrue(activity.basePop!!.isShowing)
            answer(controller, grant = i != 1)
        }
        assertEquals(permissions.toList(), asked)
        assertFalse(activity.basePop!!.isShowing)
        assertEquals(mainScreen, activity.next().target())
        assertTrue(activity.isFinishing)

        val again = launch().get()
        assertNull(again.dialog)
        assertEquals(mainScreen, again.next().target())
        assertNull(shadowOf(again).lastRequestedPermission)
    }

    /** After consent the SDKs, AdManager and the API server entity are set up, a new user enters once, and the start events reach the log. */
    @Test
    fun startUpAfterConsentEntersOnceAndLogsTheStart() {
        StubServers.use()
        shadowOf(app).grantPermissions(*permissions)
        val controller = launch()
        dialog().click(R.id.tv_sure)
        controller.pause().resume()
        val activity = controller.get()
        val main = activity.next()
        assertEquals(mainScreen, main.target())
        assertNull(activity.next())
        assertEquals("com.see.feed", AdManager.appEnv?.packageName)
        assertEquals(UuidUtils.getUuid(), AdManager.appEnv?.uuid)
        StubServers.waitFor { SharedPreferencesPlus.getString("api_server_entity")?.contains("${StubServers.url}/log/flattener") == true }

        Debug.startMethodTracing()
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        StubServers.waitFor { idle(); ClientParamsUtils.isLoaded() }
        idle()
        AnalysisUtils.flush()
        fun logged() = StubServers.loggedEvents("flattener").filter { it["install_id"] == UuidUtils.getUuid() }.map { it["eventName"] }
        StubServers.waitFor { logged().containsAll(listOf("application_start", "app_list")) }
    }

    /** The stand-in Baidu ad's listener behind the splash's ad, to play the ad network's part. */
    private fun adNetwork(activity: SplashScreenActivity): BaiduSplashAd.SplashInteractionListener {
        fun Any.part(type: Class<*>) = javaClass.declaredFields.first { type.isAssignableFrom(it.type) }.also { it.isAccessible = true }.get(this)!!
        return activity.part(SplashAd::class.java).part(Function0::class.java).part(BaiduSplashAd::class.java)
            .part(BaiduSplashAd.SplashInteractionListener::class.java) as BaiduSplashAd.SplashInteractionListener
    }

    /** With a splash slot in the ad params, each launch past the interval shows the ad; its error, dismiss or exposure lead into MainActivity. */
    @Test
    fun splashAdLeadsIntoMainActivity() {
        StubServers.use()
        returningUser()
        AdManager.updateParams(app, ClientParamsUtils.getClientParamsObservable("广东省", true).blockingFirst().params!!.ad_params!!)

        val failing = resumed().get()
        assertNull(failing.next())
        idle() // the stand-in reports that no ad can be had
        assertEquals(mainScreen, failing.next().target())
        // A launch payload skips the ad.
        val pushed = resumed(Intent().putExtra("LAUNCH_PAYLOAD_CONTENT", "https://news.example.com/a.html")).get()
        assertEquals("WITH_URL", pushed.next().getStringExtra("LAUNCH_PAYLOAD_TYPE"))

        val paused = resumed()
        val network = adNetwork(paused.get())
        paused.pause()
        network.onAdDismissed()
        assertNull(paused.get().next())
        paused.resume()
        assertEquals(mainScreen, paused.get().next().target())
        paused.destroy()

        val shown = resumed()
        adNetwork(shown.get()).run { onAdPresent(); onAdDismissed() }
        assertEquals(View.GONE, shown.get().findViewById<View>(R.id.splash_holder).visibility)
        assertEquals(mainScreen, shown.get().next().target())
        shown.destroy()

        val within = launch().get()
        assertEquals(mainScreen, within.next().target())
    }

    /** A clicked push opens the splash by its action; URL and JSON payloads end in their screens through MainActivity, a Sogou URL in its own. */
    @Test
    fun pushPayloadsOpenTheirScreens() {
        StubServers.use()
        returningUser()
        MyPushManager.listener = null
        fun viaSplash(message: String): Intent {
            MyPushManager.handleNotification(app, message)
            val push = shadowOf(app).nextStartedActivity
            assertEquals(SplashScreenActivity::class.java.name, app.packageManager.resolveActivity(push, 0)!!.activityInfo.name)
            return launch(push).get().next().also { assertEquals(mainScreen, it.target()) }
        }

        val url = "https://news.example.com/a.html"
        // A push that reaches a splash already shown carries its payload on.
        MyPushManager.handleNotification(app, url)
        val push = shadowOf(app).nextStartedActivity
        val shown = launch()
        shown.get().next() // entered without a payload
        shown.newIntent(push)
        assertEquals(url, shown.get().next().getStringExtra("LAUNCH_PAYLOAD_CONTENT"))

        Debug.startMethodTracing()
        val main = Robolectric.buildActivity(MainActivity::class.java, viaSplash(url)).setup()
        StubServers.waitFor { idle(); shadowOf(main.get()).peekNextStartedActivity() != null }
        val page = main.get().next()
        assertEquals(UrlDetailActivity::class.java.name, page.target())
        assertEquals(url, page.getStringExtra("url"))

        val item = """{"item":{"item_id":"1003","title":"图书馆延长开放","original_url":"$url"},"channel":{"title":"推荐","keyword":"recommend","categoryName":"首页"}}"""
        main.newIntent(viaSplash(item))
        val detail = main.get().next()
        assertEquals(BaseNewsDetailActivity::class.java.name, detail.target())
        assertEquals("图书馆延长开放", (detail.getSerializableExtra("model") as NewsDetailModel).title)

        main.newIntent(Intent().putExtra("LAUNCH_PAYLOAD_CONTENT", url).putExtra("LAUNCH_PAYLOAD_TYPE", LaunchUtils.PayloadType.WITH_SOGOU_URL.name))
        assertEquals(SogouPushDetailActivity::class.java.name, main.get().next().target())
    }
}
