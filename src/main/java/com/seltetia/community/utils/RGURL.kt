/*
 * Holds a URL string, checks it with isURL and parses it lazily into a URL, or null on failure.
 */
package com.seltetia.community.utils

import java.net.URL

data class RGURL(val urlString: String) {

    var isValid = urlString.isURL()

    val url by lazy {
        try { URL(urlString) } catch (e: Throwable) { null }
    }
}
