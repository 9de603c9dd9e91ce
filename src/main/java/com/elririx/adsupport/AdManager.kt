package com.elririx.adsupport

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.ttad.TTNewsFeedAdSource

/**
 * Builds the ad networks and slots from the ad params and hands out their ads. The params are kept,
 * so init brings the slots back in the next run before the client params are fetched again.
 */
object AdManager {
    private const val PREFS_NAME = "adsupport"
    private const val KEY_AD_PARAMS = "ad_params"
    private const val KEY_SPLASH_SHOWN_TIME = "splash_shown_time"

    /** The listener given to init: every ad event of every source reaches it. */
    var listener: AdSource.Listener? = null
        private set
    var appEnv: AppEnv? = null

    private var ctx: Context? = null
    private var sources: List<AdSource> = emptyList()
    private val floatAds = mutableMapOf<String, NewsFeedAd>()

    /** Default least time between two splash ads, when the client params set none. */
    @get:JvmName("splashScreenMinimumIntervalValue")
    val splashScreenMinimumInterval: Long = 5 * 60 * 1000L

    fun getSplashScreenMinimumInterval() = splashScreenMinimumInterval

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun init(activity: Activity, appEnv: AppEnv, listener: AdSource.Listener) {
        this.appEnv = appEnv
        this.listener = listener
        ctx = activity.applicationContext
        if (sources.isEmpty()) {
            JsonUtils.parse(prefs(activity).getString(KEY_AD_PARAMS, null), AdParams::class.java)?.let { build(activity, it) }
        }
    }

    fun updateParams(ctx: Context, params: AdParams) {
        prefs(ctx).edit().putString(KEY_AD_PARAMS, JsonUtils.serialize(params)).apply()
        destroy()
        build(ctx, params)
        preload(ctx, false)
    }

    /** Sets up each provider named, and the sources whose provider is among them. */
    private fun build(ctx: Context, params: AdParams) {
        val providers = params.providers.orEmpty()
        providers.mapNotNull { if (it.name == "baidu") BaiduProvider(ctx, it) else null }.forEach { it.init() }
        sources = params.sources.orEmpty().mapNotNull { source ->
            val provider = providers.find { it.name == source.provider } ?: return@mapNotNull null
            when {
                source.position == "splash" -> if (provider.name == "baidu") SplashAdSource(provider, source) else null
                provider.name == "baidu" -> BaiduNewsFeedAdSource(provider, source)
                provider.name == "toutiao" -> TTNewsFeedAdSource(provider, source)
                else -> null
            }
        }
    }

    private val feedSources: List<NewsFeedAdSource>
        get() = sources.filterIsInstance<NewsFeedAdSource>()

    /** Loads the feed slots; with [force], also those that still keep ads. */
    fun preload(ctx: Context, force: Boolean) {
        this.ctx = ctx
        feedSources.forEach { it.load(ctx, force) }
    }

    fun removeExpiredAndLoad() {
        feedSources.forEach { source ->
            source.removeExpired()
            ctx?.let { source.load(it, false) }
        }
    }

    /**
     * A loaded feed ad of the slot at [position] (e.g. "feed"), or null when it has none yet; the slot
     * loads more once it is empty. The ad is the caller's from then on.
     */
    fun getNewsFeedAd(position: String): NewsFeedAd? {
        val source = feedSources.find { it.getPosition() == position } ?: return null
        return source.poll().also { ctx?.let { source.load(it, false) } }
    }

    /** Shows the feed ad of the slot at [position] in [container], the same one on every call. */
    fun attachFloatAd(position: String, container: ViewGroup) {
        val ad = floatAds[position] ?: getNewsFeedAd(position)?.also { floatAds[position] = it } ?: return
        ad.attach(container)
    }

    fun destroy() {
        floatAds.values.forEach { it.detach(true) }
        floatAds.clear()
        sources.forEach { it.destroy() }
        ctx = null
    }

    fun splashAdIntervalExceeded(ctx: Context, interval: Long): Boolean =
        System.currentTimeMillis() - prefs(ctx).getLong(KEY_SPLASH_SHOWN_TIME, 0L) >= interval

    /** Null when no splash slot is configured; the time the ad shows is kept for splashAdIntervalExceeded. */
    fun attachSplashView(activity: Activity, container: ViewGroup, logo: View, listener: SplashAdSource.Listener): SplashAd? {
        val source = sources.filterIsInstance<SplashAdSource>().firstOrNull() ?: return null
        return source.attach(activity, container, logo, object : SplashAdSource.Listener by listener {
            override fun onExposure(source: SplashAdSource) {
                prefs(activity).edit().putLong(KEY_SPLASH_SHOWN_TIME, System.currentTimeMillis()).apply()
                listener.onExposure(source)
            }
        })
    }

    /** The ad SDKs here take no touches, so nothing is done with them. */
    fun onTouchEvent(ev: MotionEvent) {
    }
}
