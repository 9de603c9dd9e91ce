/*
 * Builds and sends a WeChat mini-program share to a chat session. An instance collects query
 * parameters through chainable addParam calls; share then folds them into an encoded redirect URL,
 * wraps it in a WXMiniProgramObject, a WXMediaMessage and a SendMessageToWX request, and sends it
 * through the WeChat API handle created at construction. Parameters must be added before share,
 * because getUrl reads them only at that point. Each send result is logged and reported as a
 * "share" analytics event.
 */
package com.elririx.feed.utils

import android.content.Context
import android.widget.Toast
import com.elririx.feed.component.analysis.AnalysisUtils
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder

class WechatMinaShareUtils(val ctx: Context, val path: String,
                           val title: String, val image: ByteArray) {
    companion object {
        /**
         * Entry page; the encoded target path and query are appended directly after "redirect=".
         */
        const val INDEX_PATH = "pages/index/index?redirect=";
    }

    private val wxapi: IWXAPI =
            WXAPIFactory.createWXAPI(ctx, ClientParamsUtils.getWXAppId() ?: "YOUR_WX_APP_ID")
    /**
     * A HashMap keeps no insertion order, so the query order can vary; adding the same key again
     * replaces the earlier value.
     */
    private var params: HashMap<String, String> = hashMapOf()

    fun addParam(key: String, value: String): WechatMinaShareUtils {
        params[key] = value

        return this
    }

    private fun buildQueryString(): String {
        // Values are joined unencoded here because getUrl encodes the whole string afterwards; for
        // example {id=5} gives "id=5".
        return params.toList().joinToString("&") { (key, value) ->
            "$key=${value}"
        }
    }

    private fun createMinaObject(path: String): WXMiniProgramObject {
        val minaObject = WXMiniProgramObject()
        minaObject.webpageUrl = "http://www.qq.com"
        minaObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        minaObject.userName = "YOUR_MINI_PROGRAM_ID"
        // 原始ID，分享给谁
        minaObject.path = path
        // 小程序页面路径

        return minaObject
    }

    private fun createMessage(minaObject: WXMiniProgramObject): WXMediaMessage {
        val msg = WXMediaMessage(minaObject)

        // The same title fills both the title and the description.
        msg.title = title
        // 小程序消息title
        msg.description = title
        // 小程序消息desc
        msg.thumbData = image
        // 小程序消息封面图片

        return msg
    }

    private fun createRequest(message: WXMediaMessage): SendMessageToWX.Req {
        val req = SendMessageToWX.Req()
        // The id is the prefix plus the current millis, so two shares sent in the same millisecond
        // get the same transaction.
        req.transaction = "webapp+" + System.currentTimeMillis()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession

        return req
    }

    private fun getUrl(): String {
        val query = buildQueryString();
        // Example: path "news/1" with {id=5} becomes "news/1?id=5", then "news%2F1%3Fid%3D5" after
        // the INDEX_PATH prefix, so its ? and & are not read as the index page's own query.
        val url = if (query.isNotEmpty()) "$path?$query" else path

        return INDEX_PATH + URLEncoder.encode(url, "utf-8")
    }

    fun share(): Boolean {
        // When WeChat is missing, only the toast is shown; nothing is logged or reported.
        if (!wxapi.isWXAppInstalled) {
            Toast.makeText(ctx, "未安装微信", Toast.LENGTH_LONG).show()

            return false
        }

        val url = getUrl()
        val minaObject = createMinaObject(url)
        val message = createMessage(minaObject)
        val req = createRequest(message)
        val result = wxapi.sendReq(req)
        Logger.d("分享小程序URL: $url 结果: $result")
        AnalysisUtils.buildEvent("share").addParam("result", result).addParam("url", url).dispatch()

        return result
    }
}
