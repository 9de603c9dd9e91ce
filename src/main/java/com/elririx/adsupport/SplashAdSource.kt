/*
 * Shows Baidu splash ads: attach creates the SDK splash ad under the slot's id, starts loading
 * into the container at once, and forwards each of the four SDK events first to the caller's
 * listener, then to AdManager's listener with a fixed info map. The returned SplashAd is the
 * handle that destroys the SDK ad.
 */
package com.elririx.adsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.SplashAd as BaiduSplashAd

/**
 * The splash slot (Baidu). Its events reach both the given listener and AdManager's.
 */
class SplashAdSource(providerParams: AdParams.ProviderParams, params: AdParams.SourceParams) :
    AdSource(providerParams, params) {

    /** Loads the ad into [container]; [logo] stays as it is below it. */
    fun attach(activity: Activity, container: ViewGroup, logo: View, listener: Listener): SplashAd {
        // Built once per attach and shared by all four events, so every report to AdManager's
        // listener carries type splash.
        val info = mapOf("type" to "splash")
        val ad = BaiduSplashAd(activity, getPosId(), object : BaiduSplashAd.SplashInteractionListener {
            override fun onAdPresent() {
                // The caller hears first; AdManager.attachSplashView wraps this listener so the
                // shown time is stored before the caller's own onExposure runs.
                listener.onExposure(this@SplashAdSource)
                AdManager.listener?.onExposure(this@SplashAdSource, info)
            }

            override fun onAdClick() {
                listener.onClick(this@SplashAdSource)
                AdManager.listener?.onClicked(this@SplashAdSource, info)
            }

            override fun onAdDismissed() {
                listener.onDismiss(this@SplashAdSource)
                AdManager.listener?.onDismissed(this@SplashAdSource, info)
            }

            override fun onAdFailed(reason: String) {
                listener.onError(this@SplashAdSource, reason)
                AdManager.listener?.onError(this@SplashAdSource, reason)
            }
        })
        ad.loadAndShow(container)
        // The lambda keeps the SDK ad, so destroying the SplashAd is what releases it.
        return SplashAd { ad.destroy() }
    }

    interface Listener {
        fun onClick(source: SplashAdSource)
        fun onDismiss(source: SplashAdSource)
        fun onError(source: SplashAdSource, errorMsg: String)
        fun onExposure(source: SplashAdSource)
    }
}
