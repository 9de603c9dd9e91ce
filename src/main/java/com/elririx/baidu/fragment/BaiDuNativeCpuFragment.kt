/*
 * Pages content union items into a list: load records the page asked for and calls the
 * NativeCPUManager, whose callbacks on this fragment fill or extend the adapter. pageIndex holds
 * the last page that arrived and loadingPage the one requested, so load-more asks for pageIndex +
 * 1 and each reply is placed by loadingPage. A spinner and a tappable empty or failed text are
 * both set by showState, and the fragment stays on EventBus from onCreate to onDestroy.
 */
package com.elririx.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.baidu.adapter.BaiDuCpuQuickAdapter
import com.elririx.baidu.data.model.BaiDuCpuModel
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A Baidu content union channel shown as native rows: the SDK loads its items page by page (more at the end of
 * the list), OnRefreshFeedEventData for the channel loads the first page again, and the SDK's dislike removes a row.
 */
class BaiDuNativeCpuFragment : LazyLoadFragment(), NativeCPUManager.CPUAdListener {

    companion object {
        private const val CHANNEL_TITLE = "channelTitle"
        private const val KEY_WORD = "keyword"

        /**
         * Title and keyword go into the arguments; the channel writes itself into the same Bundle,
         * and a null channel leaves the lazy channel to be built from title and keyword.
         */
        fun create(channelTitle: String, keyword: String, channel: ChannelModel?): BaiDuNativeCpuFragment =
            BaiDuNativeCpuFragment().apply {
                arguments = Bundle().also {
                    it.putString(CHANNEL_TITLE, channelTitle)
                    it.putString(KEY_WORD, keyword)
                    channel?.writeToBundle(it)
                }
            }
    }

    private val channelTitle: String get() = requireArguments().getString(CHANNEL_TITLE, "")
    private val keyword: String get() = requireArguments().getString(KEY_WORD, "")
    /**
     * When fromBundle finds no channel in the arguments, one is built from the title and keyword
     * alone.
     */
    private val channel by lazy { ChannelModel.fromBundle(requireArguments()) ?: ChannelModel(channelTitle, keyword, "", null) }
    private val adapter by lazy { BaiDuCpuQuickAdapter(requireContext(), channel) }
    private val cpuManager by lazy {
        // The app id comes from the client params and may be null there; this fragment is passed
        // as the manager's listener.
        NativeCPUManager(requireContext(), ClientParamsUtils.additionParamsEntity?.baidu_cpu_appid, this)
    }
    private var pageIndex = 0
    /**
     * Set by each load and read by the callbacks, so a reply is placed by the most recent load
     * call.
     */
    private var loadingPage = 1
    private var loadingView: View? = null
    private var emptyView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so refresh events reach the fragment
        // while it exists, even without a view.
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_container_baidu_native_cpu, container, false)
        view.findViewById<RecyclerView>(R.id.rv_content).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Asks for the page after the last one that arrived, e.g. pageIndex 2 loads page 3.
        adapter.loadMoreModule.setOnLoadMoreListener { load(pageIndex + 1) }
        loadingView = view.findViewById(R.id.pb_loading)
        // Tapping the empty or failed text loads the first page again.
        emptyView = view.findViewById<TextView>(R.id.tv_empty).also { it.setOnClickListener { load(1) } }
        showState(false)
        return view
    }

    override fun initData() = load(1)

    private fun load(page: Int) {
        loadingPage = page
        // The spinner shows only for a first page while the list is empty; refreshes and load-more
        // keep the rows on screen.
        showState(page == 1 && adapter.data.isEmpty())
        // A keyword that is not a number falls back to the recommend channel id.
        cpuManager.loadAd(page, keyword.toIntOrNull() ?: BaiDuCpuAdFragment.RECOMMEND_CHANNEL, true)
    }

    private fun showState(loading: Boolean, failed: Boolean = false) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        // The empty text shows only when not loading and no row is there; failed switches it to
        // the retry text.
        emptyView?.visibility = if (!loading && adapter.data.isEmpty()) View.VISIBLE else View.GONE
        emptyView?.setText(if (failed) R.string.load_failed_retry else R.string.no_content)
    }

    override fun onAdLoaded(list: List<IBasicCPUData>) {
        // Items no row can show (BaiDuCpuModel gives them UN_KNOW) are left out.
        val rows = list.map { BaiDuCpuModel.toModel(it) }.filter { it.itemType != BaiDuCpuQuickAdapter.ItemType.UN_KNOW }
        // pageIndex moves only on success, so after a failed load-more the next attempt asks for
        // the same page again.
        pageIndex = loadingPage
        // Page 1 replaces all rows, later pages append to them.
        if (loadingPage == 1) adapter.setList(rows) else adapter.addData(rows)
        adapter.loadMoreModule.loadMoreComplete()
        showState(false)
    }

    override fun onAdError(msg: String, errorCode: Int) {
        Logger.e("BaiDuNativeCpuFragment--onAdError--$msg")
        BaiDuSDKUtils.upEvent("onAdError", mapOf("msg" to msg, "code" to errorCode.toString()))
        // Only load-more marks the footer as failed; a failed first page shows the retry text if
        // the list is empty.
        if (loadingPage > 1) adapter.loadMoreModule.loadMoreFail()
        showState(false, true)
    }

    override fun onDisLikeAdClick(position: Int, reason: String) {
        BaiDuSDKUtils.upEvent("onDisLikeAdClick", mapOf("reason" to reason))
        // The position comes from the SDK, so it is checked against the rows before removing.
        if (position in adapter.data.indices) adapter.removeAt(position)
    }

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        // Channels are matched by title, so only the fragment of the refreshed channel reloads.
        if (channelTitle == eventData.channelModel.title) load(1)
    }

    override val fragmentName: String
        get() = "BaiDuNativeCpu-$channelTitle"

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
