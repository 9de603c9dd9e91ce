package com.elririx.feed.utils

import android.os.Bundle
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.entity.ClientParamsResponseEntity

/**
 * Keeps the fetched client params in the saved state, so screens rebuilt after the process was
 * killed find them loaded.
 */
object InstanceStateUtils {
    private const val KEY_CLIENT_PARAMS = "instance_state:client_params"

    fun saveInstanceState(outState: Bundle) {
        ClientParamsUtils.loadedEntity()?.let { outState.putString(KEY_CLIENT_PARAMS, JsonUtils.serialize(it)) }
    }

    fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        JsonUtils.parse(savedInstanceState?.getString(KEY_CLIENT_PARAMS), ClientParamsResponseEntity::class.java)
            ?.let { ClientParamsUtils.restore(it) }
    }
}
