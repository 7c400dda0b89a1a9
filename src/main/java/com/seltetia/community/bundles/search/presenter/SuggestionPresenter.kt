package com.seltetia.community.bundles.search.presenter

import com.orhanobut.logger.Logger
import com.seltetia.community.bundles.search.SearchHistoryCache
import com.seltetia.community.bundles.search.ui.suggestion.SuggestionViewInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SuggestionPresenter {

    /**
     * Must be assigned before use, or the lateinit access throws.
     */
    lateinit var viewInterface: SuggestionViewInterface

    /**
     * Suggests the searched keywords that contain keyword, newest first. The result arrives later on
     * the main thread, after the caller has returned.
     */
    fun loadSuggestion(keyword: String) {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                val history = SearchHistoryCache.shared
                history.loadOnce()
                history.histories.map { it.text }.filter { it.contains(keyword) }
            }.onSuccess {
                viewInterface.showSuggestions(it)
            }.getOrElse {
                Logger.e(it.localizedMessage)
            }
        }
    }

}
