/*
 * Parses server timestamps to Date, giving null for null or malformed text, and formats a Date as
 * elapsed minutes, hours or days, else as a plain date.
 */
package com.seltetia.community.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" dates and shows them relative to now.
 */
object DateTimeTool {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    fun parseDate(text: String?): Date? {
        text ?: return null
        return runCatching { SimpleDateFormat(PATTERN, Locale.CHINA).parse(text) }.getOrNull()
    }

    fun formatFriendly(date: Date?): String {
        date ?: return ""
        // Whole seconds since the date, e.g. 7,200 s gives 2小时前; a future date gives a negative
        // count and shows 刚刚.
        val seconds = (System.currentTimeMillis() - date.time) / 1000
        return when {
            seconds < 60 -> "刚刚"
            seconds < 3600 -> "${seconds / 60}分钟前"
            seconds < 86400 -> "${seconds / 3600}小时前"
            seconds < 86400 * 30 -> "${seconds / 86400}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        }
    }
}
