/*
 * Saves canRestore, hashId and layoutActivity from a ProfileActivity into a Bundle, and restores
 * them from one, through a single shared InjectionHelper. save and restore must use identical
 * keys, so a key changed on only one side leaves that field unrestored.
 */
package com.seltetia.community.bundles.profile

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ProfileActivity$$StateSaver`<T : ProfileActivity> : Injector.Object<T>() {

  override fun save(target: T, state: Bundle) {
    HELPER.putBoolean(state, "CanRestore", target.canRestore)
    HELPER.putString(state, "hashId", target.hashId)
    HELPER.putInt(state, "LayoutActivity", target.layoutActivity)
  }

  override fun restore(target: T, state: Bundle) {
    target.canRestore = HELPER.getBoolean(state, "CanRestore")
    target.hashId = HELPER.getString(state, "hashId")
    target.layoutActivity = HELPER.getInt(state, "LayoutActivity")
  }

  companion object {
    /**
     * Empty map: no custom Bundler is registered, so the helper only handles the primitive and
     * String values used below.
     */
    private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

    private val HELPER = InjectionHelper("com.seltetia.community.bundles.profile.ProfileActivity${'$'}${'$'}StateSaver", BUNDLERS)
  }
}
