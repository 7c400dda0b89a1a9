/*
 * Saves WebViewActivity's canRestore, layoutActivity and url into a Bundle and restores them under
 * the same keys. Because the url is kept across recreation, the same page can be loaded again.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `WebViewActivity$$StateSaver`<T : WebViewActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "CanRestore", target.canRestore)
        HELPER.putInt(state, "LayoutActivity", target.layoutActivity)
        // The url is the only string saved. It is what onPostCreate passes to go() after a
        // restore.
        HELPER.putString(state, "url", target.url)

    }

    override fun restore(target: T, state: Bundle) {
        target.canRestore = HELPER.getBoolean(state, "CanRestore")
        target.layoutActivity = HELPER.getInt(state, "LayoutActivity")
        // Must use the same "url" key that save writes.
        target.url = HELPER.getString(state, "url")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.seltetia.community.activity.WebViewActivity\$\$StateSaver", BUNDLERS)
    }
}
