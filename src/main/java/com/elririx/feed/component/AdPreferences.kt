package com.elririx.feed.component

import android.content.Context
import net.grandcentrix.tray.TrayPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tray module "AdModule": the number of ads clicked, counted per day.
 */
class AdPreferences(ctx: Context) : TrayPreferences(ctx, "AdModule", 1) {
    companion object {
        const val KEY_CLICKED_AD_NUM = "clicked_ad_num"
    }

    private val todayKey: String
        get() = "$KEY_CLICKED_AD_NUM:${SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())}"

    /** Today's count, 0 before the first click of the day. */
    val clickedAdNum: Int
        get() = getInt(todayKey, 0)

    fun addClickedAdNum(): Int = (clickedAdNum + 1).also { put(todayKey, it) }
}
