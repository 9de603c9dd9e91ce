/*
 * Wraps RxPermissions runtime permission requests for a fragment activity and reports each
 * permission's outcome to analytics and to caller callbacks. Both public request paths build an
 * RxPermissions on the activity and pass it to doRequest, which subscribes and hands the result to
 * analysisPermission for a check of each permission. requestForWeb adds a cooldown kept in App
 * preferences: a denial stores the current time, and checkCanRequestLocation refuses new requests
 * until that window has passed. Other helpers read a stored "already requested" flag, test a
 * single permission, and open the app's system settings page.
 */
package com.elririx.feed.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

object PermissionUtils {
    private const val KEY_LAST_DENIED_LOCATION_PERMISSION_TIME =
        "key_last_denied_location_permission_time"
    /**
     * Cooldown in milliseconds: 1000 * 60 * 60 * 48 = 172,800,000, which is 48 hours.
     */
    private const val REQUEST_AFTER_DENIED_DURATION = 1000 * 60 * 60 * 48L


    /**
     * While the cooldown runs, onDenied is called at once and null is returned with no prompt
     * shown. Otherwise the caller gets the subscription and owns its disposal.
     */
    fun requestForWeb(
            activity: FragmentActivity,
            permission: Array<String>,
            onGranted: (() -> Unit)? = null,
            onDenied: ((msg: String) -> Unit)? = null
    ): Disposable? {

        if (!checkCanRequestLocation()) {
            onDenied?.invoke("没有授权")
            return null
        }

        val rxPermissions = RxPermissions(activity)
        val ctx = activity.applicationContext
        return doRequest(rxPermissions, ctx, permission, null, {
            onGranted?.invoke()
        }, {
            // This runs once for each denied permission, because analysisPermission calls onDenied
            // per denial. So with several denials, both the stored time and the caller's onDenied
            // call repeat, and the caller gets the fixed message instead of the per-permission
            // one.
            App.instance.prefs.put(KEY_LAST_DENIED_LOCATION_PERMISSION_TIME, System.currentTimeMillis())
            onDenied?.invoke("没有授权")
        }, null)
    }

    private fun checkCanRequestLocation(): Boolean {
        val prefs = App.instance.prefs
        // With no stored time the default is 0, so the gap is far past the duration and the
        // request is allowed.
        val lastDeniedTime = prefs.getLong(KEY_LAST_DENIED_LOCATION_PERMISSION_TIME, 0L)
        val gap = System.currentTimeMillis() - lastDeniedTime

        // Example: a denial 10 hours ago gives a gap of 36,000,000 ms, which is below 172,800,000,
        // so this returns false. Once 48 hours or more have passed, it returns true.
        return when {
            gap < REQUEST_AFTER_DENIED_DURATION -> {
                Logger.d("不可以请求定位权限 最后一次拒绝现在相差时间 $gap 超时时间: $REQUEST_AFTER_DENIED_DURATION")
                false
            }
            else -> {
                Logger.d("可以请求定位权限 最后一次拒绝现在相差时间 $gap 超时时间: $REQUEST_AFTER_DENIED_DURATION")
                true
            }
        }
    }

    /**
     * Request permission.
     *
     * @param onStart called when request start.
     * @param onGranted called when getting permissions
     * @param onDenied  called with fail message
     */
    fun request(
            activity: FragmentActivity,
            permission: Array<String>,
            onStart: (() -> Unit)? = null,
            onGranted: (() -> Unit)? = null,
            onDenied: ((msg: String) -> Unit)? = null,
            onFinished: (() -> Unit)? = null
    ): Disposable {
        val rxPermissions = RxPermissions(activity)
        val ctx = activity.applicationContext
        return doRequest(rxPermissions, ctx, permission, onStart, onGranted, onDenied, onFinished)
    }

    /**
     * Reads a flag through MyAppPreferences and returns false when nothing has been stored.
     */
    fun hasBeenRequested(ctx: Context): Boolean {
        val prefs = MyAppPreferences(ctx)
        return prefs.getBoolean(MyAppPreferences.KEY_HAS_BEEN_REQUEST_PERMISSION, false)
    }

    fun isGetPermission(ctx: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun doRequest(
            rxPermissions: RxPermissions,
            ctx: Context,
            permission: Array<String>,
            onStart: (() -> Unit)?,
            onGranted: (() -> Unit)?,
            onDenied: ((msg: String) -> Unit)?,
            onFinished: (() -> Unit)?
    ): Disposable {

        // RxPermissions emits one combined Boolean for the whole array, true only when every
        // permission is granted. onStart runs from doOnNext as that result arrives, just before
        // the subscriber handles it.
        return rxPermissions.request(*permission)
                .doOnNext {
                    onStart?.invoke()
                }
                .subscribe({
                    when {
                        it -> {
                            analysisPermission(ctx, permission)
                            onGranted?.invoke()
                        }
                        else -> {
                            analysisPermission(ctx, permission, onDenied)
                        }
                    }
                }, {
                    Logger.e(it, "Request permission fail")
                }, {
                    Logger.d("Request permission completed")
                    onFinished?.invoke()
                })
    }

    /**
     * Each permission is rechecked on its own. After a partial denial, the granted ones produce a
     * granted event, and each refused one produces a denied event plus one onDenied call.
     */
    private fun analysisPermission(ctx: Context, permission: Array<String>, onDenied: ((msg: String) -> Unit)? = null) {
        permission.forEach {
            when {
                isGetPermission(ctx, it) -> {
                    Logger.d("Permission $it was granted")
                    AnalysisUtils.buildEvent("permission_granted")
                            .addParam("name", it)
                            .dispatch()
                }
                else -> {
                    Logger.d("Permission $it was denied")
                    onDenied?.invoke("权限:$it 没有授权")
                    AnalysisUtils.buildEvent("permission_denied")
                            .addParam("rationale", true)
                            .addParam("name", it)
                            .dispatch()
                }
            }
        }
    }


    /**
     * Opens this app's details page in system settings, where the user can grant permissions that
     * were refused. Any exception from startActivity is printed and swallowed, so the caller
     * continues normally.
     */
    fun goPermissionSet(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
