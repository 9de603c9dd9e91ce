/*
 * Holds the shared provider map that MyPushManager reads on each access; empty until assigned.
 */
package com.elririx.pushsupport

object ProviderConfig {
    var providers: Map<String, MyPushProvider> = mapOf()
}
