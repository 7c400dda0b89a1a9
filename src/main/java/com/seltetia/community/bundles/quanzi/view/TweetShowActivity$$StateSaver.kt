/*
 * Writes three TweetShowActivity fields into a Bundle and reads them back through an
 * InjectionHelper, so the tweet id, layout and restore flag come back after the activity is
 * recreated.
 */
package com.seltetia.community.bundles.quanzi.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `TweetShowActivity$$StateSaver`<T : TweetShowActivity> : Injector.Object<T>() {

    override fun save(target: T, bundle: Bundle) {
        HELPER.putBoolean(bundle, "CanRestore", target.canRestore)
        HELPER.putString(bundle, "hashId", target.hashId)
        HELPER.putInt(bundle, "LayoutActivity", target.layoutActivity)
    }

    /**
     * Reads the same keys that save writes; renaming a key on only one side loses that value on
     * restore.
     */
    override fun restore(target: T, bundle: Bundle) {
        target.canRestore = HELPER.getBoolean(bundle, "CanRestore")
        target.hashId = HELPER.getString(bundle, "hashId")
        target.layoutActivity = HELPER.getInt(bundle, "LayoutActivity")
    }

    companion object {

        /**
         * No custom Bundler is registered.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.seltetia.community.bundles.quanzi.view.TweetShowActivity\$\$StateSaver", BUNDLERS)
    }
}
