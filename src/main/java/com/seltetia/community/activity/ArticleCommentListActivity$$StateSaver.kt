/*
 * Saves and restores ArticleCommentListActivity's canRestore flag and hashId through a Bundle,
 * using one InjectionHelper shared by every instance of this saver.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

/**
 * @see ArticleCommentListActivity
 */
class `ArticleCommentListActivity$$StateSaver`<T : ArticleCommentListActivity> : Injector.Object<T>() {
    companion object{
private val BUNDLERS: java.util.HashMap<String, Bundler<*>> = java.util.HashMap()
        private val HELPER = InjectionHelper("com.seltetia.community.activity.ArticleCommentListActivity\$\$StateSaver", BUNDLERS)
    }
    override fun save(activity: T, outState: Bundle) {
        val helper = HELPER
        // These keys must match the ones restore reads, or the saved values are not found.
        helper.putBoolean(outState, "CanRestore", activity.canRestore)
        helper.putString(outState, "hashId", activity.hashId)
    }

    override fun restore(activity: T, savedInstanceState: Bundle?) {
        val helper = HELPER
        // Reads back the same keys save wrote; savedInstanceState may be null here.
        activity.canRestore = helper.getBoolean(savedInstanceState,"CanRestore")
        activity.hashId = helper.getString(savedInstanceState,"hashId")
    }
}
