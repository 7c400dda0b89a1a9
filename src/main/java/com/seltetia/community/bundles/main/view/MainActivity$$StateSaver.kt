/*
 * Saves and restores MainActivity.currentFragmentIndex in a Bundle through the state library's
 * injector. save writes the int under one key and restore reads it back from that same key, so the
 * two key strings must stay equal.
 */
package com.seltetia.community.bundles.main.view

import android.os.Bundle

import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

open class `MainActivity$$StateSaver`<T : MainActivity> : Injector.Object<T>() {

    override fun save(theTarget: T, outState: Bundle) {
        HELPER.putInt(outState, "CurrentFragmentIndex", theTarget.currentFragmentIndex)
    }

    override fun restore(theTarget: T, savedState: Bundle) {
        theTarget.currentFragmentIndex = HELPER.getInt(savedState, "CurrentFragmentIndex")
    }

    companion object {
        private val HELPER = InjectionHelper(
            "com.seltetia.community.bundles.main.view.MainActivity\$\$StateSaver",
            HashMap()
        )
    }
}
