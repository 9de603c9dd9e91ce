package com.elririx.feed.utils

import android.content.Context
import com.elririx.feed.component.AdPreferences

object AdUtils {
    /** False once today's ad clicks reach the ad params' daily_click_limit; with none set, always true. */
    fun checkLimitAdClickNum(ctx: Context): Boolean {
        val limit = ClientParamsUtils.adParamsEntity?.daily_click_limit ?: return true
        return AdPreferences(ctx).clickedAdNum < limit
    }
}
