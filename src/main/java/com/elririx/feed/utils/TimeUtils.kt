package com.elririx.feed.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /**
     * Milliseconds from a "yyyy-MM-dd HH:mm:ss" time (China time) or from epoch seconds or
     * milliseconds in digits; 0 for null or anything else.
     */
    fun timestampFromString(s: String?): Long {
        if (s.isNullOrBlank()) return 0
        s.trim().toLongOrNull()?.let { return if (it < 100_000_000_000L) it * 1000 else it }
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Shanghai") }
                .parse(s.trim())?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }
}
