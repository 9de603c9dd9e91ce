/*
 * Hosts a feed page in an AgentWeb WebView inside a fragment and reports the article URLs that the
 * page lists to analytics, counting only URLs not seen before. bindTo must run before autoRefresh,
 * which builds the WebView once, loads the feed URL and keeps its host and path in channelUri.
 * Navigations and requests are compared against channelUri: page finishes and requests for the
 * feed path start a timer that asks BaiduJavascriptInjector to query the page. The injector's
 * "feedRefreshed" answer is filtered through an LRU cache of seen URLs and sent as an event. Link
 * taps that leave the feed path become EventBus events when open-in-new-window is on, and
 * onDestroy unregisters from EventBus and stops the timers.
 */
package com.elririx.feed.data.viewmodel.baidu

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultDownloadImpl
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment
import com.elririx.feed.utils.BaiDuWebTextSizeUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.ShouldOverrideUrlUtil
import com.elririx.feed.utils.UserAgentUtils
import com.orhanobut.logger.Logger
import com.yundom.kache.Builder
import com.yundom.kache.Kache
import com.yundom.kache.config.LRU

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BaiduNewsFeedViewModel(private val fragment: BaiduWebNewsFeedFragment, val model: BaiduNewsFeedModel) {

    /**
     * Read from the channel metadata on every access; only a Boolean true under
     * "keep_webview_history" counts, so a missing key or a string "true" both give false.
     */
    private val keepHistory: Boolean
        get() = model.channel.metadata?.get("keep_webview_history") == true

    var agentWeb: AgentWeb? = null
    private lateinit var binding: FragmentWebvewBinding
    private var preAgentWeb: AgentWeb.PreAgentWeb? = null
    private var baiduJavascriptInjector: BaiduJavascriptInjector? = null

    private val disposables = CompositeDisposable()
    /**
     * A getter rather than a stored value, so each navigation sees the current client parameters
     * without the view model being rebuilt.
     */
    private val isOpenInNewWindow: Boolean get() = ClientParamsUtils.additionParamsEntity?.baidu_open_new_window == true
    private val isReloadFeed: Boolean get() = ClientParamsUtils.additionParamsEntity?.baidu_reload_feed == true
    /**
     * Set when a script injection has been sent and its "feedRefreshed" answer has not yet come
     * back. Each polling tick checks it to choose between waiting and injecting again.
     */
    private var waitingFetchResult: Boolean = false
    /**
     * Null until autoRefresh loads the page. After that it serves as a "page already built" marker
     * and as the reference path for deciding what counts as the feed page.
     */
    private var channelUri: Uri? = null

    init {
        // EventBus keeps a reference to this object from construction until onDestroy unregisters
        // it, so each instance needs a matching onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Tears down in an order where nothing restarts polling: it unsubscribes from events, destroys
     * the WebView, then disposes of the running poll and any other subscriptions.
     */
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        agentWeb?.webLifeCycle?.onDestroy()
        fetchUrlsDisposable?.dispose()
        disposables.dispose()
    }

    /**
     * Runs at most once per instance, because channelUri is set below. Later calls return at once
     * instead of stacking a second WebView into binding.rootLayout, which bindTo must have
     * supplied, or the lateinit access throws.
     */
    fun autoRefresh() {
        if (channelUri != null) return
        val web = AgentWeb.with(fragment)
            .setAgentWebParent(
                binding.rootLayout,
                0,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            .closeIndicator()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .isInterceptUnkownUrl(false)
            .setWebChromeClient(object : WebChromeClient() {

                // 规避部分系统版本播放视频时因缺少默认封面而崩溃
                override fun getDefaultVideoPoster(): Bitmap? {
                    // On API 21 to 23 this returns a blank 50x50 bitmap instead of the platform
                    // default, so video elements always have a poster to draw.
                    return if (Build.VERSION.SDK_INT in 21..23) Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                    else super.getDefaultVideoPoster()
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Logger.d("console message: ${consoleMessage?.message()}")
                    return super.onConsoleMessage(consoleMessage)
                }

            })
            .setWebViewClient(object : com.just.agentweb.WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    Logger.d("onPageStarted: $url is about:blank: ${(url == "about:blank")}")

                    // 当加载Feed页面时，清空所有历史
                    if (Uri.parse(url).path == channelUri?.path) {
                        // Returning to the feed path wipes the back stack, so a back press from
                        // the feed itself is not consumed by older pages.
                        view?.clearHistory()
                    }
                }

                // Returns true when the URL's path differs from the feed's path. Openers use this
                // to treat only links leaving the feed page as new-window candidates, while
                // feed-path URLs still load inline.
                private fun handleUrl(uri: Uri): Boolean {
                    Logger.d("baidu news feed webview handleUrl: channelPath: ${channelUri?.path} uriPath: ${uri.path} params: $isOpenInNewWindow")
                    return uri.path != channelUri?.path
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Uses a safe call because the injector is assigned only after loading has
                    // been started.
                    baiduJavascriptInjector?.injectIntoFeedPageOnPageFinished(url)

                    Logger.d("onPageFinished: $url")

                    // 首次加载到非空白页时，清除之前空白页留下的历史
                    if (!blankPageCleared && url != aboutBlank) {
                        view?.clearHistory()
                        blankPageCleared = true
                    }

                    // In new-window mode, articles open elsewhere, so the WebView's own history is
                    // emptied after each load unless the channel asks to keep it.
                    if (isOpenInNewWindow && !keepHistory) view?.clearHistory()
                    lastFetchTime = System.currentTimeMillis()
                    // A fresh load always stamps lastFetchTime. A new polling run starts only if
                    // none is active.
                    fetchUrlsByJs()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Non-http schemes are handed to ShouldOverrideUrlUtil.startActivity, and
                    // returning true stops the WebView from trying to load them itself.
                    if (!ShouldOverrideUrlUtil.urlStartWithHttp(url!!)) {
                        ShouldOverrideUrlUtil.startActivity(fragment.context, url)
                        return true
                    }
                    return if (url.startsWith("http")) openInNewWindow(view, url)
                    else super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    if (request != null) {
                        if (!ShouldOverrideUrlUtil.urlStartWithHttp(request.url.toString())) {
                            ShouldOverrideUrlUtil.startActivity(fragment.context, request.url.toString())
                            return true
                        }
                        if (request.url.toString().startsWith("http"))
                            // This returns true only when openInNewWindow took the URL. Otherwise
                            // the request falls through to the default handling below.
                            return openInNewWindow(view, request.url.toString())
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                // Returning true cancels the WebView navigation and posts
                // OnBaiduNewsItemClickedEventData carrying the URL and channel, for a subscriber
                // to open. It returns false, so the page loads in place, for about:blank, when the
                // mode is off, for URLs containing ".apk" (left to the downloader), and for URLs
                // on the feed's own path.
                fun openInNewWindow(view: WebView?, url: String?): Boolean {
                    if (url == aboutBlank) return false
                    if (!isOpenInNewWindow) return false
                    if (url?.contains(".apk") == true) return false
                    val uri = Uri.parse(url)
                    if (handleUrl(uri)) {
                        Logger.d("onPageStarted: Stop loading current content")
                        EventBus.getDefault().post(
                            EventData.OnBaiduNewsItemClickedEventData(uri.toString(), model.channel)
                        )
                        return true
                    }
                    return false
                }

                override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                    // Both overloads only watch the URL and then return the superclass response,
                    // so request loading is not changed.
                    url?.apply { interceptRequest(this) }
                    return super.shouldInterceptRequest(view, url)
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    request?.url?.toString()?.apply { interceptRequest(this) }
                    return super.shouldInterceptRequest(view, request)
                }

            })
            .setAgentWebWebSettings(object : AbsAgentWebSettings() {

                override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                }


                // Wraps the default downloader so that a "start downloading" toast appears before
                // each download begins.
                override fun setDownloader(webView: WebView?, downloadListener: DownloadListener?): WebListenerManager {
                    val activity = fragment.activity
                    return super.setDownloader(
                        webView,
                        object : DefaultDownloadImpl(activity, webView, agentWeb?.permissionInterceptor) {
                            override fun onDownloadStart(
                                url: String?,
                                userAgent: String?,
                                contentDisposition: String?,
                                mimetype: String?,
                                contentLength: Long
                            ) {
                                Toast.makeText(activity, R.string.start_downloading, Toast.LENGTH_SHORT).show()
                                super.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
                            }
                        }
                    )
                }

                override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                    super.toSetting(webView)
                    if (webView?.context != null) {
                        // The user agent is chosen for the same webInFeed URL that autoRefresh
                        // loads. If UserAgentUtils returns null, the WebView keeps its default
                        // user agent.
                        val userAgentString: String? = UserAgentUtils.overrideUserAgentForUrl(
                            webView.context,
                            BaiDuWebTextSizeUtils.webInFeed(webView, model.url)
                        )
                        userAgentString?.apply { webSettings.userAgentString = this }
                    }
                    return this
                }

            })
            .createAgentWeb()
            .ready()
        preAgentWeb = web

        agentWeb = web?.get()
        agentWeb?.apply {
            webCreator?.webView?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                // channelUri comes from the same webInFeed transformation as the loaded URL, so
                // later path and host comparisons match the page that is actually shown.
                channelUri = Uri.parse(BaiDuWebTextSizeUtils.webInFeed(this, model.url))
            }
            urlLoader?.loadUrl(BaiDuWebTextSizeUtils.webInFeed(agentWeb?.webCreator?.webView, model.url))
        }

        // Routes page events by name: "feedRefreshed" carries a JSON list of URLs,
        // "BaiduCpuNativeLog" carries a log entry for analytics, and any other name is ignored.
        baiduJavascriptInjector = BaiduJavascriptInjector(agentWeb!!, {
            when (it.eventName) {
                "feedRefreshed" -> it.message?.apply { handleFetchUrlResult(this) }
                "BaiduCpuNativeLog" -> sourceNativeLogs(it)
                else -> {
                }
            }
        })
    }

    /**
     * Remembers up to urlCacheCapacity (1024) URLs with the time they were last fetched. Once
     * full, the least recently used entries are evicted, so an old URL can be reported again
     * later.
     */
    private val urlCache: Kache<String, Long> = Builder<String, Long>()
        .apply {
            policy = LRU
            capacity = urlCacheCapacity
        }
        .build()

    private fun sourceNativeLogs(eventData: BaiduJavascriptInjector.JsEventData) {
        // The work is moved onto the main thread before the event is built. The event goes through
        // send() for "realtime", through dispatch() for "async", and is not delivered for any
        // other sendType.
        Observable.just("Empty").observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (eventData.message != null) {
                val logs = mutableListOf(eventData.message!!)
                AnalysisUtils.buildEvent("source_native_log")
                    .addParam("logs", JsonUtils.serialize(logs))
                    .addParam("url", agentWeb?.webCreator?.webView?.url ?: "未获取到")
                    .addParam("send_type", eventData.sendType)
                    .addParam("type", "list")
                    .apply {
                        when (eventData.sendType) {
                            "realtime" -> send()
                            "async" -> dispatch()
                        }
                    }
            }
        }.isDisposed
    }

    /**
     * Parses the JSON list and keeps only URLs not already cached. For example, if 10 URLs arrive
     * and 7 are cached, 3 are sent, the log reads "fetch 3/10", and all 10 are then cached under
     * lastFetchTime.
     */
    private fun handleFetchUrlResult(data: String) {
        var urls: List<String>? = null
        try {
            val parseObjectToList =
                JsonUtils.parseList(data, String::class.java)
            urls = parseObjectToList
                .filter { !urlCache.exist(it) }
            if (urls.isNotEmpty()) {
                // Tells the next polling tick to stop the run, since the page has produced new
                // URLs.
                hasNewContentFetched = true
                val submit = try {
                    JsonUtils.serialize(urls)
                } catch (t: Throwable) {
                    null
                }
                if (submit != null) {
                    AnalysisUtils.allowOnly("flattener")
                        .buildEvent("baidu_feed_urls")
                        .addParam("refresh_time", lastFetchTime)
                        .addParam("urls", submit)
                        .addParam("content_category", model.channel.categoryName)
                        .addParam("content_channel", model.channel.title)
                        .send()
                }
            }
            parseObjectToList.forEach {
                urlCache.put(it, lastFetchTime)
            }
            Logger.d("fetch ${urls.count()}/${parseObjectToList.count()} feed urls, cached: ${urlCache.getSize()}")
        } catch (t: Throwable) {
            Logger.e(t, "invalid result of feed urls")
        }
        // Cleared even after a parse failure, so the next tick injects again instead of counting a
        // wait.
        waitingFetchResult = false
    }

    fun bindTo(binding: FragmentWebvewBinding) {
        this.binding = binding
    }

    /**
     * Shares the lock with fetchUrlsByJs. Nulling the field is what lets a later page load start a
     * new run.
     */
    @Synchronized
    private fun disposeFetchUrl() {
        fetchUrlsDisposable?.dispose()
        fetchUrlsDisposable = null
    }

    private var retryFetchTimes = 0
    /**
     * Reset only when a run starts, so waits add up across all injections in that run.
     */
    private var waitingFetchTimes = 0
    private var fetchUrlsDisposable: Disposable? = null
    private var lastFetchTime: Long = 0
    private var hasNewContentFetched = false

    /**
     * Polls every 5 seconds until the page reports new URLs, with at most 12 injections (about 1
     * minute) per run. A run whose answer is still pending after 3 more ticks (about 15 seconds)
     * is dropped. Returns at once while a run is active, so repeated page loads don't stack
     * timers. Synchronized, as request interception calls it from the WebView's own thread.
     */
    @Synchronized
    private fun fetchUrlsByJs() {
        if (fetchUrlsDisposable != null) return
        Logger.d("Inject into feed page after $fetchUrlsIntervalInSeconds seconds")
        waitingFetchTimes = 0
        retryFetchTimes = 0
        hasNewContentFetched = false
        fetchUrlsDisposable = Observable.interval(
            fetchUrlsIntervalInSeconds, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The 5-second ticks go like this: while an answer is pending, the fourth tick (count
            // 4 > 3) abandons the run. When idle, retryFetchTimes is pre-incremented, so
            // injections happen at counts 1 to 12 and the run ends when the count reaches 13.
            if (waitingFetchResult) {
                waitingFetchTimes++
                if (waitingFetchTimes > maxWaitingFetchTimes) {
                    Logger.w("获取Feed页面的URL列表超出等待次数，放弃获取")
                    waitingFetchResult = false
                    disposeFetchUrl()
                }
            } else {
                if (hasNewContentFetched) {
                    Logger.d("获取到Feed页面的URL列表，终止获取轮询")
                    disposeFetchUrl()
                } else if (++retryFetchTimes > maxRetryFetchUrlTimes) {
                    Logger.w("获取Feed页面的URL列表超出重试次数，放弃获取")
                    disposeFetchUrl()
                } else {
                    Logger.d("注入脚本到Feed页面获取URL列表")
                    baiduJavascriptInjector?.injectIntoFeedPage()
                    waitingFetchResult = true
                }
            }
        })
    }

    private fun interceptRequest(requestUrl: String) {
        val uri = Uri.parse(requestUrl)
        // Host and path must both match the feed, so query changes on the feed URL (for example, a
        // reload with new parameters) still count, while other resources do not.
        if (uri.host == channelUri?.host && uri.path == channelUri?.path) {
            lastFetchTime = System.currentTimeMillis()
            fetchUrlsByJs()
        }
    }

    private var blankPageCleared: Boolean = false

    fun onBackPress(): Boolean {
        // Before a real page has loaded, this reports false so the host handles the back press.
        // After that, it reports whatever agentWeb.back() returns, and a null result counts as
        // false.
        val handled = if (!blankPageCleared) false else agentWeb?.back()
        Logger.d("onBack: webview handled: $handled")
        return handled == true
    }

    @Subscribe
    fun onTextSizeChanged(data: EventData.OnTextSizeChangedAndInvalidView) {
    }

    fun showWarningDialog(msg: String) {
        // Needs binding, so it only works after bindTo.
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        const val aboutBlank: String = "about:blank"
        /**
         * Period of the polling timer. The retry and wait limits below are counted in these ticks.
         */
        const val fetchUrlsIntervalInSeconds: Long = 5
        const val maxRetryFetchUrlTimes = 12 // 1分钟
        const val maxWaitingFetchTimes = 3 // 15秒
        const val urlCacheCapacity = 1024
    }

}
