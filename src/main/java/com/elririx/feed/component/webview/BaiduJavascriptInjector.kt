/*
 * Registers itself as a JavaScript bridge on an AgentWeb page, sends script strings into the page
 * to hook clicks, scrolling and feed links, and gets the results back as JSON through onJsEvent.
 * Each script built here starts with COMMON_JS, which defines window.sendEvent to forward data to
 * the bridge object named in init. Detail pages get the scroll hook plus a configured script, feed
 * pages get a link list, and pages whose host is listed in ClientParamsUtils.webViewInjections get
 * those scripts. timerInject repeats the home-button hook every 500 ms until the page reports
 * success or the run count passes 10.
 */
package com.elririx.feed.component.webview

import android.net.Uri
import android.webkit.JavascriptInterface
import com.just.agentweb.AgentWeb
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.utils.BaiduCpuUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 使用JS注入的方式执行百度CpuSDK页面的埋点，目前需要做的埋点
 * 1. 点击左上角返回主页
 * 2. 阅读更多
 */
class BaiduJavascriptInjector(
        val agentWeb: AgentWeb,
        val onEvent: ((JsEventData) -> Unit)?
) {

    init {
        // The name "jsListener" must match window.jsListener in COMMON_JS, or no page event
        // reaches onJsEvent.
        agentWeb.jsInterfaceHolder.addJavaObject("jsListener", this)
    }

    companion object {
        /**
         * These event names must equal the eventName strings written inside the script templates,
         * because onJsEvent compares against them.
         */
        const val HomeClickedEvent = "homeClicked"
        const val MoreClickedEvent = "moreClicked"
        const val FeedRefreshed = "feedRefreshed"
        const val ScrolledEvent = "scrolled"

        const val HomeOnClickInjected = "homeOnClickInjected"
        const val MoreOnClickInjected = "moreOnClickInjected"

        /**
         * Milliseconds that must pass between two accepted injectIntoDetailPage calls; calls that
         * come sooner are dropped.
         */
        const val MinInjectInterval = 200L
        //每次注入的js都要附带的方法，需要确保此js没有被重复添加
        val COMMON_JS = """if (!window.sendEvent) {
    let sendEvent = data => {
        if (window.jsListener !== null && window.jsListener !== undefined) {
            window.jsListener.onJsEvent(data);
        }                    
    }
    window.sendEvent = sendEvent
}"""
        //阅读更多界面注入滚动事件js
        val SCROLL_EVENT_JS = """if (!window.scrollEventInjected) {
    window.addEventListener('scroll', function() {
        var percent = window.scrollY / document.body.clientHeight * 100;
        window.sendEvent(JSON.stringify({ eventName: "scrolled", scrollInfo: { y: window.scrollY, percent }}))
    })
    window.scrollEventInjected = true
}"""

        //查找ReadMore控件的js，通过Class名称
        val OVERRIDE_MORE_CONTENT_BY_CLASS = """{
    if (!window.moreInjected) {
        var elements = document.getElementsByClassName('%CLASSNAME%');
        if (elements.length) {
            elements[0].addEventListener('click', function() {
                var h = document.body.clientHeight
                window.sendEvent(JSON.stringify({eventName: "moreClicked", h }));
            }, true)
            window.moreInjected = true
            console.log('more injected')
            
            window.sendEvent(JSON.stringify({eventName: 'moreOnClickInjected'}))
        } else {
        try {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'ReadMore element not found by class name %CLASSNAME%'}))
        }catch(err){
        
        }
        }                
    }

}"""
        //查找ReadMore控件的js，通过id名称
        val OVERRIDE_MORE_CONTENT_BY_ID = """{
    if (!window.moreInjected) {
        var element = document.getElementById('%ID%');
        if (element) {
            element.addEventListener('click', function() {
                var h = document.body.clientHeight
                window.sendEvent(JSON.stringify({eventName: "moreClicked", h }));
            }, true)
            window.moreInjected = true
            console.log('more injected')
            
            window.sendEvent(JSON.stringify({eventName: 'moreOnClickInjected'}))
        } else {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'ReadMore element not found by id name %ID%'}))
        }                
    }
}"""

        /**
         * %CLASSNAME% must be replaced before sending; every matching element is hidden, not just
         * the first.
         */
        val HIDE_PAGE_WIDGET_BY_CLASS = """var elements = document.getElementsByClassName('%CLASSNAME%');
for (var i = 0; i < elements.length; i++) {
    elements[i].style.display = 'none' 
}"""

        val HIDE_PAGE_WIDGET_BY_ID = """var element = document.getElementById('%ID%');
if (element) {
    element.style.display = 'none'
}"""

        //查找Home控件的js
        val OVERRIDE_HOME_BY_CLASS = """{
    if (!window.homeInjected) {
        var elements = document.getElementsByClassName('%CLASSNAME%');
        if (elements.length) {
            for (var i = 0; i < elements.length; i++) {
                elements[i].onclick=function() {
                    sendEvent(JSON.stringify({eventName: 'homeClicked'}));
                    return false;
                }
            }
            window.homeInjected = true
            console.log('home injected')
            
            window.sendEvent(JSON.stringify({eventName: 'homeOnClickInjected'}))
        } else {
            window.sendEvent(JSON.stringify({eventName: 'log', message: 'Home element not found by class name %CLASSNAME%'}))
        }
    }
}"""

        /**
         * The href list is itself stringified into message, so whoever reads a feedRefreshed event
         * must parse message as a JSON array a second time.
         */
        val ENUM_FEED_LIST_ITEM_HREF = """var urls = Array.from(document.getElementsByClassName('n-item-link')).map(item => {return item.href})
window.sendEvent(JSON.stringify({eventName: "feedRefreshed", message: JSON.stringify(urls)}))"""

        const val BaiduCpuEvents = "BaiduCpuNativeLog"
        const val BaiduCpuEventsAsync = "async"
        const val BaiduCpuEventsRealtime = "realtime"
    }

    //Js注入的阅读更多页面脚本
    private val detailPageJs by lazy {
        // COMMON_JS comes first so that sendEvent exists before the scroll listener calls it.
        // Because the value is lazy, the configured "baiduCpuSdkDetail" script is read once, and
        // later config changes are not seen.
        buildString {
            append(COMMON_JS)
            appendLine()
            append(SCROLL_EVENT_JS)

            appendLine()

            append(ClientParamsUtils.webViewInjections?.find { it.scene == "baiduCpuSdkDetail" }?.script ?: "")
        }
    }

    //Js注入的拉取新页面时的脚本
    private val feedPageJs by lazy {
        buildString {
            append(COMMON_JS)
            appendLine()
            append(ENUM_FEED_LIST_ITEM_HREF)
        }
    }


    /**
     * Both flags are set from the bridge thread when the page confirms that its hook is in place.
     */
    var homeInjectSuccess = false
    var moreInjectSuccess = false
    private var disposed: Disposable? = null

    /**
     * Every field is nullable with a default, so keys missing from the page's JSON stay null.
     */
    data class JsEventData(
            var eventName: String? = null,
            var message: String? = null,  //log event消息
            var scrollInfo: ScrollInfo? = null,
            var sendType: String? = null //如何发送JsEvent
    ) {
        data class ScrollInfo(var y: Double? = null,
                              var percent: Double? = null)
    }

    /**
     * Time in ms of the last detail injection that passed the throttle.
     */
    private var lastInject: Long = 0

    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        try {
            // A null parse result throws here; the catch below logs it instead of letting it
            // escape to the bridge.
            val data = JsonUtils.parse(eventData, JsEventData::class.java)!!
            when (data.eventName) {
                "log" -> Logger.d("JSLog: " + data.message)
                MoreOnClickInjected -> {
                    moreInjectSuccess = true

                }

                // The timer is stopped first, so no further home scripts are sent once the page
                // reports success.
                HomeOnClickInjected -> {
                    stopTimerInject()
                    homeInjectSuccess = true
                }

                // Both this case and else forward the parsed data unchanged. If onEvent is null,
                // the event is dropped.
                FeedRefreshed -> {
                    onEvent?.invoke(data)
                }

                else -> onEvent?.invoke(data)
            }
        } catch (err: Throwable) {
            Logger.e(err, "Bad eventData from Js side")
        }
    }

    private fun callJs(javascript: String) {
        try {
            // Calls made after the web view is destroyed throw here; they are only logged.
            agentWeb.jsAccessEntrace.callJs(javascript)
        } catch (err: Throwable) {
            Logger.e("agentWeb已经destroy")
        }
    }

    fun injectIntoDetailPage(url: String?) {
        // Example: lastInject 1000 and now 1150 gives 150 < 200, so the method returns and
        // lastInject stays 1000.
        if (System.currentTimeMillis() - lastInject < MinInjectInterval) {
            return
        }
        lastInject = System.currentTimeMillis()
        // Host-matched scripts are injected before the CPU-URL check, so pages that are not CPU
        // pages still receive them.
        checkLogsInjections(url)

        if (!BaiduCpuUtils.isCpuUrl(url)) {
            return
        }

        callJs(detailPageJs)
    }

    /**
     * No throttle applies here, so each call sends the link-list script again.
     */
    fun injectIntoFeedPage() {
        callJs(feedPageJs)
    }

    fun injectIntoFeedPageOnPageFinished(url: String?) {
        checkLogsInjections(url)
    }


    private fun checkLogsInjections(url: String?) {
        try {
            // Domains are compared with the exact host, so a subdomain matches only if it is
            // listed itself.
            val host = Uri.parse(url).host ?: ""
            val builder = StringBuilder()
            builder.append(COMMON_JS)
            builder.appendln()
            val common = builder.length
            ClientParamsUtils.webViewInjections?.forEach { injection ->
                if (injection.domains?.contains(host) == true && !injection.script.isNullOrEmpty()) {
                    builder.append(injection.script)
                    builder.appendln()
                }
            }
            if (builder.length > common) callJs(builder.toString())

        } catch (e: Exception) {

        }
    }

    /**
     * Counts timer ticks since the last timerInject start.
     */
    private var timerInjectRunTimes = 0
    /**
     * True while an interval subscription is active; it is guarded by the same lock as
     * timerInject.
     */
    private var isStartTimerInject = false
    // Synchronized with timerInject, as the bridge thread stops the timer that the main thread runs.
    @Synchronized
    private fun stopTimerInject() {

        disposed?.dispose()
        disposed = null
        isStartTimerInject = false
    }

    /**
     * 兼容阅读更多加载需要时间的情况，
     * 持续overrideHomeJs 500ms 10次
     * 注入成功后注销
     */
    @Synchronized
    fun timerInject() {
        // Keeps a second call from starting a parallel interval while one is running.
        if (isStartTimerInject) return
        isStartTimerInject = true
        timerInjectRunTimes = 0

        // Observable.interval emits off the main thread; observeOn moves each tick to the main
        // thread before callJs.
        disposed = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Trace: the count is 0 on the first tick and 11 on the twelfth, so the stop
                    // happens on tick twelve, which still builds and sends its script.
                    if (timerInjectRunTimes > 10) {
                        stopTimerInject()
                    }
                    timerInjectRunTimes += 1
                    val builder = StringBuilder()

                    // The config holds a '|'-separated list of class names, and each one gets its
                    // own copy of the template. Once window.homeInjected is set, later copies do
                    // nothing. A null config yields an empty script.
                    ClientParamsUtils.additionParamsEntity?.baidu_page_widget_home_classes?.split('|')?.forEach {
                        builder.append(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", it))
                        builder.appendln()
                    }

                    callJs(builder.toString())
                }
    }
}
