/*
 * Builds and drives an AgentWeb web view that shows one article detail page inside a
 * caller-supplied root. The constructor sets up the chrome and page clients, picks the layout
 * around the web view, loads the url, and only then attaches the script injectors. The page client
 * records timestamps that duration, prepareTime and lastDuration turn into timings, and it sets
 * the text zoom and isAdDetail for each page. Each link is offered to the caller's
 * shouldOverrideUrlLoading, then to third-party app handling, before the web view loads it. The
 * host must forward pause, resume, destroy and activity results.
 */
package com.elririx.feed.component.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.jaeger.library.StatusBarUtil
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector.JsEventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.databinding.FragmentTwkWebToolbarBinding
import com.elririx.feed.ui.view.VideoImpl
import com.elririx.feed.utils.BaiDuWebTextSizeUtils
import com.elririx.feed.utils.BaiduCpuUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.ShouldOverrideUrlUtil
import com.elririx.feed.utils.StatusBarUtils
import com.elririx.feed.utils.WebRecycleViewUtils
import com.elririx.feed.utils.WebSourceUtils
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import kotlin.math.abs

class NewsDetailWebView(
    val activity: Activity,
    root: ViewGroup,
    url: String,
    onJsEvent: ((JsEventData) -> Unit)? = null,
    userAgent: String? = null,
    customHeaders: Map<String, String>? = null, // 添加自定义头部参数
    notNeedUrlSource: Boolean = false,
    onPageFinished: ((String) -> Unit)? = null,
    needChangeTextZoom: Boolean = true,
    shouldOverrideUrlLoading: ((String) -> Boolean)? = null,
    needIndicator: Boolean = true,
    needRelated: Boolean = false,
    channel: ChannelModel? = null,
    hasVideo: Boolean = false,
    onPageStarted: ((String) -> Unit)? = null  // 页面开始加载时回调
) {
    companion object {
        /**
         * Request code for the file picker; the host activity must pass results carrying this code
         * to onFileChooseResult.
         */
        val FILE_CHOOSER_REQUEST_CODE = 159
        /**
         * Hosts treated as content detail pages; onPageStarted marks any page whose host is not in
         * this list, including a url with no host, as isAdDetail.
         */
        val DETAIL_URL_HOST: List<String> = listOf(
            "doris.yidianzixun.com",
            "cpu.baidu.com",
            "t.ynet.cn",
            "page.om.qq.com"
        )
    }

    /**
     * Time spent on the page before the caller's override took a link, in milliseconds; the host
     * can also read and write it.
     */
    private var lastDuration = 0L

    /**
     * When true, goBack returns false without navigating the web view back.
     */
    var textSizeIsChanged = false

    private val compositeDisposable = CompositeDisposable()

    lateinit var agentWeb: AgentWeb

    var isAdDetail = false

    /**
     * Null when no channel is given; it is first read while MyWebSettings is built, so it exists
     * before the page loads.
     */
    private val webRecycleViewUtils: WebRecycleViewUtils? by lazy {
        channel?.let { WebRecycleViewUtils(activity, it, hasVideo) }
    }

    /**
     * Replaced with a new instance each time the page enters full screen; goBack checks it to
     * swallow back presses during full screen.
     */
    var videoImpl: VideoImpl? = null

    /**
     * Created only for urls that BaiduCpuUtils treats as cpu urls; otherwise null, and every
     * injection call on it is skipped.
     */
    internal var baiduJavascriptInjector: BaiduJavascriptInjector? = null

    internal var qqJavascriptInjecter: QQJavascriptInjecter? = null

    internal var shenMaJavascriptInjecter: ShenMaJavascriptInjecter? = null

    /**
     * Set by onReceivedTitle and by the get_meta_name script event, each overwriting the last;
     * checkTitle only fills it while it is still null.
     */
    var pageTitle: String? = null
        private set

    /**
     * Pending upload callbacks: the single-Uri form for the openFileChooser overloads, the array
     * form for onShowFileChooser.
     */
    private var uploadFile: ValueCallback<Uri>? = null
    private var uploadFiles: ValueCallback<Array<Uri>>? = null

    /**
     * Wall-clock millis; zero means unset, and resetValues clears all three.
     */
    private var startTime = 0L
    private var readyTime = 0L
    private var lastReadingTime = 0L

    /**
     * Last zoom scale the web view reported through onScaleChanged.
     */
    private var currentScale: Float = 1f

    /**
     * The url actually loaded: for a cpu url that needs an id, the result of addIdQueryString,
     * otherwise the url as given.
     */
    val processedUrl: String

    /**
     * Millis since the last onPageStarted, or 0 if no page has started since creation or
     * resetValues.
     */
    val duration: Long
        get() = when {
            startTime > 0L -> System.currentTimeMillis() - startTime
            else -> 0L
        }

    /**
     * Load time of the page: both stamps must be set, and abs keeps the result positive when a
     * newer onPageStarted has moved startTime past an earlier readyTime. Example: start 1000,
     * ready 1800 gives 800.
     */
    val prepareTime: Long
        get() {
            if (readyTime > 0L) {
                if (startTime > 0L) {
                    return abs(readyTime - startTime)
                }
            }

            return 0L
        }

    /**
     * Both injection flags read false when no Baidu injector exists.
     */
    val homeInjectSuccess: Boolean
        get() = baiduJavascriptInjector?.homeInjectSuccess ?: false

    val moreInjectSuccess: Boolean
        get() = baiduJavascriptInjector?.moreInjectSuccess ?: false

    init {
        // Registered before anything else; onDestroy is the only place that unregisters.
        EventBus.getDefault().register(this)
        // Created on every build, but its layout is used only when the url source header is
        // wanted.
        val headerView = WebSourceUtils(activity)
        val isCpuUrl = BaiduCpuUtils.isCpuUrl(url)

        processedUrl = if (isCpuUrl && BaiduCpuUtils.needAddIdQuery(url)) {
            BaiduCpuUtils.addIdQueryString(url)
        } else {
            url
        }

        // The web view is inserted at child index 1 of root.
        val agentWebBuilder = AgentWeb
            .with(activity)
            .setAgentWebParent(root, 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .let {
                // With the indicator, AgentWeb shows its default loading progress bar; otherwise
                // none is shown.
                when (needIndicator) {
                    true -> it.useDefaultIndicator()
                    else -> it.closeIndicator()
                }
            }
            .setAgentWebWebSettings(
                MyWebSettings(
                    activity,
                    url,
                    userAgent,
                    webRecycleViewUtils
                )
            )
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .isInterceptUnkownUrl(false)
            .setWebChromeClient(object : com.just.agentweb.WebChromeClient() {

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                    // Only an explicit false from the client params hands the prompt to the
                    // default handling; a missing entity or field, or true, asks for fine location
                    // at runtime.
                    val resourceAccess = ClientParamsUtils.getAdditionParamsEntity()?.webview_location_permission_control
                    when (resourceAccess == false) {
                        true -> super.onGeolocationPermissionsShowPrompt(origin, callback)
                        else -> {
                            // The activity must be a FragmentActivity here, or the cast throws;
                            // each answer calls back with retain set to true.
                            PermissionUtils.requestForWeb(activity as FragmentActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), {
                                Logger.d("同意权限")
                                callback?.invoke(origin, true, true)
                            }, {
                                Logger.d("不同意权限")
                                callback?.invoke(origin, false, true)
                            })
                        }
                    }
                }


                override fun getDefaultVideoPoster(): Bitmap? {
                    // On API levels 21 to 23 a blank 50x50 bitmap is returned instead of the
                    // default poster.
                    return if (Build.VERSION.SDK_INT in 21..23) {
                        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                    } else {
                        super.getDefaultVideoPoster()
                    }
                }


                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)

                    // Uses the constructor's url, not the page now shown; injections that run
                    // before the injectors are assigned find them null and do nothing.
                    baiduJavascriptInjector?.injectIntoDetailPage(url)
                    qqJavascriptInjecter?.inject(url)

                    pageTitle = title
                    Logger.d("Title received: $pageTitle")
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Logger.d("onConsoleMessage ${consoleMessage?.lineNumber()}: ${consoleMessage?.message()}")
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Injection is retried on every progress step, so it can run many times for
                    // one page.
                    baiduJavascriptInjector?.injectIntoDetailPage(url)
                    qqJavascriptInjecter?.inject(url)
                    super.onProgressChanged(view, newProgress)
                }


                override fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
                    super.openFileChooser(valueCallback)
                    // Each overload saves the callback before opening the system picker, so
                    // onFileChooseResult can answer it later.
                    uploadFile = valueCallback
                    openFileChooseProcess()
                }

                @Suppress("UNCHECKED_CAST")
                override fun openFileChooser(valueCallback: ValueCallback<*>?, acceptType: String?) {
                    super.openFileChooser(valueCallback, acceptType)
                    // Unchecked cast: the callback is assumed to accept a single Uri.
                    uploadFile = valueCallback as ValueCallback<Uri>?
                    openFileChooseProcess()
                }

                override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                    super.openFileChooser(uploadFile, acceptType, capture)
                    this@NewsDetailWebView.uploadFile = uploadFile
                    openFileChooseProcess()
                }

                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                               fileChooserParams: FileChooserParams?): Boolean {
                    uploadFiles = filePathCallback
                    openFileChooseProcess()
                    // Returning true tells the web view that filePathCallback will be answered,
                    // here from onFileChooseResult.
                    return true
                }

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    // Wraps the current web view for this full-screen session; agentWeb is already
                    // assigned, because loading starts only after it is built.
                    videoImpl = VideoImpl(activity, agentWeb.webCreator.webView)
                    videoImpl?.onShowCustomView(view, callback)
                    AnalysisUtils.buildEvent("video_detail")
                        .addParam("full_screen", 1)
                        .dispatch()
                }

                override fun onHideCustomView() {
                    videoImpl?.onHideCustomView()
                    // Restores the black status bar and dark status-bar text after full screen
                    // ends.
                    StatusBarUtil.setColorForSwipeBack(activity, activity.resources.getColor(R.color.black), 0)
                    StatusBarUtil.setDarkMode(activity)
                    StatusBarUtils.setOPPOStatusTextColor(false, activity)
                    AnalysisUtils.buildEvent("video_detail").addParam("close_full_screen", 1).dispatch()
                }

            })
            .setWebViewClient(object : com.just.agentweb.WebViewClient() {

                override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                    super.onScaleChanged(view, oldScale, newScale)
                    // currentScale follows the zoom level reported by the web view.
                    currentScale = newScale
                }

                override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
                    Logger.d("webview onPageStart: $url")
                    val webviewShowSource = ClientParamsUtils.getWebviewShowSource()
                    // Null when the show-source list is missing, which falls into the else branch
                    // and disables over-scroll.
                    val showHeaderSource = webviewShowSource?.contains(Uri.parse(url).host.orEmpty())
                    when (showHeaderSource) {
                        true -> {
                            headerView.webSourceLayout.layout.setEnableOverScroll(true)
                            headerView.updateSourceView(agentWeb, url)
                        }
                        else -> headerView.webSourceLayout.layout.setEnableOverScroll(false)
                    }
                    
                    // 页面开始加载时回调
                    onPageStarted?.invoke(url)
                    
                    // Every page start resets per-page state: text zoom, ad flag and both reading
                    // timestamps.
                    changeWebViewTextZoom(url)
                    isAdDetail = !DETAIL_URL_HOST.contains(Uri.parse(url).host)
                    startTime = System.currentTimeMillis()
                    lastReadingTime = System.currentTimeMillis()
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String) {
                    Logger.d("webview onPageFinished: $url")

                    if (needRelated) {
                        // The related-content list is told only when this view was built with
                        // needRelated.
                        webRecycleViewUtils?.onWebPageFinished()
                    }

                    // Here url is the finished page's own url, unlike the chrome callbacks above;
                    // timerInject repeats the Baidu injection.
                    baiduJavascriptInjector?.injectIntoDetailPage(url)
                    baiduJavascriptInjector?.timerInject()
                    qqJavascriptInjecter?.inject(url)
                    shenMaJavascriptInjecter?.inject(url)

                    // readyTime pairs with startTime from onPageStarted to give prepareTime.
                    readyTime = System.currentTimeMillis()

                    // Fills pageTitle from the web view if no title event has set it yet, before
                    // the caller's callback sees the page.
                    checkTitle()
                    onPageFinished?.invoke(url)
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    Logger.d("webview shouldOverrideUrlLoading11: $url")
                    // Prefix check also matches https; other schemes skip the caller's override.
                    if (url.startsWith("http")) {
                        if (shouldOverrideUrlLoading?.invoke(url) == true) {
                            // Records reading time up to the moment the caller took the link; for
                            // example, started at 10000 and clicked at 25000 gives 15000, or 0 if
                            // lastReadingTime was cleared.
                            lastDuration = if (lastReadingTime > 0L) System.currentTimeMillis() - lastReadingTime else 0L
                            return true
                        }
                    }

                    // Any url not consumed above, of any scheme, may be opened in another app;
                    // true means the web view does not load it.
                    if (ShouldOverrideUrlUtil.handleThirdApp(activity, url)) {
                        return true
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    Logger.d("webview shouldOverrideUrlLoading1: ${request.url}")
                    val url = request.url.toString()
                    if (url.startsWith("http")) {
                        if (shouldOverrideUrlLoading?.invoke(request.url.toString()) == true) {
                            lastDuration = if (lastReadingTime > 0L) System.currentTimeMillis() - lastReadingTime else 0L
                            return true
                        }
                    }

                    if (ShouldOverrideUrlUtil.handleThirdApp(activity, request.url.toString())) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                fun changeWebViewTextZoom(url: String) {
                    // Null when the whitelist is missing, which gives the default zoom of 100.
                    val webviewZoom = ClientParamsUtils.getWebViewZoomWhitelist()?.contains(Uri.parse(url).host.orEmpty())
                    when {
                        webviewZoom == true -> setTextZoom(DopamTextSizeUtils.getDopamListTextSize())
                        else -> setTextZoom(100)
                    }
                }

            })

        // With needRelated, the related-list layout wraps the web view; it is null when no channel
        // was given.
        if (needRelated) {
            agentWebBuilder.setWebLayout(webRecycleViewUtils?.webSourceLayout)
        }

        // The source header layout is used only when neither notNeedUrlSource nor needRelated is
        // set; otherwise AgentWeb keeps its default layout.
        if (!notNeedUrlSource && !needRelated) {
            agentWebBuilder.setWebLayout(headerView.webSourceLayout)
        }

        if (!customHeaders.isNullOrEmpty()) {
            // The extra headers are registered for the url as passed in.
            agentWebBuilder.additionalHttpHeader(url, customHeaders)
            Logger.d("Custom Headers: $customHeaders")
        }

        // agentWeb is assigned before any url is loaded, so client callbacks that read it see a
        // built instance.
        agentWeb = agentWebBuilder.createAgentWeb().ready().get()

        if (needChangeTextZoom) {
            // Loads the url returned by webInDetail for processedUrl instead of processedUrl
            // itself.
            agentWeb.urlLoader.loadUrl(BaiDuWebTextSizeUtils.webInDetail(agentWeb.webCreator.webView, processedUrl))
        } else {
            agentWeb.urlLoader.loadUrl(processedUrl)
        }

        if (needRelated) {
            // Starts the related list for the loaded url after loading begins.
            webRecycleViewUtils?.initAdapterViews(processedUrl)
        }

        if (isCpuUrl) {
            baiduJavascriptInjector = BaiduJavascriptInjector(agentWeb, onJsEvent)
        }

        // QQ script events go both to the caller's onJsEvent and to onQQJsEvent, which can
        // override pageTitle.
        qqJavascriptInjecter = QQJavascriptInjecter(agentWeb, onJsEvent, { data ->
            onQQJsEvent(data)
        })

        shenMaJavascriptInjecter = ShenMaJavascriptInjecter(agentWeb)

        // Over-scroll glow is turned off on the web view itself; over-scroll on the source header
        // is set per page in onPageStarted.
        agentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER

        if (!notNeedUrlSource && !needRelated) {
            // The header is filled for processedUrl at build time, and onPageStarted refreshes it
            // for hosts in the show-source list.
            headerView.addSourceView(agentWeb, processedUrl)
        }
    }

    fun onQQJsEvent(eventData: JsEventData) {
        // Only the get_meta_name event is handled; its message becomes the page title.
        if (eventData.eventName == "get_meta_name") {
            pageTitle = eventData.message
        }
    }

    fun loadUrl(url: String) {
        agentWeb.urlLoader.loadUrl(url)
    }

    fun setLastDuration(duration: Long) {
        lastDuration = duration
    }

    fun getLastDuration(): Long {
        return lastDuration
    }

    /**
     * Must be forwarded from the host lifecycle so the web view pauses timers and media.
     */
    fun onPause() {
        agentWeb.webLifeCycle.onPause()
    }

    fun onResume() {
        agentWeb.webLifeCycle.onResume()
    }

    /**
     * Makes duration and prepareTime read 0 and turns off lastDuration tracking until the next
     * onPageStarted.
     */
    fun resetValues() {
        startTime = 0L
        readyTime = 0L
        lastReadingTime = 0L
    }

    fun onDestroy() {
        // The title is read while the web view still exists, before destruction; calling onDestroy
        // also ends the EventBus registration made in init.
        checkTitle()
        agentWeb.webLifeCycle.onDestroy()
        compositeDisposable.dispose()
        EventBus.getDefault().unregister(this)
    }

    fun checkTitle() {
        if (pageTitle == null) {
            pageTitle = agentWeb.webCreator.webView.title
            Logger.d("Check title: $pageTitle")
        }
    }

    /**
     * Returns true when the back press is handled here. Full screen swallows it; a changed text
     * size leaves it to the host; ad pages go back in history; detail pages go back only when
     * detail_view_no_history is explicitly false.
     */
    fun goBack(): Boolean {
        return when {
            videoImpl?.isFullScreen == true -> true
            textSizeIsChanged -> false
            isAdDetail -> agentWeb.back()
            else -> {
                when (ClientParamsUtils.getAdditionParamsEntity()?.detail_view_no_history == false) {
                    true -> agentWeb.back()
                    else -> false
                }
            }
        }
    }

    fun addVideoToolBar(shareable: Boolean = false): Toolbar {
        // Inflated without a parent, then attached to the web view itself so the toolbar overlays
        // the page.
        val toolbarBinding = DataBindingUtil.inflate<FragmentTwkWebToolbarBinding>(
            LayoutInflater.from(activity), R.layout.fragment_twk_web_toolbar, null, false
        )
        toolbarBinding.shareable = shareable
        agentWeb.webCreator.webView.addView(toolbarBinding.root)
        return toolbarBinding.toolbarVideo
    }

    /***
     * 对视频页面网页源的颜色改为黑色
     */
    fun setWebBlackBackGround() {
        // Assumes the web parent layout is a FrameLayout holding tv_source and
        // fl_web_source_background; any exception is caught and ignored, and the colours stay
        // unchanged.
        try {
            val webSourceTvColor = ResourcesCompat.getColor(activity.resources, R.color.webVideoSourceTvColor, activity.theme)
            val flWebSourceBackground = agentWeb.webCreator.webParentLayout as FrameLayout
            flWebSourceBackground.findViewById<TextView>(R.id.tv_source).setTextColor(webSourceTvColor)
            flWebSourceBackground.findViewById<FrameLayout>(R.id.fl_web_source_background).setBackgroundColor(Color.BLACK)
        } catch (e: Exception) {
        }
    }

    private fun openFileChooseProcess() {
        // Opens a system chooser for one openable file of any MIME type.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        activity.startActivityForResult(
            Intent.createChooser(intent, "选择文件"),
            FILE_CHOOSER_REQUEST_CODE
        )
    }

    /**
     * Only the callback from the pending request is non-null. Each is answered with the single
     * picked Uri, or with null when nothing was picked, and then cleared.
     */
    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are left untouched, so the host can send every activity
        // result here.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            uploadFile?.onReceiveValue(data.data)
            uploadFile = null
            uploadFiles?.onReceiveValue(arrayOf(data.data!!))
            uploadFiles = null
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            uploadFile?.onReceiveValue(null)
            uploadFile = null
            uploadFiles?.onReceiveValue(null)
            uploadFiles = null
        }
    }

    /**
     * textZoom is a percentage, where 100 is the default text size.
     */
    fun setTextZoom(textZoom: Int) {
        agentWeb.webCreator.webView.settings.textZoom = textZoom
    }

    fun getWebView(): WebView {
        return agentWeb.webCreator.webView
    }


    @Subscribe
    fun onTextSizeChanged(data: EventData.OnTextSizeChangedAndInvalidView) {
    }

}
