package com.elririx.feed.data.model.myttv2

import com.elririx.feed.data.model.NewsDetailModel

/**
 * A news item of the MyttV2 provider, opened in its own detail screen.
 */
class MyttV2NewsDetailModel(
    newsId: String, title: String, description: String?, url: String?, source: String?,
    publishTime: Long, updateTime: Long, comment: Comment, videoUrl: String?, contentHtml: String?,
    images: List<Image>?, extraData: Map<String, Any?>? = null
) : NewsDetailModel(newsId, title, description, url, source, publishTime, updateTime, comment, videoUrl, contentHtml, images, extraData)
