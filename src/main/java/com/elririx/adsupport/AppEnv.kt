/*
 * Mutable holder of environment fields, each nullable and null by default.
 */
package com.elririx.adsupport

data class AppEnv(
    var dataProvider: String? = null,
    var clientVersion: Float? = null,
    var province: String? = null,
    var city: String? = null,
    var distChannel: String? = null,
    var packageName: String? = null,
    var uuid: String? = null
) {
    /**
     * True only for the two listed channel names, so a null channel gives false.
     */
    val isDevelopmentBuild: Boolean
        get() = distChannel == "dev" || distChannel == "no_channel"
}
