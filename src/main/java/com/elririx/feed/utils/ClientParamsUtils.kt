/*
 * Every getter reads through params, which prefers the entity fetched in this run over the one
 * saved by an earlier preload, and returns null when neither exists. getClientParamsObservable is
 * the only network path that sets fetched. restore fills fetched from saved instance state only
 * while it is empty. preload writes fetched to the client_params preferences.
 */
package com.elririx.feed.utils

import android.content.Context
import com.elririx.adsupport.AdParams
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.common.C
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.Locale

/**
 * The client params from the API server. Until they are fetched in this run, the params that
 * preload kept from the last run answer the getters; isLoaded() tells whether they are fetched.
 */
object ClientParamsUtils {
    /**
     * Compared by name with the uppercased news_provider, so "baidu" selects BAIDU; unmatched text
     * falls back to the default.
     */
    enum class NewsProvider { TOUTIAO, BAIDU, DOPAM, MYTTV2 }

    private const val PREFS_NAME = "client_params"
    private const val PREFS_KEY_ENTITY = "entity"

    @Volatile
    private var fetched: ClientParamsResponseEntity? = null
    /**
     * Parsed once, on first access, so a preload later in this process only changes what the next
     * run reads.
     */
    private val saved: ClientParamsResponseEntity? by lazy {
        JsonUtils.parse(
            App.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_KEY_ENTITY, null),
            ClientParamsResponseEntity::class.java
        )
    }
    /**
     * A fetched entity whose params are null gives null here; it does not fall back to the saved
     * params.
     */
    private val params: ClientParamsResponseEntity.Params?
        get() = (fetched ?: saved)?.params

    /** With force false, params fetched earlier in this run are reused. */
    fun getClientParamsObservable(province: String, force: Boolean): Observable<ClientParamsResponseEntity> {
        // The cached entity is returned as is; force true, or nothing fetched yet, goes to the
        // network.
        fetched?.let { if (!force) return Observable.just(it) }
        return Observable.fromCallable {
            // ApiServerUtils.current() may fetch too; subscribeOn puts all of it on the io
            // scheduler. The province is URL-encoded, e.g. a space becomes +.
            val url = "${ApiServerUtils.current().api}/client_params?province=${URLEncoder.encode(province, "UTF-8")}"
            // A null parse throws into onError; fetched changes only on success.
            JsonUtils.parse(HttpUtils.get(url), ClientParamsResponseEntity::class.java)!!.also { fetched = it }
        }.subscribeOn(Schedulers.io())
    }

    fun isLoaded(): Boolean = fetched != null

    /** Keeps the fetched params, so the next launch has them before it fetches. */
    fun preload(ctx: Context) {
        // With nothing fetched, nothing is written, so the params kept before stay.
        val entity = fetched ?: return
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(PREFS_KEY_ENTITY, JsonUtils.serialize(entity)).apply()
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the function of the same Java
     * name; the other renamed getters follow the same pattern.
     */
    @get:JvmName("additionParamsEntityValue")
    val additionParamsEntity: ClientParamsResponseEntity.AdditionParams?
        get() = params?.addition_params

    fun getAdditionParamsEntity() = additionParamsEntity

    val adParamsEntity: AdParams?
        get() = params?.ad_params

    val startupChannel: ClientParamsResponseEntity.StartupChannel?
        get() = params?.startup_channel

    val sdkIntegration: ClientParamsResponseEntity.SdkIntegration?
        get() = params?.sdk_integration

    val webViewInjections: List<ClientParamsResponseEntity.WebViewInjection>?
        get() = params?.webview_injections

    fun getCategoriesEntity(): List<ClientParamsResponseEntity.Category>? = params?.categories

    /** The configured provider, or C.DEFAULT_NEWS_PROVIDER when none or an unknown one is set. */
    @get:JvmName("newsProviderValue")
    val newsProvider: NewsProvider
        get() = NewsProvider.values().find { it.name == newsProviderName?.uppercase(Locale.US) } ?: C.DEFAULT_NEWS_PROVIDER

    fun getNewsProvider() = newsProvider

    @get:JvmName("newsProviderNameValue")
    val newsProviderName: String?
        get() = params?.news_provider

    fun getNewsProviderName() = newsProviderName

    fun getDetailPageAdAdditionParams() = params?.detail_page_ad_addition_params

    fun getFeedback() = params?.feedback

    fun getPrivacyAgreement() = params?.privacy_agreement

    fun getUserAgreement() = params?.user_agreement

    fun getWXAppId() = params?.wx_app_id

    fun getDetailShareButtons() = params?.detail_share_buttons

    fun getSticks() = params?.sticks

    fun getWebViewZoomWhitelist(): Collection<String>? = params?.webview_zoom_whitelist

    fun getWebviewShowSource(): Collection<String>? = params?.webview_show_source

    /**
     * Never overwrites params fetched in this run; afterwards isLoaded() reports true.
     */
    internal fun restore(entity: ClientParamsResponseEntity) {
        if (fetched == null) fetched = entity
    }

    /**
     * Null until fetched or restored; InstanceStateUtils serializes it into the Bundle.
     */
    internal fun loadedEntity() = fetched
}
