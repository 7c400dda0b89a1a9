/*
 * Routes in-app navigation through ARouter. dispatch first tries a seltetia deep link through
 * open. Failing that, it classifies the link with RGURL: off-site links open in the web view, site
 * article, collection, sentence and user links go to native routes with a hashId, and other site
 * links go to the web view. showImage reads the shared activities list, which must hold at least
 * one activity at that point.
 */
package com.seltetia.community.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.seltetia.community.activity.PhotoViewerActivity

object Navigation {

    val activities = ArrayList<Activity>()

    /**
     * A value that is not a Long, Int or String is dropped without notice, as is any value when
     * key is null; navigation still happens.
     */
    fun to(path: String, key: String? = null, value: Any? = null) {
        val router = ARouter.getInstance().build(path)
        if (key != null) {
            when (value) {
                is Long -> router.withLong(key, value)
                is Int -> router.withInt(key, value)
                is String -> router.withString(key, value)
            }
        }
        router.navigation()
    }

    // seltetia://host/path?params are routed directly, query parameters passed as strings
    fun open(uri: Uri): Boolean {
        val host = uri.host
        val path = uri.path
        if (uri.scheme == "seltetia" && host != null && path != null) {
            val router = ARouter.getInstance().build("/$host$path")
            uri.queryParameterNames.forEach { name ->
                router.withString(name, uri.getQueryParameter(name))
            }
            router.navigation()
            return true
        }
        return false
    }

    fun dispatch(url: String) {
        val uri = Uri.parse(url)
        if (open(uri)) {
            return
        }

        val rgurl = RGURL(url)
        // An invalid URL that is not a deep link is ignored and opens nothing.
        if (!rgurl.isValid) {
            return
        }
        if (!rgurl.isRGDomain()) {
            to("/web/show", "url", url)
            return
        }
        if (rgurl.isArticleURL()) {
            val hashId = rgurl.getHashId("article")
            // When no hashId can be read, the method returns without falling back to the web view.
            if (hashId != null) to("/wenxue/article", "hashId", hashId)
            return
        }
        if (rgurl.isCollectionURL()) {
            val hashId = rgurl.getHashId("collection")
            if (hashId != null) to("/wenxue/collection", "hashId", hashId)
            return
        }
        if (rgurl.isSentenceURL()) {
            val hashId = rgurl.getHashId("sentence")
            if (hashId != null) to("/wenxue/sentence", "hashId", hashId)
            return
        }
        if (rgurl.isUserURL()) {
            val hashId = rgurl.getUserHashId()
            if (hashId != null) to("/user/show", "hashId", hashId)
            return
        }
        to("/web/show", "url", url)
    }

    fun showImage(url: String, of: List<String> = emptyList()) {
        // last() throws NoSuchElementException when the list is empty.
        val activity = activities.last()
        Intent(activity, PhotoViewerActivity::class.java).apply {
            putExtra("url", url)
            putExtra("urls", ArrayList(of))
            activity.startActivity(this)
            // Zero animation ids turn off the transition animation.
            activity.overridePendingTransition(0, 0)
        }
    }
}
