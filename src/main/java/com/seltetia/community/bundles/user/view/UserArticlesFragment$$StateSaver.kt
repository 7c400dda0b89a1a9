/*
 * Writes the fragment's next page number and user hash id into a Bundle under fixed keys, and
 * reads them back into the same fields. Each key must be identical in save and restore.
 */
package com.seltetia.community.bundles.user.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// Saves and restores the fragment's paging position and user across recreation.
class `UserArticlesFragment$$StateSaver`<T : UserArticlesFragment> : Injector.Object<T>() {
    override fun save(userArticlesFragment: T, bundle: Bundle) {
        HELPER.putInt(bundle, "NextPage", userArticlesFragment.nextPage)
        HELPER.putString(bundle, "userHashId", userArticlesFragment.userHashId)
    }

    override fun restore(userArticlesFragment: T, bundle: Bundle) {
        userArticlesFragment.nextPage = HELPER.getInt(bundle, "NextPage")
        userArticlesFragment.userHashId = HELPER.getString(bundle, "userHashId")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is named after this class's binary name and gets an empty bundler map, so
         * both fields go through its plain Int and String accessors.
         */
        private val HELPER = InjectionHelper("com.seltetia.community.bundles.user.view.UserArticlesFragment\$\$StateSaver", BUNDLERS)
    }
}
