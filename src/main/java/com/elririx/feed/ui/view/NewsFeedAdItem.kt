package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elririx.adsupport.BaiduNewsFeedAd
import com.elririx.adsupport.NewsFeedAd

/**
 * The row of a feed ad: shows its ad and reports a Baidu ad's exposure each time the row comes
 * into the window.
 */
class NewsFeedAdItem @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : FrameLayout(ctx, attrs) {
    private var adListener: NewsFeedAd.AdListener? = null
    private var newsFeedAd: NewsFeedAd? = null

    fun setAdListener(listener: NewsFeedAd.AdListener) {
        adListener = listener
        newsFeedAd?.adListener = listener
    }

    fun setNewsFeedAd(ad: NewsFeedAd) {
        newsFeedAd = ad
        ad.adListener = adListener
        ad.attach(this)
        if (isAttachedToWindow) (ad as? BaiduNewsFeedAd)?.exposureInWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (newsFeedAd as? BaiduNewsFeedAd)?.exposureInWindow()
    }
}
