/*
 * Names this process by matching its pid among the running app processes; null when unmatched.
 */
package com.elririx.feed.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {
    fun currentProcessName(ctx: Context): String? =
        (ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.find { it.pid == Process.myPid() }?.processName
}
