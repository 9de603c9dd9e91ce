package com.elririx.feed.ui.fragment.baidu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.baidu.BaiduNewsFeedModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import com.elririx.feed.ui.fragment.LazyLoadFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A Baidu web feed channel: the feed page at the channel's metadata url, through BaiduNewsFeedViewModel. The page
 * is built once and kept, with its view, while the fragment lives; OnRefreshFeedEventData for the channel reloads it.
 */
class BaiduWebNewsFeedFragment : LazyLoadFragment() {
    companion object {
        fun create(channel: ChannelModel): BaiduWebNewsFeedFragment =
            BaiduWebNewsFeedFragment().apply { arguments = Bundle().also { channel.writeToBundle(it) } }
    }

    private val channel by lazy { ChannelModel.fromBundle(requireArguments())!! }
    private var viewModel: BaiduNewsFeedViewModel? = null
    private var binding: FragmentWebvewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val current = binding ?: FragmentWebvewBinding.inflate(inflater, container, false).also {
            binding = it
            viewModel = BaiduNewsFeedViewModel(this, BaiduNewsFeedModel(channel, channel.metadata?.get("url") as? String ?: ""))
                .apply { bindTo(it) }
        }
        (current.root.parent as? ViewGroup)?.removeView(current.root)
        return current.root
    }

    override fun initData() {
        viewModel?.autoRefresh()
    }

    override val fragmentName: String
        get() = "BaiduWebNewsFeed-${channel.title}"

    override fun onBackPress(): Boolean = viewModel?.onBackPress() ?: false

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        if (eventData.channelModel.title == channel.title) viewModel?.agentWeb?.urlLoader?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewModel?.onDestroy()
    }
}
