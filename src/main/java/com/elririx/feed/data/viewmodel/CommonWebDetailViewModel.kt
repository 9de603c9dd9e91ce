/*
 * Runs a news detail screen hosted in a web view. It binds itself to the container layout, picks
 * the status bar style and toolbar by whether the page looks like a video, and keeps per-page
 * reading state. The web view side is expected to call onSendLastPageEvent when a page starts and
 * onPageFinished when it finishes. Between those calls, JavaScript scroll events feed recordScroll
 * and native log events feed sourceNativeLogs. bindTo must run before anything that touches
 * binding, and webview must be assigned before any page, lifecycle or back call.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableBoolean
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.BaseIndicatorView
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.R
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import com.elririx.feed.utils.StatusBarUtils
import com.elririx.feed.utils.WechatUrlShareUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@Suppress("NAME_SHADOWING")
open class CommonWebDetailViewModel(
        val activity: Activity,
        val model: NewsDetailModel
) : BaseObservable() {

    /**
     * Records how the screen was left; it is only stored here and keeps SYSTEM_KEY_BACK unless
     * changed from outside.
     */
    enum class FinishActivityMode {
        TOOL_BAR_BACK,
        SWIPE_BACK,
        SYSTEM_KEY_BACK// 默认使用此值
    }
    /**
     * One finished scroll gesture, built by recordScroll's timer: start and end percent plus start
     * and end epoch millis, all kept as strings.
     */
    data class RecordScrollBean(val persentStart: String,val persentEnd: String,val timeStampStart:String,val timeStampEnd: String)

    enum class FromType{
        //来自信息流列表页面的跳转
        LIST_TO_DETAIL,
        //来自详情页面的推荐跳转
        DETAIL_TO_DETAIL,
        //返回本页面触发
        BACK_TO_DETAIL}

    /**
     * Protected lateinit that this class never assigns, so a subclass must set it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var webview: NewsDetailWebView
    lateinit var binding: ActivityDetailContainerBinding
    val shareButtonHelper = NewsDetailShareButtonHelper(model.url ?: "")
    /**
     * Set once in init and true only when the button config exists and its enable flag is exactly
     * true.
     */
    var shareable: Boolean
    /**
     * Set by onBackPressed and consumed by the next onSendLastPageEvent, so a page reached through
     * web history is tagged BACK_TO_DETAIL instead of DETAIL_TO_DETAIL.
     */
    private var fromPageTmp: FromType? = null
    var maxScrollY: Double = 0.0
    var maxScrollPercent: Double = 0.0
    var scrollTimes: Int = 0 // 滚动次数, 停止滚动500ms才算一次
    var readMoreClicked: Boolean = false

    /**
     * Every read also switches the status bar mode, and for video pages it blackens the web
     * background; for non-YDV video it calls addVideoToolBar again on each read.
     */
    val toolbar: Toolbar
        get() {
            if (hasVideo) {
                StatusBarUtil.setDarkMode(activity)
                StatusBarUtils.setOPPOStatusTextColor(false, activity)
                webview.setWebBlackBackGround()
                if (isYiDianVideo) {
                    return binding.toolbarVideoInYidian
                } else {
                    return webview.addVideoToolBar(shareable)
                }
            } else {
                StatusBarUtil.setLightMode(activity)
                StatusBarUtils.setOPPOStatusTextColor(true, activity)
                return binding.mainToolbar.toolbar
            }
        }

    @get:Bindable
    val hasVideo: Boolean
        get() = !model.url.isNullOrEmpty() && (model.url!!.contains(VIDEO_IN_URL_BY_STR) || model.url!!.contains(SMALL_VIDEO_IN_URL_BY_STR) || model.newsId.contains("YDV"))

    @get:Bindable
    val isYiDianVideo: Boolean
        get() = !model.url.isNullOrEmpty() && model.newsId.contains("YDV")

    /**
     * True when any configured entry lists a domain that appears as a substring of the url; a null
     * config, null domains or null url yield false.
     */
    val needTopAd: Boolean
        get() = ClientParamsUtils.getDetailPageAdAdditionParams()
                ?.any { it.domains?.any { model.url?.contains(it) == true } == true }
                ?: false

    /**
     * Nullable because the JavaScript scroll info or its percent may be missing.
     */
    private var scrollPercent: Double? = 0.0
    private var scrollPercentStart: Double? = 0.0
    /**
     * True until the first onSendLastPageEvent, so the initial page load does not fire leave
     * events or reset the counters.
     */
    private var firstIn: Boolean = true
    /**
     * Zero means no scroll gesture is in progress; recordScroll sets it on the first event of a
     * gesture and its timer clears it.
     */
    private var scrollTimeMillisStart:Long = 0
    /**
     * Copy-on-write lists because entries are added from timer and io threads while other code may
     * read them.
     */
    val scrollList: CopyOnWriteArrayList<RecordScrollBean> = CopyOnWriteArrayList()
    val baiduCpuNativeLogList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    var fromPage: FromType=FromType.LIST_TO_DETAIL
    var fromUrl: String = ""
    var lastUrl: String = model.url ?: ""
    var finishActivityMode: FinishActivityMode = FinishActivityMode.SYSTEM_KEY_BACK
    /**
     * Observed by the layout; it is raised while a page load crosses the zoom-whitelist boundary
     * and cleared on page finish.
     */
    val showWebBackView = ObservableBoolean(false)

    var hasShowHelpButton = false
    /**
     * Raised from outside this class; onPageFinished reports it once and then clears it.
     */
    var isOverrideUrlLoad = false

    init {
        this.shareable = shareButtonHelper.buttonConfig?.enable == true
    }

    open fun bindTo(binding: ActivityDetailContainerBinding) {
        // Needs only activity and model, so it can run before binding is assigned;
        // checkShowHelpButton below reads binding and must come after the assignment.
        initStatusBar()
        this.binding = binding
        binding.viewModel = this
        binding.shareable = shareable
        val additionParamsEntity = ClientParamsUtils.getAdditionParamsEntity()
        binding.isShowTextSizeChangeImg = additionParamsEntity?.enable_font_scale

        checkShowHelpButton()
        isVideoOpen()
    }

    fun initStatusBar(){
        if (hasVideo) {
            StatusBarUtil.setColorForSwipeBack(activity, ResourcesCompat.getColor(activity.resources, R.color.black, activity.theme), 0)
            StatusBarUtil.setDarkMode(activity)
            StatusBarUtils.setOPPOStatusTextColor(false, activity)
        } else {
            StatusBarUtil.setLightMode(activity)
            StatusBarUtils.setOPPOStatusTextColor(true, activity)
        }
    }

    fun onSendLastPageEvent(url: String?) {
        // Runs before lastUrl is replaced, so the whitelist check compares the new url with the
        // page being left.
        onPageStartedCheckProgress(url)
        if (!firstIn) {
            if (this is BaiduNewsDetailViewModel) {
                this.sendLeaveDetailPageEvent()
            }
            if (this is DopamNewsDetailViewModel) {
                this.sendLeaveDetailPageEvent()
            }
            if (this is Myttv2NewsDetailViewModel) {
                this.sendLeaveDetailPageEvent()
            }
        }
        if (!firstIn) {
            fromPage = FromType.DETAIL_TO_DETAIL
            // A pending back navigation overrides the DETAIL_TO_DETAIL default just set, and is
            // consumed so it applies once.
            fromPageTmp?.let {  fromPage = it;fromPageTmp = null}
            fromUrl = lastUrl
            lastUrl = url ?: ""
            readMoreClicked = false
            maxScrollY = 0.0
            maxScrollPercent = 0.0
            scrollTimes = 0
            scrollPercent = 0.0
            scrollPercentStart = 0.0
            scrollTimeMillisStart = 0
            scrollList.clear()
            baiduCpuNativeLogList.clear()
            webview.resetValues()
        }
        firstIn = false
    }

    fun onPageFinished(url: String?) {
        onPageFinishedCheckProgress()

        checkShowHelpButton(true)

        if (isOverrideUrlLoad) {
            isOverrideUrlLoad = false
            // isAdDetail is true when the finished url's host is not contained in DETAIL_URL_HOST.
            AnalysisUtils.buildEvent("detail_activity_override_url_loading")
                    .addParam("num", 1)
                    .addParam("org_news_id", model.newsId)
                    .addParam("last_url", lastUrl)
                    .addParam("title", webview.pageTitle)
                    .addParam("url", webview.agentWeb.webCreator.webView.url)
                    .addParam("duration", webview.getLastDuration())
                    .addParam("isAdDetail", !NewsDetailWebView.DETAIL_URL_HOST.contains(Uri.parse(url).host))
                    .dispatch()
        }
    }

    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?) = webview.onFileChooseResult(requestCode, resultCode, data)

    fun onPause() {
        webview.onPause()
    }

    fun onResume() {
        webview.onResume()
    }

    /**
     * Returns true when the web view had history to go back to; false means it had none.
     */
    fun onBackPressed(): Boolean {
        if (webview.goBack()) {
            fromPageTmp = FromType.BACK_TO_DETAIL
            return true
        }
        return false
    }

    open fun onDestroy() {
        webview.onDestroy()
        hideAndNeverShowHelpButton()
    }

    open fun onJsEvent(eventData: BaiduJavascriptInjector.JsEventData) {}
    open fun onShareButtonClicked(url: String) {
        // Falls back to a fixed title when the page has none.
        WechatUrlShareUtils.share(activity, url, webview.pageTitle ?: "BAIDU NEWS", activity.resources.getString(R.string.share_baidu_cpu_url_slogan))
    }

    private fun checkShowHelpButton(needVideoFullScreen: Boolean=false) {
        // The help button is shown at most once per instance, and only when the preference check
        // returns true; the preference is then updated.
        if(hasShowHelpButton) return
        if (MyAppPreferences(activity).swipeNotificationShown()) {
            binding.swipeHelpButton.visibility = View.VISIBLE
            MyAppPreferences(activity).setSwipeNotificationShown()
            hasShowHelpButton = true
        }
    }

    private fun isVideoOpen() {
        if (hasVideo) {
            AnalysisUtils.buildEvent("video_detail").addParam("enter", 1).dispatch()
        }
    }

    fun hideAndNeverShowHelpButton() {
        if (binding.swipeHelpButton.visibility == View.VISIBLE) {
            binding.swipeHelpButton.visibility = View.GONE
        }
    }

    // Synchronized with the timer's callback below, which runs on another thread.
    @Synchronized
    fun recordScroll(eventData: BaiduJavascriptInjector.JsEventData) {
        scrollPercent=eventData.scrollInfo?.percent
        // The first event of a gesture records its starting percent and time.
        if (scrollTimeMillisStart == 0L) {
            scrollPercentStart = scrollPercent
            scrollTimeMillisStart = System.currentTimeMillis()
        }
        // 500ms 后滚动位置未变, 记为一次滚动
        val last = scrollPercent
        // The timer fires on RxJava's computation scheduler. Example: an event at 0.3 starts a
        // gesture at t0, and another at 0.5 arrives at t0+200. At t0+500 the first timer sees 0.5
        // against its 0.3 and does nothing. At t0+700 the second sees 0.5 equal to 0.5, adds
        // ("0.3","0.5",t0,now), counts one scroll and resets the start.
        Observable.timer(MinScrollInterval,TimeUnit.MILLISECONDS)
                .subscribe() {
                    synchronized(this) {
                        if (scrollPercent == last) {
                            scrollTimes ++
                            scrollList.add(RecordScrollBean("$scrollPercentStart", "$last", "$scrollTimeMillisStart", "${System.currentTimeMillis()}"))
                            scrollTimeMillisStart = 0
                        }
                    }
                }
    }

    fun sourceNativeLogs(eventData: BaiduJavascriptInjector.JsEventData){
        // The url is read on the main thread, where the web view must be accessed, and the log is
        // handled on the io scheduler.
        Observable.just("").map {
            webview.getWebView().url ?: ""
        }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe { url ->
                    if(eventData.sendType == "realtime") {
                        eventData.message?.let {
                            baiduCpuNativeLogList.add(it)
                            val logList: MutableList<String> = mutableListOf()
                            logList.add(it)
                            AnalysisUtils.buildEvent("source_native_log")
                                    .addParam("logs", JsonUtils.serialize(logList))
                                    .addParam("url", url)
                                    .addParam("send_type", eventData.sendType)
                                    .addParam("type", "detail").send()
                        }
                    }else if(eventData.sendType == "async"){
                        eventData.message?.let {
                            baiduCpuNativeLogList.add(it)
                        }
                    }
                }
    }

    private fun onPageStartedCheckProgress(url: String?) {
       // This runs before onSendLastPageEvent updates fromPage, so it sees the value set for the
       // page being left.
       if (fromPage == FromType.BACK_TO_DETAIL) {
            return
        }
        if (checkNeedWebBackView(url, lastUrl)) {
            showWebBackView.set(true)
            // Turns the loading indicator white while the custom back view is visible.
            var progressBar = traverseViewGroup(binding.rootLayout)
            progressBar?.setBackgroundColor(Color.WHITE)
        }
    }

    private fun onPageFinishedCheckProgress() {
        // Clears the back view and makes the indicator transparent unconditionally, whether or not
        // it was raised.
        showWebBackView.set(false)
        var progressBar = traverseViewGroup(binding.rootLayout)
        progressBar?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Depth-first search in child order that returns the first BaseIndicatorView found below the
     * given view, never the view itself, or null when there is none.
     */
    private fun traverseViewGroup(view: View): View? {
        if (view is ViewGroup) {
            (0 until view.childCount).forEach {
                val childView = view.getChildAt(it)
                if (childView is BaseIndicatorView) {
                    return childView
                } else if (childView is ViewGroup) {
                    traverseViewGroup(childView)?.let {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * 是否需要显示自定义back图标
     */
    private fun checkNeedWebBackView(url: String?, lastUrl: String? ) : Boolean {
        // True when exactly one of the two hosts is whitelisted. For example, a whitelisted old
        // host and a non-listed new one give true, while two listed or two non-listed hosts give
        // false. A null whitelist counts as not listed.
        var isWhiteList =  ClientParamsUtils.getWebViewZoomWhitelist()?.contains(Uri.parse(lastUrl).host?:"") == true
        val isNextUrlWhiteList = ClientParamsUtils.getWebViewZoomWhitelist()?.contains(Uri.parse(url).host?:"") == true
        return isWhiteList != isNextUrlWhiteList
    }

    companion object {

        /**
         * Milliseconds a scroll position must stay unchanged before recordScroll counts a gesture.
         */
        const val MinScrollInterval = 500L

        /**
         * Url substrings checked by hasVideo.
         */
        private const val VIDEO_IN_URL_BY_STR = "/video"
        private const val SMALL_VIDEO_IN_URL_BY_STR = "/smallvideo"
    }
}
