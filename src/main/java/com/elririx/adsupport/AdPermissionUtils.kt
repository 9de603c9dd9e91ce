/*
 * Checks and requests runtime permissions: isGetPermission compares the current grant state, while
 * request goes through RxPermissions, which asks for all permissions together and reports one
 * combined result, logging any stream error under the ADSUPPORT tag.
 */
package com.elririx.adsupport

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions

object AdPermissionUtils {
    fun isGetPermission(ctx: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for all [permissions]; [onGranted] runs once every one is granted. */
    fun request(activity: FragmentActivity, permissions: Array<String>, onGranted: () -> Unit) {
        // The combined result is false if any permission is denied, so onGranted is then skipped
        // without any callback.
        RxPermissions(activity).request(*permissions).subscribe({ granted ->
            if (granted) onGranted()
        }, { e ->
            Logger.t("ADSUPPORT").e(e, "权限请求失败")
        })
    }
}
