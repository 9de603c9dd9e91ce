/*
 * Shows a news article in a web view and reports reading and sharing analytics for it. bindTo
 * builds the NewsDetailWebView from the model's URL and metadata and hands it this view model's
 * JavaScript, page-start and page-finish handlers as callbacks. When the screen is destroyed, a
 * leave event with read time, scroll data and injection results is sent unless traceless reading
 * is on. Sharing starts from the URL the WebView currently shows, not the model's original one.
 */
package com.elririx.feed.data.viewmodel.myttv2

import android.view.View
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import com.orhanobut.logger.Logger

class Myttv2NewsDetailViewModel(activity: Myttv2NewsDetailActivity,
                                model: NewsDetailModel,
                                val channel: ChannelModel
                                ): CommonWebDetailViewModel(activity, model) {

    override fun bindTo(binding: ActivityDetailContainerBinding) {
        // The base binding runs first; the web view is created and assigned only afterwards.
        super.bindTo(binding)

        Logger.d("Open myttv2 detail page url: ${model.url}")
        // A missing URL becomes an empty string, and a non-String user agent becomes null. Custom
        // headers are a JSON string parsed into a String-to-String map, and any parse error yields
        // null, so bad header metadata does not stop the page from opening.
        webview = NewsDetailWebView(
            activity,
            root = binding.rootLayout,
            url = model.url ?: "",
            onJsEvent = ::onJsEvent,
            userAgent = model.metaData["user_agent"] as? String,
            customHeaders = try { JsonUtils.parseMap(model.metaData["custom_headers"] as? String, String::class.java)} catch (e: Throwable){ null},
            onPageStarted = ::onSendLastPageEvent,
            onPageFinished = ::onPageFinished)
    }

    /**
     * A new popup is built on each click around the current WebView.
     */
    fun clickTextSizeChangePop() {
        TextSizeChangeModel(activity, webview.getWebView()).showTextSizeChangePopWindow()
    }

    override fun onDestroy() {
        // The leave event is built before super.onDestroy runs, so it reads the web view's
        // duration, title and scroll values first.
        sendLeaveDetailPageEvent()

        super.onDestroy()
    }

    fun sendLeaveDetailPageEvent() {
        val settings =
            PrivacyPreferences(activity)
        // With traceless reading on, neither today's read time nor the leave event is recorded.
        if (!settings.tracelessReading) {
            // Adds this visit's web view duration to today's stored reading total.
            DetailReadTimeEntity.addTodayDetailReadTime(webview.duration)
            // Both url and now_url carry lastUrl, and news_id is always empty here. The scroll
            // list and the two injection flags are sent as serialized JSON strings.
            AnalysisUtils.buildEvent("leave_detail_page")
                .addParam("interface", "/article/baidu")
                .addParam("class", activity.javaClass.simpleName)
                .addParam("url", lastUrl)
                .addParam("from_page", fromPage.toString())
                .addParam("from_url", fromUrl)
                .addParam("content_category", channel.categoryName)
                .addParam("content_channel", channel.keyword)
                .addParam("prepare_time", webview.prepareTime)
                .addParam("duration", webview.duration)
                .addParam("now_url", lastUrl)
                .addParam("title", webview.pageTitle)
                .addParam("max_scroll_y", maxScrollY)
                .addParam("max_scroll_percent", maxScrollPercent)
                .addParam("scroll_duration_list", JsonUtils.serialize(scrollList))
                .addParam("scroll_times", scrollTimes)
                .addParam("read_more_clicked", readMoreClicked)
                .addParam("isAdDetail", webview.isAdDetail)
                .addParam("news_id", "")
                .addParam("js_injection", JsonUtils.serialize(
                    mapOf("homeInjectSuccess" to webview.homeInjectSuccess, "moreInjectSuccess" to webview.moreInjectSuccess)
                ))
                .send()
        }
    }

    /**
     * Only "homeClicked" is handled, and it closes the activity; all other event names are
     * ignored.
     */
    override fun onJsEvent(eventData: BaiduJavascriptInjector.JsEventData) {
        when(eventData.eventName) {
            "homeClicked" -> activity.finish()
        }
    }

    /**
     * If the reader has navigated inside the page, pageUrl can differ from model.url. The helper
     * turns pageUrl into the URL that is shared, while the analytics event still reports
     * model.url. The two appid parameters are left out when null.
     */
    fun onShareButtonClicked(view: View) {
        val pageUrl = webview.getWebView().url
        val shareHelper = NewsDetailShareButtonHelper(pageUrl)
        onShareButtonClicked(shareHelper.urlForShare)
        AnalysisUtils.buildEvent("share_news")
            .addParamIfNotNull("origin_appid", ClientParamsUtils.additionParamsEntity?.baidu_cpu_appid)
            .addParamIfNotNull("replace_to_appid", shareHelper.buttonConfig?.replace_cpu_appid)
            .addParam("class", activity.javaClass.getSimpleName())
            .addParam("url", model.url)
            .addParam("news_id", model.newsId)
            .addParam("content_category", channel.categoryName)
            .addParam("content_channel", channel.keyword)
            .addParam("category", channel.categoryName)
            .addParam("channel", channel.title)
            .addParam("prepare_time", webview.prepareTime)
            .addParam("title", webview.pageTitle)
            .dispatch()
    }
}
