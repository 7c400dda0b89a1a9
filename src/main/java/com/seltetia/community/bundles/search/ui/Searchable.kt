/*
 * Declares a single callback through which a component requests a search for a keyword.
 */
package com.seltetia.community.bundles.search.ui

interface Searchable {
    fun search(keyword: String)
}
