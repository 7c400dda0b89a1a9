/*
 * Writes three fields of a CollectionShowActivity (canRestore, hashId and layoutActivity) to a
 * Bundle and reads them back. save stores each field under a fixed key, and restore reads those
 * same keys and assigns them, so the key strings in the two methods must stay identical. Every
 * read and write goes through one shared InjectionHelper, built from this class's name and the
 * bundler map.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `CollectionShowActivity$$StateSaver`<T : CollectionShowActivity> :
    Injector.Object<T>() {
    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper(
            "com.seltetia.community.activity.CollectionShowActivity\$\$StateSaver",
            BUNDLERS
        )
    }

    override fun save(activity: T, outState: Bundle) {
        HELPER.putBoolean(
            outState,
            "CanRestore",
            activity.canRestore
        )
        HELPER.putString(
            outState,
            "hashId",
            activity.hashId
        )
        HELPER.putInt(
            outState,
            "LayoutActivity",
            activity.layoutActivity
        )
    }

    override fun restore(activity: T, savedState: Bundle) {
        activity.canRestore =
            HELPER.getBoolean(
                savedState,
                "CanRestore"
            )
        activity.hashId =
            HELPER.getString(
                savedState,
                "hashId"
            )
        activity.layoutActivity =
            HELPER.getInt(
                savedState,
                "LayoutActivity"
            )
    }
}
