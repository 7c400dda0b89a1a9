/*
 * Null and false both give false; only true gives true.
 */
package com.seltetia.community.utils

fun Boolean?.isTrue() = this == true
