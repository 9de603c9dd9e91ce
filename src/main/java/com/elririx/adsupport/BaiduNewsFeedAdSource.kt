/*
 * Feed slot served by Baidu native ads: request asks the SDK for feed ads under the slot's id and
 * hands success or failure to NewsFeedAdSource, which clears its loading flag either way.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.LayoutInflater
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse

class BaiduNewsFeedAdSource(providerParams: AdParams.ProviderParams, params: AdParams.SourceParams) :
    NewsFeedAdSource(providerParams, params) {
    override fun request(ctx: Context) {
        BaiduNativeManager(ctx, getPosId()).loadFeedAd(object : BaiduNativeManager.FeedAdListener {
            override fun onNativeLoad(ads: List<NativeResponse>) {
                val inflater = LayoutInflater.from(ctx)
                // Each response is wrapped with the slot's metadata and one inflater shared by the
                // whole batch.
                onLoaded(ads.map { BaiduNewsFeedAd(this@BaiduNewsFeedAdSource, it, params.metadata, inflater) })
            }

            override fun onNativeFail(code: Int, message: String) = onFailed(message)
        })
    }
}
