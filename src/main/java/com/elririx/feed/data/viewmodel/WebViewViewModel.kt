/*
 * Hosts an H5 channel page inside WebViewFragment using AgentWeb, with pull-down refresh, timed
 * reload, full-screen video and analytics from page script. bindTo must run first, since
 * autoRefresh and showWarningDialog read the binding. The first autoRefresh builds the AgentWeb.
 * Every call after that reloads the page if the channel's expiry has passed since the last page
 * finished. Link taps, except .apk and the epidemic host, are posted on EventBus as OnOpenUrl and
 * not loaded in place. The fragment's resume, pause and destroy calls are forwarded to AgentWeb,
 * and onDestroy also undoes the EventBus registration made in init.
 */
package com.elririx.feed.data.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient
import com.just.agentweb.download.DefaultDownloadImpl
import com.elririx.adsupport.BannerAd
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.WebViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.ui.fragment.WebViewFragment
import com.elririx.feed.ui.view.OverScrollRefreshWebView
import com.elririx.feed.ui.view.VideoImpl
import com.elririx.feed.utils.BaiDuWebTextSizeUtils
import com.elririx.feed.utils.StatusBarUtils
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebViewViewModel(
        private val fragment: WebViewFragment,
        val model: WebViewModel)
    : ContentBaseViewModel() {

    companion object {
        // 判断是百度疫情数据专用link
        const val EPIDEMIC_SITUATION = "voice.baidu.com"

        const val CCTV_HOST = "tv.cctv.com"

    }

    /**
     * Read by autoRefresh and showWarningDialog; calling either before bindTo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWebvewBinding
    var agentWeb: AgentWeb? = null
    /**
     * Stays 0 until a page first finishes, so before that any autoRefresh with a non-zero expiry
     * sees a huge duration and reloads.
     */
    private var lastPageFinishedTime: Long = 0
    private var preAgentWeb: AgentWeb.PreAgentWeb? = null
    /**
     * Created on each onShowCustomView, and used again by onHideCustomView to leave full screen.
     */
    var videoImpl: VideoImpl? = null
    private var bannerAd: BannerAd? = null

    init {
        // Pairs with unregister in onDestroy; EventBus accepts the object because
        // onTextSizeChanged is a @Subscribe method.
        EventBus.getDefault().register(this)
    }

    fun bindTo(binding: FragmentWebvewBinding) {
        this.binding = binding
    }

    fun autoRefresh() {
        if (agentWeb == null) {
            // Only a Boolean true counts; a missing key, a missing metadata map or a string "true"
            // turns pull-down reload off.
            val pullDownRefresh: Boolean = model.channel.metadata?.get("pull_down_refresh") == true
            val webView = OverScrollRefreshWebView(binding.root.context)
            webView.reloadOnOverScrolled = pullDownRefresh

            // Index 0 puts the web view first among rootLayout's children, filling it both ways.
            preAgentWeb = AgentWeb.with(fragment)
                    .setAgentWebParent(binding.rootLayout, 0, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                    .isInterceptUnkownUrl(false)
                    .setWebView(webView)
                    .setWebChromeClient(object : WebChromeClient() {

                        override fun getDefaultVideoPoster(): Bitmap? {
                            // On API 21 to 23 a blank 50x50 ARGB bitmap is the video poster; other
                            // versions use the library default.
                            return if (Build.VERSION.SDK_INT in 21..23) {
                                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
                            } else super.getDefaultVideoPoster()
                        }

                        override fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
                            // Needs an attached fragment and an assigned agentWeb, since both are
                            // dereferenced with !!.
                            videoImpl = VideoImpl(fragment.activity!!, agentWeb!!.webCreator.webView);
                            videoImpl?.onShowCustomView(view, callback)
                        }

                        // Leaves full screen, then resets the status bar to dark text and lays the
                        // transparent bar over the fragment again.
                        override fun onHideCustomView() {
                            videoImpl?.onHideCustomView()
                            StatusBarUtil.setDarkMode(fragment.activity)
                            StatusBarUtils.setOPPOStatusTextColor(false, fragment.activity!!)
                            StatusBarUtil.setTransparentForImageViewInFragment(fragment.activity, null)
                        }
                    })
                    .setWebViewClient(object : WebViewClient() {

                        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                            Logger.e(error.toString())
                            // Cancelling the handler stops a page with a certificate error from
                            // loading.
                            handler?.cancel()
                            super.onReceivedSslError(view, handler, error)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Read by autoRefresh to measure how long the page has been shown.
                            lastPageFinishedTime = System.currentTimeMillis()
                        }

                        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            // Uses the request's URL when there is one; a null request goes
                            // straight to the default handling.
                            return if (request == null) super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
                            else openInNewWindow(request.url.toString()) || super.shouldOverrideUrlLoading(view, request)
                        }

                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            return openInNewWindow(url) || super.shouldOverrideUrlLoading(view, url)
                        }

                        fun openInNewWindow(url: String?): Boolean {
                            Logger.d("打开H5频道:: $url")
                            //跳过下载链接，自己下载
                            if (url?.contains(".apk") == true) {
                                return false
                            }

                            // Compares the exact host, so a subdomain of the epidemic host is
                            // still posted to EventBus.
                            if (url != null && Uri.parse(url).host != EPIDEMIC_SITUATION) {
                                EventBus.getDefault().post(EventData.OnOpenUrl(url, ""))
                                return true
                            } else return false
                        }

                    })
                    .setAgentWebWebSettings(object : AbsAgentWebSettings() {

                        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {

                        }

                        // The default settings are applied first, then the user agent is replaced
                        // only when the model supplies one.
                        override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                            super.toSetting(webView)
                            if (model.userAgent != null) {
                                webSettings.userAgentString = model.userAgent
                            }
                            return this
                        }

                        override fun setDownloader(webView: WebView?, downloadListener: DownloadListener?): WebListenerManager {
                            // Downloads go to a DefaultDownloadImpl built with the fragment's
                            // activity and agentWeb's permission interceptor.
                            return super.setDownloader(webView, object : DefaultDownloadImpl(fragment.activity, webView, agentWeb?.permissionInterceptor) {})
                        }
                    })
                    .createAgentWeb()
                    .ready()

            if (model.showBannerAd == true) {
                Logger.d("频道 ${model.channel.title} 需要加载横幅广告")
            }

            // Loads the URL that BaiDuWebTextSizeUtils.webInFeed returns for this view and the
            // channel URL.
            agentWeb = preAgentWeb?.go(BaiDuWebTextSizeUtils.webInFeed(webView, model.url))
            // Page script reaches onEvent as window.hotSpotListener.onEvent(keys, params).
            agentWeb?.jsInterfaceHolder?.addJavaObject("hotSpotListener", JavascriptInjector())
        }
        Logger.d("打开H5频道: ${model.url}")
        // Only an Int passes the cast; a missing key or any other type gives null, and nothing is
        // reloaded. For example, 300 becomes 300000 ms, and a page that finished 200 s ago (200000
        // ms) is kept.
        val expire: Int? = model.channel.metadata?.get("auto_refresh_expire") as? Int
        Logger.d("autoRefresh expire: $expire")
        if (expire != null) {
            // An expiry of 0 turns timed reload off.
            if (expire == 0) return
            val expireMillis = expire * 1000
            val duration = System.currentTimeMillis() - lastPageFinishedTime
            Logger.d("autoRefresh: duration $duration")
            if (duration >= expireMillis) {
                agentWeb?.urlLoader?.reload()
            }
        }
    }

    fun onBackPress(): Boolean {
        // True when AgentWeb handled the back press; false when it did not or when no page was
        // built yet.
        return agentWeb?.back() ?: false
    }

    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        agentWeb?.webLifeCycle?.onDestroy()
    }

    fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
    }

    fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
    }

    class JavascriptInjector {
        @JavascriptInterface
        fun onEvent(keys: Array<String>, params: Array<String>) {
            // When the two arrays differ in length, nothing is dispatched.
            if (keys.size != params.size) {
                Logger.d("JavascriptInjector--onEvent--size长度不匹配")
                return
            }
            // the first value names the event, the rest are its parameters
            val builder = params.foldIndexed(null as AnalysisUtils.EventDispatcher?) { index: Int, acc: AnalysisUtils.EventDispatcher?, value: String ->
                when {
                    index == 0 -> AnalysisUtils.buildEvent(value)
                    acc != null -> {
                        acc.addParam(keys[index], value)
                        acc
                    }
                    else -> acc
                }
            }
            builder?.dispatch()
        }
    }

    override fun showWarningDialog(msg: String) {
        // Shows the message for a long duration, anchored to the fragment's root view.
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    @Subscribe
    fun onTextSizeChanged(event: EventData.OnTextSizeChangedAndInvalidView) {
    }
}
