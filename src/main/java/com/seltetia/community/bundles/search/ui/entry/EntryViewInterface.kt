/*
 * Callbacks through which keyword lists reach the search entry screen.
 */
package com.seltetia.community.bundles.search.ui.entry

interface EntryViewInterface {

    fun showHistoryKeywords(keywords: List<String>)

    fun showSuggestKeywords(keywords: List<String>)
}
