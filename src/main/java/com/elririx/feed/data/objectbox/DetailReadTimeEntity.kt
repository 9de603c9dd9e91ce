package com.elririx.feed.data.objectbox

import android.content.Context
import com.elririx.feed.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time spent on detail pages per day, in ms, kept in SharedPreferences by date (yyyy-MM-dd).
 */
object DetailReadTimeEntity {
    private val prefs get() = App.instance.getSharedPreferences("detail_read_time", Context.MODE_PRIVATE)

    fun addTodayDetailReadTime(duration: Long) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        prefs.edit().putLong(today, prefs.getLong(today, 0) + duration).apply()
    }
}
