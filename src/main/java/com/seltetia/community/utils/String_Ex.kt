/*
 * Turns a nullable CharSequence into a String, giving an empty string for null.
 */
package com.seltetia.community.utils

fun CharSequence?.safeString(): String {
    return if (isNullOrEmpty()) "" else {
        toString()
    }
}
