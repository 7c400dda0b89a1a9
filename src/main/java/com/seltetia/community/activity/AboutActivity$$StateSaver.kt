/*
 * Writes an AboutActivity's canRestore and layoutActivity into a Bundle under the keys CanRestore
 * and LayoutActivity, and reads them back, through StateSaver's InjectionHelper.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// StateSaver finds this class by the name "<Activity>$$StateSaver"
class `AboutActivity$$StateSaver`<T : AboutActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * BUNDLERS stays empty here because the saved fields are a Boolean and an Int.
         */
        private val HELPER = InjectionHelper("com.seltetia.community.activity.AboutActivity\$\$StateSaver", BUNDLERS)

    }

    override fun save(target: T, state: Bundle) {
        with (HELPER) {
            putBoolean(state, "CanRestore", target.canRestore)
            putInt(state, "LayoutActivity", target.layoutActivity)
        }
    }

    /**
     * Reads the same keys that save writes, so both methods must change together.
     */
    override fun restore(target: T, state: Bundle) {
        with (HELPER) {
            target.canRestore = getBoolean(state, "CanRestore")
            target.layoutActivity = getInt(state, "LayoutActivity")
        }
    }
}
