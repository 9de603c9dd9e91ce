/*
 * Keeps app state in a Tray preference module named "AppModule" at version 1, and exposes its keys
 * as constants. onCreate moves the old distribution channel value out of SharedPreferences. The
 * add and has methods store string collections as JSON arrays. Each add re-reads the array,
 * removes duplicates through a set and writes the whole array back. Counters read the current
 * value, add one and write it back. Composite keys join a base key and extra parts with ":" so
 * that each md5, activity, state or domain gets its own entry.
 */
package com.elririx.feed.component

import android.content.Context
import com.elririx.adsupport.json.JsonUtils
import net.grandcentrix.tray.TrayPreferences
import net.grandcentrix.tray.core.SharedPreferencesImport

class MyAppPreferences(ctx: Context)
    : TrayPreferences(ctx, "AppModule", 1) {
    companion object {
        const val KEY_LATEST_LAUNCH_TIME = "last_launch_time"
        const val KEY_ACTIVATED_CHANNEL_KEYWORDS = "activated_channel_keywords"
        const val KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED = "read_extra_channel_urls"
        const val KEY_LOCATION = "location"

        const val KEY_HAS_BEEN_REQUEST_PERMISSION = "app:has_been_request_permission"
        const val KEY_LAST_DENIED_LOCATION_PERMISSION_TIME = "key_last_denied_location_permission_time"
        const val KEY_ACTIVATED_CATEGORY_NAMES = "activated_category_names"
        const val KEY_RUNNING_TIMES = "app:running_times"

        const val KEY_LAST_APP_RECOMMEND_MD5 = "app:last_app_recommend_md5"
        const val KEY_APP_RECOMMEND_SHOWN_TIMES = "app:app_recommend_shown_times"

        const val KEY_RATED_APP = "rated_app_v3"
        const val KEY_RATING_DIALOG_SHOWN_TIMES = "app:rating_dialog_shown_times"
        const val KEY_RATING_DIALOG_IMPLORE_STEP = "rating_dialog_implore_step"
        const val KEY_RATING_DIALOG_BACK_PRESSED_TIMES = "rating_dialog_back_pressed_times"

        const val KEY_ITEM_ORDER_STATE = "app:item_order"

        const val KEY_SHARE_DIALOG_SHOWN_TIMES = "app:share_dialog_shown_times"

        const val KEY_SHARE_DIALOG_SHARE_TIMES = "app:share_dialog_share_times"

        private const val SHARED_PREFERENCES_FILE_NAME = "com.elririx.feed_preferences"
        const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"
        const val KEY_DIST_CHANNEL = "distribution_channel"

        const val KEY_LOG_WHITELIST = "app:log_whitelist"
        const val KEY_SHOW_SWIPE_HELP_NOTIFICATION = "show_swiphelpbutton"

        const val KEY_SWIPE_TOAST_SHOWN = "swipe_toast_shown"

        const val KEY_USER_AGENT = "app:user_agent"
        const val KEY_WEB_TEXT_SIZE = "app:web_text_size"
        const val KEY_START_WITH_SEARCH_VIEW = "app:start_with_search_view"
        const val KEY_LAST_RUN_TIME = "key_last_run_time"
        const val KEY_FETCH_TIMES = "fetch_times"
        const val KEY_SHOW_DEBUGGING_INFO = "app:debug_settings:show_debugging_info"
        const val KEY_OVERRIDE_IMEI = "app:debug_settings:override_imei"
        const val KEY_OVERRIDE_PROVINCE = "app:debug_settings:override_province"
        const val KEY_OVERRIDE_CITY = "app:debug_settings:override_city"
        const val KEY_OVERRIDE_DNS_URL = "app:debug_settings:override_dns_url"
        const val KEY_BAIDU_CPU_APP_ID = "key_baidu_cpu_app_id"
    }

    /**
     * Tray calls onCreate when the module is first created. The migration copies "dist_channel"
     * from the named SharedPreferences file into KEY_DIST_CHANNEL.
     */
    override fun onCreate(initialVersion: Int) {
        super.onCreate(initialVersion)
        // migrate distribution channel from SharedPreferences
        val sharedPreferencesMigration = SharedPreferencesImport(context,
                SHARED_PREFERENCES_FILE_NAME,
                "dist_channel",
                KEY_DIST_CHANNEL)
        migrate(sharedPreferencesMigration)
    }

    fun addExtraChannelUrl(url: String) {
        // When the key has never been stored, "[]" parses to an empty list. toMutableSet keeps
        // insertion order and drops repeats, so adding the same url twice stores it once.
        val urls = JsonUtils.parseList(getString(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, "[]"), String::class.java).toMutableSet()
        urls.add(url)
        put(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, JsonUtils.serialize(urls.toMutableList()))
    }

    fun hasExtraChannelUrl(url: String): Boolean {
        // Every check parses the whole stored JSON array again. The keyword and category-name
        // pairs below work the same way.
        return JsonUtils.parseList(getString(KEY_EXTRA_WEBVIEW_CHANNEL_ACTIVATED, "[]"), String::class.java).contains(url)
    }

    fun addActivatedChannelKeyword(keyword: String) {
        val keywords = JsonUtils.parseList(getString(KEY_ACTIVATED_CHANNEL_KEYWORDS, "[]"), String::class.java).toMutableSet()
        keywords.add(keyword)
        put(KEY_ACTIVATED_CHANNEL_KEYWORDS, JsonUtils.serialize(keywords.toMutableList()))
    }

    fun hasActivatedChannelKeyword(keyword: String): Boolean {
        return JsonUtils.parseList(getString(KEY_ACTIVATED_CHANNEL_KEYWORDS, "[]"), String::class.java).contains(keyword)
    }

    fun addActivatedCategoryName(name: String) {
        val categoryNames = JsonUtils.parseList(getString(KEY_ACTIVATED_CATEGORY_NAMES, "[]"), String::class.java).toMutableSet()
        categoryNames.add(name)
        put(KEY_ACTIVATED_CATEGORY_NAMES, JsonUtils.serialize(categoryNames.toMutableList()))
    }

    fun hasActivatedCategoryName(name: String): Boolean {
        return JsonUtils.parseList(getString(KEY_ACTIVATED_CATEGORY_NAMES, "[]"), String::class.java).contains(name)
    }

    /**
     * Returns the new count. The first call returns 1, because a missing value reads as 0.
     */
    fun addRunningTimes(): Long {
        val runningTimes = getRunningTimes() + 1
        put(KEY_RUNNING_TIMES, runningTimes)
        return runningTimes
    }

    fun getRunningTimes(): Long {
        return getLong(KEY_RUNNING_TIMES, 0)
    }

    fun getLastAppRecommendMd5(): String? {
        return getString(KEY_LAST_APP_RECOMMEND_MD5, null)
    }

    fun setLastAppRecommendMd5(value: String?) {
        put(KEY_LAST_APP_RECOMMEND_MD5, value)
    }

    /**
     * Each md5 has its own counter, for example under "app:app_recommend_shown_times:abc".
     */
    fun addAppRecommendShownTimes(md5: String): Long {
        val showTimes = appRecommendShowTimes(md5) + 1
        put("${KEY_APP_RECOMMEND_SHOWN_TIMES}:$md5", showTimes)
        return showTimes
    }

    fun appRecommendShowTimes(md5: String): Long {
        return getLong("${KEY_APP_RECOMMEND_SHOWN_TIMES}:$md5", 0)
    }

    fun addRatingDialogShownTimes(): Long {
        val showTimes = getRatingDialogShownTimes() + 1
        put(KEY_RATING_DIALOG_SHOWN_TIMES, showTimes)
        return showTimes
    }

    fun getRatingDialogShownTimes(): Long {
        return getLong(KEY_RATING_DIALOG_SHOWN_TIMES, 0)
    }

    /**
     * Writes two entries for each activity and imei pair: the delivery state first, then the item
     * name.
     */
    fun setItemOrderState(activity: Int, imei: String, itemName: String, deliveryState: Int) {
        put("${KEY_ITEM_ORDER_STATE}:$activity:$imei:DELIVERY_STATE", deliveryState)
        put("${KEY_ITEM_ORDER_STATE}:$activity:$imei:ITEM_NAME", itemName)
    }

    /**
     * Returns null when no item name is stored for the pair. If the name exists but the state is
     * missing, the state defaults to 1.
     */
    fun currentItemOrderState(activity: Int, imei: String): Pair<String, Int>? {
        val name = getString("${KEY_ITEM_ORDER_STATE}:$activity:$imei:ITEM_NAME", null)
        return if (name == null) {
            null
        } else {
            val value = getInt("${KEY_ITEM_ORDER_STATE}:$activity:$imei:DELIVERY_STATE", 1)
            Pair(name, value)
        }
    }

    /**
     * Counts are kept per activity and state, so the same activity with a different state starts
     * again from 0.
     */
    fun addShareDialogShownTimes(activity: Int, state: Int): Long {
        val key = "${KEY_SHARE_DIALOG_SHOWN_TIMES}:$activity:$state"
        val showTimes = shareDialogShownTimes(activity, state) + 1
        put(key, showTimes)
        return showTimes
    }

    fun shareDialogShownTimes(activity: Int, state: Int): Long {
        val key = "${KEY_SHARE_DIALOG_SHOWN_TIMES}:$activity:$state"
        return getLong(key, 0)
    }

    /**
     * The stored value is capped at 99, but the uncapped value is returned. For example, when 99
     * is stored, this returns 100 and still stores 99.
     */
    fun addShareDialogSharedTimes(activity: Int): Int {
        val value = shareDialogSharedTimes(activity) + 1
        put("${KEY_SHARE_DIALOG_SHARE_TIMES}:$activity", Math.min(99, value))
        return value
    }

    fun shareDialogSharedTimes(activity: Int): Int {
        return getInt("${KEY_SHARE_DIALOG_SHARE_TIMES}:$activity", 0)
    }

    /**
     * Returns true until setSwipeNotificationShown has stored false under this key.
     */
    fun swipeNotificationShown(): Boolean {
        return getBoolean(KEY_SHOW_SWIPE_HELP_NOTIFICATION, true)
    }

    /**
     * Returns the boolean result of Tray's put.
     */
    fun setSwipeNotificationShown(): Boolean {
        return put(KEY_SHOW_SWIPE_HELP_NOTIFICATION, false)
    }

    /**
     * Values are stored per domain and parameter key. Returns null when setUserAgentParam was
     * never called for that pair.
     */
    fun userAgentParamForDomain(domain: String, paramKey: String): String? {
        return getString("${KEY_USER_AGENT}:$domain:$paramKey", null)
    }

    fun setUserAgentParam(domain: String, paramKey: String, paramValue: String) {
        put("${KEY_USER_AGENT}:$domain:$paramKey", paramValue)
    }

    /**
     * When no size has been stored, it reads as 120.
     */
    var webTextSize: Int // 默认120%
        get() = getInt(KEY_WEB_TEXT_SIZE, 120)
        set(value) {
            put(KEY_WEB_TEXT_SIZE, value)
        }

    /**
     * When no value has been stored, it reads as false.
     */
    var startWithSearchView: Boolean
        get() = getBoolean(KEY_START_WITH_SEARCH_VIEW, false)
        set(value) {
            put(KEY_START_WITH_SEARCH_VIEW, value)
        }

    fun setBaiduCpuAppId(appId: String) {
        put(KEY_BAIDU_CPU_APP_ID, appId)
    }

    /**
     * Returns null until setBaiduCpuAppId has stored a value.
     */
    fun getBaiduCpuAppId(): String? {
        return getString(KEY_BAIDU_CPU_APP_ID, null)
    }
}
