package com.seltetia.community.bundles.search.presenter

import com.seltetia.community.bundles.search.ui.suggestion.SuggestionViewInterface

class SuggestionPresenter {

    /**
     * Must be assigned before use, or the lateinit access throws.
     */
    lateinit var viewInterface: SuggestionViewInterface

    fun loadSuggestion(keyword: String) {
    }

}
