/*
 * Serializable suggestion holding text; body returns that same text as CharSequence.
 */
package com.seltetia.community.bundles.search

import java.io.Serializable

open class SearchSuggestionModel(open val text: String) : Serializable {

    val body: CharSequence
        get() { return text }

}
