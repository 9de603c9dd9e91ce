package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.WebViewModel
import com.elririx.feed.data.viewmodel.WebViewViewModel
import com.elririx.feed.databinding.FragmentWebvewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * An H5 channel: the page at the channel's metadata url (with its user_agent, if any), through WebViewViewModel.
 * The page is built once and kept, with its view, while the fragment lives; OnRefreshFeedEventData for the channel
 * reloads it.
 */
class WebViewFragment : LazyLoadFragment() {
    companion object {
        fun create(channel: ChannelModel): WebViewFragment =
            WebViewFragment().apply { arguments = Bundle().also { channel.writeToBundle(it) } }
    }

    private val channel by lazy { ChannelModel.fromBundle(requireArguments())!! }
    private var viewModel: WebViewViewModel? = null
    private var binding: FragmentWebvewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val current = binding ?: FragmentWebvewBinding.inflate(inflater, container, false).also {
            binding = it
            val metadata = channel.metadata
            val model = WebViewModel(channel, metadata?.get("url") as? String ?: "", metadata?.get("user_agent") as? String)
            viewModel = WebViewViewModel(this, model).apply { bindTo(it) }
        }
        (current.root.parent as? ViewGroup)?.removeView(current.root)
        return current.root
    }

    override fun initData() {
        viewModel?.autoRefresh()
    }

    override val fragmentName: String
        get() = "WebView-${channel.title}"

    override fun onBackPress(): Boolean = viewModel?.onBackPress() ?: false

    /** Reloads the page once it is older than the channel's auto_refresh_expire. */
    override fun autoRefresh(delay: Long) {
        viewModel?.autoRefresh()
    }

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        if (eventData.channelModel.title == channel.title) viewModel?.agentWeb?.urlLoader?.reload()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewModel?.onDestroy()
    }
}
