/*
 * Hosts the Baidu SDK's CpuAdView content feed for one channel inside a lazily loaded fragment.
 * The channel values are set by create and carried across recreation through the saved-state
 * bundle. onViewCreated restores them, registers with EventBus and builds the feed through
 * initBaiDu, which is rebuilt again on text size events. onResume, onPause and onDestroy are
 * forwarded to the feed, and SDK callbacks are reported through BaiDuSDKUtils.upEvent. Back
 * presses first try to navigate inside the feed by reflection, then fall back to the base
 * fragment.
 */
package com.elririx.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.feed.common.EventData
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.see.feed.R
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BaiDuCpuAdFragment : LazyLoadFragment() {

    companion object {
        const val CHANNEL_TITLE = "channelTitle"
        const val KEY_WORD = "keyword"
        const val RECOMMEND_CHANNEL = 1022

        /**
         * The values are set as properties, not as fragment arguments, so after recreation they
         * come back only through onSaveInstanceState and the bundle read in onViewCreated.
         */
        fun create(
            channelTitle: String?,
            keyword: String?,
            channel: ChannelModel?
        ): BaiDuCpuAdFragment {
            val fragment = BaiDuCpuAdFragment()
            fragment.channelTitle = channelTitle
            fragment.keyword = keyword
            fragment.channel = channel
            return fragment
        }
    }

    var channelTitle: String? = null
    /**
     * Parsed as the SDK channel id in initBaiDu; a null or non-numeric value falls back to
     * RECOMMEND_CHANNEL.
     */
    var keyword: String? = null
    lateinit var frameLayout: FrameLayout
    var channel: ChannelModel? = null
    /**
     * Read once, when the fragment is constructed; this instance keeps using that value.
     */
    val appId: String? = ClientParamsUtils.additionParamsEntity?.baidu_cpu_appid
    private var mCpuView: CpuAdView? = null
    /**
     * Starts true and turns false after the first reflective failure. It is never reset, so from
     * then on every back press goes to the base class.
     */
    var isReflexSuccess = true

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_container_baidu_cpu_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before registering and before initBaiDu, because both initBaiDu and the text
        // size handler write into frameLayout.
        frameLayout = view.findViewById(R.id.root_layout)
        EventBus.getDefault().register(this)

        if (savedInstanceState != null) {
            // A missing key reads as empty, and an empty keyword then resolves to
            // RECOMMEND_CHANNEL.
            channelTitle = savedInstanceState.getString(CHANNEL_TITLE, "").toString()
            keyword = savedInstanceState.getString(KEY_WORD, "").toString()
            channel = ChannelModel.fromBundle(savedInstanceState)
        }

        initBaiDu()
    }

    private fun initBaiDu() {
        // The view it replaces, after a text size change or a new fragment view, is released.
        mCpuView?.onDestroy()
        // The font size is read fresh on each build, so a rebuild after a text size event picks up
        // the new setting.
        val cpuWebAdRequestParam = CPUWebAdRequestParam.Builder()
            .setLpFontSize(cpuLpFontSize)
            .setCustomUserId(BaiDuSDKUtils.outerId)
            .build()

        // The listener only logs and reports SDK events; it changes no state in this fragment.
        mCpuView = CpuAdView(
            activity,
            appId,
            keyword?.toIntOrNull() ?: RECOMMEND_CHANNEL,
            cpuWebAdRequestParam,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun loadDataError(msg: String) {
                    Logger.e("BaiDuCpuAdFragment--loadDataError--$msg")
                    BaiDuSDKUtils.upEvent("loadDataError", mapOf("msg" to msg))
                }

                override fun onAdClick() {
                    BaiDuSDKUtils.upEvent("onAdClick")
                }

                override fun onAdImpression(impressionAdNums: String) {
                    BaiDuSDKUtils.upEvent(
                        "onAdImpression",
                        mapOf("impressionAdNums" to impressionAdNums)
                    )
                }

                override fun onContentClick() {
                    BaiDuSDKUtils.upEvent("onContentClick")
                }

                override fun onContentImpression(impressionContentNums: String) {
                    BaiDuSDKUtils.upEvent(
                        "onContentImpression",
                        mapOf("impressionContentNums" to impressionContentNums)
                    )
                }
            }
        )

        // removeAllViews drops the previous feed view from the container before the new one is
        // added, so the container holds one CpuAdView at a time.
        mCpuView?.requestData()
        frameLayout.removeAllViews()
        frameLayout.addView(mCpuView)
    }

    override fun onBackPress(): Boolean {
        // Returns true, consuming the press, only when the feed can go back. The flag is checked
        // first, so after a failure no further reflection is tried.
        return if (isReflexSuccess && mCpiViewCanGoBack()) {
            mCpiViewGoBack()
            true
        } else {
            super.onBackPress()
        }
    }

    private fun mCpiViewCanGoBack(): Boolean = try {
        // getDeclaredMethod searches only the runtime class itself, not inherited methods. A
        // missing method, a null mCpuView or a non-Boolean result throws, and the catch below
        // handles it.
        val method = mCpuView!!::class.java.getDeclaredMethod("canGoBack")
        method.isAccessible = true
        method.invoke(mCpuView) as Boolean
    } catch (e: Exception) {
        isReflexSuccess = false
        false
    }

    private fun mCpiViewGoBack() {
        try {
            val method = mCpuView!!::class.java.getDeclaredMethod("goBack")
            method.isAccessible = true
            method.invoke(mCpuView)
        } catch (e: Exception) {
            isReflexSuccess = false
        }
    }


    override fun initData() {
    }

    override val fragmentName: String
        get() = "BaiDuAdCpu-$channelTitle"

    /**
     * Only a metadata value equal to Boolean true keeps the fragment in memory; a missing channel,
     * metadata or key gives false.
     */
    override fun keepInMemory() = channel?.metadata?.get("keep_in_memory") == true

    override fun autoRefresh(delay: Long) {
        // nothing
    }

    @Subscribe
    fun onRefreshFeed(eventData: EventData.OnRefreshFeedEventData) {
        // Channels are matched by title, so every fragment whose title equals the event's title
        // reloads its feed.
        if (channelTitle == eventData.channelModel.title) {
            mCpuView?.requestData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CHANNEL_TITLE, channelTitle)
        outState.putString(KEY_WORD, keyword)
        channel?.writeToBundle(outState)
    }

    override fun onResume() {
        super.onResume()
        mCpuView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCpuView?.onPause()
    }

    @Subscribe
    fun onTextSizeChanged(data: EventData.OnTextSizeChangedAndInvalidView) {
        initBaiDu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so refresh and text size events stop reaching
        // this fragment once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feed view is released here and not in onDestroyView. A new fragment view builds a
        // fresh one through initBaiDu, which releases the old one first.
        mCpuView?.onDestroy()
    }

    /**
     * Maps the list text size percent to an SDK font size only when the news provider is BAIDU and
     * font scaling is enabled. Any other size, such as 130, and every other case give LARGE.
     */
    val cpuLpFontSize: CpuLpFontSize
        get() {
            if (ClientParamsUtils.getNewsProvider() == ClientParamsUtils.NewsProvider.BAIDU) {
                if (ClientParamsUtils.additionParamsEntity?.enable_font_scale == true) {
                    return when (DopamTextSizeUtils.getDopamListTextSize()) {
                        100 -> CpuLpFontSize.REGULAR
                        120 -> CpuLpFontSize.LARGE
                        140 -> CpuLpFontSize.EXTRA_LARGE
                        160 -> CpuLpFontSize.XX_LARGE
                        else -> CpuLpFontSize.LARGE
                    }
                }
            }
            return CpuLpFontSize.LARGE
        }
}
