/*
 * Wraps one Baidu NativeResponse as a feed ad. attach builds a view once and caches it in adView.
 * HTML material uses the SDK web view; other material uses a layout chosen by the metadata size
 * and style. The view is then placed as the container's only child. Clicks pass the AdListener
 * gate and reach onClick, which forwards them to the SDK and reports to AdManager.listener. detach
 * only unhooks the cached view, so a later attach reuses it.
 */
package com.elririx.adsupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger

class BaiduNewsFeedAd(
    val source: BaiduNewsFeedAdSource,
    val adData: NativeResponse,
    val metadata: AdParams.SourceParams.MetaData?,
    private val layoutInflater: LayoutInflater
) : NewsFeedAd() {
    /**
     * size, style and music are read from metadata on each access; null metadata makes all three
     * null, so non-HTML material gets no view.
     */
    private val size: String?
        get() = metadata?.size

    private val style: String?
        get() = metadata?.style

    private val music: List<String>?
        get() = metadata?.music

    private var adView: View? = null

    /**
     * Builds new center-crop options with the placeholder drawable on every access.
     */
    private val requestOptions: RequestOptions
        get() {
            return RequestOptions.centerCropTransform().placeholder(R.drawable.ad_image_placeholder)
        }

    /**
     * Falls back in order: a random multi-picture URL if any exist, then the single image, then
     * the icon, which may itself be null.
     */
    private val imageUrl: String?
        get() {
            Logger.t("ADSUPPORT")
                .d("Baidu AD 多图: ${adData.multiPicUrls?.joinToString()} 单图: ${adData.imageUrl} 图标: ${adData.iconUrl}")

            val multiPicUrls = adData.multiPicUrls
            if (multiPicUrls?.isNotEmpty() == true) {
                return multiPicUrls.random()
            }

            // 单图为空时退回使用图标
            if (adData.imageUrl.isNullOrEmpty()) {
                return adData.iconUrl
            }

            return adData.imageUrl
        }

    private fun createSingleImageView(container: ViewGroup, layoutId: Int): View {
        val adView = layoutInflater.inflate(layoutId, container, false)

        val titleView = adView.findViewById<TextView>(R.id.tv_title)
        titleView.text = adData.title

        // Read once because each getter access logs and may pick a different random URL.
        val imageUrl = this.imageUrl

        if (imageUrl != null) {
            val adImageView = adView.findViewById<ImageView>(R.id.iv_image)

            // The inline style loads without the center-crop and placeholder options.
            if (style == "inline") {
                Glide.with(container)
                    .load(imageUrl)
                    .into(DrawableImageViewTarget(adImageView))
            } else {
                Glide.with(container)
                    .load(imageUrl)
                    .placeholder(adImageView.drawable)
                    .apply(requestOptions)
                    .into(adImageView)
            }
        }

        VisualOptionUtil.applyOptions(adView, adData.brandName)

        // Only when music is listed, and only if the layout has a video_player, one random entry
        // is set up to loop.
        if (music?.isNotEmpty() == true) {
            val mVideoPlayer = adView.findViewById<VideoPlayer>(R.id.video_player)
            mVideoPlayer?.apply {
                setLooping(true)
                setUp(
                    music!!.random(),
                    false,
                    ""
                )
            }
        }

        return adView
    }

    private fun createImageListView(container: ViewGroup): View {
        val adView = layoutInflater.inflate(R.layout.item_ad_small_image_list, container, false)

        val titleView = adView.findViewById<TextView>(R.id.tv_title)
        titleView.text = adData.title

        val adImageViewIds = listOf(R.id.iv_image_1, R.id.iv_image_2, R.id.iv_image_3)
        // Fills the three image slots in order, so five URLs load only the first three and a
        // single URL leaves two slots empty.
        adData.multiPicUrls.forEachIndexed { index, it ->
            // 布局中只有三个图片位
            if (index >= adImageViewIds.size) return@forEachIndexed
            Glide.with(container)
                .load(it)
                .apply(requestOptions)
                .into(adView.findViewById<ImageView>(adImageViewIds[index]))
        }

        VisualOptionUtil.applyOptions(adView, adData.brandName)

        return adView
    }

    override fun attach(view: ViewGroup) {
        // The view is built only on the first attach; later calls reuse the cached one.
        if (adView == null) {
            // HTML material ignores size and uses the SDK's own web view.
            adView = if (adData.materialType == NativeResponse.MaterialType.HTML) {
                adData.webView
            } else {
                // An unknown or null size gives null, which the check below handles.
                when (size) {
                    "group" -> createImageListView(view)
                    "large" -> createSingleImageView(
                        view,
                        if (style == "inline") R.layout.item_ad_large_image_inline else R.layout.item_ad_large_image
                    )

                    "small" -> createSingleImageView(view, R.layout.item_ad_small_image)
                    "small_left" -> createSingleImageView(view, R.layout.item_ad_small_image_left)
                    "viewpager" -> createSingleImageView(view, R.layout.item_ad_large_image_view_pager)
                    else -> null
                }
            }
        }

        // The container is left untouched, and adView stays null, so the next attach tries to
        // build the view again.
        if (adView == null) {
            Logger.t("ADSUPPORT").e("无法创建广告视图")
            return
        }

        // If the ad is already first, attach is a no-op; otherwise the container is cleared so the
        // ad ends up as its only child.
        val firstChild = view.getChildAt(0)
        if (firstChild === adView) {
            return
        } else if (firstChild != null) {
            view.removeAllViews()
        }

        // addView throws if the view still has a parent, so it is first removed from any earlier
        // container.
        val parent = adView!!.parent
        if (parent is ViewGroup) {
            parent.removeView(adView)
        }

        // Each attach replaces the listener. With no AdListener clicks go through; a listener that
        // returns false blocks them.
        adView!!.setOnClickListener {
            if (!(adListener?.canClickAd() ?: true)) return@setOnClickListener

            onClick(it)
        }

        bindDisLikeBtn()

        view.addView(adView)
    }

    /**
     * The dislike button is optional: if findViewById returns null, nothing is bound, and any
     * exception is only logged.
     */
    private fun bindDisLikeBtn() {
        try {
            adView?.findViewById<FrameLayout?>(R.id.ad_fl_remove_item)?.setOnClickListener {
                adListener?.clickDisLikeBtn()
            }
        } catch (e: Exception) {
            Logger.t("ADSUPPORT").e("未找到id为fl_remove_item的控件")
        }
    }

    // 视图已创建时记录曝光并通知监听器
    fun exposureInWindow() {
        // Before a view exists, nothing is recorded or reported.
        adView?.let {
            adData.recordImpression(it)
            AdManager.listener?.onExposure(source, mapOf("type" to "feed", "title" to adData.title))
        }
    }

    /**
     * The release flag is ignored; the view is kept so a later attach can reuse it.
     */
    override fun detach(release: Boolean) {
        val parent = adView?.parent
        if (parent is ViewGroup) {
            parent.removeView(adView)
        }
    }

    /**
     * Sends the click to the SDK, then reports it with the same type and title map used for
     * exposure.
     */
    override fun onClick(view: View) {
        adData.handleClick(view)
        AdManager.listener?.onClicked(source, mapOf("type" to "feed", "title" to adData.title))
    }

    /**
     * Gives 0 before the view is created or laid out.
     */
    override fun height(): Int {
        return adView?.height ?: 0
    }
}
