/*
 * Loads one channel's news from the API server off the main thread and merges it into a
 * NewsFeedQuickAdapter list. The fragment is its own LifecycleProvider: its lifecycle events feed
 * a BehaviorSubject, which ends each load on destroy and is also passed to the adapter. refresh
 * cancels any load in flight, fetch requests and parses the news, show merges it with the rows
 * already there, and showState switches the loading and empty views. EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.data.entity.newynet.NewYnetPullResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.StickViewModel
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter.ListItem
import com.elririx.feed.utils.ApiServerUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.HttpUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.net.URLEncoder

/**
 * A news_list channel: the API server's news for the channel's keyword as NewsFeedQuickAdapter rows, with a feed
 * ad among them. A refresh (OnRefreshFeedEventData for the channel, e.g. from the reading-here row, or autoRefresh
 * once the list is older than the delay) puts the items not shown yet on top, then the reading-here row, then
 * what was shown before. The sticks of the client params stay above them all.
 */
class NewsListFragment : LazyLoadFragment(), LifecycleProvider<Lifecycle.Event> {
    companion object {
        /** The position of the feed ad slot in the ad params. */
        const val FEED_AD_POSITION = "feed"
        /** Where the feed ad goes among the new rows. */
        private const val FEED_AD_INDEX = 3

        /**
         * The channel is written into the arguments and read back lazily by the channel property.
         */
        fun create(channel: ChannelModel): NewsListFragment =
            NewsListFragment().apply { arguments = Bundle().also { channel.writeToBundle(it) } }
    }

    /**
     * Throws when the arguments hold no channel.
     */
    private val channel by lazy { ChannelModel.fromBundle(requireArguments())!! }
    /**
     * As a BehaviorSubject, it gives a new subscriber the latest event first.
     */
    private val lifecycleEvents = BehaviorSubject.create<Lifecycle.Event>()
    private val adapter by lazy {
        NewsFeedQuickAdapter(requireContext(), this, NewsFeedQuickAdapter.AdapterType.NEWS, false, channel)
    }
    /**
     * Non-null while a load is running. refresh disposes it before starting over.
     */
    private var loading: Disposable? = null
    /**
     * Time of the last successful load, or 0 before any. It is set even when a load adds no rows,
     * and autoRefresh does nothing while it is 0.
     */
    private var loadedTime = 0L
    private var recyclerView: RecyclerView? = null
    private var loadingView: View? = null
    private var emptyView: TextView? = null

    init {
        // Registered in init, so the subject receives every lifecycle event from creation on.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleEvents.onNext(event) })
    }

    override fun lifecycle(): Observable<Lifecycle.Event> = lifecycleEvents.hide()

    override fun <T> bindUntilEvent(event: Lifecycle.Event): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleEvents, event)

    /**
     * Every bound stream ends on ON_DESTROY, whatever moment it was bound at.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleEvents, Lifecycle.Event.ON_DESTROY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_list, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_content).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        loadingView = view.findViewById(R.id.pb_loading)
        emptyView = view.findViewById<TextView>(R.id.tv_empty).also { it.setOnClickListener { refresh() } }
        // A view re-created during a load shows the spinner again.
        showState(loading != null)
        return view
    }

    override fun initData() = refresh()

    fun refresh() {
        // Disposing the old load first means only the latest result reaches show.
        loading?.dispose()
        showState(true)
        // fetch runs on an io thread. The result and any error come back on the main thread.
        loading = Observable.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({
                loading = null
                show(it)
                showState(false)
            }, {
                Logger.e(it, "无法获取频道 ${channel.title} 的新闻")
                loading = null
                // A failure changes no rows. An empty list shows the retry text, and tapping it
                // calls refresh.
                showState(false, true)
            })
    }

    private fun fetch(): List<NewsDetailModel> {
        // The keyword is URL-encoded, so for example a space becomes a plus sign.
        val url = "${ApiServerUtils.current().api}/news?channel=${URLEncoder.encode(channel.keyword, "UTF-8")}"
        // A null parse result or missing data gives an empty list.
        return JsonUtils.parse(HttpUtils.get(url), NewYnetPullResponseEntity::class.java)?.data.orEmpty().map { it.toModel() }
    }

    private fun show(news: List<NewsDetailModel>) {
        loadedTime = System.currentTimeMillis()
        // Earlier rows, ads included, are kept. The reading-here row and the sticks are dropped
        // here because they are rebuilt below.
        val shown = adapter.data.filter {
            it.type != NewsFeedQuickAdapter.ItemType.READING_HERE && it.type != NewsFeedQuickAdapter.ItemType.STICK
        }
        val shownIds = shown.mapNotNull { (it.data as? NewsDetailModel)?.newsId }.toSet()
        // Example: shown has ids A and B, and the fetch returns C, A and D, so the new rows are C
        // and D. News with a null id always passes.
        val rows = news.filter { it.newsId !in shownIds }
            .map { ListItem.from(it, NewsFeedQuickAdapter.AdapterType.NEWS, channel) }.toMutableList()
        // When nothing is new, the list stays as it is and no ad or marker is added.
        if (rows.isEmpty()) return
        // The feed ads come from AdManager (adsupport): the one place this list asks for them.
        AdManager.getNewsFeedAd(FEED_AD_POSITION)?.let {
            // Example: with 2 new rows the ad goes at index 2, after them. With 10 new rows it
            // goes at index 3.
            rows.add(minOf(FEED_AD_INDEX, rows.size), ListItem.createNewsFeedAdItem(it))
        }
        // The marker goes under the new rows, and only when older rows exist.
        if (shown.isNotEmpty()) rows.add(ListItem.createReadingHereIndicator(channel))
        val sticks = ClientParamsUtils.getSticks().orEmpty().map { ListItem.createStick(StickViewModel(it)) }
        // The final order is sticks, then the new rows with the ad, then the marker, then the
        // older rows.
        adapter.setList(sticks + rows + shown)
        // The list jumps to the top so the new rows are visible.
        recyclerView?.scrollToPosition(0)
    }

    private fun showState(loading: Boolean, failed: Boolean = false) {
        // Both views stay hidden once the list has rows. For example, a failed refresh over a
        // filled list changes nothing on screen.
        val empty = adapter.data.isEmpty()
        loadingView?.visibility = if (loading && empty) View.VISIBLE else View.GONE
        emptyView?.visibility = if (!loading && empty) View.VISIBLE else View.GONE
        emptyView?.setText(if (failed) R.string.load_failed_retry else R.string.no_content)
    }

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        // Channels are matched by title.
        if (eventData.channelModel.title == channel.title) refresh()
    }

    override val fragmentName: String
        get() = "NewsList-${channel.title}"

    /** Loads again when the list is at least [delay] ms old. */
    override fun autoRefresh(delay: Long) {
        // Example: with a delay of 600 000 ms, a list loaded 11 minutes ago reloads, while one
        // loaded 9 minutes ago does not.
        if (loadedTime != 0L && System.currentTimeMillis() - loadedTime >= delay) refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Every row is destroyed after the bus unregistration, when the fragment itself goes.
        adapter.data.forEach { it.destroy() }
    }
}
