package com.elririx.feed.utils

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.SharedPreferencesPlus
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The API server entity: where the API, the log server and the news provider's pingback are. It is
 * fetched from the address in R.string.api_server_url, or from the debug override
 * MyAppPreferences.KEY_OVERRIDE_DNS_URL, and kept for the next launch.
 */
object ApiServerUtils {
    data class ApiServerEntity(
        var api: String? = null,
        var log: String? = null,
        var pingback: String? = null
    )

    private const val PREFS_KEY_ENTITY = "api_server_entity"

    @Volatile
    var entity: ApiServerEntity? = null
        private set

    fun loadSavedEntity() {
        JsonUtils.parse(SharedPreferencesPlus.getString(PREFS_KEY_ENTITY), ApiServerEntity::class.java)?.let { entity = it }
    }

    fun updateFromNetwork() {
        Observable.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.d("API server: $it") }, { Logger.e(it, "无法更新API服务器") })
    }

    /** The entity in hand, or the one fetched now: call it off the main thread. */
    fun current(): ApiServerEntity = entity ?: fetch()

    private fun fetch(): ApiServerEntity {
        val json = HttpUtils.get(dnsUrl())
        val fetched = JsonUtils.parse(json, ApiServerEntity::class.java)!!
        SharedPreferencesPlus.put(PREFS_KEY_ENTITY, json)
        entity = fetched
        return fetched
    }

    private fun dnsUrl(): String {
        val app = App.instance
        val override = MyAppPreferences(app).getString(MyAppPreferences.KEY_OVERRIDE_DNS_URL, null)
        return if (override.isNullOrEmpty()) app.getString(R.string.api_server_url) else override
    }
}
