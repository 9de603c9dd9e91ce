/*
 * Holds one analytics event, a name and a parameter map, together with a snapshot of app, device,
 * location and display details. Each omitted argument takes its default when the instance is
 * built, from the utility objects, Android Build fields and app resources, so timestamp and the
 * other defaults describe that moment. Moshi @Json names set the JSON keys for some properties.
 */
package com.elririx.feed.data.entity.log

import android.os.Build
import com.elririx.feed.App
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.elririx.feed.volcengine.VolcengineSdk
import com.squareup.moshi.Json

/**
 * The uuid property is written under the key install_id, iid and uuid both come from
 * UuidUtils.getUuid(), and volcengine_abtests holds the text "true" or "false" taken from
 * VolcengineSdk.hasInit.
 */
data class AnalysisRequestEntity(

    var eventName: String? = null,

    var params: Map<String, Any>? = null,

    var appid: String = "jrkk",

    @Json(name = "clientversion")
    var clientversion: String = SystemUtils.getVersionName(),

    var iid: String? = UuidUtils.getUuid(),

    @Json(name = "deviceid")
    var deviceId: String? = "",

    var imei: String? = SystemUtils.getImei(),

    @Json(name = "openudid")
    var openudid: String? = SystemUtils.getAndroidId(),

    var source: String? = ClientParamsUtils.getNewsProviderName(),

    var channel: String? = DistributionChannelUtils.getDistributionChannel(),

    var device_type: String = Build.MODEL,

    @Json(name = "install_id")
    var uuid: String? = UuidUtils.getUuid(),

    var timestamp: Long = System.currentTimeMillis(), // 当前系统时间

    var osApi: Int = Build.VERSION.SDK_INT,

    var osVersion: String = Build.VERSION.RELEASE,

    // "province|city", or null when no location is known
    var location: String? = LocationUtils.getLocation()?.run {
        "$province|$city"
    },

    var install_time: Long = SystemUtils.getInstallTime(),

    var screen_width: Int = SystemUtils.getRealScreenSize().x,

    var screen_height: Int = SystemUtils.getRealScreenSize().y,

    var app_text_size: Int = DopamTextSizeUtils.getDopamListTextSize(),

    var system_text_size: Float = App.getInstance().resources.configuration.fontScale,

    var volcengine_abtests: String = if (VolcengineSdk.hasInit) "true" else "false"

)
