package com.elririx.feed

import android.app.Activity
import android.content.Intent
import android.os.Debug
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.utils.HttpUtils
import com.elririx.feed.utils.UuidUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.nio.file.Path
import kotlin.reflect.KClass

/** The stub server in-process, one per Robolectric sandbox, and the app pointed at it. */
object StubServers {
    private val server: StubServer by lazy { StubServer(0, Path.of("stubs/server/data")).start() }

    val url: String get() = "http://localhost:${server.port()}"

    fun use() {
        MyAppPreferences(App.instance).put(MyAppPreferences.KEY_OVERRIDE_DNS_URL, "$url/api_server")
    }

    /** The bodies posted to /log/<target>: each an event object or a batch (a list of them). */
    fun logBodies(target: String): List<Any> = JsonUtils.parseList(HttpUtils.get("$url/log/$target"), Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun loggedEvents(target: String): List<Map<String, Any?>> =
        logBodies(target).flatMap { if (it is List<*>) it else listOf(it) }.map { it as Map<String, Any?> }

    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
        }
    }

    /** The test's own implementation of interface [T]: [answer] takes each call but toString. */
    inline fun <reified T> fake(crossinline answer: (method: String, args: Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> if (m.name == "toString") "fake" else answer(m.name, a ?: arrayOf()) } as T

    /** This install's events of this name as the log server got them, once [count] are there. */
    fun events(name: String, count: Int = 1): List<Map<*, *>> {
        AnalysisUtils.flush()
        fun mine() = loggedEvents("flattener")
            .filter { it["eventName"] == name && it["install_id"] == UuidUtils.getUuid() }.map { it["params"] as Map<*, *> }
        waitFor { mine().size >= count }
        return mine()
    }

    /** The params of the flattener events of this name. */
    fun eventParams(name: String) = loggedEvents("flattener").filter { it["eventName"] == name }.map { it["params"] as Map<*, *> }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen as LaunchUtils enters it, with its client params loaded. */
    fun mainScreen(): ActivityController<MainActivity> {
        use()
        Debug.startMethodTracing() // MainViewModel.initSettings stops it
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { waitFor { idle(); it.get().viewModel.isClientParamsFetched } }
    }

    /** Taps the category's bottom tab (unless selected: that refreshes), then the channel's tab; gives its page. */
    fun channel(activity: MainActivity, category: Int, tab: Int): Fragment {
        if (activity.binding.mainViewPager.currentItem != category) activity.binding.bottomTabBar.getTabAt(category).performClick()
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.main_view_pager}:$category")!!
        page.requireView().findViewById<SmartTabLayout>(R.id.channel_tab_bar).getTabAt(tab).performClick()
        idle()
        return page.childFragmentManager.findFragmentByTag("android:switcher:${R.id.channel_view_pager}:$tab")!!
    }

    /** The screen the activity started: of this class. */
    fun started(activity: Activity, screen: KClass<*>): Intent {
        idle()
        return shadowOf(activity).nextStartedActivity.also { assertEquals(screen.java.name, it.component!!.className) }
    }

    /** Taps a row of a list, or a view in it. */
    fun tap(list: RecyclerView, position: Int, viewId: Int = 0) {
        val row = list.getChildAt(position)
        (if (viewId == 0) row else row.findViewById(viewId)).performClick()
        idle()
    }

    /** The visible TextViews in a view. */
    fun texts(view: View): List<TextView> = if (view.visibility != View.VISIBLE) emptyList() else
        (view as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> texts(it.getChildAt(i)) } } ?: listOfNotNull(view as? TextView)
}
