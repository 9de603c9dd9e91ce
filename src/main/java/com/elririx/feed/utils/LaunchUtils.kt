package com.elririx.feed.utils

import android.app.Activity
import android.content.Intent
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.data.entity.newynet.NewYnetPullResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.activity.MainActivity
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * The payload a launch carries into the main screen, e.g. from a push: a URL to open or a news
 * item as JSON, in the extras LAUNCH_PAYLOAD_CONTENT and LAUNCH_PAYLOAD_TYPE.
 */
object LaunchUtils {
    private const val KEY_CONTENT = "LAUNCH_PAYLOAD_CONTENT"
    private const val KEY_TYPE = "LAUNCH_PAYLOAD_TYPE"

    enum class PayloadType { WITH_URL, WITH_SOGOU_URL, WITH_JSON }

    class Payload(val type: PayloadType, val content: String) {
        companion object {
            fun getMessage(intent: Intent): String? = intent.getStringExtra(KEY_CONTENT)

            /** Without a type extra, JSON content is a news item and any other content a URL. */
            fun fromIntent(intent: Intent?): Payload? {
                val content = intent?.let { getMessage(it) }
                if (content.isNullOrEmpty()) return null
                val type = intent.getStringExtra(KEY_TYPE)?.let { PayloadType.valueOf(it) }
                    ?: if (isJson(content)) PayloadType.WITH_JSON else PayloadType.WITH_URL
                return Payload(type, content)
            }
        }
    }

    /** A pushed news item: the item as the news list serves it, and its channel. */
    private data class PushedNews(var item: NewYnetPullResponseEntity.Data? = null, var channel: ChannelModel? = null)

    fun hasPayload(intent: Intent): Boolean = Payload.fromIntent(intent) != null

    fun removePayload(intent: Intent) {
        intent.removeExtra(KEY_CONTENT)
        intent.removeExtra(KEY_TYPE)
    }

    fun processModel(json: String): Pair<NewsDetailModel, ChannelModel>? = try {
        JsonUtils.parse(json, PushedNews::class.java)?.let { pushed ->
            val item = pushed.item
            val channel = pushed.channel
            if (item == null || channel == null) null else Pair(item.toModel(), channel)
        }
    } catch (e: Exception) {
        Logger.e(e, "无法解析推送内容: $json")
        null
    }

    fun enterMainActivity(activity: Activity, payload: Payload?) {
        val intent = Intent(activity, MainActivity::class.java)
        payload?.let { intent.putExtra(KEY_CONTENT, it.content).putExtra(KEY_TYPE, it.type.toString()) }
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }

    fun isJson(msg: String): Boolean = try {
        JSONObject(msg)
        true
    } catch (e: JSONException) {
        false
    }
}
