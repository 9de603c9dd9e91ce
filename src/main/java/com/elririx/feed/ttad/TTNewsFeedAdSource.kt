/*
 * Requests feed express ads for this source's position id from the ByteDance ad SDK and passes the
 * outcome to its base class. A load error goes to onFailed with the SDK's message. On success,
 * each returned ad is wrapped in a TTNewsFeedAd with this source, the source metadata and one
 * shared inflater, and the list goes to onLoaded.
 */
package com.elririx.feed.ttad

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.NewsFeedAdSource

/**
 * A feed ad slot at ByteDance: express ads, each rendered by TTNewsFeedAd.
 */
class TTNewsFeedAdSource(providerParams: AdParams.ProviderParams, params: AdParams.SourceParams) :
    NewsFeedAdSource(providerParams, params) {
    override fun request(ctx: Context) {
        // Asks for up to three ads in a single request.
        val slot = AdSlot.Builder().setCodeId(getPosId()).setAdCount(3).build()
        TTAdSdk.getAdManager().createAdNative(ctx).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) = onFailed(message)

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // One inflater, taken from the requesting context, serves every ad in this batch.
                val inflater = LayoutInflater.from(ctx)
                onLoaded(ads.map { TTNewsFeedAd(this@TTNewsFeedAdSource, it, params.metadata, inflater) })
            }
        })
    }
}
