package com.elririx.feed.data.entity

import com.elririx.adsupport.AdParams

/**
 * The client params served by the API server for a province.
 */
data class ClientParamsResponseEntity(
    var params: Params? = null
) {
    data class Params(
        var categories: List<Category>? = null,
        var news_provider: String? = null,
        var addition_params: AdditionParams? = null,
        var ad_params: AdParams? = null,
        var startup_channel: StartupChannel? = null,
        var sdk_integration: SdkIntegration? = null,
        var webview_injections: List<WebViewInjection>? = null,
        var webview_zoom_whitelist: List<String>? = null,
        var webview_show_source: List<String>? = null,
        var detail_page_ad_addition_params: List<DetailPageAdAdditionParams>? = null,
        var feedback: Feedback? = null,
        var privacy_agreement: String? = null,
        var user_agreement: String? = null,
        var wx_app_id: String? = null,
        var detail_share_buttons: List<ShareButtonConfig>? = null,
        /** The rows on top of the news lists. */
        var sticks: List<Stick>? = null
    )

    data class Category(
        var name: String? = null,
        var click_to_refresh: Boolean? = null,
        var channels: List<Channel>? = null
    )

    data class Channel(
        var title: String? = null,
        var keyword: String? = null,
        var metadata: ChannelMetaData? = null
    )

    /**
     * redirect names the page that shows the channel; url is the page's address where it has one. The pages read
     * the rest from ChannelModel.metadata (toMap): auto_refresh_expire in seconds, user_agent for the H5 page.
     */
    data class ChannelMetaData(
        var redirect: String? = null,
        var url: String? = null,
        /** Shown only once its keyword has been activated (MixinChannels). */
        var mixin: Boolean? = null,
        var keep_in_memory: Boolean? = null,
        var keep_webview_history: Boolean? = null,
        var pull_down_refresh: Boolean? = null,
        var auto_refresh_expire: Int? = null,
        var user_agent: String? = null
    ) {
        /** The values that are set, by their names in the client params. */
        fun toMap(): Map<String, Any?> = mapOf(
            "redirect" to redirect, "url" to url, "mixin" to mixin, "keep_in_memory" to keep_in_memory,
            "keep_webview_history" to keep_webview_history, "pull_down_refresh" to pull_down_refresh,
            "auto_refresh_expire" to auto_refresh_expire, "user_agent" to user_agent
        ).filterValues { it != null }
    }

    data class Stick(
        var texts: List<String>? = null,
        var source: String? = null,
        var action: String? = null,
        var target_url: String? = null
    )

    /** Times are in seconds; list values in Strings are separated as their readers split them. */
    data class AdditionParams(
        var baidu_cpu_appid: String? = null,
        var baidu_clear_data_on_appid_changed: String? = null,
        var enable_font_scale: Boolean? = null,
        var webview_location_permission_control: Boolean? = null,
        var detail_view_no_history: Boolean? = null,
        var baidu_open_new_window: Boolean? = null,
        var baidu_reload_feed: Boolean? = null,
        var baidu_page_widget_home_classes: String? = null,
        var main_activity_system_text_size_multiple: Float? = null,
        var splash_minimum_interval: Long? = null,
        var remote_log_blacklist: String? = null,
        var log_whitelist: String? = null
    )

    data class StartupChannel(
        var valid_for_launch_times: Int = 0,
        var category: String? = null
    )

    data class SdkIntegration(var volcengine_appid: String? = null)

    data class WebViewInjection(
        var scene: String? = null,
        var script: String? = null,
        var domains: List<String>? = null
    )

    data class DetailPageAdAdditionParams(var domains: List<String>? = null)

    data class Feedback(var url: String? = null)

    /** The detail page's share button for pages of these domains. */
    data class ShareButtonConfig(
        var domains: List<String>? = null,
        var enable: Boolean? = null,
        var replace_cpu_appid: String? = null
    )
}
