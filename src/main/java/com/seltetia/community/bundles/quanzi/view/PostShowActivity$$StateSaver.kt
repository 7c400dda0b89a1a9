/*
 * Saves PostShowActivity's canRestore, id and layoutActivity into a Bundle and restores them from
 * it. The same three keys are used in both directions, so a restored activity gets back the values
 * it had when saved.
 */
package com.seltetia.community.bundles.quanzi.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `PostShowActivity$$StateSaver`<T : PostShowActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "CanRestore", target.canRestore)
        HELPER.putLong(state, "id", target.id)
        HELPER.putInt(state, "LayoutActivity", target.layoutActivity)
    }

    /**
     * Reads back under exactly the keys that save wrote. Renaming a key on only one side would
     * lose that value on restore.
     */
    override fun restore(target: T, state: Bundle) {
        target.canRestore = HELPER.getBoolean(state, "CanRestore")
        target.id = HELPER.getLong(state, "id")
        target.layoutActivity = HELPER.getInt(state, "LayoutActivity")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.seltetia.community.bundles.quanzi.view.PostShowActivity\$\$StateSaver", BUNDLERS)
    }
}
