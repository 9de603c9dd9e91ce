/*
 * On init, each runtime permission is checked on its own, and only the granted ones are switched
 * on in Baidu's permission settings. Permissions that are not granted are left unset here.
 */
package com.elririx.adsupport

import android.Manifest
import android.content.Context
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.orhanobut.logger.Logger

class BaiduProvider(ctx: Context, data: AdParams.ProviderParams) : Provider(ctx, data) {
    override fun init() {
        // 初始化百度的动态权限
        if (AdPermissionUtils.isGetPermission(
                ctx,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Logger.t("ADSUPPORT").d("百度 读写文件权限 true")
            MobadsPermissionSettings.setPermissionStorage(true) //授权读写外部存储权限
        }
        if (AdPermissionUtils.isGetPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
            Logger.t("ADSUPPORT").d("百度 读写外部存储权限 true")
            MobadsPermissionSettings.setPermissionReadDeviceID(true)    //授权读取本机信息权限
        }
        if (AdPermissionUtils.isGetPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Logger.t("ADSUPPORT").d("百度 读取粗略地理位置权限 true")
            MobadsPermissionSettings.setPermissionLocation(true) //授权获取定位权限
        }
        // App-list access needs both conditions: baidu_fetch_app_list must be exactly true, with
        // null counting as off, and REQUEST_INSTALL_PACKAGES must be granted.
        if (data.baidu_fetch_app_list == true && AdPermissionUtils.isGetPermission(ctx, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            Logger.t("ADSUPPORT").d("百度 读取已安装应用列表权限 true")
            MobadsPermissionSettings.setPermissionAppList(true) //授权获取应用列表权限
        }
    }
}
