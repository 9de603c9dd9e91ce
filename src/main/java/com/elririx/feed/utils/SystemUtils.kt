package com.elririx.feed.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.WindowManager
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.orhanobut.logger.Logger

/**
 * Device and app facts. The OAID part wraps the device-id vendor SDK, which is not served here:
 * initOaid learns no id, so getOaid() stays null, which is what its readers get without that SDK.
 */
object SystemUtils {
    private val app get() = App.instance

    @get:JvmName("versionNameValue")
    val versionName: String
        get() = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

    fun getVersionName() = versionName

    /** The debug override, else the device id when READ_PHONE_STATE is held and the system gives it. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(): String? {
        val override = MyAppPreferences(app).getString(MyAppPreferences.KEY_OVERRIDE_IMEI, null)
        if (!override.isNullOrEmpty()) return override
        if (!PermissionUtils.isGetPermission(app, Manifest.permission.READ_PHONE_STATE)) return null
        return try {
            (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
        } catch (e: SecurityException) {
            null
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    fun getInstallTime(): Long = app.packageManager.getPackageInfo(app.packageName, 0).firstInstallTime

    fun getRealScreenSize(): Point =
        Point().also { (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it) }

    /** Text follows the system font scale times [multiple]; 1 leaves the system's text size. */
    fun fixedResourceBySetting(resources: Resources, multiple: Float): Resources =
        withFontScale(resources, Resources.getSystem().configuration.fontScale * multiple)

    /** Text at its normal size whatever the system font scale. */
    fun fixedResource(resources: Resources): Resources = withFontScale(resources, 1f)

    @Suppress("DEPRECATION")
    private fun withFontScale(resources: Resources, fontScale: Float): Resources {
        if (resources.configuration.fontScale != fontScale) {
            val configuration = Configuration(resources.configuration)
            configuration.fontScale = fontScale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun printMemoryInfo() {
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        Logger.d("Memory: used ${used / 1024 / 1024} MB of ${runtime.maxMemory() / 1024 / 1024} MB (${used * 100 / runtime.maxMemory()}%)")
    }

    fun initOaid(ctx: Context) {
        Logger.d("OAID SDK not present, no OAID")
    }

    fun getOaid(): String? = null

    fun dp2px(ctx: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.resources.displayMetrics).toInt()

    /** The packages the user installed, comma separated. */
    fun getInstalledPackages(ctx: Context): String? =
        ctx.packageManager.getInstalledPackages(0)
            .filter { (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM == 0 }
            .joinToString(",") { it.packageName }
}
