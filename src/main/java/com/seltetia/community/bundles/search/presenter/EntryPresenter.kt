/*
 * Fetches the hot search keywords for the entry screen and passes them to its view.
 */
package com.seltetia.community.bundles.search.presenter

import com.orhanobut.logger.Logger
import com.seltetia.community.bundles.search.interactor.SearchAPI
import com.seltetia.community.bundles.search.interactor.shared
import com.seltetia.community.bundles.search.ui.entry.EntryViewInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EntryPresenter {

    /**
     * Must be assigned before a result arrives, because reading it before then throws.
     */
    lateinit var viewInterface: EntryViewInterface

    fun loadSuggestion() {
        // The main dispatcher runs the view callback on the UI thread, and await suspends the
        // coroutine instead of blocking that thread.
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                SearchAPI.shared().suggestion().await()
            }.onSuccess {
                viewInterface.showSuggestKeywords(it.list)
            }.getOrElse {
                // A failed request is only logged, and the view receives nothing.
                Logger.e(it.localizedMessage)
            }
        }
    }


}
