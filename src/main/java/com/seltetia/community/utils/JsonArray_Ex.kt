/*
 * Copies a JSONArray's elements in index order into a new mutable list and skips any that come out
 * null; an empty array gives an empty list.
 */
package com.seltetia.community.utils

import org.json.JSONArray

fun <T> JSONArray.allValues(): MutableList<T> {
    val values = mutableListOf<T>()

    if (length() > 0) {
        for (i in 0 until length()) {
            val value = get(i) as? T
            if (value != null) {
                values.add(value)
            }
        }
    }

    return values
}
