package com.elririx.feed.component.analysis

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.entity.log.AnalysisRequestEntity
import com.elririx.feed.utils.HttpUtils
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Analytics events, each an AnalysisRequestEntity posted as JSON to the targets: named forwarders
 * (e.g. "flattener", the remote log server) that start on their own time. An event goes to every
 * started target unless allowOnly/exclude narrow it; events from before a target starts are kept
 * (up to MAX_KEPT) and go to it when it starts. send() posts at once; dispatch() joins the batch
 * that goes out every BATCH_SECONDS or at BATCH_SIZE events. Events off EventWhitelist are dropped.
 */
object AnalysisUtils {
    private const val MAX_KEPT = 1000
    private const val BATCH_SIZE = 10
    private const val BATCH_SECONDS = 15L

    private class Event(val entity: AnalysisRequestEntity, val only: String?, val excluded: String?) {
        fun goesTo(target: String) = (only == null || only == target) && excluded != target
    }

    /** Target name to the address its events are posted to (looked up when posting). */
    private val forwarders = LinkedHashMap<String, () -> String?>()
    private val kept = ArrayDeque<Event>()
    private val batch = mutableListOf<Event>()
    private var timer: Disposable? = null

    class Targets internal constructor(private val only: String?, private val excluded: String?) {
        fun buildEvent(name: String) = EventDispatcher(name, only, excluded)
    }

    fun buildEvent(name: String) = EventDispatcher(name, null, null)

    fun allowOnly(target: String) = Targets(target, null)

    fun exclude(target: String) = Targets(null, target)

    class EventDispatcher internal constructor(
        private val name: String,
        private val only: String?,
        private val excluded: String?
    ) {
        private val params = LinkedHashMap<String, Any>()

        /** Strings, numbers and booleans are kept as they are, anything else as its text ("null" for null). */
        fun addParam(key: String, value: Any?): EventDispatcher {
            params[key] = if (value is String || value is Number || value is Boolean) value else value.toString()
            return this
        }

        fun addParamIfNotNull(key: String, value: String?): EventDispatcher =
            if (value == null) this else addParam(key, value)

        fun send() = add(event(), false)

        fun dispatch() = add(event(), true)

        private fun event() = Event(AnalysisRequestEntity(eventName = name, params = LinkedHashMap(params)), only, excluded)
    }

    @Synchronized
    private fun add(event: Event, batched: Boolean) {
        if (!EventWhitelist.allows(event.entity.eventName)) return
        if (kept.size == MAX_KEPT) kept.removeFirst()
        kept.addLast(event)
        if (!batched) return post(listOf(event))
        batch.add(event)
        if (batch.size >= BATCH_SIZE) flush()
    }

    /** Starts a target once: it gets the kept events for it now and every later one. */
    @Synchronized
    internal fun startForwarder(target: String, url: () -> String?) {
        if (forwarders.containsKey(target)) return
        forwarders[target] = url
        kept.filter { it.goesTo(target) && it !in batch }.takeIf { it.isNotEmpty() }?.let { post(it, target) }
        if (timer == null) {
            timer = Observable.interval(BATCH_SECONDS, TimeUnit.SECONDS, Schedulers.computation()).subscribe { flush() }
        }
    }

    @Synchronized
    internal fun flush() {
        if (batch.isNotEmpty()) post(batch.toList())
        batch.clear()
    }

    private fun post(events: List<Event>) {
        forwarders.keys.forEach { target -> events.filter { it.goesTo(target) }.takeIf { it.isNotEmpty() }?.let { post(it, target) } }
    }

    /** A single event is posted as one JSON object, a batch as an array of them. */
    private fun post(events: List<Event>, target: String) {
        val url = forwarders[target] ?: return
        val body = JsonUtils.serialize(if (events.size == 1) events[0].entity else events.map { it.entity })
        Completable.fromAction { url()?.let { HttpUtils.post(it, body) } }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.e(it, "无法发送日志到 $target") })
    }
}
