/*
 * Turns the path of the intent's data URI into an in-app navigation. Article, collection, sentence
 * and user links go to their screens with the captured id as hashId. Any other path is handed to
 * ARouter, except "/main/wenxue".
 */
package com.seltetia.community.activity

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.seltetia.community.utils.Navigation
import com.seltetia.community.utils.debugToast
import com.seltetia.community.utils.safeString

class SchemeFilter(private val rootActivity: Activity) {
    fun autoJump() {
        // With no data URI there is nothing to route.
        val uri = rootActivity.intent.data ?: return
        // The path is lowercased, so the lowercase-only patterns also match mixed-case links, for
        // example "/Article/AB12" becomes "/article/ab12".
        val path = uri.path.safeString().toLowerCase()

        // The first matching pattern wins and returns, so at most one jump is made.
        tryPattern(path, "/article/([0-9a-z]+)")?.let {
            jumpToArticle(it)
            return
        }

        tryPattern(path, "/collection/([0-9a-z]+)")?.let {
            jumpToCollection(it)
            return
        }

        tryPattern(path, "/sentence/([0-9a-z]+)")?.let {
            jumpToSentence(it)
            return
        }

        tryPattern(path, "/user/([0-9a-z]+)")?.let {
            jumpToUser(it)
            return
        }

        rootActivity.debugToast("Scheme path: $path")
			
        // fallback to ARouter schema jump
        if (path != "/main/wenxue") {
            // Any path not matched above is handed to ARouter, except "/main/wenxue".
            ARouter.getInstance().build(uri).navigation()
        }
    }

    private fun tryPattern(path: String, pattern: String): String? {
        // matchEntire requires the whole path to match, so "/article/ab12/" fails; for
        // "/article/ab12" the last group value is the captured "ab12".
        return Regex(pattern).matchEntire(path)?.groupValues?.last()
    }

    private fun jumpToArticle(hashId: String) {
        Navigation.to("/wenxue/article", "hashId", hashId)
    }

    private fun jumpToCollection(hashId: String) {
        Navigation.to("/wenxue/collection", "hashId", hashId)
    }

    private fun jumpToSentence(hashId: String) {
        Navigation.to("/wenxue/sentence", "hashId", hashId)
    }

    private fun jumpToUser(hashId: String) {
        Navigation.to("/user/show", "hashId", hashId)
    }
}
