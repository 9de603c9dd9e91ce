/*
 * Backs a news feed list with BRVAH's multi-type adapter, where each row is a ListItem that pairs
 * an ItemType with its payload, channel and an optional bound view model. The init block maps
 * every ItemType ordinal to a layout, picking ViewPager or related-list variants from the
 * constructor flags, and wires row and remove-button clicks. createBaseViewHolder inflates a
 * data-binding layout per view type, and convert then binds the item by type, also recording a
 * first-exposure analytics event. Clicks mark news as read, post EventBus events that depend on
 * adapterType and item type, and update the click counter and exposure set in the companion
 * object, which all adapter instances share.
 */
package com.elririx.feed.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elririx.adsupport.NewsFeedAd
import com.elririx.feed.BR
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.viewmodel.NegativeFeedbackViewModel
import com.elririx.feed.data.viewmodel.StickViewModel
import com.elririx.feed.data.viewmodel.VideoListItemViewModel
import com.elririx.feed.data.viewmodel.WebViewListItemViewModel
import com.elririx.feed.databinding.ListitemNewsWebviewBinding
import com.elririx.feed.ui.view.NewsFeedAdItem
import com.elririx.feed.utils.AdUtils
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.LifecycleProvider

import org.greenrobot.eventbus.EventBus

/**
 * The load-more support comes from the LoadMoreModule interface; the adapter starts with no data,
 * and rows are supplied as ListItem values, usually built by the ListItem factory functions.
 */
