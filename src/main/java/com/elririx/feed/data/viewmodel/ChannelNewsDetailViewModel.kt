/*
 * Drives a channel's web news detail page and its analytics. bindTo builds the NewsDetailWebView
 * and wires the page callbacks back into this class. onJsEvent then gathers scroll depth, read
 * more and native logs into inherited fields, and onDestroy sends them as leave_detail_page before
 * the parent's teardown. Sharing sends share_news with the URL the WebView shows, while the leave
 * event reports lastUrl.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.view.View
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.BaiduJavascriptInjector
import com.elririx.feed.component.webview.BaiduJavascriptInjector.JsEventData
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.objectbox.DetailReadTimeEntity
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.NewsDetailShareButtonHelper
import kotlin.math.max

/**
 * A news article of channel in a web page, whose leave event names the interface api. With
 * needRelated the channel's related news show under the page.
 */
abstract class ChannelNewsDetailViewModel(
    activity: Activity,
    model: NewsDetailModel,
    val channel: ChannelModel,
    private val api: String,
    private val needRelated: Boolean = false
) : CommonWebDetailViewModel(activity, model) {

    override fun bindTo(binding: ActivityDetailContainerBinding) {
        super.bindTo(binding)
        // A null model.url loads an empty address. The user agent is the item's metaData
        // user_agent only when that is a String, and the related channel is passed only with
        // needRelated.
        webview = NewsDetailWebView(
            activity,
            root = binding.rootLayout,
            url = model.url ?: "",
            onJsEvent = ::onJsEvent,
            userAgent = model.metaData["user_agent"] as? String,
            onPageFinished = ::onPageFinished,
            needRelated = needRelated,
            channel = channel.takeIf { needRelated },
            hasVideo = hasVideo,
            onPageStarted = ::onSendLastPageEvent
        )
    }

    fun clickTextSizeChangePop() {
        TextSizeChangeModel(activity, webview.getWebView()).showTextSizeChangePopWindow()
    }

    /**
     * Shares the page shown now; the event reports model.url.
     */
    fun onShareButtonClicked(view: View) {
        // Built from the URL shown now, which can differ from model.url after navigation inside
        // the page. The helper's config for that URL decides the shared address and the
        // replace_to_appid the event reports.
        val shareHelper = NewsDetailShareButtonHelper(webview.getWebView().url)
        onShareButtonClicked(shareHelper.urlForShare)
        AnalysisUtils.buildEvent("share_news")
            .addParamIfNotNull("origin_appid", ClientParamsUtils.additionParamsEntity?.baidu_cpu_appid)
            .addParamIfNotNull("replace_to_appid", shareHelper.buttonConfig?.replace_cpu_appid)
            .addParam("class", activity.javaClass.simpleName)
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

    /**
     * The home button closes the page; read more, scrolls and the Baidu CPU native logs are recorded
     * for the leave event. Runs on the WebView's bridge thread.
     */
    override fun onJsEvent(eventData: JsEventData) {
        // Events not listed here are ignored.
        when (eventData.eventName) {
            BaiduJavascriptInjector.HomeClickedEvent -> activity.finish()
            BaiduJavascriptInjector.MoreClickedEvent -> readMoreClicked = true
            BaiduJavascriptInjector.ScrolledEvent -> {
                // Only the deepest values are kept: y 300 followed by y 120 leaves 300. A missing
                // scrollInfo counts as 0.0, which never lowers the maximum.
                maxScrollY = max(maxScrollY, eventData.scrollInfo?.y ?: 0.0)
                maxScrollPercent = max(maxScrollPercent, eventData.scrollInfo?.percent ?: 0.0)
                recordScroll(eventData)
            }
            BaiduJavascriptInjector.BaiduCpuEvents -> sourceNativeLogs(eventData)
        }
    }

    override fun onDestroy() {
        // Sent before the parent's onDestroy runs, so the WebView state is read as it stood on
        // leaving.
        sendLeaveDetailPageEvent()
        super.onDestroy()
    }

    /**
     * The page being left (lastUrl): time, scrolls, read more and the collected native logs. Nothing is
     * recorded with traceless reading on.
     */
    fun sendLeaveDetailPageEvent() {
        // With traceless reading on, both the daily read time and the event are skipped.
        if (PrivacyPreferences(activity).tracelessReading) return
        // The page's duration adds to today's total; for example, 40000 ms on top of 60000 already
        // stored gives 100000.
        DetailReadTimeEntity.addTodayDetailReadTime(webview.duration)
        // url and now_url both carry lastUrl. js_injection packs the WebView's homeInjectSuccess
        // and moreInjectSuccess flags into one JSON object.
        AnalysisUtils.buildEvent("leave_detail_page")
            .addParam("interface", api)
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
            .addParam("news_id", model.newsId)
            .addParam("source_native_logs", JsonUtils.serialize(baiduCpuNativeLogList))
            .addParam("js_injection", JsonUtils.serialize(
                mapOf("homeInjectSuccess" to webview.homeInjectSuccess, "moreInjectSuccess" to webview.moreInjectSuccess)
            ))
            .send()
    }
}
