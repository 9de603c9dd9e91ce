package com.elririx.feed.data.model.dopam

import com.elririx.feed.data.model.NewsDetailModel

/**
 * A news item of the Dopam provider; a beauty item shows as an image list or a video player.
 */
class DopamNewsDetailModel(
    newsId: String, title: String, description: String?, url: String?, source: String?,
    publishTime: Long, updateTime: Long, comment: Comment, videoUrl: String?, contentHtml: String?,
    images: List<Image>?, extraData: Map<String, Any?>? = null,
    val isBeauty: Boolean = false
) : NewsDetailModel(newsId, title, description, url, source, publishTime, updateTime, comment, videoUrl, contentHtml, images, extraData)
