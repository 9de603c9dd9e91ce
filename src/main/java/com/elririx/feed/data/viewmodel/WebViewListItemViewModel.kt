/*
 * Shows one news item as a list row whose body is rendered in a WebView. The title, source, click
 * state and debugging fields read through to the NewsDetailModel on every access, so a rebind
 * shows the model's current values. bindTo must be called with the row's binding. It publishes
 * this object as the layout's viewModel variable, sets up the WebView and loads the item's HTML
 * into it.
 */
package com.elririx.feed.data.viewmodel

import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.databinding.Bindable

import com.elririx.feed.BR
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.databinding.ListitemNewsWebviewBinding
import com.elririx.feed.utils.DopamTextSizeUtils

class WebViewListItemViewModel(
        private val ctx: Context,
        val model: NewsDetailModel
) : BaseViewModel() {

    /**
     * Bindable, so layout expressions can watch this value when the base view model raises change
     * notices for it.
     */
    @get:Bindable
    val title: String get() = model.title

    @get:Bindable
    val source: String get() = model.source

    @get:Bindable
    val isClicked: Boolean get() = model.isClicked

    val showDebuggingInfo: Boolean get() = model.showDebuggingInfo

    val debuggingInfo: String get() = model.debuggingInfo

    fun bindTo(binding: ListitemNewsWebviewBinding){
        binding.setVariable(BR.viewModel, this)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // textZoom is a percentage, so a shared value of 100 keeps the page's own text size.
        settings.textZoom = DopamTextSizeUtils.dopamListTextSize
        binding.webView.webChromeClient = FullScreenClient()
        //禁止webview上下滚动条
        binding.webView.isVerticalScrollBarEnabled = false
        // A null base URL loads the HTML as about:blank, so relative links in contentHtml do not
        // resolve against any site.
        binding.webView.loadDataWithBaseURL(null, model.contentHtml, "text/html", "UTF-8", null)
    }


    class FullScreenClient : WebChromeClient() {

        private var customView: View? = null
        private val layoutParams : FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {

        }

        override fun onHideCustomView() {

        }
    }

}
