/*
 * Fans push-notification work out to every configured provider and routes incoming push events
 * back to the app. The provider map is read from ProviderConfig on each access, so it must be
 * filled before lifecycle, register, tag and alias calls do anything; with an empty map they do
 * nothing. Incoming events go to listener when one is set: raw JSON is parsed with Moshi into
 * Message, unique ids are forwarded, and notification clicks without a listener launch the splash
 * action instead.
 */
package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.orhanobut.logger.Logger
import com.squareup.moshi.Moshi

object MyPushManager {
    fun onApplicationCreate(app: Application) {
        providers.forEach { (_, provider) ->
            provider.onApplicationCreate(app)
        }
    }

    fun registerPush(app: Application) {
        providers.forEach { (_, provider) ->
            provider.registerPush(app)
        }
    }

    fun unRegisterPush(app: Application) {
        providers.forEach { (_, provider) ->
            provider.unRegisterPush(app)
        }
    }

    fun onActivityCreate(activity: Activity) {
        providers.forEach { (_, provider) -> provider.onActivityCreate(activity) }
    }

    fun findProvider(providerName: String): MyPushProvider? {
        // Keys are names such as XIAOMI; the result is null when that provider is not configured.
        return providers[providerName]
    }

    private const val CMD_DOWNLOAD_SOGOU_PUSH = "download_sogou_push"
    private const val INTENT_KEY_CONTENT = "LAUNCH_PAYLOAD_CONTENT"
    private val moshi: Moshi = Moshi.Builder().build()

    var listener: MyMessageListener? = null

    const val XIAOMI = "xiaomi"
    const val OPPO = "oppo"
    const val VIVO = "vivo"
    const val MEIZU = "meizu"
    const val UMENG = "umeng"

    private val providers: Map<String, MyPushProvider>
        get() = ProviderConfig.providers

    val providerNames: Set<String>
        get() = providers.keys

    override fun toString(): String {
        return providers.map {
            "${it.key.toUpperCase()}: ${it.value}"
        }.joinToString("\n")
    }

    fun handleNotification(ctx: Context?, message: String) {
        // With a listener set, the click goes only to it and no activity is started.
        if (listener != null) {
            listener?.onNotificationClicked(message)
        } else {
            val intent = Intent()
            intent.action = "com.see.feed.splash"
            intent.putExtra(INTENT_KEY_CONTENT, message)
            // Starting an activity from a non-activity context needs NEW_TASK; a null ctx starts
            // nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx?.startActivity(intent)
        }
    }

    fun handleUniqueIdReceived(provider: String, uniqueId: String) {
        listener?.onUniqueIdReceived(provider, uniqueId)
    }

    fun handleRawMessage(rawMessage: String) {
        try {
            // The !! turns a null parse result into an exception, which the catch logs with the
            // raw text, so the listener is not called.
            val message = moshi.adapter(Message::class.java).fromJson(rawMessage)!!

            listener?.onMessageReceived(message)
        } catch (e: Throwable) {
            Logger.t("PUSHSUPPORT").e(e, "无法处理原始信息: " + rawMessage)
        }
    }

    fun addTags(ctx: Context, tags: List<String>) {
        providers.forEach { (_, provider) ->
            provider.addTags(ctx, tags)
        }
    }

    fun removeTag(ctx: Context, tag: String) {
        providers.forEach { (_, provider) ->
            provider.removeTag(ctx, tag)
        }
    }

    fun setAlias(ctx: Context, alias: String) {
        providers.forEach { (_, provider) ->
            provider.setAlias(ctx, alias)
        }
        // Logged once, after every provider has been given the alias.
        Logger.t("PUSHSUPPORT").d("设置别名： " + alias)
    }
}
