package com.elririx.adsupport

/**
 * The ad part of the client params: the ad networks to set up, the ad slots by position and how
 * many ad clicks a day are allowed (none set: no limit).
 */
data class AdParams(
    var providers: List<ProviderParams>? = null,
    var sources: List<SourceParams>? = null,
    var daily_click_limit: Int? = null
) {
    /** name: "baidu" or "toutiao". */
    data class ProviderParams(
        var name: String? = null,
        var baidu_fetch_app_list: Boolean? = null
    )

    /**
     * position: "splash" for the splash ad, any other name for a feed ad slot (e.g. "feed",
     * "float"); provider: the name of one of the providers; pos_id: the slot's id at that network.
     */
    data class SourceParams(
        var position: String? = null,
        var provider: String? = null,
        var pos_id: String? = null,
        var metadata: MetaData? = null
    ) {
        /** size: group, large, small, small_left or viewpager; style: "inline" or none. */
        data class MetaData(
            var size: String? = null,
            var style: String? = null,
            var music: List<String>? = null
        )
    }
}
