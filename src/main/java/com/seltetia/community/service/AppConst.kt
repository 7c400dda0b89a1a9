/*
 * Holds app-wide constants: social platform key/secret pairs and web page URLs. Page URLs are
 * built on a base host and carry format placeholders to fill per item.
 */
package com.seltetia.community.service

import com.seltetia.community.isDev
import com.seltetia.community.localServer

object AppConst {
    val qq = KeySecret("QQ_APP_ID", "")
    val weixin = KeySecret("", "")
    val weibo = KeySecret("", "")

    data class KeySecret(val key: String, val secret: String)

    /**
     * These vals read staticWeb once, when URL is first used, so a later isDev change only
     * affects staticWeb itself.
     */
    object URL {
        // A getter, so it is recomputed on each access: a non-null localServer wins, otherwise
        // isDev chooses the test host over the production host.
        val staticWeb: String
            get() = localServer ?: if (isDev) "https://h.test.community.example" else "https://h.community.example"

        val articleShow: String = "$staticWeb/article/%s"

        val newsList: String = "$staticWeb/news"

        val newsShow: String = "$staticWeb/news/%s"

        val tweetsList: String = "$staticWeb/tweet"

        val tweetShow: String = "$staticWeb/tweet/%s"

        // Unlike its siblings this takes %d, so String.format(postShow, 42) gives ".../post/42",
        // while passing a String throws IllegalFormatConversionException.
        val postShow: String = "$staticWeb/post/%d"

        val userEvent: String = "$staticWeb/user/%s/event"

        val schoolIndex: String = "$staticWeb/school"

        val schoolShow: String = "$staticWeb/school/%s"
    }
}
