package com.seltetia.community.utils

import java.net.URL

data class RGURL(val str: String) {

    var isValid = str.isURL()

    val url by lazy {
        try { URL(str) } catch (e: Throwable) { null }
    }
}
