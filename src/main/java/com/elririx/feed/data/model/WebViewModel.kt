package com.elririx.feed.data.model

/**
 * An H5 channel page.
 */
class WebViewModel(
    val channel: ChannelModel,
    val url: String,
    val userAgent: String? = null,
    val showBannerAd: Boolean? = null
)
