package com.elririx.feed.component.webview

import android.net.Uri
import com.just.agentweb.AgentWeb
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

/**
 * On ShenMa pages (sm.cn) runs the page script the client params give for the scene shenMaDetail.
 */
class ShenMaJavascriptInjecter(val agentWeb: AgentWeb) {

    fun inject(url: String) {
        if (Uri.parse(url).host?.endsWith("sm.cn") != true) return
        val script = ClientParamsUtils.webViewInjections?.find { it.scene == "shenMaDetail" }?.script
        if (script.isNullOrEmpty()) return
        try {
            agentWeb.jsAccessEntrace.callJs(script)
        } catch (err: Throwable) {
            Logger.e("agentWeb已经destroy")
        }
    }
}
