package com.elririx.feed.bugly

import android.widget.Button
import android.widget.TextView
import com.elririx.feed.R
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadTask

/**
 * The upgrade Bugly reports: its version and what is new, with one action that installs the
 * downloaded APK, or downloads it when it is not there yet.
 */
class UpgradeActivity : BaseToolbarActivity() {
    override fun initData() = setTitle(R.string.upgrade)

    override fun initView() {
        setContentView(R.layout.activity_upgrade)
        val info = Beta.getUpgradeInfo() ?: return finish()
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.upgrade_version, info.versionName)
        findViewById<TextView>(R.id.tv_feature).text = info.newFeature
        val task: DownloadTask? = Beta.getStrategyTask()
        val downloaded = task?.status == DownloadTask.COMPLETE
        findViewById<Button>(R.id.btn_action).apply {
            setText(if (downloaded) R.string.upgrade_install else R.string.upgrade_download)
            setOnClickListener {
                if (downloaded) Beta.installApk(task!!.saveFile) else Beta.startDownload()
                finish()
            }
        }
    }
}
