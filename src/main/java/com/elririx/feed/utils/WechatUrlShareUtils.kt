/*
 * Shares a web page link to a WeChat chat session in one call. It creates a new WeChat API handle
 * each time, shows a toast and returns false if WeChat is not installed, and otherwise builds a
 * WXWebpageObject message with the app icon as its thumbnail, sends it, logs the result and
 * returns it.
 */
package com.elririx.feed.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.Toast
import com.elririx.feed.R
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUrlShareUtils {
    fun share(ctx: Context, url: String, title: String, description: String): Boolean {
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(ctx, ClientParamsUtils.getWXAppId() ?: "YOUR_WX_APP_ID")
        if (!wxapi.isWXAppInstalled) {
            Toast.makeText(ctx, "未安装微信", Toast.LENGTH_LONG).show()

            return false
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url

        val message = WXMediaMessage(webpage)
        message.title = title
        message.description = description
        // The thumbnail is decoded from the app icon resource on every share rather than passed in
        // by the caller.
        message.thumbData =
            BitmapUtils.toBytes(BitmapFactory.decodeResource(ctx.resources, R.drawable.ic_app_icon))

        val req = SendMessageToWX.Req()
        // The "webpage+" prefix keeps these ids apart from the "webapp+" ones used for
        // mini-program shares.
        req.transaction = "webpage+" + System.currentTimeMillis()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession

        val result = wxapi.sendReq(req)
        Logger.d("分享网页[${title}](${url})到微信结果: " + result)

        return result
    }
}
