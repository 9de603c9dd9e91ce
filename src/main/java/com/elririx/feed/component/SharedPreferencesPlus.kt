package com.elririx.feed.component

import android.content.Context
import com.elririx.feed.App

/**
 * Plain key-value strings of the app in one SharedPreferences file, reachable without a Context.
 */
object SharedPreferencesPlus {
    private val prefs get() = App.instance.getSharedPreferences("shared_preferences_plus", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
