/*
 * Holds one news item for lists and detail pages. It and its nested Image and Comment are
 * Serializable, so an item can be put into a Bundle. The derived properties are computed on each
 * access.
 */
package com.elririx.feed.data.model

import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import java.io.Serializable

/**
 * A news item. Times are in ms; extraData becomes metaData (e.g. "rd_reason", "is_stick",
 * "user_agent"). clicked marks an item the user has opened.
 */
open class NewsDetailModel(
    val newsId: String,
    val title: String,
    val description: String?,
    val url: String?,
    source: String?,
    val publishTime: Long,
    val updateTime: Long,
    val comment: Comment,
    val videoUrl: String?,
    val contentHtml: String?,
    val images: List<Image>?,
    extraData: Map<String, Any?>? = null
) : Serializable {
    class Image(val src: String, val width: Int, val height: Int) : Serializable

    class Comment(val count: Long) : Serializable

    /**
     * A null source becomes empty, so callers test isNotEmpty rather than null.
     */
    val source: String = source ?: ""

    /**
     * Null extraData becomes an empty map, so a lookup such as metaData["user_agent"] simply
     * yields null.
     */
    val metaData: Map<String, Any?> = extraData ?: emptyMap()

    var clicked: Boolean = false

    val isClicked: Boolean
        get() = clicked

    val hasVideo: Boolean
        get() = !videoUrl.isNullOrEmpty()

    val hasHtml: Boolean
        get() = !contentHtml.isNullOrEmpty()

    val imageSize: Int
        get() = images?.size ?: 0

    val hasImage: Boolean
        get() = imageSize > 0

    /**
     * Read from preferences on every access, so a change shows without rebuilding the item.
     */
    val showDebuggingInfo: Boolean
        get() = MyAppPreferences(App.instance).getBoolean(MyAppPreferences.KEY_SHOW_DEBUGGING_INFO, false)

    val debuggingInfo: String
        get() = "id: $newsId, published: $publishTime, updated: $updateTime, images: $imageSize, meta: $metaData"
}
