/*
 * Classifies and parses links. RGURL extensions check the wrapped url's host against
 * RGDomain.validDomains, test its path for article, collection, sentence or user segments, and
 * extract the id that follows a segment. String extensions test for a scheme-prefixed URL or pull
 * one out of text. Each RGURL check returns false, and each extractor returns null, when url is
 * null.
 */
package com.seltetia.community.utils

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Runs block only on a non-null receiver and treats null as false.
 */
fun <T> T?.checkAndRun(block: T.() -> Boolean): Boolean {
    return this?.let(block) ?: false
}

fun RGURL.isRGDomain(): Boolean {
    return url?.let {
        RGDomain.validDomains.contains(it.host.removePrefix("www."))
    } ?: false
}

fun RGURL.isArticleURL(): Boolean {
    return url?.let {
        // The path is lowercased and containsMatchIn searches anywhere, so both "/Article/ab" and
        // "/m/article/ab" match.
        Regex("/article/\\w+").containsMatchIn(it.path.lowercase())
    } ?: false
}

fun RGURL.isCollectionURL(): Boolean {
    return url?.let {
        Regex("/collection/\\w+").containsMatchIn(it.path.lowercase())
    } ?: false
}

fun RGURL.isSentenceURL(): Boolean {
    return url?.let {
        Regex("/sentence/\\w+").containsMatchIn(it.path.lowercase())
    } ?: false
}

fun RGURL.isUserURL(): Boolean {
    return url?.let {
        Regex("/user/\\w+").containsMatchIn(it.path.lowercase())
    } ?: false
}

fun RGURL.getUserHashId(): String? {
    url ?: return null
    // The greedy .* lands on the last "/user/" segment, so "/user/Ab3/user/Xy9" yields Xy9. The
    // path is not lowercased here, unlike in isUserURL.
    val pattern = Pattern.compile(".*/user/([0-9a-zA-Z]+)")
    val matcher = pattern.matcher(url!!.path)
    return if (matcher.find()) {
        matcher.group(1)
    } else {
        null
    }
}

fun RGURL.getHashId(prefix: String): String? {
    url ?: return null
    val pattern = Pattern.compile(".*/${prefix}/([\\da-zA-Z]+)")
    val matcher = pattern.matcher(url!!.path)
    return if (matcher.find()) {
        matcher.group(1)
    } else {
        null
    }
}

fun String.isWebURL(): Boolean {
    return Patterns.WEB_URL.matcher(this).matches()
}

fun String.isURL(): Boolean {
    val pattern = Pattern.compile("^[a-zA-Z]+://\\S*")
    return pattern.matcher(this).matches()
}

fun String.filterURL(): String? {
    val pattern = Pattern.compile("[a-zA-Z]+://\\S*")
    val matcher = pattern.matcher(this)
    return if (matcher.find()) {
        matcher.group()
    } else {
        null
    }
}
