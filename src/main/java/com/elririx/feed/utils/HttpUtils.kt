/*
 * Both public calls share one routine: a non-null body turns the request into a JSON POST. The
 * finally block disconnects the connection whether it returns text or throws.
 */
package com.elririx.feed.utils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Blocking HTTP for the io scheduler: the response text, or an IOException for any status but 2xx.
 */
object HttpUtils {
    fun get(url: String): String = request(url, null)

    fun post(url: String, json: String): String = request(url, json)

    private fun request(url: String, json: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Ten-second limits; a stalled server ends in a timeout exception instead of holding
            // the io thread.
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (json != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // Kotlin's toByteArray defaults to UTF-8, matching the declared charset.
                connection.outputStream.use { it.write(json.toByteArray()) }
            }
            // Reading responseCode completes the exchange; e.g. a 404 throws before any body is
            // read.
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for $url")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