class NewsFeedQuickAdapter<L>(private val ctx: Context,
                              private val lifecycleProvider: LifecycleProvider<L>,
                              private val adapterType: AdapterType,
                              private val isViewPagerStyle: Boolean,
                              private val channel: ChannelModel) :
        BaseDelegateMultiAdapter<NewsFeedQuickAdapter.ListItem, NewsFeedQuickAdapter.Companion.ViewHolder>(null), LoadMoreModule {

    init {
        // the view type of an item is the ordinal of its ItemType
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ListItem>() {
            override fun getItemType(data: List<ListItem>, position: Int): Int {
                return data[position].type.ordinal
            }
        })
        // NEWS_FEED_AD, BEAUTY_VIDEO_PLAYER and VIDEO_PLAYER switch to a ViewPager layout when
        // isViewPagerStyle is set; RELATED_HEADER uses the news header only for RELATED_NEWS and
        // the video header for every other adapter type.
        getMultiTypeDelegate()!!
                .addItemType(ItemType.TEXT.ordinal, R.layout.listitem_news_text)
                .addItemType(ItemType.IMAGE.ordinal, R.layout.listitem_news_image)
                .addItemType(ItemType.IMAGE_LIST.ordinal, R.layout.listitem_news_image_list)
                .addItemType(ItemType.VIDEO_THUMB.ordinal, R.layout.listitem_news_video_thumb)
                .addItemType(ItemType.NEWS_FEED_AD.ordinal, if (isViewPagerStyle)
                    R.layout.listitem_feed_ad_view_pager else R.layout.listitem_feed_ad_normal)
                .addItemType(ItemType.INLINE_NEWS_FEED_AD.ordinal, R.layout.listitem_inline_newsfeed_ad)
                .addItemType(ItemType.STICK.ordinal, R.layout.listitem_stick)
                .addItemType(ItemType.READING_HERE.ordinal, R.layout.listitem_reading_here)
                .addItemType(ItemType.RELATED_HEADER.ordinal, if (adapterType == AdapterType.RELATED_NEWS)
                    R.layout.listitem_related_news_header else R.layout.listitem_related_video_header)
                .addItemType(ItemType.RELATED_HEADER_YIDIAN.ordinal, R.layout.listitem_related_news_header_yidian)
                .addItemType(ItemType.BEAUTY_VIDEO_PLAYER.ordinal, if (isViewPagerStyle)
                    R.layout.listitem_beauty_video_player_view_pager else R.layout.listitem_beauty_video_player_normal)
                .addItemType(ItemType.BEAUTY_IMAGE_LIST.ordinal, R.layout.listitem_beauty_image_list)
                .addItemType(ItemType.RELATED_VIDEO_THUMB.ordinal, R.layout.listitem_related_video_thumb)
                .addItemType(ItemType.VIDEO_PLAYER.ordinal, if (isViewPagerStyle)
                    R.layout.listitem_news_video_player_view_pager else R.layout.listitem_news_video_player_normal)
                .addItemType(ItemType.HTML.ordinal, R.layout.listitem_news_webview)

        // Both remove-button ids must be registered here, otherwise the child click listener below
        // is not called for them.
        addChildClickViewIds(R.id.fl_remove_item)
        addChildClickViewIds(R.id.ib_remove_item)

        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.fl_remove_item, R.id.ib_remove_item -> {
                    val item = adapter.getItem(position) as ListItem
                    // The cast assumes the remove buttons only appear in layouts bound to a
                    // NewsDetailModel; any other payload throws ClassCastException here.
                    val model = item.data as NewsDetailModel
                    // what do u dislike? popupwindow
                    NegativeFeedbackViewModel(ctx, view, model) {
                        // The row is removed only when the feedback popup invokes this callback,
                        // using the position captured at the time of the click.
                        adapter.removeAt(position)
                    }.popView()

                }
            }

        }

        // Positions at or beyond the data size do nothing, so rows outside the data list produce
        // no event or analytics.
        setOnItemClickListener { adapter, _, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener

            val item = adapter.data[position] as ListItem
            // Marks news as read and rebinds the row before any event is posted.
            saveClickedAndInvalidate(item, position)

            val bus = EventBus.getDefault()
            when (adapterType) {
                NewsFeedQuickAdapter.AdapterType.NEWS,
                NewsFeedQuickAdapter.AdapterType.VIDEO -> {
                    when (item.type) {
                        ItemType.TEXT,
                        ItemType.IMAGE,
                        ItemType.IMAGE_LIST,
                        ItemType.VIDEO_THUMB,
                        ItemType.VIDEO_PLAYER,
                        ItemType.HTML -> {
                            // In ViewPager style, content clicks post no open event here; the read
                            // flag, counter and analytics below still apply.
                            if (!isViewPagerStyle)
                                // item.channel!! holds for items built by from, which always
                                // receive a channel; ad and stick items carry none and never reach
                                // this branch.
                                bus.post(EventData.OnNewsItemClickedEventData(item.channel!!, item.data as NewsDetailModel))
                        }

                        ItemType.BEAUTY_IMAGE_LIST -> {
                            if (!isViewPagerStyle) bus.post(EventData.OnBeautyImageClickedEventData(item.channel!!, item.data as DopamNewsDetailModel))
                        }

                        ItemType.STICK -> {
                            val model = (item.data as StickViewModel).model
                            bus.post(EventData.OnStickItemClickedEventData(model))
                        }

                        ItemType.READING_HERE -> {
                            bus.post(EventData.OnRefreshFeedEventData(item.channel!!))
                        }
                        else -> Unit
                    }
                }
                // In related lists an ad click first passes the click limit; when the limit check
                // fails, the listener returns early and skips the counter and analytics below.
                NewsFeedQuickAdapter.AdapterType.RELATED_NEWS,
                NewsFeedQuickAdapter.AdapterType.RELATED_VIDEO -> {
                    when (item.type) {
                        ItemType.NEWS_FEED_AD, ItemType.INLINE_NEWS_FEED_AD -> {
                            if (!AdUtils.checkLimitAdClickNum(context)) {
                                return@setOnItemClickListener
                            }
                        }
                        ItemType.RELATED_HEADER, ItemType.RELATED_HEADER_YIDIAN -> {
                            // ignore
                        }
                        else -> {
                            // Every type not named above, including STICK, is cast to
                            // NewsDetailModel here.
                            val model = item.data as NewsDetailModel
                            bus.post(EventData.OnRelatedItemClickedEventData(model))
                        }
                    }

                }
            }

            // Counts image and video thumbnail clicks in every adapter type; the counter lives in
            // the companion object, so clicks from all adapters add to one total.
            when (item.type) {
                ItemType.IMAGE, ItemType.IMAGE_LIST, ItemType.VIDEO_THUMB -> itemAllClickedNum++
                else -> Unit
            }

            AnalysisUtils.buildEvent("dopam_list_item_clicked")
                    .addParam("type", item.type.toString())
                    .dispatch()
        }
    }

    fun getType() = adapterType

    val isRelated: Boolean
        get() = adapterType == AdapterType.RELATED_VIDEO || adapterType == AdapterType.RELATED_NEWS

    /**
     * Only NewsDetailModel has a clicked flag; other payloads are left unchanged and their rows
     * are not rebound.
     */
    private fun saveClickedAndInvalidate(item: ListItem, position: Int) {
        val data = item.data
        if (data != null && data is NewsDetailModel) {
            data.clicked = true
            notifyItemChanged(position)
        }
    }

    /**
     * Builds or binds per type; BEAUTY_IMAGE_LIST falls into the else branch and gets BR.model
     * there, then BR.channel below.
     */
    override fun convert(holder: ViewHolder, item: ListItem) {

        when (item.type) {
            ItemType.VIDEO_PLAYER, ItemType.BEAUTY_VIDEO_PLAYER ->
                VideoListItemViewModel(ctx, lifecycleProvider, item.data as NewsDetailModel, item.channel!!)
                        .also {
                            // The bound position is the item's index plus header rows; since
                            // ListItem is a data class, indexOf matches by value, so of two equal
                            // items both get the index of the first.
                            it.bindTo(holder.dataBinding, this.data.indexOf(item) + headerLayoutCount)
                            // A fresh view model is created on every bind and replaces whatever
                            // extraData held from an earlier bind.
                            item.extraData = it
                        }

            ItemType.HTML ->
                WebViewListItemViewModel(ctx, item.data as NewsDetailModel)
                        .also {
                            // This cast holds only because HTML is registered with
                            // listitem_news_webview in init.
                            it.bindTo(holder.dataBinding as ListitemNewsWebviewBinding)
                            item.extraData = it
                        }

            // Stick rows bind BR.viewModel, not BR.model like the news rows.
            ItemType.STICK ->
                holder.dataBinding.setVariable(BR.viewModel, item.data as StickViewModel)

            ItemType.READING_HERE,
            ItemType.RELATED_HEADER,
            ItemType.RELATED_HEADER_YIDIAN -> Unit

            ItemType.NEWS_FEED_AD,
            ItemType.INLINE_NEWS_FEED_AD -> {
                // The root view of both ad layouts has to be a NewsFeedAdItem, or this cast fails.
                val newsFeedAdItem = holder.dataBinding.root as NewsFeedAdItem
                newsFeedAdItem.setAdListener(object : NewsFeedAd.AdListener {
                    override fun canClickAd(): Boolean {
                        if (!AdUtils.checkLimitAdClickNum(context)) {
                            return false
                        }
                        return true
                    }

                    // The listener captures this holder, so a dislike removes whatever row the
                    // holder shows at that moment.
                    override fun clickDisLikeBtn() {
                        try {
                            // A negative position (RecyclerView's NO_POSITION, -1) means the
                            // holder is no longer bound, so nothing is removed; exceptions from
                            // removal are only logged.
                            if (holder.position >= 0) {
                                removeAt(holder.position)
                            }
                        } catch (e: Exception) {
                            Logger.e(e, " removeAt(holder.position) happend exception")
                        }
                    }
                })
                newsFeedAdItem.setNewsFeedAd(item.data as NewsFeedAd)
            }

            else ->
                holder.dataBinding.setVariable(BR.model, item.data as NewsDetailModel)
        }
        if (item.type == ItemType.BEAUTY_IMAGE_LIST ) {
            holder.dataBinding.setVariable(BR.channel, item.channel)
        }
        // Forces the bindings to run now, so the recycled view shows this item's values at once
        // instead of on the next frame.
        holder.dataBinding.executePendingBindings()
        // no exposure tracking in traceless reading mode
        if (PrivacyPreferences.isTracelessReading()?.not() == true) {
            itemExposure(item)
        }
    }

    /**
     * The layout is inflated against the parent for its layout params but not attached; the
     * RecyclerView attaches it later.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                layoutResId, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Ordinals double as view type ids, so reordering or inserting constants changes the ids
     * registered in init.
     */
    enum class ItemType {
        TEXT,
        IMAGE,
        IMAGE_LIST,
        VIDEO_THUMB,
        VIDEO_PLAYER,
        RELATED_VIDEO_THUMB,
        READING_HERE,
        RELATED_HEADER,
        RELATED_HEADER_YIDIAN,
        AD_HEADER,
        NEWS_FEED_AD,
        INLINE_NEWS_FEED_AD,
        STICK,
        BEAUTY_IMAGE_LIST,
        BEAUTY_VIDEO_PLAYER,
        HTML
    }

    enum class AdapterType {
        NEWS,
        VIDEO,
        RELATED_NEWS,
        RELATED_VIDEO
    }

    /**
     * All fields are vars; extraData is filled by convert for video and HTML rows.
     */
    data class ListItem(var type: ItemType, var data: Any? = null, var channel: ChannelModel? = null, var extraData: Any? = null
    ) {

        companion object {

            fun createReadingHereIndicator(channelModel: ChannelModel): ListItem {
                return ListItem(ItemType.READING_HERE, null, channelModel)
            }

            fun createRelatedNewsHeader(): ListItem {
                return ListItem(ItemType.RELATED_HEADER, null, null)
            }

            fun createRelatedNewsHeaderForYiDian(): ListItem {
                return ListItem(ItemType.RELATED_HEADER_YIDIAN, null, null)
            }

            /**
             * HTML wins over all other checks, then beauty, video and images; for example a
             * non-beauty model with video and metaData is_stick true in a NEWS list becomes TEXT,
             * and one with no video but imageSize 2 becomes IMAGE, while imageSize 3 becomes
             * IMAGE_LIST.
             */
            fun from(model: NewsDetailModel, adapterType: AdapterType, channel: ChannelModel): ListItem {
                val type = when {
                    model.hasHtml -> ItemType.HTML
                    model is DopamNewsDetailModel && model.isBeauty -> if (model.hasVideo) ItemType.BEAUTY_VIDEO_PLAYER else ItemType.BEAUTY_IMAGE_LIST
                    model.hasVideo -> when (adapterType) {
                        // Only a value exactly equal to true marks a stick item; a missing key or
                        // any other value keeps VIDEO_THUMB.
                        AdapterType.NEWS -> if (model.metaData["is_stick"] != true) ItemType.VIDEO_THUMB else ItemType.TEXT
                        AdapterType.VIDEO -> ItemType.VIDEO_THUMB
                        AdapterType.RELATED_NEWS,
                        AdapterType.RELATED_VIDEO -> if (model.metaData["is_stick"] != true) ItemType.VIDEO_THUMB else ItemType.TEXT
                    }
                    model.hasImage && model.imageSize < 3 -> ItemType.IMAGE
                    model.hasImage && model.imageSize >= 3 -> ItemType.IMAGE_LIST
                    else -> ItemType.TEXT
                }
                return ListItem(type, model, channel)
            }

            /**
             * Ad items get no channel, so paths using item.channel!! must not be reached for them.
             */
            fun createNewsFeedAdItem(newsFeedAd: NewsFeedAd): ListItem {
                return ListItem(ItemType.NEWS_FEED_AD, newsFeedAd)
            }

            fun createInlineNewsFeedAdItem(newsFeedAd: NewsFeedAd): ListItem {
                return ListItem(ItemType.INLINE_NEWS_FEED_AD, newsFeedAd)
            }

            fun createStick(viewModel: StickViewModel): ListItem {
                return ListItem(ItemType.STICK, viewModel)
            }

        }

        /**
         * Only ad items release anything; for all other types this does nothing.
         */
        fun destroy() {
            if (type == ItemType.NEWS_FEED_AD || type == ItemType.INLINE_NEWS_FEED_AD) {
                (data as NewsFeedAd).detach(true)
            }
        }
    }

    companion object {
        /**
         * Shared by every adapter instance and not reset anywhere in this adapter.
         */
        var itemAllClickedNum = 0 //列表中被点击的图片、视频条目数

        /**
         * Holds the news ids already reported as exposed; being in the companion object, an id is
         * reported once across all adapter instances until the set is cleared.
         */
        var itemExposureSet: HashSet<String> = HashSet()

        class ViewHolder : BaseViewHolder {

            constructor(view: View) : super(view)
            // Adapter-created holders use this constructor; a holder built with the View-only
            // constructor leaves dataBinding uninitialized, and reading it throws.
            constructor(binding: ViewDataBinding) : this(binding.root) {
                dataBinding = binding
            }

            lateinit var dataBinding: ViewDataBinding
        }
    }

    /**
     * Only NewsDetailModel payloads are reported; ads, stick items and headers send nothing.
     */
    private fun itemExposure(item: ListItem) {
        when (item.data) {
            is NewsDetailModel -> {
                val model = item.data as NewsDetailModel
                //是否已经曝光过。
                if (itemExposureSet.contains(model.newsId)) return

                itemExposureSet.add(model.newsId)

                // The event skips one analytics target; each parameter is added only when
                // non-null, and content_list reads related or list from isRelated.
                AnalysisUtils.exclude("umeng")
                        .buildEvent("dopam_item_first_exposure")
                        .addParamIfNotNull("news_id", model.newsId)
                        .addParamIfNotNull("rd_reason", model.metaData["rd_reason"]?.toString())
                        .addParamIfNotNull("content_category", channel.categoryName)
                        .addParamIfNotNull("content_channel", channel.title)
                        .addParamIfNotNull("content_list", if (isRelated) "related" else "list")
                        .send()

            }
        }

    }
}
