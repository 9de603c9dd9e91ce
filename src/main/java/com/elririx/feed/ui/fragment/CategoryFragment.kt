/*
 * Builds one category's channel pages from the client params. With a count of at most one, the
 * single page sits in channel_container. Otherwise a ViewPager with SmartTabLayout tabs holds one
 * page per channel, and each page is recorded in pages as the adapter instantiates it. Every tab
 * change goes through activateChannel, which keeps the selected index, the activation time and the
 * set of pages already shown. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.elririx.feed.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.pangolin.PangolinUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A category: its channels of the client params as pages, under tabs when there is more than one; each channel's
 * page follows its metadata redirect (a news list when none fits). Selecting a channel records ChannelTabHistoryUtils
 * and sends activate_channel, and has a page shown before refresh itself once it is stale (autoRefresh); tapping the
 * selected category tab refreshes the current channel. Back goes to the current page first.
 */
class CategoryFragment : LazyLoadFragment() {
    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_CHANNEL_COUNT = "channel_count"
        /** A page shown again loads anew once its content is this old (ms). */
        private const val AUTO_REFRESH_DELAY = 10 * 60 * 1000L

        /**
         * The count only picks the layout in initView. The channels themselves are looked up again
         * by name.
         */
        fun create(name: String, channelCount: Int): CategoryFragment = CategoryFragment().apply {
            arguments = Bundle().also {
                it.putString(KEY_NAME, name)
                it.putInt(KEY_CHANNEL_COUNT, channelCount)
            }
        }
    }

    private val name: String get() = requireArguments().getString(KEY_NAME, "")
    /**
     * Looked up once. A category that is not found gives no channels. A null title or keyword
     * becomes an empty string, and the metadata is converted to a map.
     */
    private val channels: List<ChannelModel> by lazy {
        ClientParamsUtils.getCategoriesEntity()?.find { it.name == name }?.channels.orEmpty()
            .map { ChannelModel(it.title ?: "", it.keyword ?: "", name, it.metadata?.toMap()) }
    }
    /**
     * Keyed by pager position and filled only in the pager layout, by instantiateItem. That method
     * also returns fragments the manager restored, so they are recorded too.
     */
    private val pages = HashMap<Int, LazyLoadFragment>()
    /**
     * Positions already shown. A page first shown does its own initial load, so only pages already
     * in this set get autoRefresh.
     */
    private val shownPages = HashSet<Int>()
    private var viewPager: ViewPager? = null
    /**
     * Position of the active channel. activateChannel reads it as the channel being left.
     */
    private var selectedIndex = 0
    /**
     * Stays 0 until initData runs, and the duration reads 0 while it is 0.
     */
    private var activatedTime = 0L
    /**
     * Lets onResume skip the first resume, because the pages load on their own first resume.
     */
    private var resumedBefore = false

    val currentTabIndex: Int
        get() = viewPager?.currentItem ?: 0

    /**
     * In the single layout, currentTabIndex is 0 and the page is whatever the container holds.
     */
    private val currentPage: LazyLoadFragment?
        get() = if (viewPager != null) pages[currentTabIndex]
        else childFragmentManager.findFragmentById(R.id.channel_container) as? LazyLoadFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A count of 0 or 1 uses the single layout. A larger count uses the pager even if channels
        // turns out shorter.
        if (requireArguments().getInt(KEY_CHANNEL_COUNT) <= 1) {
            val view = inflater.inflate(R.layout.fragment_single_channel_view, container, false)
            val channel = channels.firstOrNull()
            // After re-creation the child manager already holds the page, so the page is not added
            // a second time.
            if (channel != null && childFragmentManager.findFragmentById(R.id.channel_container) == null) {
                childFragmentManager.beginTransaction().add(R.id.channel_container, createPage(channel)).commit()
            }
            return view
        }
        val view = inflater.inflate(R.layout.fragment_multi_channel_view, container, false)
        val pager = view.findViewById<ViewPager>(R.id.channel_view_pager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. LazyLoadFragment
        // relies on this to delay each page's initData until that page is shown.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = createPage(channels[position])

            override fun getCount(): Int = channels.size

            override fun getPageTitle(position: Int): CharSequence = channels[position].title

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also { pages[position] = it as LazyLoadFragment }
        }
        // Every channel page stays alive, with its view, while the category lives.
        pager.offscreenPageLimit = channels.size
        val tabBar = view.findViewById<SmartTabLayout>(R.id.channel_tab_bar)
        tabBar.setCustomTabView { parent, position, _ ->
            (inflater.inflate(R.layout.widget_channel_tab_bar_item, parent, false) as TextView).apply {
                text = channels[position].title
            }
        }
        tabBar.setViewPager(pager)
        // The tab bar passes the pager's page changes on to this listener.
        tabBar.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A position that is already active is not activated again.
                if (position != selectedIndex) activateChannel(position)
            }
        })
        viewPager = pager
        return view
    }

    private fun createPage(channel: ChannelModel): LazyLoadFragment {
        // Anything other than a String counts as no redirect. Example: a redirect that is exactly
        // pangolin, or any string that starts with it, goes to PangolinUtils. An unknown or
        // missing redirect, or a null from a helper, gives a NewsListFragment.
        val redirect = channel.metadata?.get("redirect") as? String
        val page = when {
            redirect == "baidu_cpu_ad" || redirect == "baidu_cpu_native_ad" ->
                BaiDuSDKUtils.createFragmentForViewPager(channel.title, channel.keyword, redirect, channel)
            redirect == "baidu_web_feed" -> BaiduWebNewsFeedFragment.create(channel)
            redirect == "webview" -> WebViewFragment.create(channel)
            redirect?.startsWith("pangolin") == true ->
                PangolinUtils.createFragmentForViewPager(channel.title, channel.keyword, redirect, channel)
            else -> null
        } ?: NewsListFragment.create(channel)
        Logger.d("频道 ${channel.title} ($redirect): ${page.javaClass.simpleName}")
        return page
    }

    /** The first showing of the category activates its current channel. */
    override fun initData() {
        // Runs on the category's first resume. The current tab counts as shown and active, and the
        // first event has no previous channel and a duration of 0.
        shownPages.add(currentTabIndex)
        selectedIndex = currentTabIndex
        activatedTime = System.currentTimeMillis()
        sendActivateChannel(null, 0L)
    }

    private fun activateChannel(position: Int) {
        // The title of the channel being left, or null when the old index is out of range.
        val previous = channels.getOrNull(selectedIndex)?.title
        selectedIndex = position
        ChannelTabHistoryUtils.current = Pair(name, position)
        val now = System.currentTimeMillis()
        // Example: activation at 1 000 ms and a switch at 61 000 ms give a duration of 60 000 ms.
        val duration = if (activatedTime != 0L) now - activatedTime else 0L
        activatedTime = now
        // A page shown for the first time loads when it resumes.
        if (!shownPages.add(position)) pages[position]?.autoRefresh(AUTO_REFRESH_DELAY)
        sendActivateChannel(previous, duration)
    }

    private fun sendActivateChannel(previous: String?, duration: Long) {
        // previous and current are left out when null. duration is in milliseconds.
        AnalysisUtils.buildEvent("activate_channel")
            .addParamIfNotNull("previous", previous)
            .addParamIfNotNull("current", channels.getOrNull(selectedIndex)?.title)
            .addParam("content_category", name)
            .addParam("duration", duration)
            .dispatch()
    }

    override fun onResume() {
        super.onResume()
        // Example: returning from an article after 12 minutes reloads the current page, while
        // returning after 5 minutes keeps it.
        if (resumedBefore) currentPage?.autoRefresh(AUTO_REFRESH_DELAY)
        resumedBefore = true
    }

    override val fragmentName: String
        get() = "Category-$name"

    /**
     * With no current page this returns false, which leaves the back key to the host.
     */
    override fun onBackPress(): Boolean = currentPage?.onBackPress() ?: false

    fun backToPreviousChannelTab(previous: Pair<String, Int>) {
        // Ignored for other categories and in the single layout, where viewPager is null. A change
        // of page reaches activateChannel through the tab listener.
        if (previous.first == name) viewPager?.setCurrentItem(previous.second, true)
    }

    /** A tap on this category's selected tab refreshes its current channel. */
    @Subscribe
    fun onRefreshTab(eventData: EventData.OnRefreshTabEventData) {
        // In the single layout, currentTabIndex is 0, which is its only channel.
        if (eventData.name == name) {
            channels.getOrNull(currentTabIndex)?.let { EventBus.getDefault().post(EventData.OnRefreshFeedEventData(it)) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
