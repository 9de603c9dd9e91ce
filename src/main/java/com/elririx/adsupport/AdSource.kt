/*
 * Base of every ad slot: holds the provider and slot params, derives position, id and a log label
 * from them, and leaves loading and showing to subclasses, which report through the
 * AdSource.Listener set on AdManager.
 */
package com.elririx.adsupport

/**
 * One ad slot of the ad params: where it shows, at which network and under which id there.
 */
abstract class AdSource(
    private val providerParams: AdParams.ProviderParams,
    protected val params: AdParams.SourceParams
) {
    fun getProvider(): AdParams.ProviderParams = providerParams

    /**
     * A missing position or id reads as empty text, so callers never get null.
     */
    fun getPosition(): String = params.position.orEmpty()

    fun getPosId(): String = params.pos_id.orEmpty()

    open fun destroy() {}

    /**
     * Label such as baidu/feed/123 for logs; a missing provider name prints as null.
     */
    override fun toString() = "${providerParams.name}/${getPosition()}/${getPosId()}"

    interface Listener {
        fun onOpenMiniProgram(adSource: AdSource, miniProgramId: String, path: String)
        fun onOpenUrl(adSource: AdSource, url: String, title: String)
        fun onDismissed(adSource: AdSource, adInfo: Map<String, String>?)
        fun onLoaded(adSource: AdSource, count: Int)
        fun onError(adSource: AdSource, message: String)
        fun onClicked(adSource: AdSource, adInfo: Map<String, String>?)
        fun onExposure(adSource: AdSource, adInfo: Map<String, String>?)
    }
}
