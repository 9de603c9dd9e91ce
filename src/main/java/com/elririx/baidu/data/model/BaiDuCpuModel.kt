/*
 * Converts one content-feed item from the Baidu SDK into a display model for the quick adapter.
 * toModel picks a layout type from the item's type string and its image-list sizes, then copies
 * the matching image URLs. For ad layouts it puts a fixed label in the author slot. It also
 * precomputes a relative update time and a play-count string. Each instance offers small view
 * helpers, and clicked state is kept by title in one companion set that all instances share.
 */
package com.elririx.baidu.data.model

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.elririx.baidu.adapter.BaiDuCpuQuickAdapter
import com.elririx.feed.component.PrivacyPreferences
import java.text.SimpleDateFormat
import java.util.Locale

class BaiDuCpuModel(
    val itemType: BaiDuCpuQuickAdapter.ItemType = BaiDuCpuQuickAdapter.ItemType.ONE_PIC_LAYOUT,
    val title: String? = null,
    val image1: String? = null,
    var image2: String? = null,
    val image3: String? = null,
    val lable: String? = null,
    val author: String? = null,
    val updateTime: String? = null,
    val playCounts: String? = null,
    val url: String? = null,
    val cpuData: IBasicCPUData
) {

    companion object {

        /**
         * Seconds per unit for relative times; a month counts as 30 days and a year as 365, so
         * longer ages are approximate.
         */
        private const val TIME_SECOND_MINUTE = 60L
        private const val TIME_SECOND_HOUR = 60L * 60
        private const val TIME_SECOND_DAY = 60L * 60 * 24
        private const val TIME_SECOND_MONTH = 60L * 60 * 24 * 30
        private const val TIME_SECOND_YEAR = 60L * 60 * 24 * 365

        /**
         * Titles of clicked items, held for the life of the process, so every model with the same
         * title reports the same clicked state, including one rebuilt later from the same data.
         */
        val hashSetClicked = HashSet<String?>()

        /**
         * Where the images come from depends on the chosen type: the video type uses the
         * thumbnail, plain layouts read smallImageUrls and ad layouts read imageUrls. For UN_KNOW
         * all three images stay null, but the model is still built.
         */
        fun toModel(cpuData: IBasicCPUData): BaiDuCpuModel {

            val type = checkType(cpuData)
            var image1: String? = null
            var image2: String? = null
            var image3: String? = null
            var author = cpuData.author

            when (type) {
                BaiDuCpuQuickAdapter.ItemType.VIDEO_LAYOUT -> {
                    image1 = cpuData.thumbUrl
                    image2 = null
                    image3 = null
                }

                BaiDuCpuQuickAdapter.ItemType.ONE_PIC_LAYOUT -> {
                    image1 = cpuData.smallImageUrls[0]
                    image2 = null
                    image3 = null

                }

                BaiDuCpuQuickAdapter.ItemType.THREE_PIC_LAYOUT -> {
                    image1 = cpuData.smallImageUrls[0]
                    image2 = cpuData.smallImageUrls[1]
                    image3 = cpuData.smallImageUrls[2]
                }

                BaiDuCpuQuickAdapter.ItemType.AD_BIG_PIC_LAYOUT -> {
                    // Ad layouts drop the SDK author and show a fixed label in the author slot.
                    author = "广告"
                    image1 = cpuData.imageUrls[0]
                    image2 = null
                    image3 = null
                }

                BaiDuCpuQuickAdapter.ItemType.AD_THREE_PIC_LAYOUT -> {
                    author = "广告"
                    image1 = cpuData.imageUrls[0]
                    image2 = cpuData.imageUrls[1]
                    image3 = cpuData.imageUrls[2]
                }

                else -> {}
            }

            return BaiDuCpuModel(
                itemType = type,
                title = cpuData.title,
                image1 = image1,
                image2 = image2,
                image3 = image3,
                lable = cpuData.label,
                author = author,
                updateTime = getTransformedDateString(cpuData.updateTime),
                playCounts = getFormatPlayCounts(cpuData.playCounts),
                url = cpuData.contentClickUrl,
                cpuData = cpuData
            )
        }

        /**
         * Order matters: the video types win first, then smallImageUrls counts, and the ad types
         * are reached only when smallImageUrls has neither 1 nor at least 3 entries. For example,
         * an ad with one small image and three imageUrls becomes ONE_PIC_LAYOUT, and an article
         * with two small images gives UN_KNOW.
         */
        private fun checkType(cpuData: IBasicCPUData): BaiDuCpuQuickAdapter.ItemType {
            val type = cpuData.type
            val imageUrls = cpuData.imageUrls
            val smallImageUrls = cpuData.smallImageUrls
            return when {
                type == "video" -> BaiDuCpuQuickAdapter.ItemType.VIDEO_LAYOUT
                type == "smallvideo" -> BaiDuCpuQuickAdapter.ItemType.VIDEO_LAYOUT
                smallImageUrls.size >= 3 -> BaiDuCpuQuickAdapter.ItemType.THREE_PIC_LAYOUT
                smallImageUrls.size == 1 -> BaiDuCpuQuickAdapter.ItemType.ONE_PIC_LAYOUT
                type == "ad" && imageUrls.size >= 3 -> BaiDuCpuQuickAdapter.ItemType.AD_THREE_PIC_LAYOUT
                type == "ad" && imageUrls.size == 1 -> BaiDuCpuQuickAdapter.ItemType.AD_BIG_PIC_LAYOUT
                else -> BaiDuCpuQuickAdapter.ItemType.UN_KNOW
            }
        }

        /**
         * Turns an absolute time into an age label. The input comes back unchanged when it does
         * not parse, lies in the future or any step throws. For example, 7500 seconds falls under
         * a day, and 7500 / 3600 = 2 gives 2 plus the hour suffix; 400 days gives 1 plus the year
         * suffix.
         */
        private fun getTransformedDateString(updateTime: String): String {
            return runCatching {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                val date = simpleDateFormat.parse(updateTime)
                // runCatching is inline, so this return leaves the whole function with the raw
                // string and skips the when below.
                val released = date?.time ?: return updateTime
                val currentTime = System.currentTimeMillis()
                if (currentTime < released) {
                    return updateTime
                }
                val secondTime = (currentTime - released) / 1000
                when {
                    secondTime < TIME_SECOND_MINUTE -> "刚刚"
                    secondTime < TIME_SECOND_HOUR -> ((secondTime / TIME_SECOND_MINUTE).toInt()).toString() + "分钟前"
                    secondTime < TIME_SECOND_DAY -> ((secondTime / TIME_SECOND_HOUR).toInt()).toString() + "小时前"
                    secondTime < TIME_SECOND_MONTH -> ((secondTime / TIME_SECOND_DAY).toInt()).toString() + "天前"
                    secondTime < TIME_SECOND_YEAR -> ((secondTime / TIME_SECOND_MONTH).toInt()).toString() + "月前"
                    else -> ((secondTime / TIME_SECOND_YEAR).toInt()).toString() + "年前"
                }
            }.getOrElse { updateTime }
        }

        /**
         * Counts under 10000 are shown as they are, and negatives as 0. Larger counts are shown in
         * units of 10000 with one truncated decimal. For example, 123456 gives 12 with remainder
         * 3456, and 3456 / 1000 = 3, so 12.3 plus the unit; 120000 shows 12, and 100500 shows
         * 10.0.
         */
        private fun getFormatPlayCounts(playCounts: Int): String {
            val content = StringBuilder("播放: ")
            if (playCounts < 0) {
                content.append(0)
            } else if (playCounts < 10000) {
                content.append(playCounts)
            } else {
                content.append(playCounts / 10000)
                if (playCounts % 10000 > 0) {
                    content.append(".")
                    content.append((playCounts % 10000) / 1000)
                }
                content.append("万")
            }
            return content.toString()
        }
    }

    fun getLableIsEmpty() = lable.isNullOrEmpty()

    /**
     * Uses the raw SDK count, not the formatted text, so a count of exactly 1000 stays hidden.
     */
    fun getPlayCountsShouldVisible(): Boolean {
        return cpuData.playCounts > 1000
    }

    /**
     * The getter ignores the backing field and answers only from hashSetClicked by title; any
     * assignment, true or false, adds the title to the set.
     */
    var isClicked = false
        get() = hashSetClicked.contains(this.title)
        set(value) {
            field = value
            hashSetClicked.add(this.title)
        }

    fun getHasPersonalizedRecommendation() = PrivacyPreferences.isPersonalizedRecommendation() == true
}
