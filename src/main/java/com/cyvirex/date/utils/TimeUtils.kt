package com.cyvirex.date.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** A time between two moments: whole days, then the hours and minutes left over. */
class TimeSpan(val days: Long, val hours: Long, val minutes: Long)

object TimeUtils {
    /** The span from createTime ("yyyy-MM-dd HH:mm:ss") until now, or null when it can't be parsed. */
    @JvmStatic
    fun parse(createTime: String?): TimeSpan? {
        val time = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createTime ?: return null)
        } catch (e: Exception) {
            null
        } ?: return null
        val minutes = (System.currentTimeMillis() - time.time) / 60000
        return TimeSpan(minutes / (24 * 60), minutes / 60 % 24, minutes % 60)
    }
}
