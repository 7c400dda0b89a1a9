package com.seltetia.community.bundles.search.ui.suggestion

/**
 * Type that SuggestFragment registers with SuggestionPresenter. It declares no members.
 */
interface SuggestionViewInterface {
}
