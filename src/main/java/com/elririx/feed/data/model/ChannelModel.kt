package com.elririx.feed.data.model

import android.os.Bundle
import java.io.Serializable

/**
 * A channel: its tab title, the keyword its content is asked for by, its category and the metadata
 * of the client params.
 */
data class ChannelModel(
    val title: String,
    val keyword: String,
    val categoryName: String,
    val metadata: Map<String, Any?>?
) : Serializable {
    companion object {
        private const val KEY_CHANNEL = "channel_model"

        fun fromBundle(bundle: Bundle): ChannelModel? = bundle.getSerializable(KEY_CHANNEL) as? ChannelModel
    }

    fun writeToBundle(bundle: Bundle) = bundle.putSerializable(KEY_CHANNEL, this)
}
