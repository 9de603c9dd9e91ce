/*
 * Downloads an APK from a URL into the app's external Downloads directory and then hands it to the
 * system package installer. The saved file is named from the app name and the URL's guessed file
 * name. startDownload deletes any old copy and gets storage permission. onGranted then renames the
 * downloaded file to that name and reports each stage through the BannerAdSource.Listener
 * callbacks. isFileDownloaded and completedFile both build the path through
 * guessCompletedFileName, so the path checked before a download matches the one written after it.
 * isPackageInstalled and launchPackage let callers open an app that is already present.
 */
package com.elririx.adsupport

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.esafirm.rxdownloader.RxDownloader
import com.orhanobut.logger.Logger

import java.io.File

/**
 * Helpers for downloading, installing and launching advertised apps.
 */
object Utils {
    /**
     * Check if [packageName] is installed in the device
     */
    fun isPackageInstalled(ctx: Context, packageName: String?): Boolean {
        // A null packageName throws at the !! and is caught, as is the error for an unknown
        // package, so both cases return false.
        return try {
            ctx.packageManager.getPackageInfo(packageName!!, 0) != null
        } catch (e: Throwable) {
            false
        }
    }

    fun launchPackage(ctx: Context, packageName: String) {
        // getLaunchIntentForPackage returns null for a package without a launcher activity, and
        // then nothing is started.
        val intent = ctx.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            ctx.startActivity(intent)
        }
    }

    /**
     * Install the APK file at [path]
     */
    fun installApk(ctx: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            val contentUri =
                FileProvider.getUriForFile(ctx, "com.see.feed.fileprovider", File(path))
            Logger.t("ADSUPPORT").d("content uri of file to install: $contentUri")
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(File(path)), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // FLAG_ACTIVITY_NEW_TASK is set on both branches because onGranted calls this with the
        // application context, not an Activity.
        ctx.startActivity(intent)
    }

    /**
     * Start the process of downloading file in [url]
     */
    fun startDownload(activity: Activity, ctx: Context, url: String, appName: String, listener: BannerAdSource.Listener) {
        val destFile: File = completedFile(ctx, url, appName)
        // Deleting the old completed file keeps isFileDownloaded false until the new download has
        // been renamed into place.
        if (destFile.exists()) destFile.delete()

        // A FragmentActivity gets a permission request and downloads from its grant callback. Any
        // other Activity downloads only if the permission is already held, and otherwise nothing
        // happens.
        if (activity is FragmentActivity) {
            AdPermissionUtils.request(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                { onGranted(ctx, url, destFile, listener) }
            )
        } else if (AdPermissionUtils.isGetPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onGranted(ctx, url, destFile, listener)
        }
    }

    private fun onGranted(ctx: Context, url: String, destFile: File, listener: BannerAdSource.Listener) {
        listener.onDownloadActive()
        RxDownloader(ctx.applicationContext)
            .download(url, URLUtil.guessFileName(url, null, null), true)
            .subscribe({ s ->
                Logger.t("ADSUPPORT").d("Download material successed! $s")
                val localPath = s.removePrefix("file://")
                if (!File(localPath).renameTo(destFile)) {
                    listener.onDownloadFailed()
                    return@subscribe
                }

                Logger.d("已经成功从url $url 下载Package: $s, 更名为: ${destFile.path}")

                Toast.makeText(ctx, R.string.end_downloading, Toast.LENGTH_SHORT).show()
                listener.onDownloadFinished()

                // Installing starts only after the finished callback and always works on the
                // renamed completed file.
                listener.onInstalledStart()
                installApk(ctx.applicationContext, destFile.path)
            }, { e ->
                listener.onDownloadFailed()
                Logger.t("ADSUPPORT").e(e, "Can't download from url $url")
            }).isDisposed
    }

    fun isFileDownloaded(ctx: Context, url: String, appName: String): Boolean {
        val file = completedFile(ctx, url, appName)
        return file.exists()
    }

    fun completedFile(ctx: Context, url: String, appName: String): File {
        return File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), guessCompletedFileName(url, appName))
    }

    private fun guessCompletedFileName(url: String, appName: String): String {
        // For appName "Foo" and a URL ending in /app.apk, this gives completed__Foo_app.apk.
        return "completed__" + appName + "_" + URLUtil.guessFileName(url, null, null)
    }
}
