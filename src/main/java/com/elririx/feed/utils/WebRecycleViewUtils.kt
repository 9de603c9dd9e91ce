/*
 * Inflates one layout that holds the WebView and a RecyclerView, and hands it to AgentWeb through
 * webSourceLayout. initAdapterViews wires the list and fetches the related items off the main
 * thread. onWebPageFinished sets a flag. Both paths end in showList, so the list appears only once
 * the page has finished and the fetch has given at least one item, whichever of the two comes
 * last.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.just.agentweb.IWebLayout
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.data.entity.newynet.NewYnetPullResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

/**
 * The web layout (widget_recycle_view_web) of a detail page with related news: the page, and under
 * it the channel's other items (only those with video for a video page), shown once the page has
 * loaded. A tap posts OnRelatedItemClickedEventData.
 */
class WebRecycleViewUtils(val activity: Activity, val channel: ChannelModel, val hasVideo: Boolean) {
    /**
     * Inflated once per instance with no parent, and shared by the layout object and the list
     * below.
     */
    private val view = LayoutInflater.from(activity).inflate(R.layout.widget_recycle_view_web, null) as LinearLayout
    private val list: RecyclerView = view.findViewById(R.id.rv_content)
    /**
     * Set only by onWebPageFinished and never cleared, so one instance serves one page load.
     */
    private var pageFinished = false

    /**
     * Each row is the platform's one-line layout and shows only the item's title in text1.
     */
    private val adapter = object : BaseQuickAdapter<NewsDetailModel, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: NewsDetailModel) {
            holder.setText(android.R.id.text1, item.title)
        }
    }

    /**
     * getWebView looks up web_view in the same inflated view on every call, so it returns the same
     * WebView each time.
     */
    val webSourceLayout: IWebLayout<WebView, LinearLayout> = object : IWebLayout<WebView, LinearLayout> {
        override fun getLayout() = view

        override fun getWebView(): WebView = view.findViewById(R.id.web_view)
    }

    fun onWebPageFinished() {
        pageFinished = true
        showList()
    }

    /**
     * Each call sets the listener again and starts another request, so call it once per instance.
     */
    fun initAdapterViews(url: String) {
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(EventData.OnRelatedItemClickedEventData(adapter.getItem(position)))
        }
        Observable.fromCallable {
            // The keyword is URL-encoded as UTF-8, so a space is sent as "+". The blocking get
            // runs on the io scheduler.
            val json = HttpUtils.get("${ApiServerUtils.current().api}/news?keyword=${URLEncoder.encode(channel.keyword, "UTF-8")}")
            // A failed parse or null data gives an empty list. The filter drops the current page's
            // own url and, when hasVideo is true, any item without video. With hasVideo false,
            // every other item is kept.
            JsonUtils.parse(json, NewYnetPullResponseEntity::class.java)?.data.orEmpty()
                .map { it.toModel() }
                .filter { it.url != url && (!hasVideo || it.hasVideo) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setList(it); showList() }, { Logger.e(it, "related news") })
    }

    /**
     * Called after both the page finish and the fetch result, because either one may arrive first.
     */
    private fun showList() {
        // GONE rather than INVISIBLE, so an empty or early list takes no space under the page.
        list.visibility = if (pageFinished && adapter.itemCount > 0) View.VISIBLE else View.GONE
    }
}
