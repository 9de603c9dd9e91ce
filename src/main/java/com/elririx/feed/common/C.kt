/*
 * App-wide constants: the video channel title, the retry count and backoff factor, a debugging
 * trigger sequence, the default news provider, mini-program share image sizes, and element IDs
 * used in article pages.
 */
package com.elririx.feed.common

import com.elririx.feed.utils.ClientParamsUtils

class C {

    companion object {
        const val VIDEO_CHANNEL_TITLE = "视频"
        const val MAX_RETRY_TIMES = 3
        const val RETRY_EXPONENTIAL_BACKOFF = 2.0
        val DEBUGGING_TRIGGER = intArrayOf(1, 2, 3, 1, 2, 3, 1, 2, 3, 4)
        val DEFAULT_NEWS_PROVIDER = ClientParamsUtils.NewsProvider.TOUTIAO

        const val SHARE_MINA_USERNAME = "YOUR_MINA_USERNAME"
        const val SHARE_MINA_IMAGE_WIDTH = 500
        const val SHARE_MINA_IMAGE_HEIGHT = 400
        /**
         * The ratio is height over width: 400 / 500 = 0.8.
         */
        const val SHARE_MINA_IMAGE_RATIO = SHARE_MINA_IMAGE_HEIGHT.toFloat() / SHARE_MINA_IMAGE_WIDTH

        /** 文章页面检查是否需要显示弹窗的小时时间戳 */
        const val HOUR_TO_CHECK_POPUP = 7
        const val WEB_IMAGE_MIN_HEIGHT = 0
        /** 文章中相关内容容器ID */
        const val HTML_RELATED_CONTAINER_ID = "related_container"
        /** 文章中广告容器ID */
        const val HTML_AD_CONTAINER_ID = "ad_container"
    }
}
