package com.seltetia.community.bundles.search.ui.suggestion

/**
 * Type that SuggestFragment registers with SuggestionPresenter.
 */
interface SuggestionViewInterface {

    fun showSuggestions(keywords: List<String>)
}
