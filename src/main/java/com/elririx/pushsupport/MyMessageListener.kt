/*
 * Callbacks for a push notification click, a provider's unique id, and a raw message.
 */
package com.elririx.pushsupport

interface MyMessageListener {
    fun onNotificationClicked(message: String)
    fun onUniqueIdReceived(provider: String, uniqueId: String)
    fun onMessageReceived(message: Message)
}
