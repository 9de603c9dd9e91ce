package com.elririx.feed.utils

import android.app.DownloadManager
import android.content.Context
import com.elririx.feed.App

/**
 * The downloads that web pages handed to the system DownloadManager.
 */
object DownloadUtils {
    /** Removes every download of this app that has not finished (pending, running or paused). */
    fun cancelAll() {
        val manager = App.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED)
        val ids = manager.query(query)?.use { cursor ->
            val column = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
            generateSequence { if (cursor.moveToNext()) cursor.getLong(column) else null }.toList()
        }.orEmpty()
        if (ids.isNotEmpty()) manager.remove(*ids.toLongArray())
    }
}
