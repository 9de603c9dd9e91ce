package com.elririx.feed.utils

import com.elririx.feed.component.SharedPreferencesPlus
import java.util.UUID

/**
 * The install's id, made on first use and kept. A new user is one whose id was made in this run.
 */
object UuidUtils {
    private const val PREFS_KEY_UUID = "uuid"
    private var isNew = false

    @Synchronized
    fun getUuid(): String? = SharedPreferencesPlus.getString(PREFS_KEY_UUID)
        ?: UUID.randomUUID().toString().also {
            SharedPreferencesPlus.put(PREFS_KEY_UUID, it)
            isNew = true
        }

    fun isNewUuid(): Boolean {
        getUuid()
        return isNew
    }
}
