/*
 * A search suggestion that SearchHistoryCache keeps in its saved list.
 */
package com.seltetia.community.bundles.search

open class SearchHistoryModel(override val text: String)
    : SearchSuggestionModel(text) {

}
