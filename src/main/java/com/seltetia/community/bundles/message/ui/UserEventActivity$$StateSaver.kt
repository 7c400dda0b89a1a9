/*
 * Saves and restores UserEventActivity's canRestore and id through a Bundle under the keys
 * CanRestore and id, using an InjectionHelper keyed by this class's name. Restore must read the
 * same keys that save wrote, so renaming a key on only one side loses that value.
 */
package com.seltetia.community.bundles.message.ui

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `UserEventActivity$$StateSaver`<T : UserEventActivity> : Injector.Object<T>() {
  override fun save(target: T, state: Bundle) {
    HELPER.putBoolean(state, "CanRestore", target.canRestore)
    HELPER.putLong(state, "id", target.id)
  }

  override fun restore(target: T, state: Bundle) {
    target.canRestore = HELPER.getBoolean(state, "CanRestore")
    target.id = HELPER.getLong(state, "id")
  }

  companion object {
    private val BUNDLERS: java.util.HashMap<String, Bundler<*>> = java.util.HashMap<String, Bundler<*>>()
    private val HELPER: InjectionHelper = InjectionHelper("com.seltetia.community.bundles.message.ui.UserEventActivity\$\$StateSaver", BUNDLERS)
  }
}
