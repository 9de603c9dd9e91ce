package com.elririx.feed.data.viewmodel.dopam

import android.app.Activity
import android.view.View
import com.elririx.feed.component.webview.BaiduJavascriptInjector.JsEventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.TextSizeChangeModel
import com.elririx.feed.data.viewmodel.baidu.newsDetailWebView
import com.elririx.feed.data.viewmodel.baidu.onDetailJsEvent
import com.elririx.feed.data.viewmodel.baidu.sendLeaveEvent
import com.elririx.feed.data.viewmodel.baidu.shareDetailPage
import com.elririx.feed.databinding.ActivityDetailContainerBinding

/**
 * A Dopam news article of channel in a web page.
 */
class DopamNewsDetailViewModel(
    activity: Activity,
    model: DopamNewsDetailModel,
    val channel: ChannelModel
) : CommonWebDetailViewModel(activity, model) {

    override fun bindTo(binding: ActivityDetailContainerBinding) {
        super.bindTo(binding)
        webview = newsDetailWebView(binding, null)
    }

    fun clickTextSizeChangePop() {
        TextSizeChangeModel(activity, webview.getWebView()).showTextSizeChangePopWindow()
    }

    fun onShareButtonClicked(view: View) = shareDetailPage(webview, channel)

    override fun onJsEvent(eventData: JsEventData) = onDetailJsEvent(eventData)

    override fun onDestroy() {
        sendLeaveDetailPageEvent()
        super.onDestroy()
    }

    fun sendLeaveDetailPageEvent() = sendLeaveEvent(webview, channel, "/article/dopam")
}
