/*
 * Writes NewsShowActivity's canRestore, hashId and layoutActivity into a Bundle and reads them
 * back under fixed string keys. save and restore must use the same key for each field, or that
 * field is lost when the activity is recreated.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

public class `NewsShowActivity$$StateSaver`<T: NewsShowActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        var helper: InjectionHelper = HELPER
         helper.putBoolean(state, "CanRestore", target.canRestore)
         helper.putString(state, "hashId", target.hashId)
         helper.putInt(state, "LayoutActivity", target.layoutActivity)
    }

    override fun restore(target: T, state: Bundle) {
        var helper: InjectionHelper = HELPER
        target.canRestore = helper.getBoolean(state, "CanRestore")
        target.hashId = helper.getString(state, "hashId")
        target.layoutActivity = helper.getInt(state, "LayoutActivity")
    }

    companion object {
        /**
         * Stays empty, so every field goes through the helper's built-in Bundle accessors and no
         * custom bundler is used.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        /**
         * The helper is identified by this saver's own class name.
         */
        private val HELPER: InjectionHelper = InjectionHelper(
                "com.seltetia.community.activity.NewsShowActivity\$\$StateSaver", BUNDLERS)
    }
}
