package com.elririx.feed.component.analysis

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.utils.ClientParamsUtils

/**
 * The event names the client params allow (addition params' log_whitelist, comma separated). It is
 * kept in MyAppPreferences.KEY_LOG_WHITELIST, so the list of the last run applies until the client
 * params arrive; with no list every event is allowed.
 */
object EventWhitelist {
    private var names: List<String>? = null

    fun onClientParamsLoaded() {
        val list = ClientParamsUtils.additionParamsEntity?.log_whitelist?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        MyAppPreferences(App.instance).put(MyAppPreferences.KEY_LOG_WHITELIST, JsonUtils.serialize(list))
        names = list
    }

    fun allows(eventName: String?): Boolean {
        val list = names ?: JsonUtils.parseList(MyAppPreferences(App.instance).getString(MyAppPreferences.KEY_LOG_WHITELIST, "[]"), String::class.java)
            .also { names = it }
        return list.isEmpty() || eventName in list
    }
}
