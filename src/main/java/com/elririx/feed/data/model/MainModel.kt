/*
 * Builds the category tab list from client parameters and resets WebView cookies or storage based
 * on the baidu_cpu settings in those parameters. init does all the work: it checks the channels,
 * may clear web data, saves the app id, and only then appends the tabs that categories and
 * categoryCount expose. Each init call appends again, because categoryList is never cleared.
 */
package com.elririx.feed.data.model

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage

import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.utils.ClientParamsUtils
import com.orhanobut.logger.Logger

class MainModel(ctx: Context): BaseModel(ctx) {
    private val categoryList: MutableList<CategoryTabItemModel> = mutableListOf()

    val categories: List<CategoryTabItemModel>
        get() = categoryList

    val categoryCount: Int get() {
        return categoryList.count()
    }

    /**
     * Throws IllegalStateException when no category entities exist. It also throws a
     * NullPointerException if any category name is null, but that happens only after any clearing
     * and saving of the app id has run.
     */
    fun init() {
        val categoryEntityList: List<ClientParamsResponseEntity.Category> = ClientParamsUtils.getCategoriesEntity()?:
                throw IllegalStateException("Required value was null.")
        var useBaidu = false
        // useBaidu becomes true if any channel's redirect contains "baidu_cpu". Categories or
        // channels with null entries are skipped.
        for (categoryEntity in categoryEntityList) {
            val channels = categoryEntity.channels
            if (channels == null){continue}
            for(channel in channels){
                val metadata = channel.metadata
                val redirect = metadata?.redirect
                if (redirect?.contains("baidu_cpu") == true){
                    useBaidu = true
                }
            }
        }
        // 未使用百度CPU频道时重置其会话数据
        if (!useBaidu){clearAllCookiesWhenBaiDuSDK()}
        // 百度appId
        val newAppId:String? = ClientParamsUtils.getAdditionParamsEntity()?.baidu_cpu_appid
        // appId变化时清理缓存
        val clearData:String = ClientParamsUtils.getAdditionParamsEntity()?.baidu_clear_data_on_appid_changed?:"none"
        // A missing setting counts as "none". A value other than "all", "cookie" or
        // "local_storage" passes this check but clears nothing.
        if (clearData != "none"){
            val appId = MyAppPreferences(ctx).getBaiduCpuAppId()
            // A null new id never clears anything. For example, a stored id "A" and a new id "B"
            // trigger a clear, and so does no stored id with a new id "B".
            if (newAppId != appId && newAppId != null){
                clearAllCookiesAndLocalStorage(clearData)
                Logger.d("清除所有cookie 百度appId由 $appId 变为 $newAppId")
            }
        }
        // appId非空时保存
        if (!newAppId.isNullOrEmpty()){MyAppPreferences(ctx).setBaiduCpuAppId(newAppId)}
        // 根据客户端参数中的类别添加标签
        categoryList.addAll(categoryEntityList.map { CategoryTabItemModel(it.name!!) })
    }

    private fun clearAllCookiesWhenBaiDuSDK () {
        val cookieManager = CookieManager.getInstance()
        val cookieStr = cookieManager.getCookie("https://cpu.baidu.com/")
        // Cookies are removed only when the cookie string for that URL contains "prefersFontSize".
        if (cookieStr?.contains("prefersFontSize") == true){
            Logger.d("clear all cookieStr")
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
        }
    }

    /**
     * "all" clears both cookies and web storage.
     */
    private fun clearAllCookiesAndLocalStorage(clearData:String){
        if(clearData == "all" || clearData == "cookie"){
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeAllCookie()// 移除
            cookieManager.removeSessionCookie()
        }
        if(clearData == "all" || clearData == "local_storage"){
            WebStorage.getInstance().deleteAllData()
        }
    }
}
