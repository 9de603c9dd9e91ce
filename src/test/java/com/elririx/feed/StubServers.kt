package com.elririx.feed

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.utils.HttpUtils
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.nio.file.Path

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
}
