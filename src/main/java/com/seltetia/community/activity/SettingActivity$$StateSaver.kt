/*
 * Saves SettingActivity's canRestore and layoutActivity into a Bundle and restores them, reading
 * each value back under the same key it was written with.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `SettingActivity$$StateSaver`<T : SettingActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "CanRestore", target.canRestore)
        HELPER.putInt(state, "LayoutActivity", target.layoutActivity)

    }

    override fun restore(target: T, state: Bundle) {
        // Restore reads exactly the keys that save writes. Renaming a key in one place but not the
        // other loses that value.
        target.canRestore = HELPER.getBoolean(state, "CanRestore")
        target.layoutActivity = HELPER.getInt(state, "LayoutActivity")

    }

    companion object {

        /**
         * Left empty because both fields are primitives written with the helper's own put and get
         * calls.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.seltetia.community.activity.SettingActivity\$\$StateSaver", BUNDLERS)
    }
}
