package com.elririx.adsupport

import android.content.Context

/**
 * A feed ad slot: keeps the ads its network hands over until they are taken or expire.
 */
abstract class NewsFeedAdSource(providerParams: AdParams.ProviderParams, params: AdParams.SourceParams) :
    AdSource(providerParams, params) {
    companion object {
        const val EXPIRE_TIME = 30 * 60 * 1000L
    }

    private val ads = mutableListOf<Pair<NewsFeedAd, Long>>()
    private var loading = false

    /** Asks the network for ads; the answer comes through [onLoaded] or [onFailed]. */
    protected abstract fun request(ctx: Context)

    /** Loads unless a load is running; with [force] false, only when no ad is kept. */
    fun load(ctx: Context, force: Boolean) {
        if (loading || (!force && ads.isNotEmpty())) return
        loading = true
        request(ctx)
    }

    protected fun onLoaded(loaded: List<NewsFeedAd>) {
        loading = false
        val now = System.currentTimeMillis()
        loaded.forEach { ads.add(it to now) }
        AdManager.listener?.onLoaded(this, loaded.size)
    }

    protected fun onFailed(message: String) {
        loading = false
        AdManager.listener?.onError(this, message)
    }

    /** The oldest ad kept, which leaves the source. */
    fun poll(): NewsFeedAd? = if (ads.isEmpty()) null else ads.removeAt(0).first

    fun removeExpired() {
        val now = System.currentTimeMillis()
        ads.filter { now - it.second > EXPIRE_TIME }.forEach {
            it.first.detach(true)
            ads.remove(it)
        }
    }

    override fun destroy() {
        ads.forEach { it.first.detach(true) }
        ads.clear()
    }
}
