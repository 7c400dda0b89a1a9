/*
 * Saves and restores a UserShowActivity's canRestore, hashId and layoutActivity through a Bundle.
 * The Evernote StateSaver InjectionHelper does this, with an empty bundler map. save writes each
 * field under a fixed key, and restore reads the same three keys back into the same fields.
 */
package com.seltetia.community.bundles.user

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// StateSaver looks this class up by name
class `UserShowActivity$$StateSaver`<T : UserShowActivity> : Injector.Object<T>() {

    companion object {

        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        private val HELPER: InjectionHelper = InjectionHelper("com.seltetia.community.bundles.user.UserShowActivity\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        // The keys written here must match those read in restore, or a restored field gets the
        // helper's default instead.
        HELPER.putBoolean(state, "CanRestore", target.canRestore)
        HELPER.putString(state, "hashId", target.hashId)
        HELPER.putInt(state, "LayoutActivity", target.layoutActivity)
    }

    override fun restore(target: T, state: Bundle) {
        target.canRestore = HELPER.getBoolean(state, "CanRestore")
        target.hashId = HELPER.getString(state, "hashId")
        target.layoutActivity = HELPER.getInt(state, "LayoutActivity")
    }
}
