/*
 * Robolectric tests of MyPushManager's static entry points: notification clicks, parsing of raw
 * messages, and passing tags and alias on to providers. Recorder and Provider are fakes that only
 * log what reaches them. The listener and the provider map are global state on MyPushManager and
 * ProviderConfig, so tearDown resets both after each test to keep one test's fakes out of the
 * next.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyPushManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Keeps clicked payloads and parsed messages in arrival order. Unique ids are dropped.
     */
    private class Recorder : MyMessageListener {
        val clicked = mutableListOf<String>()
        val messages = mutableListOf<Message>()
        override fun onNotificationClicked(message: String) { clicked += message }
        override fun onUniqueIdReceived(provider: String, uniqueId: String) {}
        override fun onMessageReceived(message: Message) { messages += message }
    }

    /**
     * Logs tag, removal and alias calls as strings in call order, so one list per provider shows
     * what it received. Lifecycle and registration calls do nothing.
     */
    private class Provider : MyPushProvider {
        val calls = mutableListOf<String>()
        override fun onApplicationCreate(app: Application) {}
        override fun registerPush(app: Application) {}
        override fun unRegisterPush(app: Application) {}
        override fun onActivityCreate(activity: Activity) {}
        override fun addTags(ctx: Context, tags: List<String>) { calls += "tags:" + tags.joinToString(",") }
        override fun removeTag(ctx: Context, tag: String) { calls += "remove:$tag" }
        override fun setAlias(ctx: Context, alias: String) { calls += "alias:$alias" }
    }

    @After
    fun tearDown() {
        MyPushManager.listener = null
        ProviderConfig.providers = mapOf()
    }

    @Test
    fun notificationClickOpensTheSplashActionUnlessAListenerTakesIt() {
        // With no listener set, a click starts the splash action and carries the payload as an
        // extra.
        MyPushManager.handleNotification(app, "https://example.com/a")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.see.feed.splash", intent.action)
        assertEquals("https://example.com/a", intent.getStringExtra("LAUNCH_PAYLOAD_CONTENT"))
        // NEW_TASK is needed because the activity is started from an Application context rather
        // than an Activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val recorder = Recorder()
        MyPushManager.listener = recorder
        // Once a listener is set it takes the payload unchanged, and no activity is started, so
        // nextStartedActivity is null.
        MyPushManager.handleNotification(app, "{\"id\":1}")
        assertEquals(listOf("{\"id\":1}"), recorder.clicked)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun rawMessagesReachTheListenerOnlyWhenTheyParse() {
        val recorder = Recorder()
        MyPushManager.listener = recorder
        MyPushManager.handleRawMessage("{\"title\":\"t\"}")
        // Text that is not JSON and the JSON literal null must both be dropped without throwing.
        // Only the object on the line above reaches onMessageReceived, giving a count of one.
        MyPushManager.handleRawMessage("not json")
        MyPushManager.handleRawMessage("null")
        assertEquals(1, recorder.messages.size)
        assertNotNull(recorder.messages[0])
    }

    @Test
    fun tagsAndAliasReachEveryProvider() {
        val first = Provider()
        val second = Provider()
        // Two providers under different keys. Each must get the same three calls in the same
        // order.
        ProviderConfig.providers = mapOf(MyPushManager.XIAOMI to first, MyPushManager.UMENG to second)
        MyPushManager.addTags(app, listOf("a", "b"))
        MyPushManager.removeTag(app, "a")
        MyPushManager.setAlias(app, "u1")
        val expected = listOf("tags:a,b", "remove:a", "alias:u1")
        assertEquals(expected, first.calls)
        assertEquals(expected, second.calls)
        // providerNames is expected to hold the lower-case names of both configured providers.
        assertEquals(setOf("xiaomi", "umeng"), MyPushManager.providerNames)
    }
}
