/*
 * Sets up Bugly crash reporting and in-app upgrades, then acts on each upgrade check by
 * downloading the new APK or installing one that is already downloaded. initBugly names
 * MainActivity as the host for upgrade dialogs, sends every upgrade callback to onUpgrade, and
 * starts Bugly with a strategy carrying version, channel and package name. Because Beta.autoInit
 * is off, upgrade checking starts only when checkUpData calls Beta.init. onUpgrade registers a
 * one-shot download listener before starting the download, and opens UpgradeActivity once the APK
 * is ready. It reports an "app_upgrade" analytics event at each step.
 */
package com.elririx.feed.bugly

import android.content.Context
import android.content.Intent
import android.util.Log
import com.elririx.feed.App
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.utils.SystemUtils
import com.leon.channel.helper.ChannelReaderUtil
import com.orhanobut.logger.Logger
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.upgrade.UpgradeListener
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.crashreport.CrashReport

object BuglySdkUtils {
    fun initBugly(app: App) {
        // With auto-init off, Bugly.init does not start the upgrade module; checkUpData starts it
        // later through Beta.init.
        Beta.autoInit = false
        // 配置弹窗的activity
        Beta.canShowUpgradeActs.add(MainActivity::class.java)

        // The lambda captures app, so onUpgrade can later start UpgradeActivity from the
        // application context.
        Beta.upgradeListener = UpgradeListener { newVersion, info, isExternal, isManual ->
            onUpgrade(app, newVersion, info, isExternal, isManual)
        }

        // The strategy reports the version name and the channel that ChannelReaderUtil reads from
        // the installed package, so crash reports can be grouped by channel.
        val strategy = CrashReport.UserStrategy(app.applicationContext)
        strategy.appVersion = SystemUtils.getVersionName()
        strategy.appChannel = ChannelReaderUtil.getChannel(app)
        strategy.appPackageName = "com.see.feed"

        // 是否开发设备
        Bugly.setIsDevelopmentDevice(app.applicationContext, false)
        Bugly.init(app.applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * isExternal and isManual only match the listener signature and are never read.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onUpgrade(app: App, newVersion: Int, upgradeInfo: UpgradeInfo?, isExternal: Boolean, isManual: Boolean) {
        // The safe call keeps this log line working when Bugly has no strategy task yet; it then
        // prints null.
        Logger.i("APP版本更新: ${newVersion}, 下载状态: ${Beta.getStrategyTask()?.status}")
        // A null upgradeInfo means the check found no newer version, so the method only logs.
        if (upgradeInfo != null) {
            // 升级信息
            val strategyTask: DownloadTask? = Beta.getStrategyTask()
            // Status 0 starts a download and status 1 installs the already downloaded APK. Any
            // other status, or no task, does nothing.
            if (strategyTask?.status == 0) {
                // The listener is registered before startDownload so the completion callback
                // cannot be missed.
                Beta.registerDownloadListener(object : DownloadListener {
                    override fun onFailed(downloadTask: DownloadTask?, retCode: Int, message: String?) {
                        Logger.e("下载版本更新失败！ Error code: $retCode Msg: $message")
                        AnalysisUtils.buildEvent("app_upgrade")
                                .addParam("eventName", "download_failed")
                                .addParam("verName", upgradeInfo.versionName)
                                .addParam("verCode", upgradeInfo.versionCode.toString())
                                .addParam("content", message)
                                .dispatch()
                    }

                    // upgradeInfo is captured from the call that registered this listener, so the
                    // event reports the version that was downloaded.
                    override fun onCompleted(downloadTask: DownloadTask?) {
                        Logger.i("下载版本更新完成")
                        AnalysisUtils.buildEvent("app_upgrade")
                                .addParam("eventName", "download_completed")
                                .addParam("verName", upgradeInfo.versionName)
                                .addParam("verCode", upgradeInfo.versionCode.toString())
                                .dispatch()
                        // Unregistering here keeps a later download from firing this listener,
                        // which still holds the old upgradeInfo.
                        Beta.unregisterDownloadListener()
                        // 安装升级APK
                        startUpgradeActivity(app)
                    }

                    // Progress updates are ignored; only the final success or failure is handled.
                    override fun onReceive(downloadTask: DownloadTask?) {}
                })

                AnalysisUtils.buildEvent("app_upgrade")
                        .addParam("eventName", "upgrade_available")
                        .addParam("verName", upgradeInfo.versionName)
                        .addParam("verCode", upgradeInfo.versionCode.toString())
                        .dispatch()
                Logger.i("发现新的版本，开始下载")

                Beta.startDownload()
            } else if (strategyTask?.status == 1) {
                AnalysisUtils.buildEvent("app_upgrade")
                        .addParam("eventName", "download_already_completed")
                        .addParam("verName", upgradeInfo.versionName)
                        .addParam("verCode", upgradeInfo.versionCode.toString())
                        .dispatch()
                // 直接安装升级APK
                startUpgradeActivity(app)
            }
        } else {
            Logger.i("没有发现版本更新")
        }
    }

    /**
     * Starts the upgrade check. Any exception from Beta.init is logged and reported as a
     * "bugly_error" event, so it never reaches the caller.
     */
    fun checkUpData(ctx: Context) {
        try {
            Beta.init(ctx.applicationContext, false)
        } catch (e: Exception) {
            Logger.d("bugly报错--Beta.init--" + Log.getStackTraceString(e))
            AnalysisUtils.buildEvent("bugly_error")
                    .addParam("message", e.message)
                    .dispatch()
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because ctx is the Application rather than an Activity.
     * Starting an activity from a non-activity context without this flag throws.
     */
    private fun startUpgradeActivity(ctx: Context) {
        val intent = Intent()
        intent.setClass(ctx.applicationContext, UpgradeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(intent)
    }
}
