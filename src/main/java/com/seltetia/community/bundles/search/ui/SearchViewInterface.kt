package com.seltetia.community.bundles.search.ui

/**
 * search 下的子 View
 */
interface SearchViewInterface:Searchable {
    /**
     * SearchActivity empties the field and returns to EMPTY.
     */
    fun clear()
}
