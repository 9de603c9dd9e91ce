/*
 * Shows BaiDuCpuModel items in a data-bound list and picks each row's layout from the item's
 * ItemType. The init block maps types to layouts and sets the click handlers. A remove-button
 * click goes to the item's cpuData dislike handling. A row click marks the item clicked and
 * redraws it, then either lets cpuData handle an ad click or posts the news URL with the channel
 * on the EventBus. createBaseViewHolder inflates a binding for each layout, and convert binds the
 * item and reports an impression.
 */
package com.elririx.baidu.adapter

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
import com.elririx.baidu.data.model.BaiDuCpuModel
import com.elririx.feed.common.EventData
import com.elririx.feed.BR
import com.elririx.feed.data.model.ChannelModel
import com.see.feed.R

import org.greenrobot.eventbus.EventBus

class BaiDuCpuQuickAdapter(private val ctx: Context, val channel: ChannelModel) :
    BaseDelegateMultiAdapter<BaiDuCpuModel, BaiDuCpuQuickAdapter.Companion.ViewHolder>(),
    LoadMoreModule {
    init {
        // The view type of each item is the ordinal of its ItemType
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BaiDuCpuModel>() {
            override fun getItemType(data: List<BaiDuCpuModel>, position: Int): Int {
                // The view type is the ItemType ordinal, and an item with a null itemType falls
                // back to UN_KNOW.
                return (data[position].itemType ?: ItemType.UN_KNOW).ordinal
            }
        })
        getMultiTypeDelegate()!!.addItemType(ItemType.ONE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image)
            .addItemType(ItemType.THREE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image_list)
            .addItemType(ItemType.AD_THREE_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_image_list)
            .addItemType(ItemType.AD_BIG_PIC_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_ad_large_image)
            .addItemType(ItemType.VIDEO_LAYOUT.ordinal, R.layout.baidu_cpu_listitem_news_video_thumb)

        addChildClickViewIds(R.id.fl_remove_item)
        addChildClickViewIds(R.id.ib_remove_item)

        setOnItemChildClickListener { _, view, i ->
            if (data.size <= i) {
                return@setOnItemChildClickListener
            }
            data[i].cpuData.handleDislikeClick(view, i)
        }

        setOnItemClickListener { _, view, i ->
            if (data.size <= i) {
                return@setOnItemClickListener
            }
            // isClicked is set before notifyItemChanged, so the rebind in convert passes the
            // updated item to the layout.
            data[i].isClicked = true
            notifyItemChanged(i)
            when (data[i].itemType) {
                // Ad rows hand the click to their cpuData, while every other type is treated as a
                // news link.
                ItemType.AD_BIG_PIC_LAYOUT, ItemType.AD_THREE_PIC_LAYOUT -> {
                    data[i].cpuData.handleClick(view)
                }
                else -> {
                    // A news item without a url is marked clicked but posts no event.
                    val url = data[i].url ?: return@setOnItemClickListener
                    EventBus.getDefault().post(
                        EventData.OnBaiduNewsItemClickedEventData(
                            url,
                            channel
                        )
                    )
                }
            }
        }
    }

    enum class ItemType {
        ONE_PIC_LAYOUT, // 单图
        THREE_PIC_LAYOUT,
        AD_THREE_PIC_LAYOUT,
        AD_BIG_PIC_LAYOUT,
        VIDEO_LAYOUT, // 视频
        UN_KNOW
    }

    companion object {
        /**
         * createBaseViewHolder uses only the binding constructor. A holder built from a bare View
         * leaves the lateinit dataBinding unset, and convert would throw on it.
         */
        class ViewHolder : BaseViewHolder {
            lateinit var dataBinding: ViewDataBinding

            constructor(view: View) : super(view)
            constructor(binding: ViewDataBinding) : this(binding.root) {
                this.dataBinding = binding
            }
        }
    }

    override fun convert(holder: ViewHolder, item: BaiDuCpuModel) {
        holder.dataBinding.setVariable(BR.model, item)
        // An impression is reported on every bind, including the rebind that notifyItemChanged
        // causes after a click.
        item.cpuData.onImpression(holder.dataBinding.root)
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                layoutResId,
                parent,
                false
            )
        )
    }
}
