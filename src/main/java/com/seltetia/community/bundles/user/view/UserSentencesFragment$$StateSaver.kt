/*
 * Copies a UserSentencesFragment's next page number and user id into a Bundle and back. The keys
 * used by save and restore have to match.
 */
package com.seltetia.community.bundles.user.view

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `UserSentencesFragment$$StateSaver`<T : UserSentencesFragment> : Injector.Object<T>() {
	
	companion object {
		private val BUNDLERS = HashMap<String, Bundler<*>>()
		private val HELPER = InjectionHelper("com.seltetia.community.bundles.user.view.UserSentencesFragment\$\$StateSaver", BUNDLERS)
	}
	
	override fun save(target: T, state: Bundle) {

        // Stores nextPage as "NextPage" and userHashId as "userHashId".
        HELPER.putInt(state, "NextPage", target.nextPage)
        HELPER.putString(state, "userHashId", target.userHashId)
    }
	
	/**
	 * Uses the same keys as save, so a rename in one method must be repeated in the other.
	 */
	override fun restore(target: T, state: Bundle) {

        target.nextPage = HELPER.getInt(state, "NextPage")
        target.userHashId = HELPER.getString(state, "userHashId")
    }
}
