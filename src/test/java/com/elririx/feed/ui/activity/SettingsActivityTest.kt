/*
 * Drives the settings, privacy settings and personal-information screens under Robolectric against
 * the stub servers. It checks their rows and switches, the intents they start and the analytics
 * events they send. setUp points the app at StubServers, loads the client params once and starts
 * the analysis forwarder. tearDown clears the cached params by reflection, and the first test also
 * calls it midway so the screen is rebuilt from new params. Helpers find rows by their label text
 * in the flattened view tree and read each row's second child as its value. Screens are reached by
 * clicking, then relaunching the recorded intent through opened.
 */
package com.elririx.feed.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.StubServers
import com.elririx.feed.StubServers.events
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.viewmodel.SettingsViewModel
import com.elririx.feed.ui.view.SettingsEntryView
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.elririx.pangolin.NewsFavorActivity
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
import org.robolectric.shadows.ShadowDialog

/** Settings from the main toolbar's entry, privacy settings and personal information from their rows, favourites. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * A getter, so each read builds a new PrivacyPreferences on the application and sees what the
     * screens have written.
     */
    private val privacy get() = PrivacyPreferences(App.instance)

    @Before
    fun setUp() {
        StubServers.use()
        // Blocks until the first client params come back from the stub server, so screens built
        // later find them already loaded.
        ClientParamsUtils.getClientParamsObservable("广东省", true).blockingFirst()
        FlattenerAnalysisForwardUtils.start()
    }

    @After
    fun tearDown() = ClientParamsUtils::class.java.getDeclaredField("fetched").run { isAccessible = true; set(null, null) }

    /**
     * Runs everything posted to the main looper; value and isOn call it first so posted UI updates
     * have been applied.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the next intent this activity started, asserts it targets cls, and builds that
     * activity from the same intent so its extras reach it.
     */
    private fun <T : Activity> Activity.opened(cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Starts from a bare Activity, clicks a SettingsEntryView built on it, and follows the started
     * intent into SettingsActivity.
     */
    private fun settings(): Activity {
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingsEntryView(main).performClick()
        return main.opened(SettingsActivity::class.java).get()
    }

    /**
     * Clicks the privacy-setting row on a new settings screen and follows the started intent into
     * PrivacySettingActivity.
     */
    private fun privacySettings() = settings().apply { row(R.string.privacy_setting).performClick() }.opened(PrivacySettingActivity::class.java).get()

    /**
     * Flattens the tree depth-first in pre-order: the view itself, then each child's subtree in
     * child order; a view that is not a ViewGroup yields only itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> it.getChildAt(i).all() } } ?: emptyList())

    /**
     * The row is the parent of the one TextView whose text equals the string resource; single
     * throws if no label or more than one label matches.
     */
    private fun Activity.row(text: Int) = window.decorView.all().single { it is TextView && it.text == getString(text) }.parent as ViewGroup

    /**
     * The value is the row's child at index 1, e.g. "大" for the text size row after webTextSize is
     * set to 140.
     */
    private fun Activity.value(text: Int) = idle().let { (row(text).getChildAt(1) as TextView).text.toString() }

    /**
     * Returns the intent the click started, or null if it started nothing.
     */
    private fun Activity.click(text: Int) = row(text).performClick().let { shadowOf(this).nextStartedActivity }

    /**
     * Compares the resource id Robolectric recorded for the switch's drawable with ic_switch_on,
     * so only that exact drawable counts as on.
     */
    private fun Activity.isOn(switch: Int) = idle().let { shadowOf(findViewById<ImageView>(switch).drawable).createdFromResId == R.drawable.ic_switch_on }

    @Test
    fun settingsRowsOpenTheirPagesAndSendTheirEvents() {
        MyAppPreferences(App.instance).webTextSize = 140
        var settings = settings()
        assertEquals(settings.getString(R.string.settings), settings.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("大", settings.value(R.string.text_size))
        // With the first client params only the text size row is visible; the feedback and
        // favourites rows are GONE.
        assertEquals(listOf(VISIBLE, GONE, GONE), listOf(R.string.text_size, R.string.feed_back, R.string.favorites).map { settings.row(it).visibility })

        settings.row(R.string.text_size).performClick()
        val pop = ShadowDialog.getLatestDialog()
        assertTrue(pop.isShowing)
        idle()
        // Clicks the first TextView labelled "小" inside the popup dialog's own window, not the
        // activity's.
        pop.window!!.decorView.all().first { it is TextView && it.text == "小" }.performClick()
        assertEquals("小", settings.value(R.string.text_size))

        assertEquals(PrivacySettingActivity::class.java.name, settings.click(R.string.privacy_setting).component?.className)
        // With no agreement URLs configured, both rows send the app's own resource URLs as the
        // "url" extra.
        val bundled = listOf(R.string.user_agreement, R.string.privacy_policy).map { settings.click(it).getStringExtra("url") }
        assertEquals(listOf(R.string.useragreement_url, R.string.privacy_url).map { settings.getString(it) }, bundled)

        // Configured: feedback shows and opens its URL; the agreements open theirs; no font scale, no text size row.
        tearDown()
        // restore loads this response as the client params, configuring a feedback URL and both
        // agreement URLs.
        ClientParamsUtils.restore(JsonUtils.parse("""{"params":{"feedback":{"url":"https://fb.example.com/"},
            "user_agreement":"https://ua.example.com/","privacy_agreement":"https://pp.example.com/"}}""", ClientParamsResponseEntity::class.java)!!)
        settings = settings()
        // With these params the text size row hides and the feedback row shows.
        assertEquals(listOf(GONE, VISIBLE), listOf(R.string.text_size, R.string.feed_back).map { settings.row(it).visibility })
        val feedback = settings.click(R.string.feed_back)
        assertEquals(FeedBackActivity::class.java.name to "https://fb.example.com/", feedback.component?.className to feedback.getStringExtra("url"))
        val configured = listOf(R.string.user_agreement, R.string.privacy_policy).map { settings.click(it).getStringExtra("url") }
        assertEquals(listOf("https://ua.example.com/", "https://pp.example.com/"), configured)

        // Reads 7 settings_activity events, each a single-key map, and keeps their keys in order;
        // the agreement clicks appear twice, once per set of params.
        val clicks = events("settings_activity", 7).map { it.keys.single() }
        assertEquals(listOf("click_text_size_change_pop", "click_privacy_setting", "click_user_agreement", "click_privacy_agreement",
            "click_feed_back", "click_user_agreement", "click_privacy_agreement"), clicks)
    }

    @Test
    fun privacySwitchesShowAndChangeThePreferences() {
        val screen = privacySettings()
        val switches = listOf(R.id.switch_personalized_recommendation, R.id.switch_push_notification)
        assertEquals(listOf(true, true), switches.map { screen.isOn(it) })
        switches.forEach { screen.findViewById<View>(it).performClick() }
        assertEquals(listOf(false, false), switches.map { screen.isOn(it) })
        assertEquals(listOf(false, false), listOf(PrivacyPreferences.KEY_PERSONALIZED_RECOMMENDATION, PrivacyPreferences.KEY_PUSH_NOTIFICATION).map { privacy.getBoolean(it, true) })
        screen.findViewById<View>(R.id.switch_push_notification).performClick()
        assertTrue(screen.isOn(R.id.switch_push_notification) && privacy.getBoolean(PrivacyPreferences.KEY_PUSH_NOTIFICATION, false))
    }

    @Test
    fun personalInformationSwitchesPermissionStatesAndSystemSettings() {
        MyAppPreferences(App.instance).startWithSearchView = true
        val app = shadowOf(App.instance)
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val privacyScreen = privacySettings()
        privacyScreen.row(R.string.personal_information_setting).performClick()
        val controller = privacyScreen.opened(PersonalInformationSettingActivity::class.java)
        val screen = controller.get()
        val permissions = listOf(R.string.permission_location, R.string.permission_phone_state, R.string.permission_storage)
        assertEquals(listOf("去设置", "已开启", "去设置"), permissions.map { screen.value(it) })

        val switches = listOf(R.id.switch_traceless_reading, R.id.switch_traceless_search)
        assertEquals(listOf(VISIBLE, false, false), listOf((screen.row(R.string.traceless_search).parent as View).visibility) + switches.map { screen.isOn(it) })
        switches.forEach { screen.findViewById<View>(it).performClick() }
        assertEquals(listOf(true, true), switches.map { screen.isOn(it) })
        assertEquals(listOf(true, true), listOf(privacy.tracelessReading, privacy.getBoolean(PrivacyPreferences.KEY_TRACELESS_SEARCH, false)))

        permissions.forEach {
            val settingsPage = screen.click(it)
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${screen.packageName}", settingsPage.action to settingsPage.dataString)
        }
        assertEquals(screen.getString(R.string.privacy_url), screen.click(R.string.personal_information_management).getStringExtra("url"))

        // Granted in the system settings: the state follows on return.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        controller.pause().resume()
        assertEquals("已开启", screen.value(R.string.permission_location))
    }

    @Test
    fun favouritesOpenAndSendTheirEvent() {
        val settings = settings()
        SettingsViewModel(settings).goToCollectionListActivity(settings.row(R.string.favorites))
        settings.opened(NewsFavorActivity::class.java)
        assertEquals(listOf(mapOf("enter" to 1.0)), events("news_favor_activity", 1))
        assertEquals(listOf(mapOf("click_collection_list" to 1.0)), events("settings_activity", 1))
    }
}
