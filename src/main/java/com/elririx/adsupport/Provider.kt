package com.elririx.adsupport

import android.content.Context

/**
 * An ad network as the ad params configure it; init sets up its SDK.
 */
abstract class Provider(protected val ctx: Context, protected val data: AdParams.ProviderParams) {
    abstract fun init()
}
