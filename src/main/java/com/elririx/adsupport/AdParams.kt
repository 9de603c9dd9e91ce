package com.elririx.adsupport

/**
 * The ad part of the client params: the ad networks to set up and the ad slots by position.
 */
data class AdParams(
    var providers: List<ProviderParams>? = null,
    var sources: List<SourceParams>? = null
) {
    data class ProviderParams(
        var name: String? = null,
        var app_id: String? = null,
        var baidu_fetch_app_list: Boolean? = null
    )

    data class SourceParams(
        var position: String? = null,
        var provider: String? = null,
        var pos_id: String? = null,
        var metadata: MetaData? = null
    ) {
        data class MetaData(
            var size: String? = null,
            var style: String? = null,
            var music: List<String>? = null
        )
    }
}
