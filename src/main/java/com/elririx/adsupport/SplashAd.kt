package com.elririx.adsupport

/**
 * A splash ad in its container; destroy releases the network's ad.
 */
class SplashAd(private val release: () -> Unit) : Ad() {
    override fun destroy() = release()
}
