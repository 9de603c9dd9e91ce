/*
 * Turns a pulled feed response, holding an optional item list and an error string, into
 * NewsDetailModel objects. Each Data item converts itself through toModel, which resolves
 * timestamps via TimeUtils and reduces its images to addressable sources.
 */
package com.elririx.feed.data.entity.newynet

import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.utils.TimeUtils

data class NewYnetPullResponseEntity(
    var data: List<Data>? = null,
    var error: String? = null
) {
    /**
     * One feed item; only id and title have non-null defaults, so toModel supplies fallbacks for
     * the rest.
     */
    data class Data(
        var id: Long = 0,
        var title: String = "",
        var original_url: String? = null,
        var utime: String? = null,
        var update_time: Long? = null,
        var ctime: String? = null,
        var media_name: String? = null,
        var description: String? = null,
        var images: List<Image>? = null,
        var item_id: String? = null,
        var rd_reason: String? = null
    ) {
        data class Image(
            var origin: String? = null,
            var url: String? = null,
            var imgid: Long = 0,
            var id: Long = 0
        )

        // Drops images without any address; the original address is preferred over the url.
        private fun convertImages(images: List<Image>?): List<NewsDetailModel.Image>? {
            /**
             * A null or empty list yields null, but a list whose images all lack addresses yields
             * an empty list.
             */
            if (images.isNullOrEmpty()) return null
            return images.filter { !it.origin.isNullOrEmpty() || !it.url.isNullOrEmpty() }.map { image ->
                NewsDetailModel.Image(
                    src = if (!image.origin.isNullOrEmpty()) image.origin!! else image.url!!,
                    width = 0,
                    height = 0
                )
            }
        }

        fun toModel(): NewsDetailModel {
            // The publish time takes update_time when present and otherwise parses ctime; a
            // missing rd_reason is stored as an empty string.
            return NewsDetailModel(
                this.item_id.toString(),
                this.title,
                this.description,
                this.original_url,
                this.media_name,
                this.update_time ?: TimeUtils.timestampFromString(this.ctime),
                TimeUtils.timestampFromString(this.utime),
                NewsDetailModel.Comment(0L),
                null,
                null,
                this.convertImages(this.images),
                extraData = mutableMapOf("rd_reason" to (this.rd_reason ?: ""))
            )
        }
    }
}
