/*
 * Parses server timestamps in the MySQL pattern into Date, in the device's default time zone.
 */
package com.seltetia.community.service.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/// MySQL 作为底层存储，而 MySQL 的时间格式为 "yyyy-MM-dd HH:mm:ss"
/// 实现时间反序列化，保持与服务器一致性

class MySQLDateTypeAdapter: JsonDeserializer<Date> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?): Date? {

        val date = json?.asString

        date ?: return null

        // A string that doesn't fit the pattern throws a ParseException. runCatching turns that
        // into a null field instead of failing the whole response.
        return runCatching {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            format.parse(date)
        }.getOrNull()

    }
}
