/*
 * Wraps an express native feed ad and places its rendered view into feed containers. init binds
 * the interaction listener and then calls render(). Only a successful render stores the view, so
 * attach logs an error and does nothing until then. attach moves the view into the given container
 * and reports an exposure. detach removes it and can also destroy the ad data.
 */
package com.elririx.feed.ttad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.NewsFeedAd
import com.elririx.adsupport.NewsFeedAdSource
import com.orhanobut.logger.Logger

class TTNewsFeedAd(val source: NewsFeedAdSource,
                    val adData: TTNativeExpressAd,
                    val metadata: AdParams.SourceParams.MetaData?,
                    private val layoutInflater: LayoutInflater):NewsFeedAd() {
    private var adView: View? = null

    init {
        // The listener is set before render() so the render result reaches onRenderSuccess.
        bindAdListener()
        adData.render()
    }


    private fun bindAdListener() {
        adData.setExpressInteractionListener(object: TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                }

            override fun onAdShow(view: View, type: Int) {
            }

            // A failed render leaves adView null, so every later attach bails out.
            override fun onRenderFail(view: View, msg: String, code: Int) {
            }

            // This is the only place adView gets set.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                adView = view
            }
        })
    }

    override fun attach(viewGroup: ViewGroup) {
        if(adView == null) {
            Logger.t("ADSUPPORT").e("无法创建广告视图")
            return
        }
        val childView = viewGroup.getChildAt(0)
        // If the ad is already the first child, nothing happens and no second exposure is
        // reported.
        if(childView == adView) {
            return
        }

        // Any other children are cleared, so the container holds only the ad.
        if(childView != null) {
            viewGroup.removeAllViews()
        }

        // An Android view can have only one parent, so it is detached from its previous container;
        // addView would otherwise throw.
        if(adView?.parent != null) {
            (adView?.parent as? ViewGroup)?.removeView(adView)
        }

        // The click listener is replaced on each attach. A false from canClickAd blocks the click,
        // while a missing listener allows it.
        adView?.setOnClickListener {
            // The ad listener may veto clicks
            if(adListener?.canClickAd() == false) {
                return@setOnClickListener
            }
            onClick(it)
        }

        viewGroup.addView(adView)
        // Exposure is reported on every attach that actually adds the view.
        AdManager.listener?.onExposure(source, mapOf("type" to "feed", "title" to "$adData"))
    }

    override fun detach(release: Boolean) {
        (adView?.parent as? ViewGroup)?.removeView(adView)

        // With release set, the ad data is destroyed, but the adView reference is kept.
        if (release) adData.destroy()
    }

    override fun onClick(view: View) {
        AdManager.listener?.onClicked(source, mapOf("type" to "feed", "title" to "$adData"))
    }

    override fun height(): Int {
        // Returns 0 until a view has been rendered; a view that has not yet been laid out also
        // reports a height of 0.
        return adView?.height ?: 0
    }
}
