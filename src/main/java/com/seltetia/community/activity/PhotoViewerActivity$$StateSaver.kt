/*
 * Saves PhotoViewerActivity's current url and its url list into a Bundle and restores them under
 * the keys "Url" and "Urls". The two methods must agree on these keys.
 */
package com.seltetia.community.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

public class `PhotoViewerActivity$$StateSaver`<T: PhotoViewerActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        var helper: InjectionHelper = HELPER
         helper.putString(state, "Url", target.url)
         helper.putStringArrayList(state, "Urls", target.urls)
    }

    override fun restore(target: T, state: Bundle) {
        var helper: InjectionHelper = HELPER
        target.url = helper.getString(state, "Url")
        target.urls = helper.getStringArrayList(state, "Urls")
    }

    companion object {
        /**
         * No custom bundlers are registered, so both fields use the helper's standard Bundle
         * accessors.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        /**
         * The helper is identified by this saver's own class name.
         */
        private val HELPER: InjectionHelper = InjectionHelper(
                "com.seltetia.community.activity.PhotoViewerActivity\$\$StateSaver", BUNDLERS)
    }
}
